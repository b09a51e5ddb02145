package app.patient.edit

import android.app.Application
import androidx.lifecycle.LiveData
import c.p.t
import c.p.v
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
import f.a.g_2
import f.a.r.c_2
import f.a.s.e.c.f_2
import f.a.t.a
import m.b.a.b0.i_2
import m.b.a.l_2

/**
 * Screen state for entering a new patient. Fields are checked in savePatient, and the patient is
 * then sent by one of two requests, chosen by whether it is already on the server.
 */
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
    val retryPending = v(false)


    /*
        FIELDS AND VALUES
     */
    val patient = t<Patient>()

    // Important to save a patient
    var activityState: PatientActivity.PatientActivityStates = PatientActivity.PatientActivityStates.NOT_SELECTED

    // Load states - which minor request (or part of workflow) was successful
    val timeState = v<LoadState>()
    val putPatientState = v<LoadState>()
    val addPatientState = v<LoadState>()

    val firstName = v("")
    val lastName = v("")

    // Text edit fields, observed and copied onto the patient
    val usersPatientId = v("")
    val gender = v(Gender.notSelected)
    private val dateOfBirthText = v("")
    /**
     * Shows the entered text parsed as a display date, or the "no date defined" string when the
     * text is null or empty.
     */
    val formattedDateOfBirth: LiveData<String> = b.a.b.a.a.A0(dateOfBirthText) {
        if (!it.isNullOrEmpty())
            SessionWindow.parseDisplayDate(it)
        else getApplication<BaseApplication>().getString(R.string.doc_no_date_defined)
    }

    /*
        SERVER REQUESTS INITIATION
     */
    init {
        // The date text starts empty, so the formatted date begins with the no-date placeholder.
        dateOfBirthText.k("")
        // Server time is requested as soon as the model is built; its result fills updatedDate.
        requestServerTime()

        // Initiate empty patient
        val newPatient = Patient()
        // Person and anamnestic parts are created up front, so the field copies below have objects
        // to write into.
        newPatient.patientPojo.person = Person_POJO()
        newPatient.patientPojo.anamnesticInformation = AnamnesticInformation_POJO()
        patient.k(newPatient)

        // Render fields from view on patient
        patient.m(firstName) { patient.d()?.patientPojo?.person?.firstName = it.trim() }
        patient.m(lastName) { patient.d()?.patientPojo?.person?.lastName = it.trim() }
        patient.m(usersPatientId) { patient.d()?.patientPojo?.usersPatientId = it.trim() }

        // Change other fields
        patient.m(gender) { patient.d()?.patientPojo?.person?.gender = gender.d()!! }

        // Keep the patient's date of birth in sync with the entered text
        patient.m(dateOfBirthText) {
            patient.d()?.patientPojo?.person?.dateOfBirth = it
        }
    }

    /**
     * The date string is the date's own text form. The age mismatch flag is kept on the patient
     * wrapper and copied into the pojo only in CREATE_BASIC mode.
     */
    fun onDateSelected(year: Int, month: Int, day: Int, ageMissmatch: Boolean) {
        val localdate = l_2(year, month, day)
        val mDateString = "$localdate"
        dateOfBirthText.l(mDateString)
        patient.d()?.patientPojo?.person?.dateOfBirth = mDateString
        patient.d()?.patientAgeMissmatch = ageMissmatch
        // The same patient is set again, so anything observing it sees the new date and flag.
        patient.k(patient.d())
    }

    /**
     * Checks run in a fixed order, and only the first failing one reports an error. Nothing is
     * sent unless all of them pass.
     */
    fun savePatient() {
        var canSave = false
        if (usersPatientId.d().isNullOrEmpty())
            errorMessage.l(getApplication<BaseApplication>().getString(R.string.doc_err_enter_patient_id))
        else if (gender.d() == null || gender.d() == Gender.notSelected)
            errorMessage.l(getApplication<BaseApplication>().getString(R.string.doc_err_sex))
        else if (dateOfBirthText.d().isNullOrEmpty())
            errorMessage.l(getApplication<BaseApplication>().getString(R.string.doc_err_dateofbirth))
        else if (firstName.d().isNullOrEmpty())
            errorMessage.l(getApplication<BaseApplication>().getString(R.string.doc_err_firstname))
        else if (lastName.d().isNullOrEmpty())
            errorMessage.l(getApplication<BaseApplication>().getString(R.string.doc_err_lastname))
        else canSave = true

        if (canSave) {
            // Patient not yet on the server
            if (patient.d() != null &&
                !patient.d()!!.mIsPatientOnServer  // Hasn't been created or put on server
            ) {
                // While a put is loading, a second save sends nothing, so repeated taps cause no
                // duplicate request.
                if (putPatientState.d() != LoadState.LOADING) {
                    val patiP = patient.d()?.patientPojo
                    // Create basic auscultation information before putting the patient
                    if (activityState == PatientActivity.PatientActivityStates.CREATE_BASIC) {
                        // Only in CREATE_BASIC the patient gets a one-item auscultation list
                        // holding the current recording collection's id. This replaces any list it
                        // had.
                        val currentAuscultation = Auscultation_POJO().apply {
                            id = patientSession.recordingCollection.id
                        }

                        val list = arrayListOf<Auscultation_POJO>().apply { add(currentAuscultation) }
                        patiP?.auscultations = list
                        patiP?.patientAgeMissmatch = patient.d()?.patientAgeMissmatch ?: false
                    }

                    val observer = PutPatientObserver(this)
                    g_2.k(f_2.n)
                        .j {
                            repository.service.putPatient(
                                "bearer ${devicePreferences.token}",
                                patiP,
                                devicePreferences.phoneNumber
                            )
                                .q(repository.subscribeScheduler)
                                .m(repository.observeScheduler)
                        }
                        .h(
                            f.a.s.b.a.c,
                            c_2<Throwable> { logErrorToAnalytics(it, "ADD_PATIENT") },
                            f.a.s.b.a.b,
                            f.a.s.b.a.b
                        )
                        .i {
                            // Loading is marked when the subscription starts, before the request
                            // itself is built.
                            putPatientState.l(LoadState.LOADING)
                            checkInternetConnection(internetChecker)
                        }
                        .d(observer)
                    // The observer is kept in disposables, so it is released together with the
                    // model.
                    disposables.c(observer)
                }
            }
            // Patient already on the server
            else {
                // While a create is loading, another save is ignored.
                if (addPatientState.d() != LoadState.LOADING) {
                    val patiP = patient.d()?.patientPojo
                    val observer = AddPatientObserver(this)
                    repository.service.createPatient("bearer " + devicePreferences.token, patiP)
                        .q(repository.subscribeScheduler)
                        .m(repository.observeScheduler)
                        .h(
                            f.a.s.b.a.c,
                            c_2<Throwable> { logErrorToAnalytics(it, "PUT_PATIENT") },
                            f.a.s.b.a.b,
                            f.a.s.b.a.b
                        )
                        .i {
                            addPatientState.l(LoadState.LOADING)
                            checkInternetConnection(internetChecker)
                        }
                        .d(observer)
                    disposables.c(observer)
                }
            }
        }
    }

    fun retryIfNeeded() {
        // A retry event is sent only when a retry has been marked pending; false or null does
        // nothing.
        if (retryPending.d() == true)
            retryEvent.l(true)
    }

    fun requestServerTime() {
        // Prevent duplicate requests
        if (timeState.d() != LoadState.LOADING) {
            val observer = object : a<Any>() {

                // The cast assumes the reply is a Time_POJO; any other type throws here.
                override fun f(t: Any) {
                    val serverTime = t as Time_POJO
                    // The same server time is stored as the session id and, converted, as the
                    // session start.
                    updatedDate.activeSessionId = serverTime.currentServerTime
                    updatedDate.sessionStart =
                        i_2.E.b(serverTime.currentServerTime)
                    timeState.l(LoadState.SUCCESS)
                }

                override fun a(e: Throwable) {
                    handleHttpError(e)
                    timeState.l(LoadState.ERROR)
                }

                override fun b() {}
            }
            // Loading state and the connection check happen on subscription, before getTime is
            // called.
            g_2.k(f_2.n)
                .i {
                    timeState.l(LoadState.LOADING)
                    checkInternetConnection(internetChecker)
                }
                .j { repository.getTime(devicePreferences.token) }
                .h(
                    f.a.s.b.a.c,
                    c_2<Throwable> { logErrorToAnalytics(it, "GET_TIME") },
                    f.a.s.b.a.b,
                    f.a.s.b.a.b
                )
                .d(observer)
            disposables.c(observer)
        }
    }
}
