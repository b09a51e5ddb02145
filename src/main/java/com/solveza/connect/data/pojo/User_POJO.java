package com.solveza.connect.data.pojo;

import androidx.annotation.Keep;

import com.solveza.connect.data.enums.Role;

import java.util.ArrayList;
import java.util.List;

/**
 * A clinician account (GET /api/v1/User); the patient lists (Pcp, enterprise/patients) come in
 * patients.
 */
@Keep
public class User_POJO {
    public String id;
    public String email;
    public Person_POJO person;
    public List<Role> roles = new ArrayList<>();
    public String enterpriseId;
    public Stethoscope_POJO stethoscope;
    /**
     * Starts empty, never null on a new object.
     */
    public List<Patient_POJO> patients = new ArrayList<>();

    /**
     * Null-safe, so a view bound to it shows nothing instead of failing when person is missing.
     */
    public String getPersonFirstName() {
        return person == null ? null : person.firstName;
    }

    public String getPersonLastName() {
        return person == null ? null : person.lastName;
    }
}
