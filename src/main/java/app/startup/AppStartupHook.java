/*
 * Declares a startup component's lifecycle: readiness check, initialization, event registration
 * and release.
 */
package app.startup;

import android.content.Context;

import app.core.EventHub;

public interface AppStartupHook {
    boolean isReady(Context c);

    void initialize(Context c);

    void registerListener(EventHub e);

    void release(Context c);
}
