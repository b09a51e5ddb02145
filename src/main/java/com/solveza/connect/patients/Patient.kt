/*
 * Holds mutable per-patient state: a Patient_POJO record plus flags for server presence, age
 * setting and age-mismatch popups; age starts at 0 and group null.
 */
package com.solveza.connect.patients

import androidx.annotation.Keep
import com.solveza.connect.data.enums.recording.AgeGroup
import com.solveza.connect.data.pojo.Patient_POJO

@Keep
class Patient {
    var ageMissmatchFirstPopupShowed = false

    var patientPojo = Patient_POJO()

    var mIsAnamnesticInfoOnServer = false

    var patientAgeMissmatch = false

    var mIsPatientOnServer = false

    var mPatAgeGroup: AgeGroup? = null

    var mPatientAge = 0f

    var mIsPatientAgeSet = false
}
