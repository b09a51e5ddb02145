/*
 * Handles the final result of the login chain. From the returned session it stores the roles,
 * profile, token, server and session data in device preferences. It then brings the stored
 * recording setup in line with the user's stethoscope, and last it publishes success and whether
 * the same user logged in again. On error it chooses a message for a failed version check, a role
 * that is not allowed, or an HTTP error that handleHttpError did not handle. It then sets the
 * error state, shows the login button again and clears the session.
 */
package app.login

import com.solveza.connect.R
import com.solveza.connect.common.base.BaseApplication
import com.solveza.connect.data.enums.Role
import com.solveza.connect.data.enums.recording.StethoscopeType
import com.solveza.connect.data.pojo.Stethoscope_POJO
import com.google.firebase.analytics.FirebaseAnalytics
import app.auth.UserSession
import app.prefs.UserState
import app.data.model.RecordingInfo
import app.network2.LoadState
import app.util.Helpers
import io.reactivex.observers.DisposableObserver
import timber.log.Timber
import java.util.ArrayList

/**
 *  Class observes the result indicating log in was successful or not
 * Constructor expects a LoginViewModel instance
 */
class LoginResultObserver constructor(private val loginViewModel: LoginViewModel
) : DisposableObserver<UserSession>() {

    override fun onNext(loginState: UserSession) {
        //update userMode roles from the user data
        val roles = loginState.userPojo.roles
        // The cast requires the roles list to be an ArrayList at runtime.
        loginViewModel.userMode.roles = roles as ArrayList<Role>
        //check if user roles changed
        val currentRoles = loginViewModel.devicePreferences.getRoles(loginState.userPojo.email)
        // isBusy is false only when the new and stored roles are both non-empty, the same size,
        // and each contains all of the other. For example, stored [A,B] and new [B,A] give false.
        // Stored [A,B] and new [A,A] give true, because B is missing. A null stored list also
        // gives true. The stored roles must be read here, before setRoles overwrites them.
        loginViewModel.isBusy = !(roles.isNotEmpty() && currentRoles != null &&
                currentRoles.isNotEmpty() &&
                roles.size == currentRoles.size &&
                roles.containsAll(currentRoles) &&
                currentRoles.containsAll(roles))
        //Save user role on the device.
        loginViewModel.devicePreferences.setRoles(loginState.userPojo.email, roles)
        //Clinician
        loginViewModel.userMode.userType = UserState.UserType.CLINICIAN
        Timber.e("Logged  userMode.state %s", loginState.userPojo.roles.toString())

        val firebaseAnalytics = FirebaseAnalytics.getInstance(loginViewModel.application)
        firebaseAnalytics.setUserId(loginState.userId)
        // Compared before lastUserId is overwritten below, so it reflects the previous login.
        val sameUser = loginState.userId == loginViewModel.devicePreferences.getLastUserId()

        val fullName = loginState.userPojo.personFirstName + " " +  loginState.userPojo.personLastName
        loginViewModel.devicePreferences.setFullName(fullName)
        val email = loginState.userPojo.email.orEmpty()
        loginViewModel.devicePreferences.setEmail(email)
        loginViewModel.devicePreferences.setServerUrl(loginState.userEmail)
        loginViewModel.devicePreferences.setUserId(loginState.userId)
        val enterpriseId = loginState.userPojo.enterpriseId.orEmpty()
        loginViewModel.devicePreferences.setEnterpriseId(enterpriseId)
        loginViewModel.devicePreferences.lastUserId = loginState.userId
        loginViewModel.devicePreferences.setToken(loginState.token)
        loginViewModel.devicePreferences.setLastLogin(loginViewModel.authState)
        loginViewModel.devicePreferences.resetLastIterationTime()
        loginViewModel.devicePreferences.setSessionCount(loginState.loginMode)
        //update recording type if the stethoscope on the server differs from the stored one

        var stethoscopePojo : Stethoscope_POJO? =  loginState.userPojo.stethoscope
        // The session's userEmail is the key used to look up and store recording settings and
        // login state below.
        val serverURL= loginState.userEmail
        var isExist= loginViewModel.isChecking
        var intValue= stethoscopePojo?.stethoscopeType



        // Reconciliation is skipped when isChecking is set, or when the server gives no
        // stethoscope type or serial number.
        if(!isExist) {
            if(intValue!=null && stethoscopePojo?.serialNumber!=null) {
                var recordingInfo: RecordingInfo = loginViewModel.devicePreferences.findUser(serverURL)
                // A changed type code always counts as a change. A different serial counts only
                // when a serial is already stored: same type with a stored null serial gives no
                // change, but stored "S1" against server "S2" does.
                var firstCond= !(recordingInfo.stethoscope.code == stethoscopePojo.stethoscopeType.code)
                var secondCond= (recordingInfo.serialNumber != null) && (recordingInfo.serialNumber != stethoscopePojo.serialNumber)
                if (firstCond || secondCond) {

                        // For these USB types the stored recording is reset to the default and the
                        // login state is set to false.
                        if (stethoscopePojo.stethoscopeType== StethoscopeType.rnkusb
                            || stethoscopePojo.stethoscopeType== StethoscopeType.riesterusb) {
                                loginViewModel.devicePreferences.setRecording(Helpers.defaultRecordingInfo(), serverURL)
                                loginViewModel.devicePreferences.setLoginState(false, serverURL)
                        } else {


                            // Other types pick a preset by code, and unknown codes fall back to
                            // the default preset.
                            when (stethoscopePojo.stethoscopeType.code) {
                                StethoscopeType.littmann.code -> {
                                    recordingInfo = Helpers.littmannRecordingInfo()
                                }
                                StethoscopeType.thinklabsone.code -> {
                                    recordingInfo = Helpers.thinklabsOneRecordingInfo()
                                }
                                StethoscopeType.riesterusb.code -> {
                                    recordingInfo = Helpers.riesterUsbRecordingInfo()
                                }
                                StethoscopeType.riesteraudiojack.code -> {
                                    recordingInfo = Helpers.riesterAudioJackRecordingInfo()
                                }
                                else -> {
                                    recordingInfo = Helpers.defaultRecordingInfo()
                                }
                            }

                            // The server's serial is written into the chosen preset, so the next
                            // login with the same stethoscope finds no difference.
                            recordingInfo.serialNumber = stethoscopePojo.serialNumber
                            loginViewModel.devicePreferences.setRecording(recordingInfo, serverURL)
                            loginViewModel.devicePreferences.setLoginState(true, serverURL)
                        }


                }
            }
        }

        // Read again after the possible update above, so setUser receives the current record.
        var currentuser = loginViewModel.devicePreferences.findUser(serverURL)
        loginViewModel.devicePreferences.setUser(currentuser)

        // Published only after every preference write above, so observers react to a fully stored
        // session.
        loginViewModel.loadingState.value = LoadState.SUCCESS
        loginViewModel.isSameUser.value = sameUser
    }

    override fun onError(e: Throwable) {
        // The message is compared exactly, so only this exact message selects the version text.
        if (e.message != null && e.message == "CHECK_VERSION_ERROR") {
            loginViewModel.errorMessage.value = (loginViewModel.application as BaseApplication)
                    .getString(R.string.toast_version_could_not_be_verified)

        } else if (e.message != null && e.message == loginViewModel.notAllowedRoleErrorCode) {
            loginViewModel.errorMessage.value = (loginViewModel.application as BaseApplication)
                    .getString(R.string.toast_user_role_not_allowed)
        } else if (!loginViewModel.handleHttpError(e)) {
            loginViewModel.errorMessage.value = (loginViewModel.application as BaseApplication)
                    .getString(R.string.toast_error_please_try_again)
        }
        loginViewModel.loadingState.value = LoadState.ERROR
        // the login button shows again, for another try
        loginViewModel.loginButtonVisible.value = true
        // Runs for every error branch, after the message and state are set.
        loginViewModel.devicePreferences.clearSession()
    }

    override fun onComplete() {}
}
