/*
 * Provider that returns a newly constructed SessionWindow on each get call, without any inputs;
 * checkNotNull cannot fail on a fresh object.
 */
package app.di.module;

import app.prefs.SessionWindow;
import dagger.internal.Preconditions;

public final class DeviceProvider implements javax.inject.Provider {
  public final RecordingModule module;

  public DeviceProvider(RecordingModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    SessionWindow window = new SessionWindow();
    Preconditions.checkNotNull(window, "Cannot return null from a non-@Nullable @Provides method");
    return window;
  }
}
