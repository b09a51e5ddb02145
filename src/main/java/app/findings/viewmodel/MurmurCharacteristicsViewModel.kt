/*
 * Holds murmur characteristics, innocent-murmur and pathology POJOs, a saved event for each, and a
 * title. The init block fills the three holders with empty POJOs so they start non-null. setTitle
 * uses postValue, so it works from any thread, but the title changes only later, on the main
 * thread.
 */
package app.findings.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.session.base.BaseViewModel
import app.ui.event.SingleLiveEvent
import com.solveza.connect.data.pojo.InnocentMurmur_POJO
import com.solveza.connect.data.pojo.MurmurCharacteristics_POJO
import com.solveza.connect.data.pojo.Pathology_POJO

class MurmurCharacteristicsViewModel(application: Application) : BaseViewModel(application) {

    val characteristics = MutableLiveData<MurmurCharacteristics_POJO>()
    val innocentMurmur = MutableLiveData<InnocentMurmur_POJO>()
    val pathology = MutableLiveData<Pathology_POJO>()

    val characteristicsSaved = SingleLiveEvent<Boolean>()
    val innocentMurmurSaved = SingleLiveEvent<Boolean>()
    val pathologySaved = SingleLiveEvent<Boolean>()

    val title = MutableLiveData<String>("")

    init {
        characteristics.value = MurmurCharacteristics_POJO()
        innocentMurmur.value = InnocentMurmur_POJO()
        pathology.value = Pathology_POJO()
    }

    fun setTitle(title: String) {
        this.title.postValue(title)
    }

}
