/*
 * Holds a one-shot event for the chosen stethoscope type and a live stethoscope id that starts
 * empty; the devicePreferences argument is not stored.
 */
package app.device

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.prefs.SessionData
import app.session.base.BaseViewModel
import app.ui.event.SingleLiveEvent
import com.solveza.connect.data.enums.recording.StethoscopeType

class StethoscopeIdViewModel(
    application: Application,
    devicePreferences: SessionData
) : BaseViewModel(application) {

    val selectedDevice = SingleLiveEvent<StethoscopeType>()
    val stethoscopeId = MutableLiveData("")

}
