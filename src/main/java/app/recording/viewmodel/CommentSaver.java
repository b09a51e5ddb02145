/*
 * Function bound to one PostureViewModel and one PatientSession. Each incoming comment is cast to
 * String, passed with both to PostureViewModel.saveOtherPosture, and returned unchanged.
 */
package app.recording.viewmodel;

import app.data.model.PatientSession;

import androidx.arch.core.util.Function;

public final class CommentSaver implements Function {
    public final PostureViewModel service;
    public final PatientSession store;

    public CommentSaver(PostureViewModel service, PatientSession store) {
        this.service = service;
        this.store = store;
    }

    @Override  // Function
    public final Object apply(Object a_comment) {
        String comment = (String)a_comment;
        PostureViewModel.saveOtherPosture(service, store, comment);
        return comment;
    }
}
