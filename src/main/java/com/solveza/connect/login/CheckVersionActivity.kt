/*
 * Runs the app version check through VersionCheckViewModel and reacts to each outcome. A pass
 * starts a patient session, and an error message is shown as a toast. The two version problems
 * either finish the screen or show a blocking dialog that closes the whole task. onCreate binds
 * the model to the layout and registers every observer before it calls checkAppVersion. The
 * cancelled flag links the exit button to the pass handler, so a check that completes after exit
 * does not open the session.
 */
package com.solveza.connect.login

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.HeaderBinding
import app.login.VersionCheckViewModel
import app.prefs.UserState
import app.session.base.BaseSessionActivity
import com.solveza.connect.R
import com.solveza.connect.stream.EnterSessionActivity
import java.util.concurrent.atomic.AtomicBoolean

class CheckVersionActivity : BaseSessionActivity() {
    /**
     * Read by the pass handler. Once exit sets it, it stays true for this instance.
     */
    private val cancelled = AtomicBoolean(false)

    companion object {
        fun onUnsupportedDialogOk(activity: CheckVersionActivity, dialog: DialogInterface, 
                                   arg1: Int) {
            // finishAndRemoveTask closes every activity in the task and removes the task, unlike
            // the plain finish used elsewhere in this screen.
            activity.finishAndRemoveTask()
        }

        fun onMaxVersionDialogOk(activity: CheckVersionActivity, dialog: DialogInterface, 
                                  arg1: Int) {
            activity.finishAndRemoveTask()
        }

        fun onExitClicked(activity: CheckVersionActivity, view: View) {
            activity.cancelled.set(true)
            activity.finish()
        }

        // Navigates on every emission, whatever the Boolean holds, unless exit was pressed first.
        // The login state is reset and typed as patient before EnterSessionActivity starts.
        fun onVersionCheckPassed(activity: CheckVersionActivity, passed: Boolean?) {
            // Navigate to patient session
            if (!activity.cancelled.get()) {
                activity.loginState.reset()
                activity.loginState.userType = UserState.UserType.PATIENT
                val intent = Intent(activity, EnterSessionActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                activity.startActivity(intent)
                activity.finish()
            }
        }

        // The parameter carries message text, not a resource id, and is shown as it is.
        fun showToast(activity: CheckVersionActivity, resId: String?) {
            Toast.makeText(activity.baseContext, resId, 
                Toast.LENGTH_LONG).show()
        }

        fun onFinishRequested(activity: CheckVersionActivity, finish: Boolean?) {
            activity.finish()
        }

        fun showUnsupportedDialog(activity: CheckVersionActivity, show: Boolean?) {
            val builder = AlertDialog.Builder(activity)
            builder.setTitle(activity.baseContext.resources.getString(
                R.string.error_max_android_version_title))
            // The dialog cannot be cancelled, so the OK button, which removes the task, is the
            // only way out.
            builder.setCancelable(false)
            builder.setMessage(activity.baseContext.resources.getString(
                R.string.app_not_supported_update_solveza_please))
            builder.setPositiveButton(R.string.btn_ok) { dialog, arg1 -> 
                onUnsupportedDialogOk(activity, dialog, arg1)
            }
            builder.show()
        }

        fun showMaxVersionDialog(activity: CheckVersionActivity, show: Boolean?) {
            val builder = AlertDialog.Builder(activity)
            builder.setTitle(activity.baseContext.resources.getString(
                R.string.error_max_android_version_title))
            builder.setCancelable(false)
            builder.setMessage(activity.baseContext.resources.getString(
                R.string.error_max_android_version))
            builder.setPositiveButton(R.string.btn_ok) { dialog, arg1 -> 
                onMaxVersionDialogOk(activity, dialog, arg1)
            }
            builder.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: HeaderBinding = DataBindingUtil.setContentView(this, R.layout.activity_check_version)
        val model = ViewModelProvider(this, viewModelFactory).get(VersionCheckViewModel::class.java)

        // A lifecycle owner is required for the layout's LiveData expressions to update.
        binding.lifecycleOwner = this@CheckVersionActivity
        binding.viewModel = model
        binding.retryButton.setOnClickListener {
            onExitClicked(this, it)
        }

        model.versionCheckPassed.observe(this@CheckVersionActivity) {
            onVersionCheckPassed(this, it)
        }

        model.errorMessage.observe(this@CheckVersionActivity) {
            showToast(this, it)
        }

        // unsupportedVersionEvent only finishes the activity, while invalidVersionEvent is the
        // event that shows the unsupported dialog.
        model.unsupportedVersionEvent.observe(this@CheckVersionActivity) {
            onFinishRequested(this, it)
        }

        model.invalidVersionEvent.observe(this@CheckVersionActivity) {
            showUnsupportedDialog(this, it)
        }

        model.appMaxVersionEvent.observe(this@CheckVersionActivity) {
            showMaxVersionDialog(this, it)
        }
        model.checkAppVersion()
    }

}
