package app.di.module;

import android.app.Application;

import app.core.main.remote.AppConfig;

import javax.inject.Provider;

/**
 * Builds AppConfig from the application.
 */
public final class ConfigFactory implements Provider {
    public final LibraryModule module;
    public final Provider<Application> applicationProvider;

    public ConfigFactory(LibraryModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public Object get() {
        LibraryModule module = this.module;
        Application application = applicationProvider.get();
        if (module == null) {
            throw null;
        }
        // The application is checked against its name "application" before use.
        h.t.c.j_2.e(application, "application");
        AppConfig config = new AppConfig(application);
        d.c.a.b.c.i.j_2.v(config, "Cannot return null from a non-@Nullable @Provides method");

        return config;
    }
}
