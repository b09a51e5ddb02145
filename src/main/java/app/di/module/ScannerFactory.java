package app.di.module;

import app.core.main.remote.DefaultScanner;

import javax.inject.Provider;

/**
 * Returns a new DefaultScanner.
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
        DefaultScanner scanner = new DefaultScanner();
        d.c.a.b.c.i.j_2.v(scanner, "Cannot return null from a non-@Nullable @Provides method");

        return scanner;
    }
}
