package app.di.module;

import app.prefs.SessionWindow;
import d.c.a.b.c.i.j_2;

public final class DeviceProvider implements g.a.a {
  public final RecordingModule module;

  public DeviceProvider(RecordingModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    // A new window is built on every call, so each injection gets its own instance.
    SessionWindow window = new SessionWindow();
    j_2.v(window, "Cannot return null from a non-@Nullable @Provides method");
    return window;
  }
}
