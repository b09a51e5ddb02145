/*
 * Lists the available stethoscope drivers and finds stethoscope records through a given Bluetooth
 * state.
 */
package app.audio.capture;

import app.data.model.RecordingInfo;

import java.util.ArrayList;
import java.util.Vector;

public interface StethoscopeRegistry {
    Vector<StethoscopeDriver> getStethoscopes();

    ArrayList<RecordingInfo> findStethoscopes(BluetoothState bluetooth);
}
