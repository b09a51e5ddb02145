/*
 * Loads a patient's stored anamnesis from the API, mirrors it into one boolean LiveData per
 * checkbox plus three note fields, and rebuilds an AnamnesticInformation_POJO from those fields on
 * demand. Loading starts in init. The Rx chain marks LOADING, then parseAnamnesisResponse puts the
 * parsed result into patientSession, or an empty one on 404. The observer's onNext copies that
 * session value into the flags and then calls buildAnamnesisInformation. patientSession is the
 * hand-off between the parse step and onNext, so that order must be kept, and failures pass
 * through onLoadError before reaching onError.
 */
package app.anamnesis.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.solveza.connect.R
import com.solveza.connect.common.base.BaseApplication
import com.solveza.connect.data.enums.anamnesis.GeneralHistory
import com.solveza.connect.data.enums.anamnesis.History
import com.solveza.connect.data.enums.anamnesis.Operation
import com.solveza.connect.data.pojo.AnamnesticInformation_POJO
import app.prefs.SessionData
import app.session.base.BaseViewModel
import app.network.RootCheckStrategy
import app.data.model.PatientSession
import app.data.json.CodedEnum
import app.data.json.EnumCodeDeserializer
import app.network2.AuthenticatedApi
import app.network2.LoadState
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.CompositeException
import io.reactivex.observers.DisposableObserver
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response
import timber.log.Timber
import java.io.IOException

class AnamnesisFormViewModel(application: Application,
                             val patientSession: PatientSession,
                             val repository: AuthenticatedApi,
                             val devicePreferences: SessionData,
                             val checkInternetConnection: RootCheckStrategy
) : BaseViewModel(application) {

    /**
     * Also acts as a re-entry guard: loadAnamnesticInformation returns early while this reads
     * LOADING.
     */
    @JvmField val loadingState = MutableLiveData<LoadState>()
    /**
     * Checkbox flags start false and notes start empty. Loading only ever switches flags to true
     * and fills notes; it never clears them.
     */
    @JvmField val hasCongenitalHistory = MutableLiveData(false)
    @JvmField val hasSuddenDeathHistory = MutableLiveData(false)
    @JvmField val hasOtherHistory = MutableLiveData(false)
    @JvmField val historyNote = MutableLiveData("")
    @JvmField val hasOperatedCongenitalHeartDisease = MutableLiveData(false)
    @JvmField val hasOperatedHeartDisease = MutableLiveData(false)
    @JvmField val hasHeartBypass = MutableLiveData(false)
    @JvmField val hasHeartSurgery = MutableLiveData(false)
    @JvmField val hasOtherOperation = MutableLiveData(false)
    @JvmField val operationsNote = MutableLiveData("")
    @JvmField val hasCardiomyopathy = MutableLiveData(false)
    @JvmField val hasSyncope = MutableLiveData(false)
    @JvmField val hasMyocardialInfarction = MutableLiveData(false)
    @JvmField val hasHeartInfection = MutableLiveData(false)
    @JvmField val anamnesisNote = MutableLiveData("")
    /**
     * Last POJO built by buildAnamnesisInformation, replaced as a whole on each build rather than
     * edited in place.
     */
    val anamnesticInformation = MutableLiveData(AnamnesticInformation_POJO())

    /**
     * Loading begins at construction, so patientSession.patientPojo2 and the device token must
     * already be available when this view model is created.
     */
    init {
        loadAnamnesticInformation()
    }

    /**
     * Runs on subscribe and uses postValue, so it can publish LOADING from any thread.
     */
    private fun showLoading(d: Disposable?) {
        loadingState.postValue(LoadState.LOADING)
        checkInternetConnection(checkInternetConnection)
    }


    /**
     * Maps the raw response into session state and returns true only as a success signal, which
     * onNext ignores. A 200 parses the body. A 404 stores an empty POJO and marks the patient as
     * having nothing on the server. Any other code, e.g. 500, throws HttpException, so the chain
     * ends in onError instead of onNext.
     */
    @Throws(IOException::class)
    private fun parseAnamnesisResponse(response: Response<ResponseBody>): Boolean {
        val statusCode = response.raw().code
        if (statusCode == 404) { // no anamnestic information stored on the server yet
            patientSession.patient.mIsAnamnesticInfoOnServer = false
            patientSession.setAnamnesticInformation(AnamnesticInformation_POJO())
        } else if (statusCode == 200) {
            // The type hierarchy adapter applies EnumCodeDeserializer to CodedEnum and every
            // subtype, so enum fields inside the POJO are read through it and not by Gson's
            // default enum handling.
            val gson = GsonBuilder()
                .registerTypeHierarchyAdapter(CodedEnum::class.java, EnumCodeDeserializer<CodedEnum>())
                .create()
            // A missing body gives null here, and Gson.fromJson returns null for a null string, so
            // null is what gets passed to the session.
            val body = response.body()?.string()
            val anamnesticInformation = gson.fromJson(body, AnamnesticInformation_POJO::class.java)
            patientSession.patient.mIsAnamnesticInfoOnServer = true
            patientSession.setAnamnesticInformation(anamnesticInformation)
        } else {
            throw HttpException(response)
        }
        return true
    }

    /**
     * Runs through doOnError before the observer's onError, so every failure is logged under this
     * tag first, including the HttpException from the parse step.
     */
    private fun onLoadError(e: Throwable) {
        logErrorToAnalytics(e, "GET_ANAMNESTICINFORMATION")
    }

    /**
     * Builds a fresh POJO from the current LiveData values. Each flag that is true adds its enum
     * to history, operations or data in a fixed order, and false or null flags add nothing. It
     * assigns with setValue, so it must be called on the main thread.
     */
    fun buildAnamnesisInformation() {
        val anamnesticInformation = AnamnesticInformation_POJO()
        anamnesticInformation.id = patientSession.patientPojo2.id
        if (hasCongenitalHistory.value == true) {
            anamnesticInformation.history.add(History.historyOfCongenitalHeartDisease)
        }
        if (hasSuddenDeathHistory.value == true) {
            anamnesticInformation.history.add(History.familyHistoryOfSuddenCardiacDeath)
        }
        if (hasOtherHistory.value == true) {
            anamnesticInformation.history.add(History.otherHistory)
        }
        // Notes are set only when non-empty and are trimmed after that check. A note of three
        // spaces passes and is stored as an empty string, while an empty note leaves the POJO
        // field at its default.
        if (!historyNote.value.isNullOrEmpty()) {
            anamnesticInformation.historyNote = historyNote.value?.trim()
        }
        if (hasOperatedCongenitalHeartDisease.value == true) {
            anamnesticInformation.operations.add(Operation.operatedCongenitalHeartDisease)
        }
        if (hasOperatedHeartDisease.value == true) {
            anamnesticInformation.operations.add(Operation.operatedHeartDisease)
        }
        if (hasHeartBypass.value == true) {
            anamnesticInformation.operations.add(Operation.heartBypass)
        }
        if (hasHeartSurgery.value == true) {
            anamnesticInformation.operations.add(Operation.heartSurgery)
        }
        if (hasOtherOperation.value == true) {
            anamnesticInformation.operations.add(Operation.otherOperation)
        }
        if (!operationsNote.value.isNullOrEmpty()) {
            anamnesticInformation.setOperationsNote(operationsNote.value?.trim())
        }
        if (hasCardiomyopathy.value == true) {
            anamnesticInformation.data.add(GeneralHistory.cardiomyopathy)
        }
        if (hasSyncope.value == true) {
            anamnesticInformation.data.add(GeneralHistory.syncope)
        }
        if (hasMyocardialInfarction.value == true) {
            anamnesticInformation.data.add(GeneralHistory.historyOfMyocardialInfarction)
        }
        if (hasHeartInfection.value == true) {
            anamnesticInformation.data.add(GeneralHistory.historyOfHeartInfection)
        }
        if (!anamnesisNote.value.isNullOrEmpty()) {
            anamnesticInformation.anamnesisNote = anamnesisNote.value?.trim()
        }
        this.anamnesticInformation.value = anamnesticInformation
        // Debug log of the built object as JSON. This Gson has no CodedEnum adapter, so enums are
        // written by Gson's default rules.
        Timber.d("Timber " + AnamnesisFormViewModel::class.java.simpleName + "anamnesticInformation " + Gson().toJson(anamnesticInformation))
    }

    /**
     * Fetches the patient's anamnesis using the stored bearer token and the patient id. A call
     * made while a load is still marked LOADING is dropped.
     */
    fun loadAnamnesticInformation() {
        if (loadingState.value === LoadState.LOADING) {
            return
        }
        val token = devicePreferences.token
        val patientId = patientSession.patientPojo2.id
        val request = repository.api.getAnamnesticInformation("bearer $token", patientId)
            .subscribeOn(repository.subscribeScheduler)
            .observeOn(repository.observeScheduler)
            .doOnSubscribe(this::showLoading)
            .observeOn(repository.observeScheduler)
            .map(this::parseAnamnesisResponse)
            .doOnError(this::onLoadError)
        // The emitted Boolean is ignored; onNext reads the result back from patientSession, where
        // parseAnamnesisResponse left it.
        val observer = request.subscribeWith(object : DisposableObserver<Any>() {
            override fun onNext(`object`: Any) {
                val anamnesticInformation = patientSession.anamnesticInformation
                // With no record in the session, the POJO is built from the flags as they
                // currently stand.
                if (anamnesticInformation == null) {
                    buildAnamnesisInformation()
                } else {
                    // Each present entry switches on its flag. Absent entries leave the flag as it
                    // was, so a flag already true stays true after a reload.
                    if (anamnesticInformation.history.contains(History.historyOfCongenitalHeartDisease)) {
                        hasCongenitalHistory.value = true
                    }
                    if (anamnesticInformation.history.contains(History.familyHistoryOfSuddenCardiacDeath)) {
                        hasSuddenDeathHistory.value = true
                    }
                    if (anamnesticInformation.history.contains(History.otherHistory)) {
                        hasOtherHistory.value = true
                    }
                    if (!anamnesticInformation.historyNote.isNullOrEmpty()) {
                        historyNote.value = anamnesticInformation.historyNote
                    }
                    if (anamnesticInformation.operations.contains(Operation.operatedCongenitalHeartDisease)) {
                        hasOperatedCongenitalHeartDisease.value = true
                    }
                    if (anamnesticInformation.operations.contains(Operation.operatedHeartDisease)) {
                        hasOperatedHeartDisease.value = true
                    }
                    if (anamnesticInformation.operations.contains(Operation.heartBypass)) {
                        hasHeartBypass.value = true
                    }
                    if (anamnesticInformation.operations.contains(Operation.heartSurgery)) {
                        hasHeartSurgery.value = true
                    }
                    if (anamnesticInformation.operations.contains(Operation.otherOperation)) {
                        hasOtherOperation.value = true
                    }
                    if (!anamnesticInformation.operationsNote.isNullOrEmpty()) {
                        operationsNote.value = anamnesticInformation.operationsNote
                    }
                    if (anamnesticInformation.data.contains(GeneralHistory.cardiomyopathy)) {
                        hasCardiomyopathy.value = true
                    }
                    if (anamnesticInformation.data.contains(GeneralHistory.syncope)) {
                        hasSyncope.value = true
                    }
                    if (anamnesticInformation.data.contains(GeneralHistory.historyOfMyocardialInfarction)) {
                        hasMyocardialInfarction.value = true
                    }
                    if (anamnesticInformation.data.contains(GeneralHistory.historyOfHeartInfection)) {
                        hasHeartInfection.value = true
                    }
                    if (!anamnesticInformation.anamnesisNote.isNullOrEmpty()) {
                        anamnesisNote.value = anamnesticInformation.anamnesisNote
                    }
                    // Rebuilds so anamnesticInformation reflects the loaded flags and notes, with
                    // the id taken from patientPojo2.
                    buildAnamnesisInformation()
                }
                loadingState.postValue(LoadState.SUCCESS)
            }

            override fun onError(e: Throwable) {
                // For a CompositeException, only the first inner error goes to handleHttpError and
                // its result is not checked, so no generic message is posted on that path.
                // Otherwise the generic retry string is posted when handleHttpError returns false.
                if (e is CompositeException && e.exceptions.size > 0) {
                    handleHttpError(e.exceptions[0])
                } else if (!handleHttpError(e)) {
                    errorMessage.postValue(getApplication<BaseApplication>().getString(R.string.toast_error_please_try_again))
                }
                // ERROR is posted in every case, which also lifts the LOADING guard for the next
                // load.
                loadingState.postValue(LoadState.ERROR)
            }

            override fun onComplete() {}
        })
        // Kept in disposables so this subscription can be disposed together with the view model's
        // others.
        disposables.add(observer)
    }
}
