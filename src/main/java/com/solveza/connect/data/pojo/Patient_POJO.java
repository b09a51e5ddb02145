package com.solveza.connect.data.pojo;

import androidx.annotation.Keep;

import java.util.List;

/**
 * A patient. id is the all-zero GUID until the server assigns one; usersPatientId is the number
 * the clinician gives, user the clinician owning the patient.
 */
@Keep
public class Patient_POJO {
    public String id;
    public String usersPatientId;
    public Person_POJO person;
    public AnamnesticInformation_POJO anamnesticInformation;
    /**
     * No default list, unlike User_POJO.patients, so this may be null.
     */
    public List<Auscultation_POJO> auscultations;
    public boolean patientAgeMissmatch;
    /**
     * Kept as text; nothing here parses it.
     */
    public String lastAuscultationLocalTime;
    public Person_POJO user;
}
