/*
 * Function bound to one PatientSession and one LocationViewModel. Each incoming value is cast to
 * Location, handed with both to LocationViewModel.saveLocation, and returned unchanged. The
 * session goes first here, the reverse of the field order in TextSaver.
 */
package app.recording.viewmodel;

import com.solveza.connect.data.enums.recording.Location;

import app.data.model.PatientSession;

import androidx.arch.core.util.Function;

public final class LocationSaver implements Function {
    public final PatientSession store;
    public final LocationViewModel service;

    public LocationSaver(PatientSession store, LocationViewModel service) {
        this.store = store;
        this.service = service;
    }

    @Override  // Function
    public final Object apply(Object a_location) {
        Location location = (Location)a_location;
        LocationViewModel.saveLocation(store, service, location);
        return location;
    }
}
