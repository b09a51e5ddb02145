package app.session.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import c.b.k.g_2;

import com.solveza.connect.common.base.BaseApplication;
import com.solveza.connect.login.LoginActivity;

import app.auth.AuthRequestFactory;
import app.auth.TokenRequester;
import app.core.EventHub;
import app.audio.capture.StethoscopeRegistry;
import app.data.model.PatientSession;
import app.di.module.AppComponent;
import app.network.RootCheckStrategy;
import app.prefs.SessionData;
import app.prefs.UserState;
import app.util.BindingAdapters;

import d.c.c.k_2;

/**
 * Pulls shared singletons from the application component in onCreate, so these fields are null
 * before super.onCreate runs.
 */
public abstract class BaseSessionActivity extends g_2 {

    public StethoscopeRegistry repository;
    public AuthRequestFactory authRepository;
    public PatientSession localizer;
    public k_2 navigator;
    public SessionData sessionData;
    public UserState loginState;
    public RootCheckStrategy networkMonitor;
    public EventHub storage;
    public TokenRequester dispatchers;

    /**
     * Clears the session but keeps this activity, and the extra lets the login screen resume where
     * the user left off.
     */
    public void logInAgain() {
        sessionData.clearSession();
        final Intent i = new Intent(this, LoginActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.putExtra("CONTINUE_SESSION", true);
        startActivity(i);
        o.a.a.a_5.a("Timber logInAgain", new Object[0]);
    }

    /**
     * Unlike logInAgain, finishAffinity closes every activity in the task, so back cannot return
     * to a screen that needs a session.
     */
    public void logOut() {
        sessionData.clearSession();
        final Intent i = new Intent(this, LoginActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finishAffinity();
        o.a.a.a_5.a("Timber logOut", new Object[0]);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final AppComponent appComponent = (AppComponent) ((BaseApplication) getApplication()).appComponent;

        // initialise all singletons
        appComponent.bluetoothStateProvider.get();
        repository = appComponent.stethoscopeRegistryProvider.get();
        authRepository = appComponent.authRequestFactoryProvider.get();
        appComponent.loginConfigProvider.get();
        sessionData = appComponent.sessionDataProvider.get();
        navigator = appComponent.jsonMapperProvider.get();
        dispatchers = BindingAdapters.provideTokenRequester(appComponent.authModule);
        storage = appComponent.eventHub();
        localizer = appComponent.patientSessionProvider.get();
        appComponent.signalSamplerProvider.get();
        appComponent.scannerProvider.get();
        appComponent.authStateProvider.get();
        appComponent.rootCheckerProvider.get();
        networkMonitor = appComponent.rootCheckStrategyProvider.get();
        appComponent.authenticatedApiProvider.get();
        loginState = appComponent.userStateProvider.get();
        appComponent.sessionWindowProvider.get();

        // Keeps the display awake while any subclass is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
