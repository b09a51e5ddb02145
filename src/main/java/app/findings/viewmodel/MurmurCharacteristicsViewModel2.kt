/*
 * Turns a set of independent true/false checkbox flags plus a free-text note into one
 * MurmurCharacteristics_POJO and exposes it through the characteristics LiveData. The flags are
 * only ever read by publishCharacteristics, which builds a new POJO on every call rather than
 * patching the previous one, so callers must invoke it again after changing any flag or the note.
 * Flags that belong to one category, such as systolic timing or pitch, are not mutually exclusive
 * here: when several are true, the one checked last decides the stored value.
 */
package app.findings.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.data.model.PatientSession
import app.session.base.BaseViewModel
import app.ui.event.SingleLiveEvent
import com.solveza.connect.data.enums.findings.FindingTiming
import com.solveza.connect.data.enums.findings.Pitch
import com.solveza.connect.data.enums.findings.Shape
import com.solveza.connect.data.enums.findings.TonalQuality
import com.solveza.connect.data.pojo.MurmurCharacteristics_POJO
import com.google.gson.Gson
import timber.log.Timber

class MurmurCharacteristicsViewModel2(
    application: Application,
    patientSession: PatientSession
) : BaseViewModel(application) {

    // characteristics
    @JvmField val hasSystolic = MutableLiveData(false)
    /**
     * Systolic timing flags; publishCharacteristics maps them to timingGrade.systolicTiming, and
     * holo wins over late, mid and early when several are set.
     */
    @JvmField val hasSystolicEarly = MutableLiveData(false)
    @JvmField val hasSystolicMid = MutableLiveData(false)
    @JvmField val hasSystolicLate = MutableLiveData(false)
    @JvmField val hasSystolicHolo = MutableLiveData(false)

    /**
     * Systolic grade flags 1 to 6; the highest one that is true becomes timingGrade.systolicGrade,
     * and none set leaves the grade as the POJO builds it.
     */
    @JvmField val hasSystolicGrade1 = MutableLiveData(false)
    @JvmField val hasSystolicGrade2 = MutableLiveData(false)
    @JvmField val hasSystolicGrade3 = MutableLiveData(false)
    @JvmField val hasSystolicGrade4 = MutableLiveData(false)
    @JvmField val hasSystolicGrade5 = MutableLiveData(false)
    @JvmField val hasSystolicGrade6 = MutableLiveData(false)

    /**
     * Diastolic flags mirror the systolic ones, but with grades 1 to 4 only.
     */
    @JvmField val hasDiastolic = MutableLiveData(false)
    @JvmField val hasDiastolicEarly = MutableLiveData(false)
    @JvmField val hasDiastolicMid = MutableLiveData(false)
    @JvmField val hasDiastolicLate = MutableLiveData(false)
    @JvmField val hasDiastolicHolo = MutableLiveData(false)

    @JvmField val hasDiastolicGrade1 = MutableLiveData(false)
    @JvmField val hasDiastolicGrade2 = MutableLiveData(false)
    @JvmField val hasDiastolicGrade3 = MutableLiveData(false)
    @JvmField val hasDiastolicGrade4 = MutableLiveData(false)

    /**
     * Pitch, shape and tone flags each collapse to a single enum value, with the last true flag in
     * each group winning.
     */
    @JvmField val hasPitchLow = MutableLiveData(false)
    @JvmField val hasPitchMedium = MutableLiveData(false)
    @JvmField val hasPitchHigh = MutableLiveData(false)

    @JvmField val hasShapeCrescendo = MutableLiveData(false)
    @JvmField val hasShapeDecrescendo = MutableLiveData(false)
    @JvmField val hasShapeCresDecres = MutableLiveData(false)
    @JvmField val hasShapePlateau = MutableLiveData(false)

    @JvmField val hasToneMusical = MutableLiveData(false)
    @JvmField val hasToneBlowing = MutableLiveData(false)
    @JvmField val hasToneHarsh = MutableLiveData(false)
    @JvmField val hasToneDull = MutableLiveData(false)

    /**
     * Raw note text; it is trimmed only when copied into the POJO, and the LiveData itself keeps
     * what was entered.
     */
    @JvmField val note = MutableLiveData("")

    /**
     * Holds the latest built POJO; it starts as a default POJO and is replaced once init runs.
     */
    val characteristics = MutableLiveData(
        MurmurCharacteristics_POJO()
    )
    val systolicClearedEvent = SingleLiveEvent<Boolean>()
    val diastolicClearedEvent = SingleLiveEvent<Boolean>()

    // init
    init {
        // This must stay below every field declaration, because Kotlin runs initializers in source
        // order and reading a flag that is not yet assigned would throw.
        publishCharacteristics()
    }

    // actions
    fun publishCharacteristics() {
        // Inside apply, unqualified names such as timingGrade, pitch and note refer to the new
        // POJO, not to this view model.
        val pathologyCharacteristicsPojo = MurmurCharacteristics_POJO().apply {

            // Only a true flag writes; false or null leaves the POJO's own value for systolic
            // untouched.
            if (hasSystolic.value == true) {
                timingGrade.systolic = true
            }
            // These checks are plain ifs in a fixed order, so with early and holo both true the
            // timing is first set to early and then overwritten with holo.
            if (hasSystolicEarly.value == true) {
                timingGrade.systolicTiming = FindingTiming.early
            }
            if (hasSystolicMid.value == true) {
                timingGrade.systolicTiming = FindingTiming.mid
            }
            if (hasSystolicLate.value == true) {
                timingGrade.systolicTiming = FindingTiming.late
            }
            if (hasSystolicHolo.value == true) {
                timingGrade.systolicTiming = FindingTiming.holo
            }

            // Same last-wins rule: with grade 2 and grade 5 both true, systolicGrade ends up as 5.
            if (hasSystolicGrade1.value == true) {
                timingGrade.systolicGrade = 1
            }
            if (hasSystolicGrade2.value == true) {
                timingGrade.systolicGrade = 2
            }
            if (hasSystolicGrade3.value == true) {
                timingGrade.systolicGrade = 3
            }
            if (hasSystolicGrade4.value == true) {
                timingGrade.systolicGrade = 4
            }
            if (hasSystolicGrade5.value == true) {
                timingGrade.systolicGrade = 5
            }
            if (hasSystolicGrade6.value == true) {
                timingGrade.systolicGrade = 6
            }

            if (hasDiastolic.value == true) {
                timingGrade.diastolic = true
            }
            if (hasDiastolicEarly.value == true) {
                timingGrade.diastolicTiming = FindingTiming.early
            }
            if (hasDiastolicMid.value == true) {
                timingGrade.diastolicTiming = FindingTiming.mid
            }
            if (hasDiastolicLate.value == true) {
                timingGrade.diastolicTiming = FindingTiming.late
            }
            if (hasDiastolicHolo.value == true) {
                timingGrade.diastolicTiming = FindingTiming.holo
            }

            if (hasDiastolicGrade1.value == true) {
                timingGrade.diastolicGrade = 1
            }
            if (hasDiastolicGrade2.value == true) {
                timingGrade.diastolicGrade = 2
            }
            if (hasDiastolicGrade3.value == true) {
                timingGrade.diastolicGrade = 3
            }
            if (hasDiastolicGrade4.value == true) {
                timingGrade.diastolicGrade = 4
            }

            // Example: with low and high both true, pitch ends as Pitch.high.
            if (hasPitchLow.value == true) {
                pitch = Pitch.low
            }
            if (hasPitchMedium.value == true) {
                pitch = Pitch.medium
            }
            if (hasPitchHigh.value == true) {
                pitch = Pitch.high
            }

            if (hasShapeCrescendo.value == true) {
                shape = Shape.crescendo
            }
            if (hasShapeDecrescendo.value == true) {
                shape = Shape.decrescendo
            }
            if (hasShapeCresDecres.value == true) {
                shape = Shape.cresDecres
            }
            if (hasShapePlateau.value == true) {
                shape = Shape.plateau
            }

            if (hasToneMusical.value == true) {
                tonalQuality = TonalQuality.musical
            }
            if (hasToneBlowing.value == true) {
                tonalQuality = TonalQuality.blowing
            }
            if (hasToneHarsh.value == true) {
                tonalQuality = TonalQuality.harsh
            }
            if (hasToneDull.value == true) {
                tonalQuality = TonalQuality.dull
            }

            // A null note counts as length 0 and is skipped. A note of only spaces passes this
            // check but trims to an empty string.
            if ((this@MurmurCharacteristicsViewModel2.note.value?.length ?: 0) > 0) {
                // The this@ label is needed because the POJO also has a note property, which
                // shadows the view model's note inside apply.
                note = this@MurmurCharacteristicsViewModel2.note.value?.trim()
            }
        }

        // LiveData setValue has to run on the main thread, so every caller of
        // publishCharacteristics must be on it, and that includes the constructor.
        characteristics.value = pathologyCharacteristicsPojo

        // Serializes the whole POJO with a new Gson instance at debug level on every publish.
        Timber.d("Timber ${MurmurCharacteristicsViewModel2::class.java.simpleName} pathologiccharacteristicsPojo ${Gson().toJson(pathologyCharacteristicsPojo)}")
    }

}
