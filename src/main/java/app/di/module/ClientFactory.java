/*
 * Creates a LoginConfig, which DaggerAppComponent memoizes and also hands to ServiceProvider. A
 * null module throws NullPointerException before anything is built.
 */
package app.di.module;

import app.auth.LoginConfig;

import javax.inject.Provider;

/**
 * Returns a new LoginConfig.
 */
public final class ClientFactory implements Provider {
    public final LibraryModule module;

    public ClientFactory(LibraryModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        if (module == null) {
            throw null;
        }
        LoginConfig client = new LoginConfig();
        dagger.internal.Preconditions.checkNotNull(client, "Cannot return null from a non-@Nullable @Provides method");

        return client;
    }
}
