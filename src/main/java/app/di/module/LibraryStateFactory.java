package app.di.module;

import javax.inject.Provider;

/**
 * Returns a new j.a.a.b_2 instance.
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
        j.a.a.b_2 state = new j.a.a.b_2();
        d.c.a.b.c.i.j_2.v(state, "Cannot return null from a non-@Nullable @Provides method");

        return state;
    }
}
