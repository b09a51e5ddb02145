/*
 * Loads the user record of the signed-in physician and exposes its patients as LiveData. The
 * constructor starts one load at once, using minePatientsOnly's starting value. loadPcp picks the
 * mine-only request for enterprise-role users who ask for it and the plain user request otherwise.
 * Its observer posts the record into physician, from which patients is mapped.
 */
package app.patient.edit

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.solveza.connect.data.pojo.Patient_POJO
import com.solveza.connect.data.pojo.User_POJO
import app.data.model.PatientSession
import app.network2.AuthenticatedApi
import app.network2.LoadState
import app.network.RootCheckStrategy
import app.prefs.SessionData
import app.prefs.UserState
import app.session.base.BaseViewModel
import app.ui.event.SingleLiveEvent
import io.reactivex.Observable
import io.reactivex.observers.DisposableObserver

class PcpPatientsViewModel(
    application: Application,
    private val devicePreferences: SessionData,
    private val repository: AuthenticatedApi,
    patientSession: PatientSession,
    val userMode: UserState,
    private val internetChecker: RootCheckStrategy,
) : BaseViewModel(application) {

    val reloadEvent = SingleLiveEvent<Boolean>()
    val offlineEvent = SingleLiveEvent<Boolean>()
    /**
     * Same object as offlineEvent, so posting through either name reaches observers of both.
     */
    val loadPatientsEvent get() = offlineEvent
    val dismissEvent = SingleLiveEvent<Boolean>()
    val physician = MutableLiveData<User_POJO>()

    // Patients of the loaded physician
    val patients: LiveData<Collection<Patient_POJO>> = physician.map { it.patients }

    val searchText = MutableLiveData("")
    /**
     * Starts as userMode.hasLoaded and seeds the first load in init.
     */
    val minePatientsOnly = MutableLiveData(userMode.hasLoaded)

    val pcpState = MutableLiveData<LoadState>()
    val patientsState = MutableLiveData<LoadState>()

    init {
        loadPcp(minePatientsOnly.value!!)
    }

    fun loadPcp(minePatients: Boolean) {
        // A call made while pcpState reads LOADING does nothing.
        if (pcpState.value != LoadState.LOADING) {
            val observer = object : DisposableObserver<Any>() {
                override fun onNext(t: Any) {
                    val pojo = t as User_POJO
                    pcpState.postValue(LoadState.SUCCESS)
                    physician.postValue(pojo)
                }

                override fun onError(e: Throwable) {
                    // handleHttpError's result is ignored here; ERROR is posted in every failure
                    // case.
                    handleHttpError(e)
                    pcpState.postValue(LoadState.ERROR)
                }

                override fun onComplete() {}
            }
            // Wrapping the request in flatMap defers building it until subscription, so
            // doOnSubscribe posts LOADING and checks the connection before the service call is
            // made.
            Observable.just(Observable.empty<Any>())
                .flatMap<Any> {
                    // Enterprise users may restrict the list to their own patients
                    if (userMode.hasEnterpriseLicenseRole() && minePatients)
                        // With minePatients false, or without the enterprise role, the request
                        // goes by userId instead of enterpriseId.
                        repository.service.getPcpUserMineOnly(
                            "bearer " + devicePreferences.token,
                            devicePreferences.enterpriseId,
                            false
                        )
                            .subscribeOn(repository.subscribeScheduler)
                            .observeOn(repository.observeScheduler)
                    else
                        repository.service.getPcpUser(
                            "bearer " + devicePreferences.token,
                            devicePreferences.userId,
                            false
                        )
                            .subscribeOn(repository.subscribeScheduler)
                            .observeOn(repository.observeScheduler)
                }
                .doOnError { logErrorToAnalytics(it, "GET_PCP") }
                .doOnSubscribe {
                    pcpState.postValue(LoadState.LOADING)
                    checkInternetConnection(internetChecker)
                }
                .subscribe(observer)
            disposables.add(observer)
        }
    }
}
