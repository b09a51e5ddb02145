/*
 * Maps six innocent-murmur checkboxes and a note to an InnocentMurmur_POJO when
 * saveInnocentMurmurs runs, then publishes the new object through innocentMurmurPojo. Each checked
 * flag adds its InnocentMurmurType constant to details in a fixed order, so with stillsMurmur and
 * venousHum both true the list reads venousHum, then stillsMurmur. The POJO is rebuilt from
 * scratch each time, so unchecking a flag and saving again drops that entry.
 */
package app.findings.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.data.model.PatientSession
import app.session.base.BaseViewModel
import com.solveza.connect.data.enums.findings.InnocentMurmurType
import com.solveza.connect.data.pojo.InnocentMurmur_POJO
import com.google.gson.Gson
import timber.log.Timber

class InnocentMurmurInputViewModel(
    application: Application,
    patientSession: PatientSession
) : BaseViewModel(application) {

    @JvmField val venousHum = MutableLiveData<Boolean>(false)
    @JvmField val pulmonaryFlowMurmur = MutableLiveData<Boolean>(false)
    @JvmField val stillsMurmur = MutableLiveData<Boolean>(false)
    @JvmField val carotidBruit = MutableLiveData<Boolean>(false)
    @JvmField val peripheralPulmonaryStenosis = MutableLiveData<Boolean>(false)
    @JvmField val mammarySouffle = MutableLiveData<Boolean>(false)
    @JvmField val note = MutableLiveData<String>("")
    val innocentMurmurPojo = MutableLiveData<InnocentMurmur_POJO>(InnocentMurmur_POJO())


    fun saveInnocentMurmurs() {
        val pojo = InnocentMurmur_POJO()
        if (venousHum.value == true)
            pojo.details.add(InnocentMurmurType.venousHum)
        if (pulmonaryFlowMurmur.value == true)
            pojo.details.add(InnocentMurmurType.pulmonaryFlowMurmur)
        if (stillsMurmur.value == true)
            pojo.details.add(InnocentMurmurType.stillsMurmur)
        if (carotidBruit.value == true)
            pojo.details.add(InnocentMurmurType.carotidBruit)
        if (peripheralPulmonaryStenosis.value == true)
            pojo.details.add(InnocentMurmurType.peripheralPulmonaryStenosis)
        if (mammarySouffle.value == true)
            pojo.details.add(InnocentMurmurType.mammarySouffle)

        // Null or empty notes are skipped; anything else is trimmed, so whitespace alone becomes
        // an empty note.
        val note = note.value
        if (note != null)
            if (note.isNotEmpty())
                pojo.note = note.trim()

        // Set through setValue, so the save must happen on the main thread; the log line below
        // reads the value back from here.
        innocentMurmurPojo.value = pojo

        Timber.d("Timber ${InnocentMurmurInputViewModel::class.java.simpleName} arrhythmias ${Gson().toJson(innocentMurmurPojo.value)}")
    }
}
