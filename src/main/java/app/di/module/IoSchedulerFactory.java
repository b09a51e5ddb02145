package app.di.module;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Supplies the scheduler held in f.a.u.a.b.
 */
public final class IoSchedulerFactory implements Provider {
    public final BaseEntity module;

    public IoSchedulerFactory(BaseEntity module) {
        this.module = module;
    }

    @Override
    public Object get() {
        // A null module raises NullPointerException.
        if (module == null) {
            throw null;
        }
        Scheduler proxy = f.a.u.a.b;
        h.t.c.j_2.d(proxy, "io()");
        d.c.a.b.c.i.j_2.v(proxy, "Cannot return null from a non-@Nullable @Provides method");
        return proxy;
    }
}
