/*
 * Function bound to one PatientSession and one SessionData. Each incoming value is cast to
 * RecordingSide, passed with both to the static LocationViewModel.saveRecordingSide, and returned
 * unchanged. No view model instance is involved.
 */
package app.recording.viewmodel;

import com.solveza.connect.data.enums.recording.RecordingSide;

import app.prefs.SessionData;
import app.data.model.PatientSession;

import androidx.arch.core.util.Function;

public final class SideSaver implements Function {
    public final PatientSession store;
    public final SessionData helper;

    public SideSaver(PatientSession store, SessionData helper) {
        this.store = store;
        this.helper = helper;
    }

    @Override  // Function
    public final Object apply(Object a_recordingSide) {
        RecordingSide side = (RecordingSide)a_recordingSide;
        LocationViewModel.saveRecordingSide(store, helper, side);
        return side;
    }
}
