/*
 * Hands out AndroidSchedulers.mainThread(), which runs work on the main looper. A null module
 * throws NullPointerException first, and both null checks throw if the scheduler is ever null.
 */
package app.di.module;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Provider;

public final class MainSchedulerFactory implements Provider {
    public final BaseEntity module;

    public MainSchedulerFactory(BaseEntity module) {
        this.module = module;
    }

    @Override
    public Object get() {
        if (module == null) {
            throw null;
        }
        Scheduler proxy = AndroidSchedulers.mainThread();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(proxy, "mainThread()");
        dagger.internal.Preconditions.checkNotNull(proxy, "Cannot return null from a non-@Nullable @Provides method");
        return proxy;
    }
}
