package app.session.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.solveza.connect.common.base.BaseApplication;

import app.auth.AuthRequestFactory;
import app.core.EventHub;
import app.audio.capture.StethoscopeRegistry;
import app.data.model.PatientSession;
import app.di.module.AppComponent;
import app.network.RootCheckStrategy;
import app.network2.AuthenticatedApi;
import app.prefs.SessionData;
import app.prefs.SessionWindow;
import app.prefs.UserState;
import app.startup.AppStartupHook;

import d.c.c.k_2;

/**
 * Same dependency lookup as the activity base, but for fragments, with a different set of
 * providers.
 */
public abstract class BaseSessionFragment extends Fragment {

    public StethoscopeRegistry repository;
    public AuthRequestFactory authRepository;
    public AuthenticatedApi session;
    public PatientSession localizer;
    public SessionWindow sessionWindow;
    public SessionData sessionData;
    public AppStartupHook appConfig;
    public UserState loginState;
    public k_2 navigator;
    public EventHub storage;
    public RootCheckStrategy networkMonitor;

    @Override
    public void W(Bundle savedInstanceState) {
        super.W(savedInstanceState);
        final AppComponent appComponent = (AppComponent) ((BaseApplication) l().getApplication()).appComponent;

        // initialise all singletons
        storage = appComponent.eventHub();
        authRepository = appComponent.authRequestFactoryProvider.get();
        repository = appComponent.stethoscopeRegistryProvider.get();
        session = appComponent.authenticatedApiProvider.get();
        sessionWindow = appComponent.sessionWindowProvider.get();
        sessionData = appComponent.sessionDataProvider.get();
        localizer = appComponent.patientSessionProvider.get();
        navigator = appComponent.jsonMapperProvider.get();
        appConfig = appComponent.appStartupHookProvider.get();
        loginState = appComponent.userStateProvider.get();
        networkMonitor = appComponent.rootCheckStrategyProvider.get();
    }
}
