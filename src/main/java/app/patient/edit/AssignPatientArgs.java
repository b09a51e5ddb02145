/*
 * Holds the patient name and info strings for the assign-patient screen. fromBundle reads them
 * from a navigation Bundle into the arguments map, and the two getters read them back. Once
 * fromBundle returns, both keys are in the map: a missing key becomes an empty string, while a key
 * present with a null value throws IllegalArgumentException. equals, hashCode and toString all go
 * through key presence and the getters, so two instances built by fromBundle compare by their
 * string values.
 */
package app.patient.edit;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import app.util.AppUtils;

import java.util.HashMap;

public class AssignPatientArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    public AssignPatientArgs() {
    }

    public static AssignPatientArgs fromBundle(Bundle bundle) {
        AssignPatientArgs assignPatientFragmentArgs = new AssignPatientArgs();
        // Sets the class loader before any read so the Bundle unpacks its contents with this app's
        // classes.
        bundle.setClassLoader(AssignPatientArgs.class.getClassLoader());
        if (bundle.containsKey("PatName")) {
            String name = bundle.getString("PatName");
            // A key that is present but maps to null is rejected rather than stored.
            if (name != null) {
                assignPatientFragmentArgs.arguments.put("PatName", name);
            } else {
                throw new IllegalArgumentException("Argument \"PatName\" is marked as non-null but was passed a null value.");
            }
        } else {
            // An absent key falls back to an empty string, so getPatName returns a non-null value
            // for any instance built here.
            assignPatientFragmentArgs.arguments.put("PatName", "");
        }
        if (bundle.containsKey("PatInfo")) {
            String info = bundle.getString("PatInfo");
            if (info != null) {
                assignPatientFragmentArgs.arguments.put("PatInfo", info);
            } else {
                throw new IllegalArgumentException("Argument \"PatInfo\" is marked as non-null but was passed a null value.");
            }
        } else {
            assignPatientFragmentArgs.arguments.put("PatInfo", "");
        }
        return assignPatientFragmentArgs;
    }

    public String getPatInfo() {
        return (String) this.arguments.get("PatInfo");
    }

    public String getPatName() {
        return (String) this.arguments.get("PatName");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || AssignPatientArgs.class != obj.getClass()) {
            return false;
        }
        AssignPatientArgs assignPatientFragmentArgs = (AssignPatientArgs) obj;
        // Key presence is compared before the values, so equality needs both the same keys and
        // equal strings; two nulls count as equal.
        if (this.arguments.containsKey("PatName") != assignPatientFragmentArgs.arguments.containsKey("PatName")) {
            return false;
        }
        if (getPatName() == null ? assignPatientFragmentArgs.getPatName() != null : !getPatName().equals(assignPatientFragmentArgs.getPatName())) {
            return false;
        }
        if (this.arguments.containsKey("PatInfo") != assignPatientFragmentArgs.arguments.containsKey("PatInfo")) {
            return false;
        }
        return getPatInfo() == null ? assignPatientFragmentArgs.getPatInfo() == null : getPatInfo().equals(assignPatientFragmentArgs.getPatInfo());
    }

    @Override
    public int hashCode() {
        // Combines the two string hashes as (nameHash + 31) * 31 + infoHash. With both strings
        // empty each hash is 0, so the result is 31 * 31 = 961.
        return (((getPatName() != null ? getPatName().hashCode() : 0) + 31) * 31) + (getPatInfo() != null ? getPatInfo().hashCode() : 0);
    }

    public String toString() {
        StringBuilder sb = AppUtils.newBuilderFromString("AssignPatientFragmentArgs{PatName=");
        sb.append(getPatName());
        sb.append(", PatInfo=");
        sb.append(getPatInfo());
        sb.append("}");
        return sb.toString();
    }
}
