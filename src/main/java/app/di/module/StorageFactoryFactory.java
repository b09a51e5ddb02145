/*
 * Creates a ConnectivityChecker. DaggerAppComponent memoizes it as rootCheckStrategyProvider,
 * which AppComponent also exposes as getStorageFactoryProvider. A null module throws
 * NullPointerException.
 */
package app.di.module;

import app.network.ConnectivityChecker;

import javax.inject.Provider;

/**
 * Returns a new ConnectivityChecker.
 */
public final class StorageFactoryFactory implements Provider {
    public final StorageModule module;

    public StorageFactoryFactory(StorageModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        if (module == null) {
            throw null;
        }
        ConnectivityChecker storageUtil = new ConnectivityChecker();
        dagger.internal.Preconditions.checkNotNull(storageUtil, "Cannot return null from a non-@Nullable @Provides method");

        return storageUtil;
    }
}
