/*
 * Shows the welcome screen where the user picks a clinician or patient path, and puts both paths
 * behind isDeviceSupported. That check covers screen resolution and physical size, a UTF-8 default
 * charset and rootDetector. onCreate fills the lateinit dependencies from the application's
 * AppComponent, and every click and check reads them afterwards. When isDeviceSupported passes,
 * the result of icheckInternetConnection.isRooted chooses the next screen: login or patient info,
 * or a check-internet screen. Each screen starts with FLAG_ACTIVITY_SINGLE_TOP, and this activity
 * does not finish itself.
 */
package com.solveza.connect.login

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.solveza.connect.R
import com.solveza.connect.common.base.BaseApplication
import com.google.firebase.analytics.FirebaseAnalytics
import app.di.module.AppComponent
import app.login.DefaultViewModel
import app.network.RootCheckStrategy
import app.network.RootChecker
import app.prefs.SessionData
import app.prefs.UserState
import app.ui.binding.ConfirmDialogBinding
import app.prefs.dialogs.MessageDialog
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import kotlin.math.pow
import kotlin.math.sqrt

class WelcomeTelemedActivity : AppCompatActivity() {

    lateinit var userMode: UserState
    lateinit var devicePreferences: SessionData
    lateinit var rootDetector: RootChecker
    lateinit var icheckInternetConnection: RootCheckStrategy

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Casts the application and its appComponent, so onCreate throws ClassCastException if
        // either is another type; all four fields must be set here before any listener can read
        // them.
        val daggerAppComponent = (application as BaseApplication).appComponent as AppComponent
        userMode = daggerAppComponent.storageProvider.get()
        devicePreferences = daggerAppComponent.settingsProvider.get()
        rootDetector = daggerAppComponent.archiveProvider.get()
        icheckInternetConnection = daggerAppComponent.storageFactoryProvider.get()
        FirebaseAnalytics.getInstance(this)

        val binding = DataBindingUtil.setContentView<ConfirmDialogBinding>(
            this,
            R.layout.activity_welcome_telemed
        )
        val viewModel =
            ViewModelProvider(this).get(DefaultViewModel::class.java)
        binding.confirmButton.setOnClickListener { onClinicianClick(it) }
        binding.cancelButton.setOnClickListener { onPatientClick(it) }

        // Only a non-null, non-empty server URL can trigger auto-login; && short-circuits, so
        // isRooted is asked only after isDeviceSupported passes, and a failed check leaves its
        // dialog showing instead.
        if (devicePreferences.getServerUrl()?.isNotEmpty() == true) {
            if (isDeviceSupported(windowManager, this) && icheckInternetConnection.isRooted(baseContext)) {
                goToLogin()
            }
        }

        val pInfo: PackageInfo
        // An empty version name is used if the package lookup throws NameNotFoundException, so the
        // title still formats.
        val versionName: String = try {
            pInfo = application.packageManager.getPackageInfo(application.packageName, 0)
            pInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
        binding.titleView.text = getString(R.string.wel_version_s, versionName)
        // This runs whatever the login branch above did, so one onCreate can start both
        // LoginActivity and CheckOfflineActivity; notifications are turned off first.
        if (devicePreferences.getsetOpenClinicianStart()) {
            devicePreferences.setNotificationsEnabled(false)
            val intent = Intent(this, CheckOfflineActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(intent)
        }
    }


    /**
     * Clinician path: nothing happens unless isDeviceSupported passes; a true isRooted result goes
     * to login, and a false one runs isDeviceSupported again before opening
     * ClinicianCheckInternetActivity.
     */
    fun onClinicianClick(view: View?) {
        if (isDeviceSupported(windowManager, this)) {
            if (icheckInternetConnection.isRooted(baseContext)) {
                goToLogin()
            } else
                if (isDeviceSupported(windowManager, this)) {
                    val intent =
                        Intent(this@WelcomeTelemedActivity, ClinicianCheckInternetActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    startActivity(intent)
                }
        }
    }

    /**
     * Patient path, gated like onClinicianClick; on a true isRooted result the session is cleared
     * before PatientInfoActivity opens, otherwise PatientCheckInternetActivity opens.
     */
    fun onPatientClick(view: View?) {

        if (isDeviceSupported(windowManager, this)) {
            if (icheckInternetConnection.isRooted(baseContext)) {
                devicePreferences.clearSession()
                val intent =
                    Intent(this@WelcomeTelemedActivity, PatientInfoActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                startActivity(intent)
            } else
                if (isDeviceSupported(windowManager, this)) {
                    val intent =
                        Intent(this@WelcomeTelemedActivity, PatientCheckInternetActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    startActivity(intent)
                }
        }
    }

    /**
     * Runs three checks in order and stops at the first failure, showing a MessageDialog tagged
     * with suffix _1, _2 or _3 and returning false; since failures show a dialog, every call can
     * change the screen.
     */
    fun isDeviceSupported(windowManager: WindowManager, context: Context): Boolean {
        val realScreenSize = Point()
        // On API 30 and up the size comes from context.display; if that is null, the Point stays
        // 0×0 and the resolution check below fails.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context.display?.getRealSize(realScreenSize)
        } else {
            windowManager.defaultDisplay.getRealSize(realScreenSize)
        }
        val xPx = realScreenSize.x
        val yPx = realScreenSize.y
        val disMetrics = DisplayMetrics()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context.display?.getRealMetrics(disMetrics)
        } else {
            windowManager.defaultDisplay.getRealMetrics(disMetrics)
        }
        // Physical size is pixels divided by dpi on each axis: 1080×1920 at 440 dpi gives 2.45 ×
        // 4.36 inches and a diagonal of about 5.0, which passes.
        val xInches = xPx.toDouble() / disMetrics.xdpi
        val yInches = yPx.toDouble() / disMetrics.ydpi
        val diagInches = sqrt(xInches.pow(2.0) + yInches.pow(2.0))
        // Fails on a height under 960 px, a width under 540 px or a diagonal under 4.0 inches,
        // using the axes of the current orientation.
        if (yPx < 960 || xPx < 540 || diagInches < 4.0) {
            val dialog = MessageDialog.newInstance(
                getString(R.string.dialog_required_min_resolution),
                getString(R.string.dialog_device_not_supported)
            )
            dialog.show(
                supportFragmentManager, WelcomeTelemedActivity::class.java.name
                        + MessageDialog::class.java.name + "_1"
            )
            return false
        }

        // Compares display names, so any default charset other than UTF-8 fails.
        if (Charset.defaultCharset().displayName() != StandardCharsets.UTF_8.displayName()) {
            val dialog = MessageDialog.newInstance(
                getString(R.string.dialog_your_A_def_charset_not_UTF8),
                getString(R.string.dialog_device_not_supported)
            )
            dialog.show(
                supportFragmentManager, WelcomeTelemedActivity::class.java.name
                        + MessageDialog::class.java.name + "_2"
            )
            return false
        }

        // Checked last, so rootDetector runs only after size and charset have passed.
        if (rootDetector.isRooted(context)) {
            val dialog = MessageDialog.newInstance(
                getString(R.string.dialog_required_non_root_device),
                getString(R.string.dialog_device_not_supported)
            )
            dialog.show(
                supportFragmentManager, WelcomeTelemedActivity::class.java.name
                        + MessageDialog::class.java.name + "_3"
            )
            return false
        }
        return true
    }


    /**
     * Resets the user mode and opens the login screen.
     */
    fun goToLogin() {
        userMode.reset()
        val intent = Intent(this, LoginActivity::class.java)
        intent.putExtra("FROM_WELCOME_ACTIVITY", true)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
    }
}
