/*
 * Runs the base login screen: it binds LoginViewModel to the login layout, wires the buttons and
 * turns view model LiveData into toasts, dialogs and navigation. Terms and privacy links make a
 * round trip: a span click sets a view model event, and the observer of that event checks
 * connectivity before it opens the matching activity. Actions that need the network call
 * checkOfflineAndToast or networkMonitor first. onStart asks the view model to start loading
 * unless a load is already running.
 */
package app.login

import app.util.Helpers
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.solveza.connect.R
import com.solveza.connect.info.PrivacyPolicyAgreeActivity
import com.solveza.connect.info.TermsOfUseAgreeActivity
import com.solveza.connect.login.WelcomeTelemedActivity
import com.solveza.connect.stethoscopes.StethoscopeSelecActivity
import app.ui.binding.FormBindingBase as ActivityLoginBinding
import app.session.base.BaseSessionActivity
import app.core.AppViewModelFactory
import app.network2.LoadState
import app.prefs.dialogs.OfflineDialog
import logging.tool.Logger

abstract class LoginBaseActivity : BaseSessionActivity(),
    OfflineDialog.OfflineListener {
    /**
     * Both flags come from intent extras and stay false when the extra is absent or the intent is
     * null.
     */
    var continueSession = false
    var fromWelcome = false
    /**
     * Assigned in onCreate, which runs before onStart reads it.
     */
    lateinit var viewModel: LoginViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loginState.initialize()
        val factory: AppViewModelFactory = viewModelFactory
        // ViewModelProvider keeps one LoginViewModel for this activity across configuration
        // changes, so the observers below reattach to the same state.
        viewModel = ViewModelProvider(this, factory).get(LoginViewModel::class.java)
        val binding = DataBindingUtil.setContentView<ActivityLoginBinding>(this, R.layout.activity_login)
        // The binding needs a lifecycle owner to observe LiveData that the layout uses.
        binding.setLifecycleOwner(this)
        binding.setViewModel(viewModel)
        if (intent != null) {
            continueSession = intent.getBooleanExtra("CONTINUE_SESSION", false)
            fromWelcome = intent.getBooleanExtra("FROM_WELCOME_ACTIVITY", false)
        }
        // Clears the stored server URL, returns to the welcome screen with CLEAR_TOP, then
        // finishAffinity closes this task's activities below it.
        binding.backButton.setOnClickListener {
            sessionData.setServerUrl(
                ""
            )
            startActivity(
                Intent(
                    this,
                    WelcomeTelemedActivity::class.java
                ).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            )
            finishAffinity()
        }
        // Opens the password reset authorize URL on Helpers.serverBase() in an external browser,
        // but only when online.
        binding.cancelButton.setOnClickListener {
            if (!checkOfflineAndToast()) {
                startActivity(
                    Intent(
                        "android.intent.action.VIEW",
                        Uri.parse(Helpers.serverBase() + "/YOUR_TENANT_ID/oauth2/v2.0/authorize?p=B2C_1A_password_reset_sampleco_v3&client_id=YOUR_CLIENT_ID&nonce=defaultNonce&redirect_uri=com.onmicrosoft.samplecoid.ad-b2c-android-native-appauth://oauth/redirect&scope=openid&response_type=id_token&prompt=login")
                    )
                )
            }
        }
        binding.nextButton.setOnClickListener {
            openSignUp(
                this,
                it
            )
        }
        binding.actionButton.setOnClickListener {
            attemptLogin(
                this,
                it
            )
        }
        // Most handlers below ignore the Boolean payload and react only to the event firing;
        // navigateToMain is the only one that reads it.
        viewModel.errorMessage.observe(this) { s: String? ->
            showToast(
                this,
                s
            )
        }
        viewModel.appMaxVersionError.observe(this) { aBoolean: Boolean? ->
            showMaxAndroidVersionDialog(
                this,
                aBoolean
            )
        }
        viewModel.invalidVersion.observe(this) { aBoolean: Boolean? ->
            showAppUpdateDialog(
                this,
                aBoolean
            )
        }
        viewModel.forceUpdateEvent.observe(this) { aBoolean: Boolean? ->
            navigateToMain(
                this,
                aBoolean
            )
        }
        viewModel.logInError.observe(this) { aBoolean: Boolean? ->
            onSessionChanged(
                this,
                aBoolean
            )
        }
        // True only for a continued session launched on top of another activity; a continued
        // session that is the task root does not count as checking.
        viewModel.isChecking = continueSession && !isTaskRoot
        val text = binding.titleText
        val str = getString(R.string.by_continuing_terms_of_use)
        val onTermsClickListener = View.OnClickListener { openTermsLink(this, it) }
        val onPrivacyClickListener = View.OnClickListener { openPrivacyLink(this, it) }
        val spannableStringBuilder = SpannableString(str)
        // The span ranges are fixed character offsets into the string resource. If the text is
        // shorter than 67 characters, setSpan throws and the exception is logged. The privacy
        // span, set first, can survive even when the terms span fails.
        try {
            spannableStringBuilder.setSpan(
                ClickListenerSpan(onPrivacyClickListener),
                36,
                50,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.setSpan(
                ClickListenerSpan(onTermsClickListener),
                55,
                67,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        } catch (e: Exception) {
            Logger.log("WelcomeTelemedActivity makeLinkSpanTerms error: $e")
        }
        text?.let {
            it.text = spannableStringBuilder
            val movementMethod = it.movementMethod
            // ClickableSpan receives clicks only through LinkMovementMethod, so one is installed
            // when it is missing and links are clickable.
            if ((movementMethod == null || movementMethod !is LinkMovementMethod) && it.linksClickable) {
                it.movementMethod = LinkMovementMethod.getInstance()
            }
        }

        // These observers finish the round trip that openPrivacyLink and openTermsLink start from
        // the spans; openHomeEvent leads to the terms of use screen.
        viewModel.openPrivacyEvent.observe(this) { aBoolean: Boolean? ->
            openPrivacyPolicy(
                this,
                aBoolean
            )
        }
        viewModel.openHomeEvent.observe(this) { aBoolean: Boolean? ->
            openTermsOfUse(
                this,
                aBoolean
            )
        }
    }


    /**
     * The dialog cannot be cancelled, so OK is the only way out, and it finishes the activity and
     * removes its task.
     */
    private fun showMaxAndroidVersionDialog(activity: LoginBaseActivity, aBoolean: Boolean?) {
        val builder = AlertDialog.Builder(window.context)
        builder.setTitle(baseContext.resources.getString(R.string.error_max_android_version_title))
        builder.setCancelable(false)
        builder.setMessage(baseContext.resources.getString(R.string.error_max_android_version))
        builder.setPositiveButton(
            R.string.btn_ok,
            FinishTaskDialogListener(activity)
        )
        builder.show()
    }

    private fun onSessionChanged(activity: LoginBaseActivity, aBoolean: Boolean?) {
        activity.onLogInError()
    }

    /**
     * Rechecks connectivity at the moment the event arrives, not when the span was clicked.
     */
    private fun openPrivacyPolicy(activity: LoginBaseActivity, aBoolean: Boolean?) {
        if (!activity.checkOfflineAndToast()) {
            activity.startActivity(Intent(activity, PrivacyPolicyAgreeActivity::class.java))
        }
    }

    private fun openTermsOfUse(activity: LoginBaseActivity, aBoolean: Boolean?) {
        if (!activity.checkOfflineAndToast()) {
            activity.startActivity(Intent(activity, TermsOfUseAgreeActivity::class.java))
        }
    }

    /**
     * The same non-cancellable pattern as the max version dialog, with the update message; OK ends
     * the task.
     */
    private fun showAppUpdateDialog(activity: LoginBaseActivity, aBoolean: Boolean?) {
        val builder = AlertDialog.Builder(window.context)
        builder.setTitle(baseContext.resources.getString(R.string.error_max_android_version_title))
        builder.setCancelable(false)
        builder.setMessage(baseContext.resources.getString(R.string.app_not_supported_update_solveza_please))
        builder.setPositiveButton(
            R.string.btn_ok,
            FinishAndRemoveTaskListener(activity)
        )
        builder.show()
    }

    /**
     * The event value must be non-null. Take true, a continued session and an activity that is not
     * the task root: when the view model's isContinueSession is false, the activity only finishes
     * and reveals the screen below it. In every other case it opens StethoscopeSelecActivity with
     * SINGLE_TOP and the START_MAIN_ACT_NEW extra, then finishes.
     */
    private fun navigateToMain(activity: LoginBaseActivity, aBoolean: Boolean?) {
        if (aBoolean!! && !activity.isTaskRoot && activity.continueSession) {
            if (!activity.viewModel.isContinueSession) {
                activity.finish()
                return
            }
        }
        val intent_main_activity = Intent(activity, StethoscopeSelecActivity::class.java)
        intent_main_activity.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent_main_activity.putExtra("START_MAIN_ACT_NEW", true)
        activity.startActivity(intent_main_activity)
        activity.finish()
    }

    /**
     * When offline, an OfflineDialog is shown instead, tagged with both class names; its callbacks
     * land in onOfflineDismissed or onOfflineConfirmed.
     */
    private fun attemptLogin(activity: LoginBaseActivity, view: View) {
        if (activity.networkMonitor.isOnline(activity.baseContext)) {
            activity.viewModel.onLoginClicked()
        } else (
                OfflineDialog().show(
                    activity.supportFragmentManager,
                    LoginBaseActivity::class.java.name + OfflineDialog::class.java.name
                )
                )
    }

    /**
     * Opens the sign-up authorize URL in an external browser, but only when checkOfflineAndToast
     * reports online.
     */
    private fun openSignUp(activity: LoginBaseActivity, view: View) {
        if (!activity.checkOfflineAndToast()) {
            activity.startActivity(
                Intent(
                    "android.intent.action.VIEW",
                    Uri.parse(Helpers.serverBase() + "/YOUR_TENANT_ID/oauth2/v2.0/authorize?p=B2C_1A_signup_sampleco_v3&client_id=YOUR_CLIENT_ID&nonce=defaultNonce&redirect_uri=com.onmicrosoft.samplecoid.ad-b2c-android-native-appauth://oauth/redirect&scope=openid&response_type=id_token&prompt=login")
                )
            )
        }
    }

    private fun showToast(activity: LoginBaseActivity, s: String?) {
        Toast.makeText(activity, s, Toast.LENGTH_SHORT).show()
    }


    /**
     * Dismissing the offline dialog still goes on to onLoginClicked, without checking the network
     * again.
     */
    override fun onOfflineDismissed() {
        viewModel.onLoginClicked()
    }

    /**
     * A screen opened from the welcome flow uses the normal back behaviour; otherwise back closes
     * every activity in the task.
     */
    override fun onBackPressed() {
        if (fromWelcome) {
            onBackPressedDispatcher.onBackPressed()
        } else {
            finishAffinity()
        }
    }

    fun onLogInError() = logInAgain()

    /**
     * Returns true when offline, after showing the offline toast. Callers go on only when it
     * returns false.
     */
    fun checkOfflineAndToast(): Boolean {
        if (!networkMonitor.isOnline(baseContext)) {
            Toast.makeText(
                baseContext,
                getString(R.string.account_You_cannot_access_while_offline),
                Toast.LENGTH_SHORT
            ).show()
            return true
        } else return false
    }

    /**
     * Adapts a View.OnClickListener to a text span; the view passed on is the TextView that holds
     * the span.
     */
    class ClickListenerSpan(private val mListener: View.OnClickListener) :
        ClickableSpan() {
        override fun onClick(v: View) {
            mListener.onClick(v)
        }
    }

    /**
     * Only raises the view model event; the observer in onCreate does the online check and
     * navigation.
     */
    private fun openPrivacyLink(activity: LoginBaseActivity, view: View) {
        activity.viewModel.openPrivacyEvent.value = true
    }

    private fun openTermsLink(activity: LoginBaseActivity, view: View) {
        activity.viewModel.openHomeEvent.value = true
    }

    /**
     * Runs each time the screen becomes visible, so coming back from the browser after a SUCCESS
     * or ERROR starts a new load, while a running LOADING is left alone.
     */
    override fun onStart() {
        super.onStart()
        val state = viewModel.loadingState.value
        if (state == null || state != LoadState.LOADING) {
            viewModel.beginLoading()
        }
    }

    /**
     * Turns the notifications flag on in sessionData, closes the task's activities and restarts at
     * the welcome screen.
     */
    override fun onOfflineConfirmed() {
        sessionData.setNotificationsEnabled(true)
        finishAffinity()
        startActivity(
            Intent(
                this,
                WelcomeTelemedActivity::class.java
            ).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        )
        finishAffinity()
    }
}
