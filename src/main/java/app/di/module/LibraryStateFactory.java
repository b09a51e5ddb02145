/*
 * Creates an AppAuth AuthState that holds no tokens or configuration yet. DaggerAppComponent
 * memoizes it, so every consumer shares this one state object.
 */
package app.di.module;

import javax.inject.Provider;

/**
 * Returns a new net.openid.appauth.AuthState instance.
 */
public final class LibraryStateFactory implements Provider {
    public final LibraryModule module;

    public LibraryStateFactory(LibraryModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        if (module == null) {
            throw null;
        }
        net.openid.appauth.AuthState state = new net.openid.appauth.AuthState();
        dagger.internal.Preconditions.checkNotNull(state, "Cannot return null from a non-@Nullable @Provides method");

        return state;
    }
}
