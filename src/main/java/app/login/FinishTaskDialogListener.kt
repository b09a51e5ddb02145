/*
 * A dialog button listener used by the max Android version dialog; it finishes the activity and
 * removes its task.
 */
package app.login

import android.content.DialogInterface

class FinishTaskDialogListener(private val activity: LoginBaseActivity) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.finishAndRemoveTask()
    }
}
