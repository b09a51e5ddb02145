/*
 * Reads the two boolean flags dobEditable and patEditable from a navigation Bundle into the
 * arguments map for the patient screen. fromBundle stores each flag as a Boolean and uses false
 * when the key is absent, so for instances built that way the getters unbox without a null value.
 * isFromDetails and isEditing return the same values as the two flag getters.
 */
package app.patient.edit;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import app.util.AppUtils;

import java.util.HashMap;

public class PatientArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    public static PatientArgs fromBundle(Bundle bundle) {
        PatientArgs patientFragmentArgs = new PatientArgs();
        bundle.setClassLoader(PatientArgs.class.getClassLoader());
        if (bundle.containsKey("dobEditable")) {
            // Boolean.valueOf stores the shared TRUE or FALSE instance, which the getters later
            // unbox.
            patientFragmentArgs.arguments.put("dobEditable", Boolean.valueOf(bundle.getBoolean("dobEditable")));
        } else {
            patientFragmentArgs.arguments.put("dobEditable", Boolean.FALSE);
        }
        if (bundle.containsKey("patEditable")) {
            patientFragmentArgs.arguments.put("patEditable", Boolean.valueOf(bundle.getBoolean("patEditable")));
        } else {
            patientFragmentArgs.arguments.put("patEditable", Boolean.FALSE);
        }
        return patientFragmentArgs;
    }

    public boolean isDobEditable() {
        // Requires the key to be in the map: on an empty map the unboxing throws
        // NullPointerException, so use instances from fromBundle.
        return ((Boolean) this.arguments.get("dobEditable")).booleanValue();
    }

    public boolean isPatEditable() {
        return ((Boolean) this.arguments.get("patEditable")).booleanValue();
    }

    // The names the patient form reads: the date of birth page is reachable when it is editable
    public boolean isFromDetails() {
        return isDobEditable();
    }

    public boolean isEditing() {
        return isPatEditable();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || PatientArgs.class != obj.getClass()) {
            return false;
        }
        PatientArgs patientFragmentArgs = (PatientArgs) obj;
        if (this.arguments.containsKey("dobEditable") != patientFragmentArgs.arguments.containsKey("dobEditable")) {
            return false;
        }
        // Compares key presence and then the unboxed flag for each of the two keys in turn.
        if (isDobEditable() != patientFragmentArgs.isDobEditable()) {
            return false;
        }
        if (this.arguments.containsKey("patEditable") != patientFragmentArgs.arguments.containsKey("patEditable")) {
            return false;
        }
        return isPatEditable() == patientFragmentArgs.isPatEditable();
    }

    @Override
    public int hashCode() {
        // Hash is (dob + 31) * 31 + pat, with each flag counted as 1 or 0; for dob true and pat
        // false it is (1 + 31) * 31 + 0 = 992.
        return (((isDobEditable() ? 1 : 0) + 31) * 31) + (isPatEditable() ? 1 : 0);
    }

    public String toString() {
        StringBuilder sb = AppUtils.newBuilderFromString("PatientFragmentArgs{dobEditable=");
        sb.append(isDobEditable());
        sb.append(", patEditable=");
        sb.append(isPatEditable());
        sb.append("}");
        return sb.toString();
    }
}
