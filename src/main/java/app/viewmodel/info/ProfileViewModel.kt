/*
 * Fetches the signed-in user at construction and exposes that user plus display strings derived
 * from it. loadUser calls repository.getUser with the stored token and user id and sets loadState
 * to LOADING on subscribe. On a result it sets SUCCESS and the new user; on failure it calls
 * handleHttpError and then sets ERROR. The derived fields are map transformations of user, so they
 * recompute on each new user while observed.
 */
package app.viewmodel.info

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.network.RootCheckStrategy
import app.network2.AuthenticatedApi
import app.network2.LoadState
import app.prefs.SessionData
import app.session.base.BaseViewModel
import com.solveza.connect.R
import com.solveza.connect.common.base.BaseApplication
import com.solveza.connect.data.enums.recording.SourceType
import com.solveza.connect.data.enums.recording.StethoscopeType
import com.solveza.connect.data.pojo.User_POJO
import io.reactivex.observers.DisposableObserver

/** ViewModel for the user's profile */
class ProfileViewModel(application: Application,
                       private val repository: AuthenticatedApi,
                       private val devicePreferences: SessionData,
                       private val checkInternetConnection: RootCheckStrategy
) : BaseViewModel(application) {

    val user = MutableLiveData<User_POJO>()
    val loadState = MutableLiveData<LoadState>()

    /**
     * A missing person or name becomes an empty string, so a user without a person yields " ".
     * First and last names are joined by one space.
     */
    val userFullName = user.map {
        val firstName = user.value?.person?.firstName ?: ""
        val lastName = user.value?.person?.lastName ?: ""
        "$firstName $lastName"
    }

    val userEmail = user.map {
        user.value?.email ?: ""
    }

    val stethoscopeName = user.map {
        // The two audio-jack types share one label, as do the two USB types. A null user,
        // stethoscope or type falls through to None.
        when (it?.stethoscope?.stethoscopeType) {
            StethoscopeType.littmann -> getApplication<BaseApplication>().getString(R.string.stetho_3M_littmann_3200)
            StethoscopeType.thinklabsone -> getApplication<BaseApplication>().getString(R.string.stetho_Thinklabs_One)
            StethoscopeType.riesteraudiojack, StethoscopeType.rnkaudiojack -> getApplication<BaseApplication>().getString(R.string.common_stetho_RNK_Audio)
            StethoscopeType.riesterusb, StethoscopeType.rnkusb -> getApplication<BaseApplication>().getString(R.string.common_stetho_RNK_USB)
            StethoscopeType.other -> getApplication<BaseApplication>().getString(R.string.common_stetho_Other)
            else -> getApplication<BaseApplication>().getString(R.string.common_stetho_None)
        }
    }

    val locationName = user.map {
        when {
            // The location comes from devicePreferences.sessionCount compared with the us and eu
            // codes, not from the user, yet it is recomputed only when user changes.
            devicePreferences.sessionCount == SourceType.us.code -> getApplication<BaseApplication>().getString(R.string.account_data_loc_US)
            devicePreferences.sessionCount == SourceType.eu.code -> getApplication<BaseApplication>().getString(R.string.account_data_loc_EU)
            else -> getApplication<BaseApplication>().getString(R.string.account_data_loc_Other)
        }
    }

    init {
        loadUser()
    }

    fun loadUser() {
        // Skips a new request while one is in flight; after SUCCESS or ERROR it may run again.
        if (loadState.value == LoadState.LOADING) {
            return
        }

        val source = repository.getUser(devicePreferences.token, devicePreferences.userId)
                .doOnError { exc -> logErrorToAnalytics(exc, "GET_USER") }
                .doOnSubscribe {
                    loadState.value = LoadState.LOADING
                    checkInternetConnection(checkInternetConnection)
                }

        val obs = object : DisposableObserver<User_POJO>() {
            override fun onComplete() {
                // Intentionally Empty Result
            }

            override fun onNext(result: User_POJO) {
                // State is set before user, so observers of user already see SUCCESS.
                loadState.value = LoadState.SUCCESS
                user.value = result
            }

            override fun onError(e: Throwable) {
                handleHttpError(e)
                loadState.value = LoadState.ERROR
            }
        }

        source.subscribe(obs)
        disposables.add(obs)
    }
}
