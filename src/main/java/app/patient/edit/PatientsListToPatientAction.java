/*
 * Describes the navigation from the patients list to the patient screen. getActionId names the
 * action, and getArguments packs the two flags into a Bundle under the same dobEditable and
 * patEditable keys that PatientArgs.fromBundle reads. The setters fill the arguments map and
 * return this, so calls can be chained. A flag that was never set is written as false, which
 * matches the default PatientArgs applies to a missing key.
 */
package app.patient.edit;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.solveza.connect.R;

import app.util.AppUtils;

import java.util.HashMap;

public class PatientsListToPatientAction implements NavDirections {
    public final HashMap arguments = new HashMap();

    public PatientsListToPatientAction() {
    }

    public PatientsListToPatientAction(EmptyArgs a_emptyArgs) {
    }

    @Override
    public int getActionId() {
        return R.id.action_patientsListFragment_to_patientFragment;
    }

    @Override
    public Bundle getArguments() {
        // Both keys are always written, so the Bundle carries an explicit false rather than an
        // absent key.
        Bundle _bundle = new Bundle();
        if (this.arguments.containsKey("dobEditable")) {
            boolean _dobEditable = ((Boolean) this.arguments.get("dobEditable")).booleanValue();
            _bundle.putBoolean("dobEditable", _dobEditable);
        } else {
            _bundle.putBoolean("dobEditable", false);
        }
        if (this.arguments.containsKey("patEditable")) {
            boolean _patEditable = ((Boolean) this.arguments.get("patEditable")).booleanValue();
            _bundle.putBoolean("patEditable", _patEditable);
        } else {
            _bundle.putBoolean("patEditable", false);
        }
        return _bundle;
    }

    public PatientsListToPatientAction setDobEditable(boolean dobEditable) {
        // The boolean is autoboxed to Boolean, which getArguments unboxes and the getters compare
        // against Boolean.TRUE.
        this.arguments.put("dobEditable", dobEditable);
        return this;
    }

    public PatientsListToPatientAction setPatEditable(boolean patEditable) {
        this.arguments.put("patEditable", patEditable);
        return this;
    }

    /**
     * This returns false when the key is absent, as getArguments() does.
     */
    public boolean isDobEditable() {
        return Boolean.TRUE.equals(this.arguments.get("dobEditable"));
    }

    public boolean isPatEditable() {
        return Boolean.TRUE.equals(this.arguments.get("patEditable"));
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || PatientsListToPatientAction.class != object.getClass()) {
            return false;
        }
        PatientsListToPatientAction patientsListToPatientAction = (PatientsListToPatientAction) object;
        // Key presence is compared before values, so a flag set explicitly to false is unequal to
        // the same flag never set, even though both read as false.
        if (this.arguments.containsKey("dobEditable") != patientsListToPatientAction.arguments.containsKey("dobEditable")) {
            return false;
        }
        if (isDobEditable() != patientsListToPatientAction.isDobEditable()) {
            return false;
        }
        if (this.arguments.containsKey("patEditable") != patientsListToPatientAction.arguments.containsKey("patEditable")) {
            return false;
        }
        return isPatEditable() == patientsListToPatientAction.isPatEditable();
    }

    public int hashCode() {
        // Extends the PatientArgs hash by one more step, times 31 plus the action id; with both
        // flags unset it is ((0 + 31) * 31 + 0) * 31 + id = 29791 + id.
        return (((((isDobEditable() ? 1 : 0) + 31) * 31) + (isPatEditable() ? 1 : 0)) * 31) + getActionId();
    }

    public String toString() {
        // The prefix embeds the action id before the flag values are appended.
        StringBuilder sb = AppUtils.newBuilderFromStringInt("ActionPatientsListFragmentToPatientFragment(actionId=", R.id.action_patientsListFragment_to_patientFragment, "){dobEditable=");
        sb.append(isDobEditable());
        sb.append(", patEditable=");
        sb.append(isPatEditable());
        sb.append("}");
        return sb.toString();
    }
}
