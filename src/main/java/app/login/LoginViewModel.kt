package app.login

import android.app.Application
import android.content.pm.PackageManager
import android.os.Build
import androidx.lifecycle.MutableLiveData
import app.auth.AuthRequestFactory
import app.auth.LoginConfig
import app.auth.UserSession as LoginState
import app.auth.TokenRequester
import app.network.RootCheckStrategy
import app.network2.AuthenticatedApi
import app.network2.LoadState
import app.prefs.SessionData
import app.prefs.SessionWindow
import app.prefs.UserState
import app.session.base.BaseViewModel
import app.ui.event.SingleLiveEvent
import com.solveza.connect.R
import com.solveza.connect.common.base.BaseApplication
import com.solveza.connect.data.enums.Role
import com.solveza.connect.data.enums.UserAction
import com.solveza.connect.data.pojo.AuditTrailEntry_POJO
import com.solveza.connect.data.pojo.Time_POJO
import com.solveza.connect.data.pojo.User_POJO
import com.solveza.connect.data.pojo.Version_POJO
import com.solveza.connect.data.pojo.Versionlog_POJO
import net.openid.appauth.AuthState
import org.joda.time.format.ISODateTimeFormat
import retrofit2.HttpException
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.regex.Pattern
import com.google.gson.Gson

/*
 * LoginViewModel handles the logic for the login screen, including authentication,
 * version checking, and time synchronization.
 */
class LoginViewModel(
    application: Application,
    val devicePreferences: SessionData,
    val repository: AuthenticatedApi,
    private val iAuthentication: AuthRequestFactory,
    val identityProvider: LoginConfig,
    val authorizationService: TokenRequester,
    val authState: AuthState,
    private val updatedDate: SessionWindow,
    val userMode: UserState,
    private val checkInternetConnection: RootCheckStrategy
) : BaseViewModel(application) {

    /**
     * Plain flags outside LiveData; nothing here reads or changes them.
     */
    var isChecking = false
    var isBusy = false

    // Error code for role check failure
    val notAllowedRoleErrorCode = "NOT_ALLOWED_ROLE_ERROR"
    
    // Navigation and UI state events
    var loginEvent = SingleLiveEvent<Boolean>()
    val openPrivacyEvent get() = loginEvent
    var openHomeEvent = SingleLiveEvent<Boolean>()
    /**
     * Starts visible so the login button shows before any login attempt.
     */
    val loginButtonVisible = MutableLiveData(true)
    val loadingState = MutableLiveData<LoadState>()
    val emailText = MutableLiveData<String>()
    val passwordText = MutableLiveData<String>()
    val appMaxVersionError = SingleLiveEvent<Boolean>()
    val invalidVersionError = SingleLiveEvent<Boolean>()
    val forceUpdateEvent = SingleLiveEvent<Boolean>()

    init {
        // Prefill the email field from the device preferences
        emailText.postValue(devicePreferences.serverUrl)
    }

    /*
     * Validates the entered credentials and retrieves the identity provider configuration.
     */
    fun onLoginClicked() {
        val emailPattern = emailText.value
        if (emailPattern.isNullOrEmpty() || !Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$", Pattern.CASE_INSENSITIVE).matcher(emailPattern).matches()) {
            errorMessage.value = getApplication<BaseApplication>().getString(R.string.toast_Invalid_email)
        } else if (passwordText.value.isNullOrEmpty()) {
            errorMessage.value = getApplication<BaseApplication>().getString(R.string.toast_valid_password)
        } else if (loadingState.value != LoadState.LOADING && loadingState.value != LoadState.LOADING) {
            // Only start when no login is already loading
            disposables.add(iAuthentication.createAlternateAuthRequest(identityProvider)
                .doOnSubscribe { showLoadingAndCheckNetwork(it) }
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(AuthConfigObserver2(this)))
        }
    }

    /*
     * Fetches the identity provider's configuration ahead of a login.
     */
    fun beginLoading() {
        disposables.add(iAuthentication.createAuthRequest(identityProvider)
            .subscribeOn(Schedulers.io()).doOnSubscribe { showLoading(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(AuthConfigObserver(this)))
    }

    fun logAndReportError(error: Throwable, callId: String) = logErrorToAnalytics(error, callId)

    fun handleTimeError(error: Throwable, callId: String) = logErrorToAnalytics(error, callId)

    // The names the login screen and its observers use
    val application: Application
        @JvmName("getLoginApplication") get() = getApplication()
    val isContinueSession get() = isBusy
    val invalidVersion get() = invalidVersionError
    val logInError get() = unauthorizedEvent
    // The login result is posted under this name; the screen moves on when it arrives
    val isSameUser get() = forceUpdateEvent

    /**
     * Steps are extension functions, so they reach the view model's private fields while staying
     * in the companion.
     */
    companion object {

        /*
         * logInWithState records the login audit and passes the login state on.
         */
        fun LoginViewModel.logInWithState(
            loginState: LoginState
        ): Observable<LoginState> {
            // The inner empty Observable is only a trigger value; the audit runs once per
            // subscription and the same login state is emitted unchanged.
            return Observable.just(Observable.empty<Any>()).map { this.recordLoginAudit(loginState, it) }
        }

        /*
         * checkVersionWithServer verifies if current app version is supported.
         */
        fun LoginViewModel.checkVersionWithServer(
            loginState: LoginState,
            versionString: String
        ): Observable<Any> {
            // doOnError only reports the failure; the error still propagates and ends the chain.
            return repository.checkVersion(loginState.accessToken, versionString).doOnError { this.handleVersionError(it) }.flatMap { this.validateVersion(it) }
        }

        /*
         * handleVersionError logs and reports errors during version check.
         */
        fun LoginViewModel.handleVersionError(error: Throwable) {
            // A 404 from the version endpoint is shown to the user as an unsupported app, other
            // HTTP errors only get logged.
            if (error is HttpException && error.code() == 404) {
                errorMessage.value = getApplication<BaseApplication>().resources.getString(R.string.app_not_supported_update_solveza_please)
            }
            logAndReportError(error, "GET_VERSION")
        }

        /*
         * validateVersion checks if the installed version meets server requirements.
         */
        fun LoginViewModel.validateVersion(version: Version_POJO): Observable<Any> {
            // Either an SDK above the server's maximum or an invalid app version fails the check;
            // otherwise true is emitted so the chain continues.
            return if (failsVersionCheck(version)) {
                handleOutdatedVersion(version)
            } else Observable.just(true)
        }

        private fun failsVersionCheck(version: Version_POJO): Boolean {
            // Equal SDK level passes; only a newer platform than the server's maximum fails, e.g.
            // SDK 34 against a maximum of 33.
            return Build.VERSION.SDK_INT > version.androidMaxApiVersion
                    || !version.validAppVersion
        }

        /*
         * handleOutdatedVersion raises the matching version error event and fails the stream.
         */

        fun LoginViewModel.handleOutdatedVersion(version: Version_POJO): Observable<Any> {
            // Invalid app version is checked first, so when both checks fail only
            // invalidVersionError is raised.
            if (!version.validAppVersion) {
                invalidVersionError.setValue(true)
                throw IllegalStateException("APP_VERSION_NOT_VALID_ERROR")
            }
            if (Build.VERSION.SDK_INT > version.androidMaxApiVersion) {
                appMaxVersionError.setValue(true)
                throw IllegalStateException("APP_VERSION_APP_MAX_ERROR")
            }
            // Reached only if called when neither check fails; the stream is still failed with an
            // empty message.
            invalidVersionError.setValue(true)
            throw IllegalStateException("")
        }

        /*
         * showLoading updates the loading state to in-progress.
         */
        fun LoginViewModel.showLoading(
            disposable: Disposable
        ) {
            loadingState.setValue(LoadState.LOADING)
        }

        /*
         * showLoadingAndCheckNetwork sets loading state and verifies connectivity.
         */
        fun LoginViewModel.showLoadingAndCheckNetwork(
            disposable: Disposable
        ) {
            loadingState.postValue(LoadState.LOADING)
            // Runs inside doOnSubscribe, so the loading state is set before the config request
            // starts.
            checkInternetConnection(checkInternetConnection)
        }

        /*
         * recordLoginAudit captures device information and logs a successful login audit.
         */
        fun LoginViewModel.recordLoginAudit(
            loginState: LoginState,
            it: Observable<Any>
        ): LoginState {
            val pojoVersion = Versionlog_POJO()
            pojoVersion.osType = "android"
            pojoVersion.osVersion = Build.VERSION.RELEASE
            val p = getApplication<Application>()
            try {
                // Throws if versionName has no dot, since indexOf returns -1 and substring fails;
                // "2.5.1" gives "2".
                val packageInfo = p.baseContext.packageManager.getPackageInfo(p.packageName, 0)!!
                val version = packageInfo.versionName
                pojoVersion.appVersion = version.substring(0, version.indexOf("."))
            } catch (e: PackageManager.NameNotFoundException) {
                // Marker value keeps the audit sendable when the package cannot be found.
                pojoVersion.appVersion = "e"
            }

            pojoVersion.manufacturer = Build.MANUFACTURER
            pojoVersion.deviceModel = Build.MODEL
            val loginData = AuditTrailEntry_POJO()
            loginData.action = UserAction.login
            // The device details travel as a JSON string in the audit description.
            loginData.description = Gson().toJson(pojoVersion)

            // Fire-and-forget: the audit subscription is not added to disposables and its result
            // does not affect login.
            repository.sendAudit(loginState.accessToken, loginState.userId, loginData).subscribe({ }, { })
            return loginState
        }

        /*
         * showLoadingAndHideError sets the loading state and hides the login button.
         */
        fun LoginViewModel.showLoadingAndHideError(
            disposable: Disposable
        ) {
            loadingState.postValue(LoadState.LOADING)
            // Hides the login button while the loading state is still LOADING.
            loginButtonVisible.postValue(false)
        }

        /*
         * fetchServerTime requests the server time and stores it in updatedDate.
         */
        fun LoginViewModel.fetchServerTime(
            loginState: LoginState,
            it: Observable<Any>
        ): Observable<LoginState> {
            // Time errors are reported here and still fail the login chain.
            return repository.getTime(loginState.accessToken).doOnError { this.handleTimeError(it) }.flatMap { this.storeServerTime(loginState, it) }
        }

        /*
         * handleTimeError logs and reports errors during time sync.
         */
        fun LoginViewModel.handleTimeError(error: Throwable) {
            logAndReportError(error, "GET_TIME")
        }

        /*
         * storeServerTime keeps the current server time and its parsed date in updatedDate.
         */
        fun LoginViewModel.storeServerTime(
            loginState: LoginState,
            it: Time_POJO
        ): Observable<LoginState> {
            // The raw server time is stored before parsing; if parsing throws, this value is
            // already written.
            updatedDate.serverTimeText = it.currentServerTime
            updatedDate.serverTime = ISODateTimeFormat.dateTime().parseLocalDateTime(it.currentServerTime)
            return Observable.just(loginState)
        }

        /*
         * beginLoading shows the loading state.
         */
        fun LoginViewModel.beginLoading(
            disposable: Disposable
        ) {
            loadingState.setValue(LoadState.LOADING)
        }

        /*
         * readAppVersion emits the installed app version up to its first dot.
         */
        fun LoginViewModel.readAppVersion(loginState: LoginState): Observable<String> {
            val p = getApplication<BaseApplication>()
            return try {
                val packageInfo = p.baseContext.packageManager.getPackageInfo(p.packageName, 0)!!
                val version = packageInfo.versionName
                // Same dot rule as the audit: a version without a dot throws instead of emitting.
                Observable.just(version.substring(0, version.indexOf(".")))
            } catch (e: PackageManager.NameNotFoundException) {
                // A missing package fails the stream with a fixed code rather than a fallback
                // value.
                throw Exception("CHECK_VERSION_ERROR")
            }
        }

        /*
         * verifyAppVersion checks the given app version against the server.
         */
        fun LoginViewModel.verifyAppVersion(
            loginState: LoginState,
            versionString: String
        ): Observable<Any> {
            // Wrapping in flatMap defers the server call until subscription.
            return Observable.just(Observable.empty<Any>()).flatMap {
                this.checkVersionWithServer(
                    loginState,
                    versionString
                )
            }
        }

        /*
         * fetchUser retrieves user details and roles from the server.
         */
        fun LoginViewModel.fetchUser(
            loginState: LoginState,
            it: Boolean
        ): Observable<LoginState> {
            // The boolean argument is ignored; it only sequences this call after the version
            // check.
            return repository.getUser(loginState.accessToken, loginState.userId).doOnError { this.handleUserError(it) }.flatMap { this.checkUserRoles(loginState, it) }
        }

        /*
         * handleUserError logs and reports errors during user details retrieval.
         */
        fun LoginViewModel.handleUserError(error: Throwable) {
            logAndReportError(error, "GET_USER")
        }

        /*
         * checkUserRoles verifies if the user's role is among the allowed platform roles.
         */
        fun LoginViewModel.checkUserRoles(
            loginState: LoginState,
            it: User_POJO
        ): Observable<LoginState> {
            var matches = false

            // One allowed role is enough; an empty role list leaves matches false and fails the
            // login.
            for (role in it.roles) {
                // Null roles never match; expiredLicense counts as allowed here.
                matches = role != null && (role == Role.base || role == Role.analysis
                        || role == Role.econsult || role == Role.expert || role == Role.telemedicineSource
                        || role == Role.telemedicineSink || role == Role.expiredLicense || role == Role.admin)
                if (matches) {
                    break
                }
            }

            if (!matches) {
                // The error message is the role-check code the caller can match against.
                throw IllegalStateException(notAllowedRoleErrorCode)
            }
            // The user is attached only after the role check passes.
            loginState.userPojo = it

            return Observable.just(loginState)
        }

        /*
         * checkTimeAndLogin starts the server time sync for the given login state.
         */
        fun LoginViewModel.checkTimeAndLogin(
            loginState: LoginState
        ): Observable<LoginState> {
            return Observable.just(Observable.empty<Any>()).flatMap { this.fetchServerTime(loginState, it) }
        }
    }
}
