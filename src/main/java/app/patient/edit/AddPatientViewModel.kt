/*
 * Backs the add-patient form: it holds the entered fields as LiveData, mirrors them onto a Patient
 * held in a MediatorLiveData, and sends that patient to the server. Construction starts a
 * server-time request and builds an empty patient with person and anamnestic data. savePatient
 * checks the fields in a fixed order. It then either puts the patient for the user, handled by
 * PutPatientObserver, or, once the patient is flagged as on the server, calls createPatient,
 * handled by AddPatientObserver. Each request has its own LoadState, which keeps it from starting
 * again while LOADING and tells the view which step finished.
 */
package app.patient.edit

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.solveza.connect.R
import com.solveza.connect.common.base.BaseApplication
import com.solveza.connect.data.enums.Gender
import com.solveza.connect.data.pojo.AnamnesticInformation_POJO
import com.solveza.connect.data.pojo.Auscultation_POJO
import com.solveza.connect.data.pojo.Person_POJO
import com.solveza.connect.data.pojo.Time_POJO
import com.solveza.connect.patients.Patient
import com.solveza.connect.patients.PatientActivity
import app.data.model.PatientSession
import app.network2.AuthenticatedApi
import app.network2.LoadState
import app.network.RootCheckStrategy
import app.prefs.SessionData
import app.prefs.SessionWindow
import app.session.base.BaseViewModel
import app.ui.event.SingleLiveEvent
import io.reactivex.Observable
import io.reactivex.observers.DisposableObserver
import org.joda.time.LocalDate
import org.joda.time.format.ISODateTimeFormat

class AddPatientViewModel(
    application: Application,
    val patientSession: PatientSession,
    private val devicePreferences: SessionData,
    private val repository: AuthenticatedApi,
    val updatedDate: SessionWindow,
    private val internetChecker: RootCheckStrategy,
) : BaseViewModel(application) {

    /*
        EVENTS
     */
    val resultEvent = SingleLiveEvent<Int>()
    val loadingEvent = SingleLiveEvent<Boolean>()

    val retryEvent = SingleLiveEvent<Boolean>()
    /**
     * Only read here, by retryIfNeeded, to decide whether retryEvent is emitted.
     */
    val retryPending = MutableLiveData(false)


    /*
        FIELDS AND VALUES
     */
    val patient = MediatorLiveData<Patient>()

    // Important to save a patient
    var activityState: PatientActivity.PatientActivityStates = PatientActivity.PatientActivityStates.NOT_SELECTED

    // Load states - which minor request (or part of workflow) was successful
    val timeState = MutableLiveData<LoadState>()
    val putPatientState = MutableLiveData<LoadState>()
    val addPatientState = MutableLiveData<LoadState>()
    val isFromDetailsPage = MutableLiveData(false)
    /**
     * Plain alias of activityState; reading or writing either one changes the same field.
     */
    var patientState
        get() = activityState
        set(value) { activityState = value }

    val firstName = MutableLiveData("")
    val lastName = MutableLiveData("")

    // Text edit fields, observed and copied onto the patient
    val usersPatientId = MutableLiveData("")
    val gender = MutableLiveData(Gender.notSelected)
    val dateOfBirthText = MutableLiveData("")

    // The names the patient form uses for the fields and events of this model
    val patientFirstName get() = firstName
    val patientLastName get() = lastName
    val patientUsersPatientId get() = usersPatientId
    val patientDob get() = dateOfBirthText
    val selectedGender get() = gender
    /**
     * Each alias returns the same object: isDOBInputError and navigateNextFragment share
     * loadingEvent, toastMessage is errorMessage and showProgressBar is unauthorizedEvent.
     */
    val isDOBInputError get() = loadingEvent
    val saveRequested get() = retryEvent
    val toastMessage get() = errorMessage
    val showProgressBar get() = unauthorizedEvent
    /**
     * Emits 1 after a successful put and 2 after a successful create.
     */
    val patientId get() = resultEvent
    fun saveDateOfBirth(year: Int, month: Int, day: Int, ageMissmatch: Boolean) = onDateSelected(year, month, day, ageMissmatch)
    fun navigateNextFragment() = loadingEvent.postValue(true)
    val formattedDateOfBirth: LiveData<String> = dateOfBirthText.map {
        // Null or empty text shows the no-date string; otherwise the stored yyyy-MM-dd text is
        // handed to SessionWindow.parseDisplayDate.
        if (!it.isNullOrEmpty())
            SessionWindow.parseDisplayDate(it)
        else getApplication<BaseApplication>().getString(R.string.doc_no_date_defined)
    }

    /*
        SERVER REQUESTS INITIATION
     */
    init {
        dateOfBirthText.setValue("")
        // The server time is requested on construction, and its result goes to updatedDate, not to
        // the patient.
        requestServerTime()

        // Initiate empty patient
        val newPatient = Patient()
        newPatient.patientPojo.person = Person_POJO()
        newPatient.patientPojo.anamnesticInformation = AnamnesticInformation_POJO()
        patient.setValue(newPatient)

        // Render fields from view on patient
        patient.addSource(firstName) { patient.value?.patientPojo?.person?.firstName = it.trim() }
        patient.addSource(lastName) { patient.value?.patientPojo?.person?.lastName = it.trim() }
        patient.addSource(usersPatientId) { patient.value?.patientPojo?.usersPatientId = it.trim() }

        // Change other fields
        patient.addSource(gender) { patient.value?.patientPojo?.person?.gender = gender.value!! }

        // Keep the patient's date of birth in sync with the entered text
        patient.addSource(dateOfBirthText) {
            // The text is stored as given, with no trimming or parsing.
            patient.value?.patientPojo?.person?.dateOfBirth = it
        }
    }

    fun onDateSelected(year: Int, month: Int, day: Int, ageMissmatch: Boolean) {
        // Joda's LocalDate takes a 1-based month and prints as yyyy-MM-dd, so month 6 and day 9
        // give text ending in -06-09.
        val localdate = LocalDate(year, month, day)
        val mDateString = "$localdate"
        dateOfBirthText.postValue(mDateString)
        // postValue lands later on the main thread, so the date is also written onto the patient
        // directly, and setValue re-dispatches the same patient object so observers see the new
        // date and age-mismatch flag at once; this needs the main thread.
        patient.value?.patientPojo?.person?.dateOfBirth = mDateString
        patient.value?.patientAgeMissmatch = ageMissmatch
        patient.setValue(patient.value)
    }

    /**
     * Only the first failing check posts its message, in the order id, gender, date of birth,
     * first name, last name, and no request starts.
     */
    fun savePatient() {
        var canSave = false
        if (usersPatientId.value.isNullOrEmpty())
            errorMessage.postValue(getApplication<BaseApplication>().getString(R.string.doc_err_enter_patient_id))
        else if (gender.value == null || gender.value == Gender.notSelected)
            errorMessage.postValue(getApplication<BaseApplication>().getString(R.string.doc_err_sex))
        else if (dateOfBirthText.value.isNullOrEmpty())
            errorMessage.postValue(getApplication<BaseApplication>().getString(R.string.doc_err_dateofbirth))
        else if (firstName.value.isNullOrEmpty())
            errorMessage.postValue(getApplication<BaseApplication>().getString(R.string.doc_err_firstname))
        else if (lastName.value.isNullOrEmpty())
            errorMessage.postValue(getApplication<BaseApplication>().getString(R.string.doc_err_lastname))
        else canSave = true

        if (canSave) {
            // Patient not yet on the server
            if (patient.value != null &&
                !patient.value!!.mIsPatientOnServer  // Hasn't been created or put on server
            ) {
                if (putPatientState.value != LoadState.LOADING) {
                    val patiP = patient.value?.patientPojo
                    // Create basic auscultation information before putting the patient
                    if (activityState == PatientActivity.PatientActivityStates.CREATE_BASIC) {
                        // Any existing list is replaced by one entry whose id is the session's
                        // recording session id; the age-mismatch flag is copied from the Patient
                        // wrapper, false if missing.
                        val currentAuscultation = Auscultation_POJO().apply {
                            id = patientSession.recordingCollection.sessionId
                        }

                        val list = arrayListOf<Auscultation_POJO>().apply { add(currentAuscultation) }
                        patiP?.auscultations = list
                        patiP?.patientAgeMissmatch = patient.value?.patientAgeMissmatch ?: false
                    }

                    val observer = PutPatientObserver(this)
                    // The request is built inside flatMap, so doOnSubscribe posts LOADING and runs
                    // the connection check before the put is created; putPatient also takes the
                    // user id, which createPatient does not.
                    Observable.just(Observable.empty<Any>())
                        .flatMap<Any> {
                            repository.service.putPatient(
                                "bearer ${devicePreferences.token}",
                                patiP,
                                devicePreferences.userId
                            )
                                .subscribeOn(repository.subscribeScheduler)
                                .observeOn(repository.observeScheduler)
                        }
                        .doOnError { logErrorToAnalytics(it, "ADD_PATIENT") }
                        .doOnSubscribe {
                            putPatientState.postValue(LoadState.LOADING)
                            checkInternetConnection(internetChecker)
                        }
                        .subscribe(observer)
                    disposables.add(observer)
                }
            }
            // Patient already on the server
            else {
                if (addPatientState.value != LoadState.LOADING) {
                    val patiP = patient.value?.patientPojo
                    val observer = AddPatientObserver(this)
                    // Here the call is created before subscription, so the token is read at once
                    // and LOADING is posted only when the chain is subscribed.
                    repository.service.createPatient("bearer " + devicePreferences.token, patiP)
                        .subscribeOn(repository.subscribeScheduler)
                        .observeOn(repository.observeScheduler)
                        .doOnError { logErrorToAnalytics(it, "PUT_PATIENT") }
                        .doOnSubscribe {
                            addPatientState.postValue(LoadState.LOADING)
                            checkInternetConnection(internetChecker)
                        }
                        .subscribe(observer)
                    disposables.add(observer)
                }
            }
        }
    }

    fun retryIfNeeded() {
        // retryEvent is the same object as saveRequested, so a pending retry reaches observers of
        // saveRequested.
        if (retryPending.value == true)
            retryEvent.postValue(true)
    }

    fun requestServerTime() {
        // Prevent duplicate requests
        if (timeState.value != LoadState.LOADING) {
            val observer = object : DisposableObserver<Any>() {

                override fun onNext(t: Any) {
                    val serverTime = t as Time_POJO
                    updatedDate.serverTimeText = serverTime.currentServerTime
                    updatedDate.serverTime =
                        ISODateTimeFormat.dateTime().parseLocalDateTime(serverTime.currentServerTime)
                    timeState.postValue(LoadState.SUCCESS)
                }

                override fun onError(e: Throwable) {
                    // Unlike the save observers, no message is posted when handleHttpError returns
                    // false.
                    handleHttpError(e)
                    timeState.postValue(LoadState.ERROR)
                }

                override fun onComplete() {}
            }
            // As in savePatient's put, the empty Observable only serves to run doOnSubscribe
            // before getTime is called.
            Observable.just(Observable.empty<Any>())
                .doOnSubscribe {
                    timeState.postValue(LoadState.LOADING)
                    checkInternetConnection(internetChecker)
                }
                .flatMap<Any> { repository.getTime(devicePreferences.token) }
                .doOnError { logErrorToAnalytics(it, "GET_TIME") }
                .subscribe(observer)
            disposables.add(observer)
        }
    }
}
