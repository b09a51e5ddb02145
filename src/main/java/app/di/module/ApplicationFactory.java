/*
 * Returns the Application held by the AppModule; Dagger's checkNotNull throws NullPointerException
 * with the given message when it is null.
 */
package app.di.module;

import android.app.Application;

import javax.inject.Provider;

public final class ApplicationFactory implements Provider {
    public final AppModule module;

    public ApplicationFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        Application application = module.application;
        dagger.internal.Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable @Provides method");
        return application;
    }

}
