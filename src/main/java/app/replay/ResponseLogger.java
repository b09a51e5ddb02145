/*
 * Used as an RxJava map step, it hands each delete response to the view model to check, then
 * passes it on unchanged.
 */
package app.replay;

import io.reactivex.functions.Function;

import retrofit2.Response;

public final class ResponseLogger implements Function<Response<Void>, Response<Void>> {
  public final ReplayViewModel logger;

  public ResponseLogger(ReplayViewModel logger) {
    this.logger = logger;
  }

  @Override public final Response<Void> apply(Response<Void> response) {
    // Runs for its effect only; the response itself is not altered.
    logger.validateDeleteResponse(response);
    return response;
  }
}
