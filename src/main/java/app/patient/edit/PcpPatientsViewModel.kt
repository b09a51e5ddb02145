package app.patient.edit

import android.app.Application
import androidx.lifecycle.LiveData
import c.p.v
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
import f.a.g_2
import f.a.r.c_2
import f.a.s.e.c.f_2
import f.a.t.a

/**
 * Loads the physician's user record. Its patients collection feeds the list shown.
 */
class PcpPatientsViewModel(
    application: Application,
    private val devicePreferences: SessionData,
    private val repository: AuthenticatedApi,
    patientSession: PatientSession,
    private val userMode: UserState,
    private val internetChecker: RootCheckStrategy,
) : BaseViewModel(application) {

    val reloadEvent = SingleLiveEvent<Boolean>()
    val offlineEvent = SingleLiveEvent<Boolean>()
    val dismissEvent = SingleLiveEvent<Boolean>()
    val physician = v<User_POJO>()

    // Patients of the loaded physician
    val patients: LiveData<Collection<Patient_POJO>> = b.a.b.a.a.A0(physician) { it.patients }

    val searchText = v("")
    /**
     * The initial filter comes from userMode.hasLoaded. The constructor reads it back with a
     * non-null assertion.
     */
    val minePatientsOnly = v(userMode.hasLoaded)

    val pcpState = v<LoadState>()
    val patientsState = v<LoadState>()

    init {
        // Loaded once at construction with the initial filter; later loads must call loadPcp
        // again.
        loadPcp(minePatientsOnly.d()!!)
    }

    fun loadPcp(minePatients: Boolean) {
        // A load already in progress blocks a new one. A filter change made during loading is
        // dropped, not queued.
        if (pcpState.d() != LoadState.LOADING) {
            val observer = object : a<Any>() {
                override fun f(t: Any) {
                    val pojo = t as User_POJO
                    pcpState.l(LoadState.SUCCESS)
                    physician.l(pojo)
                }

                override fun a(e: Throwable) {
                    handleHttpError(e)
                    pcpState.l(LoadState.ERROR)
                }

                override fun b() {}
            }
            g_2.k(f_2.n)
                .j {
                    // Enterprise users may restrict the list to their own patients
                    if (userMode.hasEnterpriseLicenseRole() && minePatients)
                        repository.service.getPcpUserMineOnly(
                            "bearer " + devicePreferences.token,
                            devicePreferences.userName,
                            false
                        )
                            .q(repository.subscribeScheduler)
                            .m(repository.observeScheduler)
                    else
                        repository.service.getPcpUser(
                            "bearer " + devicePreferences.token,
                            devicePreferences.phoneNumber,
                            false
                        )
                            .q(repository.subscribeScheduler)
                            .m(repository.observeScheduler)
                }
                .h(
                    f.a.s.b.a.c,
                    c_2<Throwable> { logErrorToAnalytics(it, "GET_PCP") },
                    f.a.s.b.a.b,
                    f.a.s.b.a.b
                )
                .i {
                    // Loading is set on subscription, so the guard above holds from the moment the
                    // request starts.
                    pcpState.l(LoadState.LOADING)
                    checkInternetConnection(internetChecker)
                }
                .d(observer)
            disposables.c(observer)
        }
    }
}
