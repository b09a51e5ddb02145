package app.recording.viewmodel;

import app.data.model.PatientSession;

import c.c.a.c.a;

/**
 * Saves free-text location input, then returns the same text.
 */
public final class TextSaver implements a {
    public final LocationViewModel service;
    public final PatientSession store;

    public TextSaver(LocationViewModel service, PatientSession store) {
        this.service = service;
        this.store = store;
    }

    @Override  // c.c.a.c.a
    public final Object a(Object a_text) {
        // A non-String input throws ClassCastException.
        String text = (String)a_text;
        LocationViewModel.saveOtherLocation(service, store, text);
        return text;
    }
}
