/*
 * Declares the provider fields that the concrete component assigns in its constructor, plus
 * accessors over them. Until that constructor has run every field is null, so eventHub() throws
 * NullPointerException and the getters return null. eventHub() calls get() on each use, and with
 * the memoized provider assigned in DaggerAppComponent that always yields the one shared EventHub.
 * The get...Provider methods hand back the same provider objects under other names, e.g.
 * getArchiveProvider returns rootCheckerProvider and getStorageFactoryProvider returns
 * rootCheckStrategyProvider.
 */
package app.di.module;

import app.audio.capture.BluetoothState;
import app.audio.capture.SignalSampler;
import app.audio.capture.StethoscopeRegistry;
import app.auth.AuthRequestFactory;
import app.auth.LoginConfig;
import app.auth.TokenRequester;
import app.core.AppViewModelFactory;
import app.core.EventHub;
import app.data.model.PatientSession;
import app.network.RootCheckStrategy;
import app.network.RootChecker;
import app.network2.AuthenticatedApi;
import app.prefs.SessionData;
import app.prefs.SessionWindow;
import app.prefs.UserState;
import app.startup.AppStartupHook;

import com.google.gson.Gson;

import javax.inject.Provider;

import net.openid.appauth.AuthState;

/**
 * The application's providers, filled by DaggerAppComponent.
 */
public abstract class AppComponent {
    public Provider<BluetoothState> bluetoothStateProvider;
    public Provider<StethoscopeRegistry> stethoscopeRegistryProvider;
    public Provider<AuthRequestFactory> authRequestFactoryProvider;
    /**
     * In DaggerAppComponent this field and authRequestFactoryProvider hold one DoubleCheck, so
     * both return the same object.
     */
    public Provider<AuthRequestFactory> scannerProvider;
    public Provider<LoginConfig> loginConfigProvider;
    public Provider<TokenRequester> tokenRequesterProvider;
    public Provider<SessionData> sessionDataProvider;
    public Provider<Gson> jsonMapperProvider;
    public Provider<EventHub> eventHubProvider;
    public Provider<PatientSession> patientSessionProvider;
    public Provider<SignalSampler> signalSamplerProvider;
    public Provider<AuthState> authStateProvider;
    public Provider<RootChecker> rootCheckerProvider;
    public Provider<RootCheckStrategy> rootCheckStrategyProvider;
    public Provider<AuthenticatedApi> authenticatedApiProvider;
    public Provider<UserState> userStateProvider;
    public Provider<SessionWindow> sessionWindowProvider;
    public Provider<AppStartupHook> appStartupHookProvider;

    public EventHub eventHub() {
        return eventHubProvider.get();
    }

    // The names the entry screens read these providers under
    public Provider<UserState> getStorageProvider() {
        return userStateProvider;
    }

    public Provider<SessionData> getSettingsProvider() {
        return sessionDataProvider;
    }

    public Provider<RootChecker> getArchiveProvider() {
        return rootCheckerProvider;
    }

    public Provider<RootCheckStrategy> getStorageFactoryProvider() {
        return rootCheckStrategyProvider;
    }

    /**
     * DaggerAppComponent builds a new AppViewModelFactory on each call.
     */
    public abstract AppViewModelFactory dependencies();
}
