/*
 * Holds the patient being worked on and the recordings collected for them. reset replaces both
 * with fresh objects and clears the age and anamnesis state. startNewPatient builds on that reset
 * with an empty person and anamnesis under a fixed id. The read-only properties read through to
 * patient.patientPojo and turn a missing person, person field or id into an empty string.
 */
package app.data.model

import android.content.Context
import com.solveza.connect.data.enums.recording.AgeGroup
import com.solveza.connect.data.pojo.AnamnesticInformation_POJO
import com.solveza.connect.data.pojo.Patient_POJO
import com.solveza.connect.data.pojo.Person_POJO
import com.solveza.connect.patients.Patient

class PatientSession {
    var patient: Patient
    var recordingCollection: RecordingCollection
    /**
     * Set true only by startNewPatient; reset leaves it unchanged, so it stays true across later
     * resets.
     */
    var patientCreated = false

    init {
        recordingCollection = RecordingCollection()
        patient = Patient()
        // Both fields are assigned first because Kotlin requires non-null properties to be
        // initialised in the constructor; reset then replaces them again.
        reset()
    }

    fun startNewPatient(context: Context)
    {
        // Resetting first clears the recording collection; the Patient created by reset is then
        // overwritten by pat.
        this.reset()

        var pat = Patient()
        pat.patientPojo.id="00000000-0000-0000-0000-000000000000"
        pat.patientPojo.person = Person_POJO()
        pat.patientPojo.anamnesticInformation = AnamnesticInformation_POJO()
        patient = pat
        // Unlike reset, which only clears the anamnesis flag, this also marks the whole patient as
        // not on the server.
        patient.mIsPatientOnServer = false
        patientCreated = true
    }

    /**
     * Resets patient session data, sets record defaults
     */
    fun reset() {
        recordingCollection = RecordingCollection()
        patient = Patient()
        patient.patientPojo.anamnesticInformation = AnamnesticInformation_POJO()
        patient.mIsAnamnesticInfoOnServer = false
        patient.mPatientAge = 0f
        patient.mIsPatientAgeSet = false
        patient.mPatAgeGroup = null
    }

    /**
     * A null argument is replaced by an empty object, so the anamnesis is never null after this
     * call.
     */
    fun setAnamnesticInformation(anamnesticInformation: AnamnesticInformation_POJO?) {
        if (anamnesticInformation == null) {
            patient.patientPojo.anamnesticInformation = AnamnesticInformation_POJO()
        } else {
            patient.patientPojo.anamnesticInformation = anamnesticInformation
        }
    }

    val anamnesticInformation: AnamnesticInformation_POJO?
        get() = patient.patientPojo.anamnesticInformation



    /**
     * Returns the stored string unchanged, or "" when the person or its dateOfBirth is null.
     */
    val dateOfBirth: String
        get() {
            val dob: String
            dob =
                if (patient.patientPojo.person == null || patient.patientPojo.person.dateOfBirth == null) "" else patient.patientPojo.person.dateOfBirth
            return dob
        }

    val fullName: String
        get() {
            val fn =
                if (patient.patientPojo.person == null || patient.patientPojo.person.firstName == null) "" else patient.patientPojo.person.firstName
            val ln =
                if (patient.patientPojo.person == null || patient.patientPojo.person.lastName == null) "" else patient.patientPojo.person.lastName
            // With first name "A" and a null last name this gives "A " with a trailing space; only
            // both empty gives "".
            return if (fn!!.isEmpty() && ln!!.isEmpty()) "" else fn + ' ' + ln
        }


    val patientId: String
        get() {

            val idDefault: String = ""

            val id =
                if (patient.patientPojo.id == null) idDefault else patient.patientPojo.id

            // The !! cannot fail here, because a null id has already been mapped to "".
            return id!!
        }
    val ageGroup: AgeGroup?
        get() = patient.mPatAgeGroup
    val patientPojo2: Patient_POJO
        get() = patient.patientPojo
}
