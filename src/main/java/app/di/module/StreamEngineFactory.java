package app.di.module;

import android.app.Application;

import app.core.main.device.DefaultStreamEngine;

import device.audio.e2;
import device.audio.f2;
import device.audio.z1;

import javax.inject.Provider;

/**
 * Prepares the engine library statically, then wraps one engine in DefaultStreamEngine.
 */
public final class StreamEngineFactory implements Provider {
    public final BluetoothModule module;
    public final Provider<Application> applicationProvider;

    public StreamEngineFactory(BluetoothModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public Object get() {
        BluetoothModule module = this.module;
        Application app = applicationProvider.get();

        d.e.a.a.s streamEngine = null;

        if (module == null) {
            throw null;
        }

        // Static setup of the engine library before an instance is created
        d.e.a.a.i_2.c = app.getBaseContext();
        // The static fields c and a_5 are set before b() runs.
        d.e.a.a.i_2.a_5 = d.e.a.a.b0.class;

        d.e.a.a.i_2.b();

        try {

            // f2.a chooses between z1 and e2.
            streamEngine = f2.a ? new z1() : new e2();

        }

        catch (Exception e) {

            // If construction throws, the wrapper is still built, around a null engine.
            e.printStackTrace();

        }

        DefaultStreamEngine source = new DefaultStreamEngine(streamEngine);
        d.c.a.b.c.i.j_2.v(source, "Cannot return null from a non-@Nullable @Provides method");

        return source;

    }
}
