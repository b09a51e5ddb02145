/*
 * Creates a StopRecReceiverBase, which DaggerAppComponent memoizes as the AppStartupHook. Its
 * eventHub stays null until registerListener is called, so it posts no events before then.
 */
package app.di.module;

import com.solveza.connect.recording.receiver.StopRecReceiverBase;

import javax.inject.Provider;

public final class StopRecReceiverFactory implements Provider {
    public final StopRecModule module;

    public StopRecReceiverFactory(StopRecModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        if (module == null) {
            throw null;
        }
        StopRecReceiverBase base = new StopRecReceiverBase();
        dagger.internal.Preconditions.checkNotNull(base, "Cannot return null from a non-@Nullable @Provides method");

        return base;
    }
}
