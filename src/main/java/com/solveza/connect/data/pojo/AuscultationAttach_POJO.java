package com.solveza.connect.data.pojo;

import androidx.annotation.Keep;

/**
 * Assigns the auscultation id to the patient patientId (PUT /api/v1/Auscultation/attach).
 */
@Keep
public class AuscultationAttach_POJO {
    public String id;
    public String patientId;
    /**
     * Defaults to false unless the caller sets it.
     */
    public boolean hasAgeMismatch;
}
