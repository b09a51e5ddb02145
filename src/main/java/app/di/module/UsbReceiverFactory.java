/*
 * Builds the USB and wired-audio receiver. It is an AudioRouteReceiver over the application, the
 * shared hub and a new AudioRecorder and AudioTrackImpl. It is registered on the application for
 * headset plug and for USB device attach and detach broadcasts. SessionFactory receives it as the
 * primary source.
 */
package app.di.module;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbManager;

import app.core.EventHub;
import app.audio.capture.AudioRecorder;
import app.audio.capture.AudioRouteReceiver;
import app.audio.capture.AudioTrackImpl;

import javax.inject.Provider;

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
        // The application and hub are fetched before the module check, so both exist even when
        // get() then throws NullPointerException.
        UsbModule module = this.module;
        Application app = applicationProvider.get();
        EventHub eventHub = eventHubProvider.get();
        if (module == null) {
            throw null;
        }

        AudioRecorder usbConnection = new AudioRecorder();
        AudioTrackImpl usbIntents = new AudioTrackImpl();
        // The receiver gets its own AudioRecorder and AudioTrackImpl.
        AudioRouteReceiver usb = new AudioRouteReceiver(app, eventHub, usbConnection, usbIntents);

        IntentFilter usbFilter = new IntentFilter();
            usbFilter.addAction(Intent.ACTION_HEADSET_PLUG);
            usbFilter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
            usbFilter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);

            // Registered here, so each get() call registers another receiver; DaggerAppComponent
            // wraps this provider with DoubleCheck.
            app.registerReceiver(usb, usbFilter);

        dagger.internal.Preconditions.checkNotNull(usb, "Cannot return null from a non-@Nullable @Provides method");

        return usb;

    }
}
