package app.di.module;

import app.core.main.settings.storage.DefaultStorageFactory;

import javax.inject.Provider;

/**
 * Returns a new DefaultStorageFactory.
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
        DefaultStorageFactory storageUtil = new DefaultStorageFactory();
        d.c.a.b.c.i.j_2.v(storageUtil, "Cannot return null from a non-@Nullable @Provides method");

        return storageUtil;
    }
}
