package app.di.module;

import app.data.model.PatientSession;
import d.c.a.b.c.i.j_2;

public final class ConfigProvider implements g.a.a {
  public final RecordingModule module;

  public ConfigProvider(RecordingModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    // A new session is built on every call, so each injection gets its own instance.
    PatientSession session = new PatientSession();
    j_2.v(session, "Cannot return null from a non-@Nullable @Provides method");
    return session;
  }
}
