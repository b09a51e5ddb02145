/*
 * Gives every session screen shared access to app-wide services and two ways to end the session.
 * onCreate pulls each service from the application's component into public fields. Some services
 * sit under two or three field names that refer to the same object, and subclasses can use them
 * once super.onCreate returns. logInAgain and logOut both wipe the stored session before opening
 * the login screen, but only logOut also closes the other activities of the task.
 */
package app.session.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.solveza.connect.common.base.BaseApplication;
import com.solveza.connect.login.LoginActivity;

import app.auth.AuthRequestFactory;
import app.core.AppViewModelFactory;
import app.core.EventHub;
import app.audio.capture.BluetoothState;
import app.audio.capture.SignalSampler;
import app.audio.capture.StethoscopeRegistry;
import app.data.model.PatientSession;
import app.di.module.AppComponent;
import app.network.RootCheckStrategy;
import app.prefs.SessionData;
import app.prefs.UserState;

import com.google.gson.Gson;

public abstract class BaseSessionActivity extends AppCompatActivity {

    public StethoscopeRegistry repository;
    public AuthRequestFactory authRepository;
    public PatientSession localizer, patientSession;
    public Gson navigator;
    public SessionData sessionData, devicePreferences;
    public UserState loginState;
    public RootCheckStrategy networkMonitor;
    public EventHub storage, eventBus;
    public AppViewModelFactory viewModelFactory, dispatchers, factory;
    public BluetoothState bluetoothState;
    public SignalSampler solveZaDevice;

    /**
     * Clears the session first so the login screen starts with no stored state, then opens it with
     * CLEAR_TOP and a CONTINUE_SESSION extra. This activity itself is not finished here.
     */
    public void logInAgain() {
        sessionData.clearSession();
        final Intent i = new Intent(this, LoginActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.putExtra("CONTINUE_SESSION", true);
        startActivity(i);
        timber.log.Timber.d("Timber logInAgain", new Object[0]);
    }

    /**
     * Unlike logInAgain, this sends no CONTINUE_SESSION extra. finishAffinity then closes this
     * activity and those below it in the task that share its affinity.
     */
    public void logOut() {
        sessionData.clearSession();
        final Intent i = new Intent(this, LoginActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finishAffinity();
        timber.log.Timber.d("Timber logOut", new Object[0]);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast throws ClassCastException if the application class is not a BaseApplication.
        final AppComponent appComponent = ((BaseApplication) getApplication()).appComponent;

        // initialise all singletons
        bluetoothState = appComponent.bluetoothStateProvider.get();
        repository = appComponent.stethoscopeRegistryProvider.get();
        authRepository = appComponent.authRequestFactoryProvider.get();
        appComponent.loginConfigProvider.get();
        sessionData = devicePreferences = appComponent.sessionDataProvider.get();
        navigator = appComponent.jsonMapperProvider.get();
        viewModelFactory = dispatchers = factory = appComponent.dependencies();
        storage = eventBus = appComponent.eventHub();
        localizer = patientSession = appComponent.patientSessionProvider.get();
        solveZaDevice = appComponent.signalSamplerProvider.get();
        appComponent.scannerProvider.get();
        appComponent.authStateProvider.get();
        appComponent.rootCheckerProvider.get();
        networkMonitor = appComponent.rootCheckStrategyProvider.get();
        appComponent.authenticatedApiProvider.get();
        loginState = appComponent.userStateProvider.get();
        appComponent.sessionWindowProvider.get();

        // Keeps the display on while this window is visible, for every subclass.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
