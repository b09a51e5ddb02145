package app.di.module;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.IntentFilter;

import app.core.EventHub;
import app.core.main.device.BluetoothHelper;
import app.core.main.device.BluetoothReceiver;
import app.core.main.device.DeviceIntents;
import app.core.main.device.StreamEngine;
import app.core.main.settings.Settings;

import javax.inject.Provider;

/**
 * Creates the Bluetooth receiver and registers it with the application for discovery, bonding,
 * pairing, ACL and headset broadcasts.
 */
public final class BluetoothReceiverFactory implements Provider {
    public final BluetoothModule module;
    public final Provider<Application> applicationProvider;
    public final Provider<StreamEngine> streamEngineProvider;
    public final Provider<EventHub> eventHubProvider;
    public final Provider<Settings> settingsProvider;

    public BluetoothReceiverFactory(BluetoothModule module, Provider<Application> applicationProvider,
            Provider<StreamEngine> streamEngineProvider, Provider<EventHub> eventHubProvider,
            Provider<Settings> settingsProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.streamEngineProvider = streamEngineProvider;
        this.eventHubProvider = eventHubProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public Object get() {
        BluetoothModule module = this.module;
        Application app = applicationProvider.get();
        // The stream engine is created first, so the receiver is built around the same engine
        // instance.
        StreamEngine streamEngine = streamEngineProvider.get();
        EventHub eventHub = eventHubProvider.get();
        Settings settings = settingsProvider.get();
        if (module == null) {
            throw null;
        }

        DeviceIntents deviceIntents = new DeviceIntents();
        BluetoothHelper bluetoothHelper = new BluetoothHelper();
        BluetoothReceiver bluetoothReceiver = new BluetoothReceiver(streamEngine, eventHub, settings, deviceIntents, bluetoothHelper);

        // The headset-plug action is in both this filter and the USB receiver's, so both receivers
        // get it.
        IntentFilter btFilter = new IntentFilter();
        btFilter.addAction(BluetoothDevice.ACTION_FOUND);
        btFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        btFilter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
        btFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        btFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        btFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        btFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED);
        btFilter.addAction(Intent.ACTION_HEADSET_PLUG);

        // Registered on every get() call; DaggerAppComponent wraps this provider with e.a.a.a.
        app.registerReceiver(bluetoothReceiver, btFilter);

        d.c.a.b.c.i.j_2.v(bluetoothReceiver, "Cannot return null from a non-@Nullable @Provides method");

        return bluetoothReceiver;

    }
}
