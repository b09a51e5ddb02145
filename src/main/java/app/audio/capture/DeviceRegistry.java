/*
 * Holds stethoscope services in a public mutable map keyed by integer id.
 */
package app.audio.capture;

import android.annotation.SuppressLint;

import java.util.HashMap;

public class DeviceRegistry {
    @SuppressLint("UseSparseArrays")
    public final HashMap<Integer, StethoscopeService> devicesById = new HashMap<>();
}
