/*
 * Holds summary-screen state: the anamnesis POJO and a note, one-shot save and navigation events,
 * a saved flag and a title. setTitle uses postValue, so it may be called from any thread.
 */
package app.anamnesis.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.solveza.connect.data.pojo.AnamnesticInformation_POJO
import app.session.base.BaseViewModel
import app.ui.event.SingleLiveEvent

class AnamnesisSummaryViewModel(application: Application) : BaseViewModel(application) {

    val anamnesticInformation = MutableLiveData(AnamnesticInformation_POJO())
    val note = MutableLiveData("")

    val saveEvent = SingleLiveEvent<Boolean>()
    val navigateEvent = SingleLiveEvent<Boolean>()

    val isSaved = MutableLiveData(false)
    val title = MutableLiveData("")

    fun setTitle(title: String) {
        this.title.postValue(title)
    }

}
