/*
 * RxJava transformer bound to one AssignPatientFragment. apply hands the incoming Observable and
 * the fragment to AssignPatientFragment.Companion.onAssignFinished, then returns that same
 * Observable, so the stream passes through while the fragment is told about it.
 */
package app.patient.edit;

import com.solveza.connect.patients.fragment.AssignPatientFragment;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public final class AssignPatientHandler implements Function<Observable<Object>, Observable<Object>> {
    public final AssignPatientFragment fragment;

    public AssignPatientHandler(AssignPatientFragment a_assignPatientFragment) {
        fragment = a_assignPatientFragment;
    }

    @Override  // io.reactivex.functions.Function
    public final Observable<Object> apply(Observable<Object> a_g_2) {
        Observable<Object> value = a_g_2;
        AssignPatientFragment.Companion.onAssignFinished(fragment, value);
        return value;
    }
}
