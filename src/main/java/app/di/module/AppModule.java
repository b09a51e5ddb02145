/*
 * Carries the Application instance that ApplicationFactory returns.
 */
package app.di.module;

import android.app.Application;

public class AppModule {
    public final Application application;

    public AppModule(Application application) {
        this.application = application;
    }
}
