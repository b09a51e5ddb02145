/*
 * Provider that returns a new UserState on each get call, checking it for null and returning it as
 * Object like the other providers here.
 */
package app.di.module;

import app.prefs.UserState;
import dagger.internal.Preconditions;

public final class RecorderProvider implements javax.inject.Provider {
  public final RecordingModule module;

  public RecorderProvider(RecordingModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    UserState state = new UserState();
    Preconditions.checkNotNull(state, "Cannot return null from a non-@Nullable @Provides method");
    return state;
  }
}
