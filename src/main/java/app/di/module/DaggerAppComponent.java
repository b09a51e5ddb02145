/*
 * Concrete component whose constructor builds every provider field from the module objects. Most
 * factories are wrapped in DoubleCheck, so each value is created lazily on its first get() and
 * then reused. Factories receive other providers rather than values, so the constructor builds
 * nothing; creation cascades when dependencies() or eventHub() first asks. The assignment order
 * matters because each factory captures the provider references current when it is constructed. A
 * provider assigned after its consumer would be captured as null, and get() would then fail.
 */
package app.di.module;

import android.app.Application;

import app.core.AppViewModelFactory;
import app.audio.capture.AudioStethoscopeService;
import app.audio.capture.AudioStethoscopeHost;

import dagger.internal.DoubleCheck;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class DaggerAppComponent extends AppComponent {
    public Provider<Application> applicationProvider;
    public Provider<AudioStethoscopeHost> provideRecorderServiceProvider;
    public Provider<AudioStethoscopeService> provideBluetoothReceiverProvider;
    public Provider<Scheduler> ioSchedulerProvider;
    public Provider<Scheduler> mainSchedulerProvider;

    public final BluetoothModule bluetoothModule;

    public DaggerAppComponent(AppModule appModule, LibraryModule libraryModule, UsbModule usbModule, BluetoothModule bluetoothModule, RecordingModule recordingModule, BaseUrlConfig client, AppModule2 signalModule, BaseEntity scheduleModule, DataModule dataModule, StorageModule storageModule, EmptyMarker systemModule, StopRecModule stopRecModule, AppStartupHookHolder appStartupHookHolder) {

        this.bluetoothModule = bluetoothModule;

        // The chained assignment stores one DoubleCheck in both fields, so an AuthConfigRepository
        // built through either field is the instance the other returns.
        this.authRequestFactoryProvider = this.scannerProvider = DoubleCheck.provider(new ScannerFactory(libraryModule));
        this.eventHubProvider = DoubleCheck.provider(new LoggerProvider(signalModule));
        this.applicationProvider = DoubleCheck.provider(new ApplicationFactory(appModule));

        // DoubleCheck makes the USB factory run at most once, so its broadcast receiver is
        // registered once however many consumers ask.
        this.provideRecorderServiceProvider = DoubleCheck.provider(new UsbReceiverFactory(usbModule, applicationProvider, eventHubProvider));
        this.stethoscopeRegistryProvider = DoubleCheck.provider(new StreamEngineFactory(bluetoothModule, applicationProvider));
        this.bluetoothStateProvider = DoubleCheck.provider(new BluetoothStateFactory(bluetoothModule));
        this.sessionDataProvider = DoubleCheck.provider(new ApplicationProvider2(systemModule, applicationProvider));
        // The same applies to the Bluetooth receiver, which needs the registry and session data
        // providers that are assigned just above.
        this.provideBluetoothReceiverProvider = DoubleCheck.provider(new BluetoothReceiverFactory(bluetoothModule, applicationProvider, stethoscopeRegistryProvider, eventHubProvider, sessionDataProvider));

        // SessionFactory captures both receiver providers, so building the sampler is what first
        // creates and registers the two receivers.
        this.signalSamplerProvider = DoubleCheck.provider(new SessionFactory(dataModule, provideRecorderServiceProvider, provideBluetoothReceiverProvider, eventHubProvider, sessionDataProvider));
        this.jsonMapperProvider = DoubleCheck.provider(new GsonProvider(recordingModule));
        this.tokenRequesterProvider = DoubleCheck.provider(new ConfigFactory(libraryModule, applicationProvider));
        this.loginConfigProvider = DoubleCheck.provider(new ClientFactory(libraryModule));
        // The scheduler factories are not wrapped in DoubleCheck, so each get() builds the value
        // again.
        this.ioSchedulerProvider = new IoSchedulerFactory(scheduleModule);
        this.mainSchedulerProvider = new MainSchedulerFactory(scheduleModule);

        this.authenticatedApiProvider = DoubleCheck.provider(new ServiceProvider(client, tokenRequesterProvider, loginConfigProvider, sessionDataProvider, ioSchedulerProvider, mainSchedulerProvider));
        this.patientSessionProvider = DoubleCheck.provider(new ConfigProvider(recordingModule));
        this.appStartupHookProvider = DoubleCheck.provider(new StopRecReceiverFactory(stopRecModule));
        this.sessionWindowProvider = DoubleCheck.provider(new DeviceProvider(recordingModule));
        this.authStateProvider = DoubleCheck.provider(new LibraryStateFactory(libraryModule));
        this.userStateProvider = DoubleCheck.provider(new RecorderProvider(recordingModule));
        this.rootCheckStrategyProvider = DoubleCheck.provider(new StorageFactoryFactory(storageModule));
        this.rootCheckerProvider = DoubleCheck.provider(new ArchiveFactory(storageModule));

    }

    /**
     * Each call asks every provider for its value.
     */
    public final AppViewModelFactory dependencies() {

        // The first call builds the whole graph. signalSamplerProvider pulls the USB and Bluetooth
        // receivers, which register on the application, and stethoscopeRegistryProvider runs the
        // engine library's static setup. All fifteen providers here are DoubleCheck-wrapped, so
        // later calls get the memoized instances back and only allocate a new AppViewModelFactory.
        return new AppViewModelFactory(
                authenticatedApiProvider.get(),
                patientSessionProvider.get(),
                signalSamplerProvider.get(), // session
                applicationProvider.get(), // app
                sessionDataProvider.get(), // settings
                appStartupHookProvider.get(),
                sessionWindowProvider.get(),
                authRequestFactoryProvider.get(), // scanner
                loginConfigProvider.get(), // client
                tokenRequesterProvider.get(), // config
                authStateProvider.get(),
                bluetoothStateProvider.get(),   // bluetooth
                stethoscopeRegistryProvider.get(),
                userStateProvider.get(),
                rootCheckStrategyProvider.get());

    }

}
