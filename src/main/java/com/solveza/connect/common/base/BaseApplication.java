package com.solveza.connect.common.base;

import android.app.Application;

import app.di.module.AppComponent;
import app.di.module.AppModule;
import app.di.module.AppModule2;
import app.di.module.BaseEntity;
import app.di.module.BaseUrlConfig;
import app.di.module.BluetoothModule;
import app.di.module.DaggerAppComponent;
import app.di.module.DataModule;
import app.di.module.EmptyMarker;
import app.di.module.RecordingModule;
import app.di.module.StopRecModule;
import app.di.module.StorageModule;
import app.di.module.LibraryModule;
import app.di.module.UsbModule;
import app.util.Helpers;
import dagger.internal.Preconditions;

public class BaseApplication extends Application {
    public AppComponent appComponent;

    @Override // android.app.Application
    public void onCreate() {
        super.onCreate();
        AppModule appModule = new AppModule(this);
        LibraryModule libraryModule = new LibraryModule();
        // The base URL is the configured server (Helpers), https://localhost unless set.
        BaseUrlConfig baseUrlConfig = new BaseUrlConfig(Helpers.serverBase());
        // Both config objects passed to checkBuilderRequirement must already exist before AppComponent is built from
        // them.
        Preconditions.checkBuilderRequirement(appModule, AppModule.class);
        UsbModule usbModule = new UsbModule();
        BluetoothModule bluetoothModule = new BluetoothModule();
        RecordingModule recordingModule = new RecordingModule();
        Preconditions.checkBuilderRequirement(baseUrlConfig, BaseUrlConfig.class);
        AppModule2 appModule2 = new AppModule2();
        BaseEntity baseEntity = new BaseEntity();
        DataModule dataModule = new DataModule();
        StorageModule storageModule = new StorageModule();
        EmptyMarker emptyMarker = new EmptyMarker();
        StopRecModule stopRecModule = new StopRecModule();
        // The argument order must match the DaggerAppComponent constructor exactly. The trailing null
        // fills its final parameter.
        this.appComponent = new DaggerAppComponent(appModule, libraryModule, usbModule, bluetoothModule, recordingModule, baseUrlConfig, appModule2, baseEntity, dataModule, storageModule, emptyMarker, stopRecModule, null);
    }
}
