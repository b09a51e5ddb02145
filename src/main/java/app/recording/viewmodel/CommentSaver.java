package app.recording.viewmodel;

import app.data.model.PatientSession;

import c.c.a.c.a;

/**
 * Saves free-text posture input, then returns the same comment.
 */
public final class CommentSaver implements a {
    public final PostureViewModel service;
    public final PatientSession store;

    public CommentSaver(PostureViewModel service, PatientSession store) {
        this.service = service;
        this.store = store;
    }

    @Override  // c.c.a.c.a
    public final Object a(Object a_comment) {
        // A non-String input throws ClassCastException.
        String comment = (String)a_comment;
        PostureViewModel.saveOtherPosture(service, store, comment);
        return comment;
    }
}
