/*
 * Checks whether this app build may run, by asking the server about the app's major version.
 * checkAppVersion rebuilds the API client, reads the installed version name and calls getVersion.
 * It pairs the answer with a one-second delayed item, so a result comes no sooner than a second
 * after subscribing. The outcome is published through versionState, errorMessage and the version
 * events: LOADING on subscribe, then SUCCESS plus versionCheckPassed, or ERROR. A version or
 * API-level rejection fires its event before the error reaches onError.
 */
package app.login

import android.app.Application
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import app.network2.ApiService
import app.network2.AuthenticatedApi
import app.network2.LoadState
import app.network2.ServiceFactory
import app.session.base.BaseViewModel
import app.ui.event.SingleLiveEvent
import app.util.Outlines
import androidx.lifecycle.MutableLiveData
import com.solveza.connect.R
import com.solveza.connect.common.base.BaseApplication
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.observers.DisposableObserver
import retrofit2.HttpException
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection

class VersionCheckViewModel(
    application: Application,
    private val repository: AuthenticatedApi
) : BaseViewModel(
    application
) {
    /**
     * Starts with no value until checkAppVersion posts LOADING.
     */
    val versionState = MutableLiveData<LoadState>()
    val appMaxVersionEvent = SingleLiveEvent<Boolean>()
    val invalidVersionEvent = SingleLiveEvent<Boolean>()
    var versionCheckPassed = SingleLiveEvent<Boolean>()
    var unsupportedVersionEvent = SingleLiveEvent<Boolean>()

    companion object {
        /**
         * Keeps the second of two zipped values.
         */
        @JvmStatic
        fun keepSecond(first: Any?, second: Boolean): Boolean = second
    }


    /**
     * Replaces repository.api with a fresh client first, so getVersion below always goes through a
     * client built from the repository's current credentials, auth config and session holder. A
     * missing package makes this method itself throw an Exception with message CHECK_VERSION_ERROR
     * before any stream is built.
     */
    fun checkAppVersion() {
        repository.api =
            ServiceFactory.create(
                Outlines.serviceClient(0),
                repository.credentials,
                repository.authConfig,
                repository.sessionHolder,
                ApiService::class.java
            )
        // Major version: the part of versionName before the first dot
        val appVersion: Observable<String> =
            try {
                val pm: PackageManager = getApplication<BaseApplication>().baseContext.packageManager
                val packageName: String = getApplication<BaseApplication>().packageName
                val packageInfo: PackageInfo = pm.getPackageInfo(packageName, 0)
                // For example, versionName 2.5.1 yields 2; a name with no dot is used whole.
                val curVersion =
                    packageInfo.versionName.substringBefore(".")
                Observable.just(curVersion)
            } catch (e: PackageManager.NameNotFoundException) {
                throw Exception("CHECK_VERSION_ERROR")
            }
        // zipWith waits for both the delayed LOADING item and the version verdict, and then keeps
        // only the verdict, the same as keepSecond. An error from the version call ends the whole
        // stream without waiting for the delay.
        disposables.add(
            Observable
                .just(LoadState.LOADING)
                .doOnSubscribe {
                    // postValue can be called from any thread, which matters because subscription
                    // setup may not run on the main thread.
                    versionState.postValue(LoadState.LOADING)
                }
                .subscribeOn(repository.subscribeScheduler)
                .delay(1, TimeUnit.SECONDS)
                .zipWith(
                    appVersion
                        .flatMap {
                            // On an HTTP 404 this sets the update-required message, and every
                            // error is logged to analytics; the error then still goes on to
                            // onError below.
                            repository.api.getVersion(it)
                                .subscribeOn(repository.subscribeScheduler)
                                .observeOn(repository.observeScheduler)
                                .doOnError { error ->
                                    if (error is HttpException && (error).code() == HttpsURLConnection.HTTP_NOT_FOUND) {
                                        errorMessage.value =
                                            getApplication<BaseApplication>().resources.getString(
                                                R.string.app_not_supported_update_solveza_please
                                            )
                                    }
                                    logErrorToAnalytics(error, "GET_VERSION_PUBLIC")
                                }
                                .flatMap {
                                    // Example: validAppVersion true with androidMaxApiVersion 33
                                    // passes on API 33 and below. On API 34 it fires
                                    // appMaxVersionEvent and fails. When validAppVersion is false,
                                    // invalidVersionEvent fires whatever the API level.
                                    if (it.validAppVersion && Build.VERSION.SDK_INT <= it.androidMaxApiVersion) {
                                        Observable.just(true)
                                    } else if (!it.validAppVersion) {
                                        invalidVersionEvent.value = true
                                        throw IllegalStateException("APP_VERSION_NOT_VALID_ERROR")
                                    } else if (Build.VERSION.SDK_INT > it.androidMaxApiVersion) {
                                        appMaxVersionEvent.value = true
                                        throw IllegalStateException("APP_VERSION_APP_MAX_ERROR")
                                    } else {
                                        invalidVersionEvent.value = true
                                        throw IllegalStateException("")
                                    }
                                }
                        },
                    BiFunction<Any, Boolean, Boolean> { _, t2 -> t2 })
                .observeOn(repository.observeScheduler)
                .subscribeWith(object : DisposableObserver<Boolean>() {
                    // The stream emits at most one verdict, so this runs at most once for each
                    // call to checkAppVersion.
                    override fun onNext(t: Boolean) {
                        versionState.value = LoadState.SUCCESS
                        versionCheckPassed.value = true
                    }

                    override fun onError(e: Throwable) {
                        // A CHECK_VERSION_ERROR message gets the could-not-verify toast. Any other
                        // error goes to handleHttpError, and the generic try-again message is set
                        // only when that returns false. versionState becomes ERROR in every case.
                        if (e.message != null && e.message == "CHECK_VERSION_ERROR") {
                            errorMessage.value = getApplication<BaseApplication>().getString(
                                R.string.toast_version_could_not_be_verified
                            )
                        } else if (!handleHttpError(e)) {
                            errorMessage.value = getApplication<BaseApplication>().getString(
                                R.string.toast_error_please_try_again
                            )
                        }
                        versionState.value = LoadState.ERROR
                    }

                    override fun onComplete() {
                    }
                })
        )
    }
}
