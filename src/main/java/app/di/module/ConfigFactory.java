/*
 * Creates the PasswordTokenClient from the Application. DaggerAppComponent memoizes it as
 * tokenRequesterProvider and passes that provider to ServiceProvider.
 */
package app.di.module;

import android.app.Application;

import app.auth.PasswordTokenClient;

import javax.inject.Provider;

/**
 * Builds PasswordTokenClient from the application.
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
        // Fails with Kotlin's null-parameter error if the application provider yields null, before
        // the client is constructed.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "application");
        PasswordTokenClient config = new PasswordTokenClient(application);
        dagger.internal.Preconditions.checkNotNull(config, "Cannot return null from a non-@Nullable @Provides method");

        return config;
    }
}
