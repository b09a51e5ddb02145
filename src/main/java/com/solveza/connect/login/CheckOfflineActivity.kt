/*
 * Lets a user enter offline mode by typing an email whose account already has a stethoscope saved
 * on this device, or sends them to login when the connection check passes. onCreate pulls the
 * connection checker, the user state and the device session store from the application's
 * AppComponent before inflating the layout. The click handlers read those lateinit fields, so they
 * work only after onCreate has run. A successful offline entry writes the found user into the
 * session store and marks the user state offline before stethoscope selection opens.
 */
package com.solveza.connect.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.ui.binding.ProceedFormBinding
import app.di.module.AppComponent
import app.prefs.SessionData
import app.prefs.UserState
import app.network.RootCheckStrategy
import com.solveza.connect.R
import com.solveza.connect.common.base.BaseApplication
import com.solveza.connect.data.enums.recording.StethoscopeType
import com.solveza.connect.stethoscopes.StethoscopeSelecActivity

class CheckOfflineActivity : AppCompatActivity() {

    /**
     * Set in onCreate from storageFactoryProvider. Its isRooted result decides whether a tap
     * redirects to login instead of going offline.
     */
    lateinit var icheckInternetConnection : RootCheckStrategy

    lateinit var userMode: UserState

    lateinit var devicePreferences: SessionData

    lateinit var binding: ProceedFormBinding

    companion object {
        fun onConnectClicked(activity: CheckOfflineActivity, view: View) {
            // This is checked first on every tap. On a true result the typed email is ignored, and
            // the user goes to LoginActivity flagged as coming from the welcome screen.
            if (activity.icheckInternetConnection.isRooted(activity.application)){
                Toast.makeText(activity.baseContext, activity.getString(R.string.toast_You_seem_to_be_online), Toast.LENGTH_LONG).show()
                val intent = Intent(activity, LoginActivity::class.java)
                intent.putExtra("FROM_WELCOME_ACTIVITY", true)
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                activity.startActivity(intent)
                activity.finish()
            } else {
                // Null field text becomes an empty string, which the check below rejects.
                val email = activity.binding.serialNoTiET.text?.toString() ?: ""
                if (email.isEmpty()) {
                    Toast.makeText(activity.baseContext, activity.getString(R.string.toast_Invalid_email), Toast.LENGTH_LONG).show()
                } else {
                    val recordingInfo = activity.devicePreferences.findUser(email)
                    // Both conditions must hold: the found user needs a stethoscope type other
                    // than none, and the store must report a saved stethoscope for that email.
                    // Otherwise a toast only asks the user to save the stethoscope online.
                    if (recordingInfo.stethoscope != StethoscopeType.none && activity.devicePreferences.getStethoscopeSavedLowerC(email)) {
                        activity.devicePreferences.currentUser = recordingInfo
                        activity.userMode.userType = UserState.UserType.OFFLINE
                        // Roles and display name are set to empty for the offline user.
                        activity.userMode.roles = arrayListOf()
                        activity.userMode.setDisplayName("")
                        val intent = Intent(activity, StethoscopeSelecActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        intent.putExtra("START_MAIN_ACT_NEW", true)
                        activity.startActivity(intent)
                        activity.finish()
                    } else {
                        Toast.makeText(activity.baseContext, activity.getString(R.string.login_login_save_stethoscope_online), Toast.LENGTH_LONG).show()
                    }
                }
            }
        }

        fun onBackClicked(activity: CheckOfflineActivity, view: View) {
            activity.onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appCompo = (application as BaseApplication).appComponent as AppComponent
        icheckInternetConnection  = appCompo.storageFactoryProvider.get()
        userMode  = appCompo.storageProvider.get()
        devicePreferences  = appCompo.settingsProvider.get()
        binding = DataBindingUtil.setContentView(this, R.layout.activity_check_offline)
        // The cancel button runs the connect handler, and the proceed button runs back navigation.
        binding.cancelBt.setOnClickListener {
            onConnectClicked(this, it)
        }
        binding.btnProceed.setOnClickListener {
            onBackClicked(this, it)
        }
    }

}
