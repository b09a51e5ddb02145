package app.di.module;

import app.prefs.UserState;
import d.c.a.b.c.i.j_2;

public final class RecorderProvider implements g.a.a {
  public final RecordingModule module;

  public RecorderProvider(RecordingModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    // A new state is built on every call; nothing is cached here.
    UserState state = new UserState();
    j_2.v(state, "Cannot return null from a non-@Nullable @Provides method");
    return state;
  }
}
