package app.replay;

import f.a.r.d_2;

import n.b0;

/**
 * Passes each delete response through unchanged after handing it to ReplayViewModel for checking.
 */
public final class ResponseLogger implements d_2 {
  public final ReplayViewModel logger;

  public ResponseLogger(ReplayViewModel logger) {
    this.logger = logger;
  }

  @Override public final Object a(Object response) {
    // Throws ClassCastException if the stream carries anything other than a b0.
    ReplayViewModel.validateDeleteResponse(logger, (b0) response);
    return response;
  }
}
