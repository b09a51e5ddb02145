/*
 * Creates an AuthConfigRepository. DaggerAppComponent puts one memoized provider in both
 * authRequestFactoryProvider and scannerProvider, so both fields return this same instance.
 */
package app.di.module;

import app.auth.AuthConfigRepository;

import javax.inject.Provider;

/**
 * Returns a new AuthConfigRepository.
 */
public final class ScannerFactory implements Provider {
    public final LibraryModule module;

    public ScannerFactory(LibraryModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        if (module == null) {
            throw null;
        }
        AuthConfigRepository scanner = new AuthConfigRepository();
        dagger.internal.Preconditions.checkNotNull(scanner, "Cannot return null from a non-@Nullable @Provides method");

        return scanner;
    }
}
