package app.di.module;

import app.core.main.settings.storage.DefaultArchive;

import javax.inject.Provider;

/**
 * Returns a new DefaultArchive.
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
        DefaultArchive dataArchive = new DefaultArchive();
        d.c.a.b.c.i.j_2.v(dataArchive, "Cannot return null from a non-@Nullable @Provides method");

        return dataArchive;
    }
}
