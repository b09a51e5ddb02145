package app.di.module;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbManager;

import app.core.EventHub;
import app.core.main.device.DeviceIntents;
import app.core.main.device.UsbConnection;
import app.core.main.device.UsbReceiver;

import javax.inject.Provider;

/**
 * Creates the USB receiver and registers it with the application.
 */
public final class UsbReceiverFactory implements Provider {
    public final UsbModule module;
    public final Provider<Application> applicationProvider;
    public final Provider<EventHub> eventHubProvider;

    public UsbReceiverFactory(UsbModule module, Provider<Application> applicationProvider, Provider<EventHub> eventHubProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.eventHubProvider = eventHubProvider;
    }

    @Override
    public Object get() {
        UsbModule module = this.module;
        Application app = applicationProvider.get();
        EventHub eventHub = eventHubProvider.get();
        if (module == null) {
            throw null;
        }

        UsbConnection usbConnection = new UsbConnection();
        DeviceIntents usbIntents = new DeviceIntents();
        // The receiver gets its own UsbConnection and DeviceIntents.
        UsbReceiver usb = new UsbReceiver(app, eventHub, usbConnection, usbIntents);

        IntentFilter usbFilter = new IntentFilter();
            usbFilter.addAction(Intent.ACTION_HEADSET_PLUG);
            usbFilter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
            usbFilter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);

            // Registered here, so each get() call registers another receiver; DaggerAppComponent
            // wraps this provider with e.a.a.a.
            app.registerReceiver(usb, usbFilter);

        d.c.a.b.c.i.j_2.v(usb, "Cannot return null from a non-@Nullable @Provides method");

        return usb;

    }
}
