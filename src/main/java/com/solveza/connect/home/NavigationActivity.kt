/*
 * Hosts the signed-in home screen. It picks a bottom-navigation menu and navigation graph by login
 * role, then turns emissions from the per-activity DeviceViewModel into screen launches, dialogs,
 * toasts and toolbar changes. Posts to the view model's fields reach the observers registered in
 * onCreate, so one post can chain through several handlers; for example, choosing a patient posts
 * isPaused, which leads to the recording screen. Every Boolean observer acts on each emission
 * without reading the value, so posting false triggers the same action as true. Child screens
 * report back through result launchers registered in onCreate, and the Rx subscription and
 * Bluetooth receiver set up there are released in onDestroy.
 */
package com.solveza.connect.home

import android.bluetooth.BluetoothAdapter
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.findNavController
import androidx.navigation.ui.NavigationUI

import com.solveza.connect.R
import com.solveza.connect.info.TermsOfUseAgreeActivity as EulaActivity
import com.solveza.connect.info.LicensesActivity
import com.solveza.connect.info.PrivacyPolicyAgreeActivity as PrivacyPolicyActivity
import com.solveza.connect.info.RegulatoryActivity
import com.solveza.connect.login.WelcomeTelemedActivity
import com.solveza.connect.patients.Patient
import com.solveza.connect.patients.PatientActivity
import com.solveza.connect.recording.RecordingActivity
import com.solveza.connect.result.ResultActivity
import com.solveza.connect.stethoscopes.StethoscopeSelecActivity
import com.solveza.connect.stream.EnterSessionActivity
import com.solveza.connect.stream.StreamActivity
import com.google.android.material.bottomnavigation.BottomNavigationView

import app.audio.capture.BluetoothState
import app.prefs.RefreshReceiver
import app.session.base.IdleTimeoutActivity
import app.prefs.dialogs.LogoutDialog
import app.prefs.dialogs.StethoscopeDialog
import app.ui.base.Counter
import app.ui.binding.HomeNavBinding
import app.viewmodel.DeviceViewModel
import app.device.events.StatusCode

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * As StethoscopeListener it answers onConnectRequested by posting isConnected, and as
 * LogoutListener it answers onLogoutConfirmed by logging out.
 */
class NavigationActivity :
    IdleTimeoutActivity(),
    StethoscopeDialog.StethoscopeListener,
    LogoutDialog.LogoutListener {

    /**
     * Assigned in onCreate only after the graph and result launchers are set up, so reading it any
     * earlier throws.
     */
    lateinit var activityViewModel: DeviceViewModel

    lateinit var navController: NavController

    /**
     * Every launcher is registered in onCreate, before the activity starts, as the AndroidX result
     * API requires; the callback wired to each one decides what happens when its screen returns.
     */
    private lateinit var resultActivityRL: ActivityResultLauncher<Intent>
    private lateinit var openPatientActivityChooseRL: ActivityResultLauncher<Intent>
    private lateinit var openStethoscopeSelecActRL: ActivityResultLauncher<Intent>
    private lateinit var requestBTRL: ActivityResultLauncher<Intent>
    private lateinit var openRecActivityRL: ActivityResultLauncher<Intent>
    private lateinit var openStreamActRL: ActivityResultLauncher<Intent>
    private lateinit var enterSessionIDRL: ActivityResultLauncher<Intent>

    /**
     * Holds the storage subscription made in onCreate; onDestroy disposes it so events stop
     * reaching this activity.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Initialised only when bluetoothState is non-null, so it can stay uninitialised; the catch in
     * onDestroy covers that case.
     */
    lateinit var mBluetoothBroadcastReceiver: RefreshReceiver

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding: HomeNavBinding = DataBindingUtil.setContentView(this, R.layout.activity_navigation)
        // Setting the lifecycle owner lets LiveData used in the layout's binding expressions
        // update the views.
        binding.lifecycleOwner = this

        window.statusBarColor = ContextCompat.getColor(this, R.color.accent)

        // Bottom navigation
        val bottomNav: BottomNavigationView = binding.navView
        navController = findNavController(R.id.nav_host_fragment)
        // Clears any existing items so the role-specific menu inflated below is the only one
        // shown.
        bottomNav.menu.clear()

        // Roles are checked in the order clinician, offline, patient, and the first match sets
        // both menu and graph, so the two come from the same role; a clinician, for example, gets
        // bottom_nav_menu_clini with home_nav_clini.
        if (loginState.isClinician()) {
            bottomNav.inflateMenu(R.menu.bottom_nav_menu_clini)
            navController.setGraph(R.navigation.home_nav_clini)

        } else if (loginState.isOffline()) {
            bottomNav.inflateMenu(R.menu.bottom_nav_menu_offline)
            navController.setGraph(R.navigation.home_nav_offline)

        } else if (loginState.isPatient()) {
            bottomNav.inflateMenu(R.menu.bottom_nav_menu_patient)
            navController.setGraph(R.navigation.home_nav_patient)

        } else {
            // With no recognised role the user sees the login failure text with E300 appended and
            // is logged out; no graph is set in this branch.
            Toast.makeText(
                this@NavigationActivity,
                getString(R.string.error_failed_to_log_in) + " E300",
                Toast.LENGTH_LONG
            ).show()
            logOut()
        }

        val controller: NavController = navController
        // Selecting a menu item navigates to the graph destination whose id matches the item id.
        NavigationUI.setupWithNavController(bottomNav, controller)

        // Used for ResultActivity after a successful recording.
        resultActivityRL = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            onResultNoop(result)
        }

        // Patient picker; a successful reply stores the patient and moves on to recording.
        openPatientActivityChooseRL = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            onPatientSelected(result)
        }

        // System prompt to turn Bluetooth on, launched from onBluetoothStateChanged.
        requestBTRL = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            onResultIgnored(result)
        }

        // Recording screen; the reply either opens the result screen or clears the recordings.
        openRecActivityRL = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            onResultActivityResult(result)
        }

        // Stream screen; the reply tells how the session ended.
        openStreamActRL = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            onSessionEndResult(result)
        }

        // Session entry screen; a successful reply opens the stream.
        enterSessionIDRL = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            onStreamStartResult(result)
        }

        // Stethoscope selection; success with no device connected leads back to the stethoscope
        // home destination.
        openStethoscopeSelecActRL = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            onBluetoothEnabledResult(result)
        }

        // A viewModel that has separate instances for each activity.
        activityViewModel = ViewModelProvider(this, viewModelFactory).get(DeviceViewModel::class.java)

        // A clinician with no connected device is sent to the stethoscope home: postValue delivers
        // later on the main thread, and the isConnected observer registered below still receives
        // the latest value once the activity starts.
        if (loginState.isClinician() && !solveZaDevice.isConnected()) {
            activityViewModel.isConnected.postValue(true) // ask for stethoscope
        }

        // Each isRecording emission runs the Bluetooth availability check.
        activityViewModel.isRecording.observe(this) { isLoading: Boolean ->
            onBluetoothStateChanged(isLoading)
        }

        // Any isConnected emission navigates to homeStethoscopeFragment_dest.
        activityViewModel.isConnected.observe(this) { isConnected: Boolean ->
            onNavigateHome(isConnected)
        }

        activityViewModel.errorMessage.observe(this) { message: String ->
            onShowToast(message)
        }

        // isPaused leads to the recording screen, after the connection permission check.
        activityViewModel.isPaused.observe(this) { isPaused: Boolean ->
            onRecordingRequested(isPaused)
        }

        activityViewModel.isSaving.observe(this) { isSaving: Boolean ->
            onPatientListRequested(isSaving)
        }

        activityViewModel.isUploading.observe(this) { isUploading: Boolean ->
            onStreamRequested(isUploading)
        }

        activityViewModel.isPlaying.observe(this) { isPlaying: Boolean ->
            onEnterSessionRequested(isPlaying)
        }

        activityViewModel.isStopped.observe(this) { isStopped: Boolean ->
            onClearSession(isStopped)
        }

        activityViewModel.isDeleting.observe(this) { isDeleting: Boolean ->
            onWelcomeRequested(isDeleting)
        }

        activityViewModel.isLoading.observe(this) { isLoading: Boolean ->
            onOpenEula(isLoading)
        }

        activityViewModel.isRetrying.observe(this) { isRetrying: Boolean ->
            onOpenLicenses(isRetrying)
        }

        activityViewModel.isError.observe(this) { isError: Boolean ->
            onOpenPrivacyPolicy(isError)
        }

        activityViewModel.isEditing.observe(this) { isEditing: Boolean ->
            onOpenRegulatory(isEditing)
        }

        activityViewModel.title.observe(this) { title: String ->
            onTitleChanged(title)
        }

        activityViewModel.isSelected.observe(this) { isSelected: Boolean ->
            onShowBluetoothDialog(isSelected)
        }

        activityViewModel.isExporting.observe(this) { isExporting: Boolean ->
            onChangeStethoscope(isExporting)
        }

        activityViewModel.isReady.observe(this) { isReady: Boolean ->
            onSelectStethoscope(isReady)
        }

        activityViewModel.isSyncing.observe(this) { isSyncing: Boolean ->
            onShowPermissionDialog(isSyncing)
        }

        // Subscription work runs on the io scheduler, while onConnectionEvent is delivered on the
        // main thread.
        disposables.add(
            storage.subject.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { x -> this.onConnectionEvent(x) }
        )

        val imanager: BluetoothState? = bluetoothState
        if (imanager != null) {
            // The lambda reads the adapter's current enabled state and posts it to
            // bluetoothEnabled, so observers see the state after the change.
            mBluetoothBroadcastReceiver = RefreshReceiver(imanager) {
                val enabled: Boolean = activityViewModel.bluetoothAdapterProxy.isEnabled
                activityViewModel.bluetoothEnabled.postValue(enabled)
            }
            // Listens only for the action name that bluetoothState supplies.
            val filter = IntentFilter(imanager.actionName)
            registerReceiver(mBluetoothBroadcastReceiver, filter)
        }

        setSupportActionBar(binding.toolbarInclude.toolbar)
        val actionBar: ActionBar? = supportActionBar

        if (actionBar != null) {
            // The title stays hidden until onTitleChanged or a destination change turns it on.
            actionBar.setDisplayShowTitleEnabled(false)
            actionBar.setDisplayShowHomeEnabled(false)
            actionBar.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.accent)))
        }

        // Added after the action bar is set up, because onDestinationChanged toggles its title;
        // the listener is also called at once for the current destination.
        navController.addOnDestinationChangedListener { controller: NavController, destination: NavDestination, arguments: Bundle? ->
            onDestinationChanged(binding, controller, destination, arguments)
        }
    }

    override fun onDestroy() {
        // Disposes the storage subscription first, so no connection event is handled during
        // teardown.
        disposables.dispose()

        // Unregistering throws if the receiver field was never initialised, which happens when
        // bluetoothState was null, and that exception is caught here as well.
        try {
            unregisterReceiver(mBluetoothBroadcastReceiver)
        } catch (e: Exception) {
            // The receiver may not have been registered.
        }

        super.onDestroy()
    }

    // Callbacks
    private fun onConnectionEvent(event: Any) {
        // Counter and StatusCode events both make the device select its sampler; events of any
        // other type are ignored.
        if (event is Counter) {
            solveZaDevice.selectSampler()
        } else if (event is StatusCode) {
            solveZaDevice.selectSampler()
        }
    }

    private fun onResultNoop(result: ActivityResult) {
    }

    /**
     * State changes only for a RESULT_OK reply whose non-empty PATIENT_EXTRA JSON parses to a
     * Patient; any other reply leaves the session as it was.
     */
    private fun onPatientSelected(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            val intent = result.data

            if (intent != null) {
                val patientJson = intent.getStringExtra("PATIENT_EXTRA")

                if (!patientJson.isNullOrEmpty()) {
                    val patient = navigator.fromJson(patientJson, Patient::class.java)

                    if (patient != null) {
                        val session = patientSession
                        // The session is reset before the patient is stored so nothing from an
                        // earlier patient carries over; the patient is then marked as already on
                        // the server and not newly created.
                        session.reset()
                        session.patient = patient
                        patient.mIsPatientOnServer = true
                        session.patientCreated = false
                        activityViewModel.isPaused.postValue(true) // ask for recording
                    }
                }
            }
        }
    }

    private fun onResultIgnored(result: ActivityResult) {
        val pnresultCode = result.resultCode
    }

    /**
     * RESULT_OK opens ResultActivity. RESULT_CANCELED takes the else branch and clears the
     * recordings, then also posts any non-empty ACTIVITY_MESSAGE as a toast. Any other code only
     * clears the recordings.
     */
    private fun onResultActivityResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            val intent = Intent(this, ResultActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            resultActivityRL.launch(intent, null)
            // Called right after the launch so the fade animations apply to this transition.
            overridePendingTransition(R.anim.my_fade_in, R.anim.my_fade_out)

        } else {
            val recordingCollection = patientSession.recordingCollection
            recordingCollection.recordings.clear()
        }

        if (result.resultCode == RESULT_CANCELED) {
            val intent = result.data

            if (intent != null) {
                val activityMessage = intent.getStringExtra("ACTIVITY_MESSAGE")

                if (activityMessage != null && activityMessage.isNotEmpty()) {
                    activityViewModel.errorMessage.postValue(activityMessage)
                }
            }
        }
    }

    /**
     * Only a RESULT_OK reply with data is handled. For a patient, a session that no longer exists
     * or was closed by the host finishes this activity; otherwise a non-empty message is shown as
     * a toast through errorMessage.
     */
    private fun onSessionEndResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            val data = result.data

            if (data != null) {
                val activityMessage = data.getStringExtra("ACTIVITY_MESSAGE")

                val sessionClosedByHost = data.getBooleanExtra("STREAM_ACTIVITY_CLOSED_BY_HOST", false)

                val sessionDoesNotExist = data.getBooleanExtra("STREAM_ACTIVITY_SESSION_DOES_NOT_EXIST", false)

                // Both patient branches act the same way. A clinician with either flag set falls
                // through to the message toast.
                if (loginState.isPatient() && sessionDoesNotExist) {
                    // Without a message the activity still finishes, but no result is set, so the
                    // caller gets RESULT_CANCELED with no data.
                    if (!activityMessage.isNullOrEmpty()) {
                        val intent = Intent()
                        intent.putExtra("ACTIVITY_MESSAGE", activityMessage)
                        setResult(RESULT_OK, intent)
                    }
                    finish()

                } else if (loginState.isPatient() && sessionClosedByHost) {
                    if (!activityMessage.isNullOrEmpty()) {
                        val intent = Intent()
                        intent.putExtra("ACTIVITY_MESSAGE", activityMessage)
                        setResult(RESULT_OK, intent)
                    }
                    finish()

                } else if (!activityMessage.isNullOrEmpty()) {
                    activityViewModel.errorMessage.postValue(activityMessage)
                }
            }
        }
    }

    private fun onStreamStartResult(result: ActivityResult) {
        // Only a RESULT_OK reply with data opens the stream; openStream checks permission again
        // and also needs a non-empty session id.
        if (result.resultCode == RESULT_OK && result.data != null) {
            openStream()
        }
    }

    private fun onBluetoothEnabledResult(result: ActivityResult) {
        // A successful selection while no device is connected posts isConnected, which routes back
        // to the stethoscope home destination.
        if (result.resultCode == RESULT_OK && !solveZaDevice.isConnected()) {
            activityViewModel.isConnected.postValue(true) // ask for stethoscope
        }
    }

    private fun onBluetoothStateChanged(newValue: Boolean) {
        // A null bluetoothState or adapter gets only a toast saying Bluetooth is not supported. A
        // present but disabled adapter gets the system enable prompt, dropped if no activity
        // handles it. An enabled adapter gets nothing.
        if (bluetoothState?.adapter == null) {
            Toast.makeText(baseContext, getString(R.string.toast_bt_not_supported), Toast.LENGTH_SHORT).show()

        } else if (!bluetoothState!!.isEnabled) {
            try {
                val enableIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                requestBTRL.launch(enableIntent, null)
            } catch (e: ActivityNotFoundException) {
                // do nothing
            }
        }
    }

    private fun onNavigateHome(isConnected: Boolean) {
        navController.navigate(R.id.homeStethoscopeFragment_dest, null, null)
    }

    private fun onOpenLicenses(isRetrying: Boolean) {
        startActivity(Intent(this, LicensesActivity::class.java))
    }

    private fun onOpenPrivacyPolicy(isError: Boolean) {
        startActivity(Intent(this, PrivacyPolicyActivity::class.java))
    }

    private fun onOpenRegulatory(isEditing: Boolean) {
        startActivity(Intent(this, RegulatoryActivity::class.java))
    }

    /**
     * A null or empty title hides the title display instead of showing a blank one.
     */
    private fun onTitleChanged(title: String?) {
        val actionBar = supportActionBar

        if (actionBar != null) {
            if (!title.isNullOrEmpty()) {
                actionBar.setDisplayShowTitleEnabled(true)
                actionBar.setTitle(title)
            } else {
                actionBar.setDisplayShowTitleEnabled(false)
            }
        }
    }

    /**
     * Shows LogoutDialog, tagged with both class names joined so the tag differs from the
     * StethoscopeDialog tag.
     */
    private fun onShowBluetoothDialog(isSelected: Boolean) {
        val logoutDialogFragment = LogoutDialog()
        logoutDialogFragment.show(
            supportFragmentManager,
            NavigationActivity::class.java.name + LogoutDialog::class.java.name
        )
    }

    /**
     * isExporting opens stethoscope selection with CHANGE_STETHO true, and isReady, below, opens
     * it with false.
     */
    private fun onChangeStethoscope(isExporting: Boolean) {
        openStethoscopeSelect(true)
    }

    private fun onSelectStethoscope(isReady: Boolean) {
        openStethoscopeSelect(false)
    }

    private fun onShowPermissionDialog(isSyncing: Boolean) {
        showPermissionDialog()
    }

    private fun onShowToast(message: String) {
        Toast.makeText(this@NavigationActivity, message, Toast.LENGTH_LONG).show()
    }

    private fun onDestinationChanged(
        binding: HomeNavBinding,
        _controller: NavController?,
        destination: NavDestination,
        bundle: Bundle?
    ) {
        // The top-level home destinations of all three graphs show the icon toolbar container and
        // hide the title. The stethoscope home and every other destination hide the container and
        // show the title.
        when (destination.id) {

            R.id.homeFragment_dest,
            R.id.home_fragment_patient_dest,
            R.id.homeOfflineFragment_dest -> {
                // Hide the app toolbar and show
                // the icon toolbar fragment.
                val actionBar = supportActionBar
                if (actionBar != null) {
                    actionBar.setDisplayShowTitleEnabled(false)
                }
                binding.toolbarInclude.containerLayout.setVisibility(View.VISIBLE)
            }
            R.id.homeStethoscopeFragment_dest -> {
                // Hide the icon toolbar fragment and show
                // the action bar.
                binding.toolbarInclude.containerLayout.setVisibility(View.GONE)
                val actionBar = supportActionBar
                if (actionBar != null) {
                    actionBar.setDisplayShowTitleEnabled(true)
                }
            }
            else -> {
                binding.toolbarInclude.containerLayout.setVisibility(View.GONE)
                val actionBar = supportActionBar
                if (actionBar != null) {
                    actionBar.setDisplayShowTitleEnabled(true)
                }
            }
        }
    }

    private fun onRecordingRequested(isPaused: Boolean) {
        if (checkConnectionPermission()) {
            openRecording()
        }
    }

    /**
     * The list state travels as the enum ordinal, keyed by the enum's simple class name, so the
     * receiving side has to read the same key and map the int back.
     */
    private fun onPatientListRequested(isSave: Boolean) {
        val intent = Intent(this@NavigationActivity, PatientActivity::class.java)
        intent.putExtra(
            PatientActivity.PatientActivityStates::class.java.simpleName,
            PatientActivity.PatientActivityStates.PATIENT_LIST.ordinal
        )
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        openPatientActivityChooseRL.launch(intent, null)
        overridePendingTransition(R.anim.my_fade_in, R.anim.my_fade_out)
    }

    private fun onStreamRequested(isUpload: Boolean) {
        openStream()
    }

    private fun onEnterSessionRequested(isSend: Boolean) {
        // SINGLE_TOP stops a repeated launch from stacking a second copy when the screen is
        // already on top.
        if (checkStreamPermission()) {
            val intent = Intent(this@NavigationActivity, EnterSessionActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            enterSessionIDRL.launch(intent, null)
        }
    }

    /**
     * Acts only in offline mode: it starts a new patient in the session and then, if permitted,
     * opens recording. In other modes the emission is ignored.
     */
    private fun onClearSession(doClearSession: Boolean) {
        if (!loginState.isOffline()) return

        val session = patientSession
        session.startNewPatient(baseContext)

        if (checkConnectionPermission()) {
            openRecording()
        }
    }

    private fun onWelcomeRequested(isDelete: Boolean) {
        val intent = Intent(this@NavigationActivity, WelcomeTelemedActivity::class.java)

        // setFlags replaces any other flags with CLEAR_TOP. finishAffinity then closes this
        // activity and the ones below it in the task with the same affinity, so back navigation
        // cannot return to the home screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finishAffinity()
    }

    private fun onOpenEula(isLoading: Boolean) {
        startActivity(Intent(this, EulaActivity::class.java))
    }

    /**
     * changeStetho travels as CHANGE_STETHO, and the reply goes to onBluetoothEnabledResult.
     */
    fun openStethoscopeSelect(changeStetho: Boolean) {
        val intent = Intent(this@NavigationActivity, StethoscopeSelecActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.putExtra("CHANGE_STETHO", changeStetho)
        openStethoscopeSelecActRL.launch(intent, null)
    }

    /**
     * Permission is checked before the session id, so a user without permission sees the
     * permission dialog, not the missing-session toast; a permitted user with an empty sessionId
     * gets the session_ID_does_not_exist message.
     */
    fun openStream() {
        if (!checkStreamPermission()) return
        val sessionId = loginState.sessionId

        if (sessionId.isNotEmpty()) {
            val intent = Intent(this@NavigationActivity, StreamActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            openStreamActRL.launch(intent, null)
            overridePendingTransition(R.anim.my_fade_in, R.anim.my_fade_out)

        } else {
            activityViewModel.errorMessage.postValue(
                getString(R.string.session_ID_does_not_exist)
            )
        }
    }

    /**
     * Shown by both permission checks when they fail and by every isSyncing emission.
     */
    fun showPermissionDialog() {
        val dialog = StethoscopeDialog()
        dialog.show(
            supportFragmentManager,
            NavigationActivity::class.java.name + StethoscopeDialog::class.java.name
        )
    }

    /**
     * Returns true only when solveZaDevice.sampleCount is exactly 3. For any other value, say 2,
     * it shows the permission dialog and returns false, and callers then do not open the screen.
     */
    fun checkConnectionPermission(): Boolean {
        Timber.v("checkConctPermiForRecAct")
        val usertype = solveZaDevice.sampleCount

        // User type 3 may open the recording screen directly.
        return if (usertype == 3) {
            true
        } else {
            showPermissionDialog()
            false
        }
    }

    /**
     * Same rule as checkConnectionPermission, applied before the stream and session entry screens.
     */
    fun checkStreamPermission(): Boolean {
        Timber.v("checkPermiForStreamAct")
        val usertype = solveZaDevice.sampleCount

        return if (usertype == 3) {
            true
        } else {
            showPermissionDialog()
            false
        }
    }

    override fun onLogoutConfirmed() {
        logOut()
    }

    /**
     * Reuses the isConnected route, so it lands on the stethoscope home destination.
     */
    override fun onConnectRequested() {
        activityViewModel.isConnected.postValue(true)
    }

    /**
     * Shared by onRecordingRequested and onClearSession, which both run checkConnectionPermission
     * first; the reply goes to onResultActivityResult.
     */
    fun openRecording() {
        val intent = Intent(this@NavigationActivity, RecordingActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        openRecActivityRL.launch(intent, null)
        overridePendingTransition(R.anim.my_fade_in, R.anim.my_fade_out)
    }
}
