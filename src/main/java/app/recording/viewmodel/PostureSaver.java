package app.recording.viewmodel;

import com.solveza.connect.data.enums.recording.Posture;

import app.data.model.PatientSession;

import c.c.a.c.a;

/**
 * Saves the chosen posture through the view model's static helper, then returns the same posture.
 */
public final class PostureSaver implements a {
    public final PatientSession store;
    public final PostureViewModel service;

    public PostureSaver(PatientSession store, PostureViewModel service) {
        this.store = store;
        this.service = service;
    }

    @Override  // c.c.a.c.a
    public final Object a(Object a_posture) {
        // A non-Posture input throws ClassCastException.
        Posture posture = (Posture)a_posture;
        PostureViewModel.savePosture(store, service, posture);
        return posture;
    }
}
