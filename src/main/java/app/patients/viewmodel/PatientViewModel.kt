/*
 * Holds patient screen state: the editable Patient, the loading flag, the title, one-shot events,
 * the selected patient and the activity state. The form-facing properties are aliases that read
 * and write the same objects. For example, dobDisplayText is the error event and patientFirstName
 * is the success event.
 */
package app.patients.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ui.event.SingleLiveEvent
import com.solveza.connect.data.pojo.Person_POJO
import com.solveza.connect.patients.Patient
import com.solveza.connect.patients.PatientActivity.PatientActivityStates
import com.google.gson.Gson

class PatientViewModel : ViewModel() {

    var selectedPatient: Patient? = null
    var activityState: PatientActivityStates = PatientActivityStates.PATIENT_LIST

    val patient = MutableLiveData(Patient())
    val loading = MutableLiveData(false)
    val closeEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val errorMessageEvent = SingleLiveEvent<String>()
    val successMessageEvent = SingleLiveEvent<String>()
    val dialogEvent = SingleLiveEvent<String>()
    val title = MutableLiveData("")
    val hasTaggedErrors = MutableLiveData(false)

    // The names the patient form uses for the state and events of this model
    var patientState
        get() = activityState
        set(value) { activityState = value }
    var createdPatient
        get() = selectedPatient
        set(value) { selectedPatient = value }
    val dobDisplayText get() = errorMessageEvent
    val showProgressBar get() = loading
    val patientFirstName get() = successMessageEvent
    val patientLastName get() = dialogEvent

    init {
        // Runs at construction, so patient starts with a non-null person.
        resetPatient()
    }

    fun resetPatient() {
        val patient = Patient()
        patient.patientPojo.person = Person_POJO()

        this.patient.value = patient
        // Posted rather than set, so loading changes later on the main thread, while patient
        // changes at once.
        loading.postValue(false)
    }

    fun copyPatient(patientData: Patient) {
        val mapper = Gson()

        // The JSON round trip makes a deep copy, so edits to patient leave the passed Patient
        // untouched. Fields Gson skips are lost.
        val newPatient = mapper.fromJson(mapper.toJson(patientData), Patient::class.java)
        this.patient.value = newPatient
    }

    fun setTitle(title: String) {
        this.title.postValue(title)
    }

    fun setToolbarTitle(title: String) = setTitle(title)
}
