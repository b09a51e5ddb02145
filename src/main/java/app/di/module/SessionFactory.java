/*
 * Assembles the SignalSampler. It resolves the USB source as primary and the Bluetooth source as
 * secondary; in DaggerAppComponent that also creates and registers their broadcast receivers on
 * first use. It then stores both in a new DeviceRegistry under the ids they report and passes the
 * registry, the shared hub and the session data to SignalSampler. A null module throws
 * NullPointerException only after both sources have been resolved.
 */
package app.di.module;

import app.core.EventHub;
import app.audio.capture.AudioStethoscopeService;
import app.audio.capture.DeviceRegistry;
import app.audio.capture.SignalSampler;
import app.audio.capture.StethoscopeService;
import app.audio.capture.AudioStethoscopeHost;
import app.prefs.SessionData;

import javax.inject.Provider;

/**
 * Builds the SignalSampler over a registry holding the USB and Bluetooth sources.
 */
public final class SessionFactory implements Provider {
    public final DataModule module;
    public final Provider<AudioStethoscopeHost> primaryProvider;
    public final Provider<AudioStethoscopeService> secondaryProvider;
    public final Provider<EventHub> eventHubProvider;
    public final Provider<SessionData> settingsProvider;

    public SessionFactory(DataModule module, Provider<AudioStethoscopeHost> primaryProvider, Provider<AudioStethoscopeService> secondaryProvider,
            Provider<EventHub> eventHubProvider, Provider<SessionData> settingsProvider) {
        this.module = module;
        this.primaryProvider = primaryProvider;
        this.secondaryProvider = secondaryProvider;
        this.eventHubProvider = eventHubProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public Object get() {
        DataModule module = this.module;
        // Both provider types can be assigned to StethoscopeService, and getId is the only
        // StethoscopeService method used here.
        StethoscopeService primary = primaryProvider.get();
        StethoscopeService secondary = secondaryProvider.get();
        EventHub eventHub = eventHubProvider.get();
        SessionData settings = settingsProvider.get();
        if (module == null) {
            throw null;
        }

        DeviceRegistry registry = new DeviceRegistry();

        registry.devicesById.put(primary.getId(), primary);
        registry.devicesById.put(secondary.getId(), secondary);

        SignalSampler session = new SignalSampler(registry, eventHub, settings);
        dagger.internal.Preconditions.checkNotNull(session, "Cannot return null from a non-@Nullable @Provides method");


        return session;

    }

}
