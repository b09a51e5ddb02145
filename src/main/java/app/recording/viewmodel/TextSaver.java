/*
 * Function bound to one LocationViewModel and one PatientSession. Each incoming string is cast,
 * passed with both to LocationViewModel.saveOtherLocation, and returned unchanged.
 */
package app.recording.viewmodel;

import app.data.model.PatientSession;

import androidx.arch.core.util.Function;

public final class TextSaver implements Function {
    public final LocationViewModel service;
    public final PatientSession store;

    public TextSaver(LocationViewModel service, PatientSession store) {
        this.service = service;
        this.store = store;
    }

    @Override  // Function
    public final Object apply(Object a_text) {
        String text = (String)a_text;
        LocationViewModel.saveOtherLocation(service, store, text);
        return text;
    }
}
