/*
 * Gives every session fragment the same app-wide services as the session activity base, read from
 * the application's component when the fragment is created. Several fields are aliases holding one
 * instance, so a subclass may use any of the names. All fields stay null until onCreate runs, so
 * subclasses must not read them earlier.
 */
package app.session.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.solveza.connect.common.base.BaseApplication;

import app.auth.AuthRequestFactory;
import app.core.AppViewModelFactory;
import app.core.EventHub;
import app.audio.capture.SignalSampler;
import app.audio.capture.StethoscopeRegistry;
import app.data.model.PatientSession;
import app.di.module.AppComponent;
import app.network.RootCheckStrategy;
import app.network2.AuthenticatedApi;
import app.prefs.SessionData;
import app.prefs.SessionWindow;
import app.prefs.UserState;
import app.startup.AppStartupHook;

import com.google.gson.Gson;

public abstract class BaseSessionFragment extends Fragment {

    public StethoscopeRegistry repository;
    public AuthRequestFactory authRepository;
    public AuthenticatedApi session, mRepository;
    public PatientSession localizer, patientSession;
    public SessionWindow sessionWindow, updatedDate;
    public SessionData sessionData, devicePreferences, settings;
    public AppStartupHook appConfig;
    public UserState loginState, userMode, userSession;
    public Gson navigator;
    public EventHub storage;
    public RootCheckStrategy networkMonitor, checkInternetConnection;
    public AppViewModelFactory viewModelFactory, dispatchers, factory;
    public SignalSampler solveZaDevice;

    /**
     * Returns the sampler set in onCreate, or null if called before it.
     */
    public SignalSampler geteMurmurDevice() {
        return solveZaDevice;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireActivity throws IllegalStateException when the fragment is not attached. onCreate
        // runs after attachment, so the call succeeds here.
        final AppComponent appComponent = ((BaseApplication) requireActivity().getApplication()).appComponent;

        // initialise all singletons
        storage = appComponent.eventHub();
        authRepository = appComponent.authRequestFactoryProvider.get();
        repository = appComponent.stethoscopeRegistryProvider.get();
        // One provider call fills both names, so after this line they point to the same object.
        session = mRepository = appComponent.authenticatedApiProvider.get();
        sessionWindow = updatedDate = appComponent.sessionWindowProvider.get();
        sessionData = devicePreferences = settings = appComponent.sessionDataProvider.get();
        localizer = patientSession = appComponent.patientSessionProvider.get();
        navigator = appComponent.jsonMapperProvider.get();
        appConfig = appComponent.appStartupHookProvider.get();
        loginState = userMode = userSession = appComponent.userStateProvider.get();
        networkMonitor = checkInternetConnection = appComponent.rootCheckStrategyProvider.get();
        viewModelFactory = dispatchers = factory = appComponent.dependencies();
        solveZaDevice = appComponent.signalSamplerProvider.get();
    }
}
