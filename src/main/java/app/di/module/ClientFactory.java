package app.di.module;

import app.core.main.remote.ApiClient;

import javax.inject.Provider;

/**
 * Returns a new ApiClient.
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
        ApiClient client = new ApiClient();
        d.c.a.b.c.i.j_2.v(client, "Cannot return null from a non-@Nullable @Provides method");

        return client;
    }
}
