/*
 * Builds the Bluetooth stethoscope receiver. It pulls the registry, hub and session data from
 * their providers and creates a StethoscopeAudioReceiver with its own new AudioTrackImpl and
 * PlaybackOptions. Before returning it, it registers that receiver on the application for device
 * found, bonding, pairing, discovery start and finish, ACL disconnect and headset-plug broadcasts.
 * The object returned is the one registered, so it keeps receiving those broadcasts while the
 * registration lasts.
 */
package app.di.module;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.IntentFilter;

import app.core.EventHub;
import app.audio.capture.AudioTrackImpl;
import app.audio.capture.PlaybackOptions;
import app.audio.capture.StethoscopeAudioReceiver;
import app.audio.capture.StethoscopeRegistry;
import app.prefs.SessionData;

import javax.inject.Provider;

public final class BluetoothReceiverFactory implements Provider {
    public final BluetoothModule module;
    public final Provider<Application> applicationProvider;
    public final Provider<StethoscopeRegistry> streamEngineProvider;
    public final Provider<EventHub> eventHubProvider;
    public final Provider<SessionData> settingsProvider;

    public BluetoothReceiverFactory(BluetoothModule module, Provider<Application> applicationProvider,
            Provider<StethoscopeRegistry> streamEngineProvider, Provider<EventHub> eventHubProvider,
            Provider<SessionData> settingsProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.streamEngineProvider = streamEngineProvider;
        this.eventHubProvider = eventHubProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public Object get() {
        // All four providers are resolved before the module check, so with a null module the
        // registry and session data are still created, and only then is NullPointerException
        // thrown.
        BluetoothModule module = this.module;
        Application app = applicationProvider.get();
        StethoscopeRegistry streamEngine = streamEngineProvider.get();
        EventHub eventHub = eventHubProvider.get();
        SessionData settings = settingsProvider.get();
        if (module == null) {
            throw null;
        }

        AudioTrackImpl deviceIntents = new AudioTrackImpl();
        PlaybackOptions bluetoothHelper = new PlaybackOptions();
        StethoscopeAudioReceiver bluetoothReceiver = new StethoscopeAudioReceiver(streamEngine, eventHub, settings, deviceIntents, bluetoothHelper);

        // ACTION_HEADSET_PLUG is also in the USB receiver's filter, so a wired headset change
        // reaches both receivers.
        IntentFilter btFilter = new IntentFilter();
        btFilter.addAction(BluetoothDevice.ACTION_FOUND);
        btFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        btFilter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
        btFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        btFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        btFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        btFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED);
        btFilter.addAction(Intent.ACTION_HEADSET_PLUG);

        // Registered on every get() call; DaggerAppComponent wraps this provider with DoubleCheck.
        app.registerReceiver(bluetoothReceiver, btFilter);

        dagger.internal.Preconditions.checkNotNull(bluetoothReceiver, "Cannot return null from a non-@Nullable @Provides method");

        return bluetoothReceiver;

    }
}
