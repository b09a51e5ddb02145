/*
 * Lets the user pick a stethoscope, or jumps straight to the connect screen when one is already
 * set, and closes or hands off once a recording save is reported. onCreate picks the navigation
 * graph from the intent extras and the current user's stethoscope type. It then wires the shared
 * DeviceStatusViewModel: a patientSaved emission starts the Bluetooth enable prompt, and a
 * recordingSaved emission runs navigateAfterSelection. Counter and StatusCode events from storage
 * re-select the sampler. The Bluetooth receiver and the Rx subscription are set up in onCreate and
 * released in onDestroy.
 */
package com.solveza.connect.stethoscopes

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import com.solveza.connect.R
import com.solveza.connect.data.enums.recording.StethoscopeType
import com.solveza.connect.home.NavigationActivity
import app.ui.binding.ToolbarBlueIncludeBinding
import app.device.DeviceStatusViewModel
import app.device.events.StatusCode
import app.prefs.RefreshReceiver
import app.ui.base.Counter
import app.session.base.BaseSessionActivity
import app.databinding.BindingAdapters
import io.reactivex.disposables.CompositeDisposable

class StethoscopeSelecActivity : BaseSessionActivity() {
    lateinit var activityViewModel: DeviceStatusViewModel
    private val disposables = CompositeDisposable()

    /**
     * Only Counter and StatusCode events act, and both re-select the sampler; any other event type
     * is ignored.
     */
    private fun onDeviceEvent(event: Any) {
        when (event) {
            is Counter -> solveZaDevice.selectSampler()
            is StatusCode -> solveZaDevice.selectSampler()
        }
    }

    lateinit var mBluetoothBroadcastReceiver: RefreshReceiver
    private lateinit var requestBTRL: ActivityResultLauncher<Intent>
    /**
     * Read once from the launching intent; navigateAfterSelection uses it to decide whether to
     * open NavigationActivity before finishing.
     */
    private var startMainActNew = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ToolbarBlueIncludeBinding = DataBindingUtil.setContentView(this, R.layout.activity_stethoscope_selec)
        setSupportActionBar(binding.toolbarBinding.toolbar)

        activityViewModel = ViewModelProvider(this, dispatchers)[DeviceStatusViewModel::class.java]

        // When CHANGE_STETHO is true, the selection graph is shown even if the user already has a
        // stethoscope type.
        val changeStetho = intent.getBooleanExtra("CHANGE_STETHO", false)
        startMainActNew = intent.getBooleanExtra("START_MAIN_ACT_NEW", false)
        val navController = Navigation.findNavController(this, R.id.main_content)

        if (changeStetho) {
            navController.setGraph(R.navigation.stetho_selec_nav_graph)
        } else {
            val stethoType = sessionData.getCurrentUser().stethoscopeType
            // For example, a user whose type is set, launched without CHANGE_STETHO, lands on the
            // connect graph; a null or none type falls back to selection.
            if (stethoType == null || stethoType == StethoscopeType.none) {
                navController.setGraph(R.navigation.stetho_selec_nav_graph)
            } else {
                // Stethoscope already chosen: go straight to the connect screen
                activityViewModel.isFirstLoad = true
                solveZaDevice.selectSampler()
                navController.setGraph(R.navigation.stetho_selec_connect_nav_graph)
            }
        }

        // The emitted value is ignored, so every emission prompts. LiveData delivers only once the
        // activity is started, so requestBTRL is assigned by then.
        activityViewModel.patientSaved.observe(this) { promptBluetoothEnable(it) }

        // The receiver is created only when repository is non-null, so in onDestroy the lateinit
        // field may still be unset.
        // The Bluetooth state this screen watches
        val repository = bluetoothState
        if (repository != null) {
            mBluetoothBroadcastReceiver =
                RefreshReceiver(repository) {
                    // The callback ignores the broadcast's contents and re-reads the enabled state
                    // into the bluetoothEnabled LiveData.
                    activityViewModel.bluetoothEnabled.value = activityViewModel.bluetoothState.isEnabled()
                }
            val filter = IntentFilter(repository.actionName)
            registerReceiver(mBluetoothBroadcastReceiver, filter)
        }

        // Activity result launchers must be registered before the activity reaches STARTED, so
        // this stays in onCreate.
        requestBTRL =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                // The result of the Bluetooth enable request is not used
            }

        activityViewModel.recordingSaved.observe(this) { navigateAfterSelection(it) }

        // Events are subscribed on the io scheduler but delivered on the main thread, so
        // selectSampler runs on the UI thread. Errors go to RxJava's global error handler.
        disposables.add(
            storage.events
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ event -> onDeviceEvent(event) }, io.reactivex.internal.functions.Functions.ERROR_CONSUMER, io.reactivex.internal.functions.Functions.EMPTY_ACTION),
        )
    }

    override fun onDestroy() {
        // Disposing first stops device events from reaching onDeviceEvent while the activity is
        // torn down.
        disposables.dispose()
        try {
            unregisterReceiver(mBluetoothBroadcastReceiver)
        } catch (e: Exception) {
        }
        super.onDestroy()
    }

    private fun promptBluetoothEnable(
        @Suppress("UNUSED_PARAMETER") patient: Boolean,
    ) {
        val repository = bluetoothState
        // A missing repository or adapter shows the not-supported toast. An already enabled
        // adapter takes no branch, so nothing happens.
        if (repository?.adapter == null) {
            BindingAdapters.showToast(getString(R.string.toast_bt_not_supported), baseContext)
        } else if (!repository.isEnabled()) {
            // An ActivityNotFoundException is swallowed when no activity handles the enable
            // request, so the screen stays as it is.
            try {
                val enableIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                requestBTRL.launch(enableIntent, null)
            } catch (e: ActivityNotFoundException) {
            }
        }
    }

    private fun navigateAfterSelection(
        @Suppress("UNUSED_PARAMETER") recordingSaved: Boolean,
    ) {
        // A logged-in user without an assigned role stays in this activity and moves to
        // PutStethoscopeFragment. Otherwise the activity finishes with RESULT_OK, first starting
        // NavigationActivity if startMainActNew is set.
        if (loginState.isLoggedIn() && !sessionData.isRoleAssigned(sessionData.email)) {
            val navController = Navigation.findNavController(this, R.id.main_content)
            navController.navigate(R.id.PutStethoscopeFragment_dest, null)
        } else if (startMainActNew) {
            val startMain = Intent(this, NavigationActivity::class.java)
            // SINGLE_TOP reuses an existing NavigationActivity instance when it is already at the
            // top of the task.
            startMain.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(startMain)
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
