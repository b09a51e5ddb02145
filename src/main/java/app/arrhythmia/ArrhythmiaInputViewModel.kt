/*
 * Collects arrhythmia checkbox selections and a free-text note as Boolean and String LiveData
 * fields. On saveArrhythmias it builds a fresh Arrhythmia_POJO from them and publishes it through
 * arrhythmiaPojo. Each flag maps to one enum constant: the broad categories plus pots, pacemaker
 * and bradycardia go into the other collection, the subtypes go into the ventricular or
 * supraventricular collections, and the degree flags go into the single heartBlock field. Nothing
 * is read from the previous POJO, so every save reflects only the flags' current values.
 */
package app.arrhythmia

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.data.model.PatientSession
import app.session.base.BaseViewModel
import app.ui.event.SingleLiveEvent
import com.solveza.connect.data.enums.arrhythmia.Arrhythmia
import com.solveza.connect.data.enums.arrhythmia.HeartBlock
import com.solveza.connect.data.enums.arrhythmia.SupraventricularArrhythmia
import com.solveza.connect.data.enums.arrhythmia.VentricularArrhythmia
import com.solveza.connect.data.pojo.Arrhythmia_POJO
import com.google.gson.Gson
import timber.log.Timber

class ArrhythmiaInputViewModel(
    application: Application,
    patientSession: PatientSession
) : BaseViewModel(application) {
    @JvmField val ventricularArrhythmia = MutableLiveData<Boolean>(false)
    @JvmField val prematureVentricularContraction = MutableLiveData<Boolean>(false)
    @JvmField val ventricularTachycardia = MutableLiveData<Boolean>(false)
    @JvmField val ventricularFibrillation = MutableLiveData<Boolean>(false)
    @JvmField val supraventricularArrhythmia = MutableLiveData<Boolean>(false)
    @JvmField val supraventricularTachycardia = MutableLiveData<Boolean>(false)
    @JvmField val atrialFibrillation = MutableLiveData<Boolean>(false)
    @JvmField val otherSupraventricular = MutableLiveData<Boolean>(false)
    @JvmField val pots = MutableLiveData<Boolean>(false)
    @JvmField val heartBlock = MutableLiveData<Boolean>(false)
    @JvmField val firstDegreeHeartBlock = MutableLiveData<Boolean>(false)
    @JvmField val secondDegreeHeartBlock = MutableLiveData<Boolean>(false)
    @JvmField val thirdDegreeHeartBlock = MutableLiveData<Boolean>(false)
    @JvmField val pacemaker = MutableLiveData<Boolean>(false)
    @JvmField val bradycardia = MutableLiveData<Boolean>(false)
    @JvmField val note = MutableLiveData<String>("")
    /**
     * Holds an empty POJO until the first save; each save assigns a new object here instead of
     * changing the old one.
     */
    val arrhythmiaPojo = MutableLiveData(Arrhythmia_POJO())
    @JvmField val saveEvent = SingleLiveEvent<Boolean>()

    fun saveArrhythmias() {
        val newArr: Arrhythmia_POJO = Arrhythmia_POJO()
        if (ventricularArrhythmia.value == true)
            // The broad category is recorded apart from its subtypes. With only
            // ventricularTachycardia true, other stays empty and only the ventricular collection
            // gains an entry.
            newArr.other.add(Arrhythmia.ventricularArrhythmia)
        if (prematureVentricularContraction.value == true)
            newArr.ventricularArrhythmia
                .add(VentricularArrhythmia.prematureVentricularContraction)
        if (ventricularTachycardia.value == true)
            newArr.ventricularArrhythmia.add(VentricularArrhythmia.ventricularTachycardia)
        if (ventricularFibrillation.value == true)
            newArr.ventricularArrhythmia.add(VentricularArrhythmia.ventricularFibrillation)
        if (supraventricularArrhythmia.value == true)
            newArr.other.add(Arrhythmia.supraventricularArrhythmia)
        if (supraventricularTachycardia.value == true)
            newArr.supraventricularArrhythmia
                .add(SupraventricularArrhythmia.supraventricularTachycardia)
        if (atrialFibrillation.value == true)
            newArr.supraventricularArrhythmia.add(SupraventricularArrhythmia.atrialFibrillation)
        if (otherSupraventricular.value == true)
            newArr.supraventricularArrhythmia.add(SupraventricularArrhythmia.otherSva)
        if (pots.value == true)
            newArr.other.add(Arrhythmia.pots)
        if (heartBlock.value == true)
            newArr.other.add(Arrhythmia.heartBlock)
        // Only the first selected degree of heart block is recorded
        if (firstDegreeHeartBlock.value == true)
            newArr.heartBlock = HeartBlock.firstDegree
        else
        if (secondDegreeHeartBlock.value == true)
            // Reached only when first degree is unchecked; with second and third both true, the
            // result is secondDegree.
            newArr.heartBlock = HeartBlock.secondDegree
        else
        if (thirdDegreeHeartBlock.value == true)
            newArr.heartBlock = HeartBlock.thirdDegree
        if (pacemaker.value == true)
            newArr.other.add(Arrhythmia.pacemaker)
        if (bradycardia.value == true)
            newArr.other.add(Arrhythmia.bradycardia)

        // A null or empty note leaves the POJO's default note. A whitespace-only note such as "  "
        // is non-empty, so it is stored trimmed to an empty string.
        val note = note.value
        if (note != null)
            if (note.isNotEmpty())
                newArr.note = note.trim()

        // Set through setValue, so this method has to run on the main thread.
        arrhythmiaPojo.value = newArr

        Timber.d("Timber ${ArrhythmiaInputViewModel::class.java.simpleName} arrhythmias ${Gson().toJson(newArr)}")
    }
}
