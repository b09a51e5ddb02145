/*
 * Broadcast receiver that calls refreshLister on every broadcast, as long as config is non-null.
 */
package app.prefs

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.audio.capture.BluetoothState

class RefreshReceiver(val config: BluetoothState?, val refreshLister: () -> Unit) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        config?.let {
            if (action != null && action == it.getActionName()) {
                intent.getIntExtra(it.getExtraName(), it.getStateCode())
            }
            // This runs for any action, matched or not, while a null config skips everything.
            refreshLister()
        }
    }
}
