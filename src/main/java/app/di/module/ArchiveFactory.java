/*
 * Creates a MultiMethodRootChecker, which DaggerAppComponent memoizes as rootCheckerProvider, the
 * provider AppComponent also exposes as getArchiveProvider. A null module makes get() throw
 * NullPointerException.
 */
package app.di.module;

import app.network.MultiMethodRootChecker;

import javax.inject.Provider;

/**
 * Returns a new MultiMethodRootChecker.
 */
public final class ArchiveFactory implements Provider {
    public final StorageModule module;

    public ArchiveFactory(StorageModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        if (module == null) {
            throw null;
        }
        MultiMethodRootChecker dataArchive = new MultiMethodRootChecker();
        dagger.internal.Preconditions.checkNotNull(dataArchive, "Cannot return null from a non-@Nullable @Provides method");

        return dataArchive;
    }
}
