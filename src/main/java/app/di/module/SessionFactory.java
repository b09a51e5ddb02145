package app.di.module;

import app.core.EventHub;
import app.core.main.device.BluetoothSource;
import app.audio.capture.DeviceRegistry;
import app.core.main.device.Session;
import app.core.main.device.SignalSource;
import app.core.main.device.UsbSource;
import app.core.main.settings.Settings;

import javax.inject.Provider;

/**
 * Builds the Session over a registry holding the USB and Bluetooth sources.
 */
public final class SessionFactory implements Provider {
    public final DataModule module;
    public final Provider<UsbSource> primaryProvider;
    public final Provider<BluetoothSource> secondaryProvider;
    public final Provider<EventHub> eventHubProvider;
    public final Provider<Settings> settingsProvider;

    public SessionFactory(DataModule module, Provider<UsbSource> primaryProvider, Provider<BluetoothSource> secondaryProvider,
            Provider<EventHub> eventHubProvider, Provider<Settings> settingsProvider) {
        this.module = module;
        this.primaryProvider = primaryProvider;
        this.secondaryProvider = secondaryProvider;
        this.eventHubProvider = eventHubProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public Object get() {
        DataModule module = this.module;
        // All providers are queried before the module null check, so their side effects happen
        // even when it then throws.
        SignalSource primary = primaryProvider.get();
        SignalSource secondary = secondaryProvider.get();
        EventHub eventHub = eventHubProvider.get();
        Settings settings = settingsProvider.get();
        if (module == null) {
            throw null;
        }

        DeviceRegistry registry = new DeviceRegistry();

        // Keyed by getId(); if both sources share an id, the Bluetooth source replaces the USB
        // one.
        registry.devicesById.put(primary.getId(), primary);
        registry.devicesById.put(secondary.getId(), secondary);

        Session session = new Session(registry, eventHub, settings);
        d.c.a.b.c.i.j_2.v(session, "Cannot return null from a non-@Nullable @Provides method");


        return session;

    }

}
