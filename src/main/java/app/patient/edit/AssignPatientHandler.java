package app.patient.edit;

import com.solveza.connect.patients.fragment.AssignPatientFragment;

import f.a.g_2;
import f.a.r.d_2;

/**
 * Forwards each result to the fragment's static handler, then passes the value on unchanged.
 */
public final class AssignPatientHandler implements d_2 {
    public final AssignPatientFragment fragment;

    public AssignPatientHandler(AssignPatientFragment a_assignPatientFragment) {
        fragment = a_assignPatientFragment;
    }

    @Override  // f.a.r.d_2
    public final Object a(Object a_g_2) {
        g_2 value = (g_2)a_g_2;
        // The fragment is held for as long as this handler lives.
        AssignPatientFragment.handleAssignResult(fragment, value);
        return value;
    }
}
