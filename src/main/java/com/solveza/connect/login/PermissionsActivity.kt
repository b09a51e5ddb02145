/*
 * Keeps the user here until the runtime permissions the app needs are granted, then goes to
 * WelcomeTelemedActivity. requestMissingPermissions runs on create and on retry, and shows
 * PermissionDialog when anything is missing. onPermissionsDismissed, the
 * PermissionDialog.PermissionListener callback, then starts the system request. The result handler
 * matches the same request code and either continues or shows a toast, leaving the retry, settings
 * and exit buttons available.
 */
package com.solveza.connect.login

import android.Manifest.permission.BLUETOOTH_CONNECT
import android.Manifest.permission.BLUETOOTH_SCAN
import android.Manifest.permission.READ_PHONE_STATE
import android.Manifest.permission.RECORD_AUDIO
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.ui.binding.PermissionsBinding
import app.prefs.dialogs.PermissionDialog
import com.solveza.connect.R

class PermissionsActivity : AppCompatActivity(), PermissionDialog.PermissionListener {

    private lateinit var binding: PermissionsBinding
    /**
     * From API 31 (VERSION_CODES.S) the Bluetooth connect and scan permissions join audio
     * recording and phone state. The array therefore has four entries there and two on older
     * devices.
     */
    private val requiredPermissions : Array<String> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) arrayOf(RECORD_AUDIO, READ_PHONE_STATE,
        BLUETOOTH_CONNECT, BLUETOOTH_SCAN)
         else  arrayOf(RECORD_AUDIO, READ_PHONE_STATE)


    companion object {
        fun onOpenSettingsClicked(activity: PermissionsActivity, view: View) {
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = Uri.fromParts("package", activity.getPackageName(), null)
            activity.startActivity(intent)
            // finishAffinity closes this activity together with the activities below it in the
            // task that share its affinity.
            activity.finishAffinity()
        }

        fun onExitClicked(activity: PermissionsActivity, view: View) {
            activity.finishAffinity()
        }

        fun onRetryClicked(activity: PermissionsActivity, view: View) {
            activity.requestMissingPermissions()
    }
    }


    fun requestMissingPermissions() {
        // Starts true, and any single missing permission sets it false, so one ungranted entry out
        // of four is enough to show the dialog.
        var arePermissionsAlreadyGranted = true
        for (permission in requiredPermissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                arePermissionsAlreadyGranted = false
            }
        }
        if (arePermissionsAlreadyGranted) {
            startActivity(Intent(this, WelcomeTelemedActivity::class.java))
            finish()
        } else {
            val dialog = PermissionDialog()
            dialog.show(
                supportFragmentManager,
                PermissionsActivity::class.java.getName() + PermissionDialog::class.java.getName() + "_1"
            )
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PermissionsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.settingsBt.setOnClickListener {
            onOpenSettingsClicked(this, it)
        }
        // allowBt exits the app, and denyBt retries the check.
        binding.allowBt.setOnClickListener {
            onExitClicked(this, it)
        }
        binding.denyBt.setOnClickListener {
            onRetryClicked(this, it)
        }

        requestMissingPermissions()
    }

    override fun onPermissionsDismissed() {
        for (permission in requiredPermissions) {
            // The rationale results are not read, so only the request below affects the flow.
            ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                permission
            )
        }
        ActivityCompat.requestPermissions(
            this,
            requiredPermissions,
            resources.getInteger(R.integer.request_read_phone_state)
        )
    }


    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == resources.getInteger(R.integer.request_read_phone_state)) {
            // An empty result array, which the system returns when the request is interrupted,
            // counts as not granted, as does any single denied entry.
            val permissionGranted = grantResults.isNotEmpty() && grantResults.all {
                it == PackageManager.PERMISSION_GRANTED
            }

            if (permissionGranted) {
                startActivity(Intent(this, WelcomeTelemedActivity::class.java))
                finish()
            } else {
                Toast.makeText(
                    this,
                    getString(R.string.dialog_permission_must_be_granted),
                    Toast.LENGTH_LONG
                )
                    .show()
            }
        }
    }

}
