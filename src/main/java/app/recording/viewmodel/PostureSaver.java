/*
 * Function bound to one PatientSession and one PostureViewModel. Each incoming value is cast to
 * Posture, handed with both to PostureViewModel.savePosture, and returned unchanged. The session
 * goes first, unlike in CommentSaver.
 */
package app.recording.viewmodel;

import com.solveza.connect.data.enums.recording.Posture;

import app.data.model.PatientSession;

import androidx.arch.core.util.Function;

public final class PostureSaver implements Function {
    public final PatientSession store;
    public final PostureViewModel service;

    public PostureSaver(PatientSession store, PostureViewModel service) {
        this.store = store;
        this.service = service;
    }

    @Override  // Function
    public final Object apply(Object a_posture) {
        Posture posture = (Posture)a_posture;
        PostureViewModel.savePosture(store, service, posture);
        return posture;
    }
}
