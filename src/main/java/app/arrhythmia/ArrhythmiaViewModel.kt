/*
 * Holds an arrhythmia POJO, a save event and a note with no logic of its own; the POJO and the
 * note start empty.
 */
package app.arrhythmia

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.session.base.BaseViewModel
import app.ui.event.SingleLiveEvent
import com.solveza.connect.data.pojo.Arrhythmia_POJO

class ArrhythmiaViewModel (application: Application) : BaseViewModel(application) {

    val arrhythmiaPojo = MutableLiveData<Arrhythmia_POJO>(Arrhythmia_POJO())
    val saveEvent = SingleLiveEvent<Boolean>()
    val note = MutableLiveData<String>("")

}
