/*
 * Holds a GarnoBex POJO, a save event and a note with no logic; the POJO starts empty and the note
 * starts as an empty string.
 */
package app.garnobex

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.session.base.BaseViewModel
import app.ui.event.SingleLiveEvent
import com.solveza.connect.data.pojo.GarnoBex_POJO

class GarnoBexViewModel(application: Application) : BaseViewModel(application) {

    val garnoBexPojo = MutableLiveData<GarnoBex_POJO>(GarnoBex_POJO())
    val saveEvent = SingleLiveEvent<Boolean>()
    val note = MutableLiveData<String>("")
}
