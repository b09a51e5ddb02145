package app.di.module;

import android.app.Application;

import app.audio.capture.BluetoothDeviceSource;

import device.audio.AndroidPlatform;
import device.audio.BondedDeviceProvider;
import device.audio.LogcatLogger;
import device.audio.LoggerFactory;
import device.audio.SessionProvider;
import stethoscope.StandInSessionProvider;

import javax.inject.Provider;

/**
 * Prepares the engine library statically, then wraps one engine in BluetoothDeviceSource.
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

        SessionProvider streamEngine = null;

        if (module == null) {
            throw null;
        }

        // Static setup of the engine library before an instance is created
        LoggerFactory.context = app.getBaseContext();
        // The static fields context and loggerClass are set before loadLicense() runs.
        LoggerFactory.loggerClass = LogcatLogger.class;

        try {

            // AndroidPlatform.isDalvik chooses between BondedDeviceProvider and StandInSessionProvider.
            streamEngine = AndroidPlatform.isDalvik ? new BondedDeviceProvider() : new StandInSessionProvider();
            // A refused licence leaves the engine unusable; connecting a stethoscope then reports it.
            LoggerFactory.loadLicense();

        }

        catch (Exception e) {

            // If construction throws, the wrapper is still built, around a null engine.
            e.printStackTrace();

        }

        BluetoothDeviceSource source = new BluetoothDeviceSource(streamEngine);
        dagger.internal.Preconditions.checkNotNull(source, "Cannot return null from a non-@Nullable @Provides method");

        return source;

    }
}
