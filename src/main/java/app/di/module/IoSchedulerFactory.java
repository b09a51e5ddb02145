/*
 * Hands out RxJava's io() scheduler. DaggerAppComponent does not memoize this factory, but io()
 * normally returns one shared scheduler, so repeated get() calls yield the same instance.
 */
package app.di.module;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Supplies the scheduler returned by Schedulers.io().
 */
public final class IoSchedulerFactory implements Provider {
    public final BaseEntity module;

    public IoSchedulerFactory(BaseEntity module) {
        this.module = module;
    }

    @Override
    public Object get() {
        if (module == null) {
            throw null;
        }
        Scheduler proxy = io.reactivex.schedulers.Schedulers.io();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(proxy, "io()");
        dagger.internal.Preconditions.checkNotNull(proxy, "Cannot return null from a non-@Nullable @Provides method");
        return proxy;
    }
}
