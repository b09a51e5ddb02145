/*
 * Provider that builds a new PrefsStore2 around the Application it gets from its injected
 * provider. Nothing is cached here, so each get call creates a separate instance.
 */
package app.di.module;

import android.app.Application;

import app.prefs.PrefsStore2;
import dagger.internal.Preconditions;

public final class ApplicationProvider2 implements javax.inject.Provider {
  public final EmptyMarker module;

  public final javax.inject.Provider<Application> applicationProvider;

  public ApplicationProvider2(EmptyMarker module, javax.inject.Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Object get() {
    // The Application is fetched on every call, not when the provider is constructed.
    Application application = applicationProvider.get();
    PrefsStore2 prefs = new PrefsStore2(application);
    Preconditions.checkNotNull(prefs, "Cannot return null from a non-@Nullable @Provides method");
    return prefs;
  }
}
