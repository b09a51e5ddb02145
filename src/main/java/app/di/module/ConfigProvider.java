/*
 * Provider that returns a newly built PatientSession on each get call and needs nothing beyond the
 * module reference it stores.
 */
package app.di.module;

import app.data.model.PatientSession;
import dagger.internal.Preconditions;

public final class ConfigProvider implements javax.inject.Provider {
  public final RecordingModule module;

  public ConfigProvider(RecordingModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    PatientSession session = new PatientSession();
    Preconditions.checkNotNull(session, "Cannot return null from a non-@Nullable @Provides method");
    return session;
  }
}
