package app.di.module;

import android.bluetooth.BluetoothAdapter;

import app.audio.capture.BluetoothAdapterWrapper;

import javax.inject.Provider;

/**
 * Wraps the default Bluetooth adapter.
 */
public final class BluetoothStateFactory implements Provider {
    public final BluetoothModule module;

    public BluetoothStateFactory(BluetoothModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        if (module == null) {
            // throw null raises a NullPointerException, so a factory built without its module
            // fails on its first get().
            throw null;
        }
        // On a device without Bluetooth, getDefaultAdapter() returns null and the wrapper holds
        // that null; the non-null check only covers the wrapper.
        BluetoothAdapterWrapper state = new BluetoothAdapterWrapper(BluetoothAdapter.getDefaultAdapter());
        dagger.internal.Preconditions.checkNotNull(state, "Cannot return null from a non-@Nullable @Provides method");

        return state;
    }
}
