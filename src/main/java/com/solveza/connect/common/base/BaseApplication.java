package com.solveza.connect.common.base;

import android.app.Application;

import app.di.module.AppComponent;
import app.di.module.AppModule;
import app.di.module.AppModule2;
import app.di.module.BaseEntity;
import app.di.module.BaseUrlConfig;
import app.di.module.BluetoothModule;
import app.di.module.Component;
import app.di.module.DataModule;
import app.di.module.EmptyMarker;
import app.di.module.RecordingModule;
import app.di.module.StopRecModule;
import app.di.module.StorageModule;
import app.di.module.UpdatedDateHolder;
import app.di.module.UsbModule;
import d.c.a.b.c.i.j_2;

public class BaseApplication extends Application {
    public Component appComponent;

    @Override // android.app.Application
    public void onCreate() {
        super.onCreate();
        AppModule appModule = new AppModule(this);
        UpdatedDateHolder updatedDateHolder = new UpdatedDateHolder();
        // The base URL is fixed to localhost here. Requests built from this config go to the
        // device itself.
        BaseUrlConfig baseUrlConfig = new BaseUrlConfig("https://localhost");
        // Both config objects passed to j_2.n must already exist before AppComponent is built from
        // them.
        j_2.n(appModule, AppModule.class);
        UsbModule usbModule = new UsbModule();
        BluetoothModule bluetoothModule = new BluetoothModule();
        RecordingModule recordingModule = new RecordingModule();
        j_2.n(baseUrlConfig, BaseUrlConfig.class);
        AppModule2 appModule2 = new AppModule2();
        BaseEntity baseEntity = new BaseEntity();
        DataModule dataModule = new DataModule();
        StorageModule storageModule = new StorageModule();
        EmptyMarker emptyMarker = new EmptyMarker();
        StopRecModule stopRecModule = new StopRecModule();
        // The argument order must match the AppComponent constructor exactly. The trailing null
        // fills its final parameter.
        this.appComponent = new AppComponent(appModule, updatedDateHolder, usbModule, bluetoothModule, recordingModule, baseUrlConfig, appModule2, baseEntity, dataModule, storageModule, emptyMarker, stopRecModule, null);
    }
}
