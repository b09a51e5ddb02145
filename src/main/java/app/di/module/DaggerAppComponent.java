package app.di.module;

import android.app.Application;

import app.core.main.base.AppDependencies;
import app.core.EventHub;
import app.core.main.device.BluetoothSource;
import app.core.main.device.Session;
import app.core.main.device.StreamEngine;
import app.core.main.device.UsbSource;
import app.core.main.notify.Notifier;
import app.startup.AppStartupHook;
import app.core.main.remote.ApiClient;
import app.core.main.remote.Config;
import app.core.main.remote.Scanner;
import app.core.main.service.RecordingService;
import app.core.main.settings.DeviceInfo;
import app.core.main.settings.Settings;
import app.core.main.settings.StorageManager;
import app.core.main.settings.storage.Archive;
import app.di.module.StorageFactory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Wires every provider; constructor order matters because each factory takes the providers created
 * before it.
 */
public final class DaggerAppComponent implements AppComponent {
    public Provider<Scanner> provideScannerProvider;
    public Provider<EventHub> provideEventHubProvider;
    public Provider<Application> applicationProvider;
    public Provider<UsbSource> provideRecorderServiceProvider;
    public Provider<StreamEngine> provideStreamEngineProvider;
    public Provider<Settings> provideSettingsProvider;
    public Provider<BluetoothSource> provideBluetoothReceiverProvider;
    public Provider<Session> provideSessionProvider;
    public Provider<d.c.c.k_2> provideClockProvider;
    public Provider<Config> provideConfigProvider;
    public Provider<ApiClient> provideClientProvider;
    public Provider<Scheduler> ioSchedulerProvider;
    public Provider<Scheduler> mainSchedulerProvider;
    public Provider<RecordingService> provideRecordingServiceProvider;
    public Provider<Notifier> provideNotifierProvider;
    public Provider<AppStartupHook> provideStopRecReceiverProvider;
    public Provider<DeviceInfo> provideDeviceProvider;
    public Provider<j.a.a.b_2> provideLoggerProvider;
    public Provider<StorageManager> provideStorageProvider;
    public Provider<StorageFactory> provideStorageFactoryProvider;
    public Provider<Archive> provideArchiveProvider;

    public final BluetoothModule bluetoothModule;

    public DaggerAppComponent(AppModule appModule, LibraryModule libraryModule, UsbModule usbModule, BluetoothModule bluetoothModule, RecordingModule recordingModule, BaseUrlConfig client, AppModule2 signalModule, BaseEntity scheduleModule, DataModule dataModule, StorageModule storageModule, EmptyMarker systemModule, StopRecModule stopRecModule, AppStartupHookHolder appStartupHookHolder) {

        this.bluetoothModule = bluetoothModule;

        this.provideScannerProvider = e.a.a.a(new ScannerFactory(libraryModule));
        // The event hub provider is created before the USB, Bluetooth and session providers that
        // take it.
        this.provideEventHubProvider = e.a.a.a(new EventHubFactory(signalModule));
        this.applicationProvider = e.a.a.a(new ApplicationFactory(appModule));

        this.provideRecorderServiceProvider = e.a.a.a(new UsbReceiverFactory(usbModule, applicationProvider, provideEventHubProvider));
        this.provideStreamEngineProvider = e.a.a.a(new StreamEngineFactory(bluetoothModule, applicationProvider));
        this.provideSettingsProvider = e.a.a.a(new SettingsFactory(systemModule, applicationProvider));
        this.provideBluetoothReceiverProvider = e.a.a.a(new BluetoothReceiverFactory(bluetoothModule, applicationProvider, provideStreamEngineProvider, provideEventHubProvider, provideSettingsProvider));

        // Session takes the USB and Bluetooth receiver providers, so both must already be set.
        this.provideSessionProvider = e.a.a.a(new SessionFactory(dataModule, provideRecorderServiceProvider, provideBluetoothReceiverProvider, provideEventHubProvider, provideSettingsProvider));
        this.provideClockProvider = e.a.a.a(new ClockFactory(recordingModule));
        this.provideConfigProvider = e.a.a.a(new ConfigFactory(libraryModule, applicationProvider));
        this.provideClientProvider = e.a.a.a(new ClientFactory(libraryModule));
        // The scheduler factories are not wrapped in e.a.a.a, so each get() builds the value
        // again.
        this.ioSchedulerProvider = new IoSchedulerFactory(scheduleModule);
        this.mainSchedulerProvider = new MainSchedulerFactory(scheduleModule);

        // Needs config, client, settings and both schedulers already assigned.
        this.provideRecordingServiceProvider = e.a.a.a(new RecordingServiceFactory(client, provideConfigProvider, provideClientProvider, provideSettingsProvider, ioSchedulerProvider, mainSchedulerProvider));
        this.provideNotifierProvider = e.a.a.a(new NotifierFactory(recordingModule));
        this.provideStopRecReceiverProvider = e.a.a.a(new StopRecReceiverFactory(stopRecModule));
        this.provideDeviceProvider = e.a.a.a(new DeviceInfoFactory(recordingModule));
        this.provideLoggerProvider = e.a.a.a(new LibraryStateFactory(libraryModule));
        this.provideStorageProvider = e.a.a.a(new StorageManagerFactory(recordingModule));
        this.provideStorageFactoryProvider = e.a.a.a(new StorageFactoryFactory(storageModule));
        this.provideArchiveProvider = e.a.a.a(new ArchiveFactory(storageModule));

    }

    /**
     * Each call asks every provider for its value; the Bluetooth entry comes from b.a.b.a.a.R0 on
     * the module instead of a provider.
     */
    public final AppDependencies dependencies() {

        return new AppDependencies(
                provideRecordingServiceProvider.get(),
                provideNotifierProvider.get(),
                provideSessionProvider.get(), // session
                applicationProvider.get(), // app
                provideSettingsProvider.get(), // settings
                provideStopRecReceiverProvider.get(),
                provideDeviceProvider.get(),
                provideScannerProvider.get(), // scanner
                provideClientProvider.get(), // client
                provideConfigProvider.get(), // config
                provideLoggerProvider.get(),
                b.a.b.a.a.R0(this.bluetoothModule),   // bluetooth
                provideStreamEngineProvider.get(),
                provideStorageProvider.get(),
                provideStorageFactoryProvider.get());

    }

}
