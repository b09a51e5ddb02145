/*
 * Collects checkbox flags for valve and septal findings, plus a note, into one Pathology_POJO and
 * publishes it through the pathology LiveData. publishPathology reads every flag, appends an enum
 * for each true one to the matching collection on a freshly built POJO, and replaces the LiveData
 * value. Because each call starts from a new POJO, repeated calls never accumulate duplicate
 * entries, and clearing a flag drops its entry on the next publish.
 */
package app.findings.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.data.model.PatientSession
import app.session.base.BaseViewModel
import com.solveza.connect.data.enums.findings.Insufficiency
import com.solveza.connect.data.enums.findings.Pda
import com.solveza.connect.data.enums.findings.Regurgitation
import com.solveza.connect.data.enums.findings.SeptalDefect
import com.solveza.connect.data.enums.findings.Stenosis
import com.solveza.connect.data.pojo.Pathology_POJO
import com.google.gson.Gson
import timber.log.Timber

class PathologyViewModel(
    application: Application,
    patientSession: PatientSession
) : BaseViewModel(application) {

    /**
     * Each flag adds at most one entry per publish; the insufficiency and regurgitation flags feed
     * two separate collections.
     */
    val hasAorticStenosis = MutableLiveData(false)
    val hasPulmonicStenosis = MutableLiveData(false)
    val hasMitralStenosis = MutableLiveData(false)
    val hasTricuspidStenosis = MutableLiveData(false)
    val hasAorticInsufficiency = MutableLiveData(false)
    val hasPulmonicInsufficiency = MutableLiveData(false)
    val hasTricuspidInsufficiency = MutableLiveData(false)
    val hasMitralRegurgitation = MutableLiveData(false)
    val hasTricuspidRegurgitation = MutableLiveData(false)

    val hasAtrialSeptalDefect = MutableLiveData(false)
    val hasVentricularSeptalDefect = MutableLiveData(false)

    val hasPda = MutableLiveData(false)

    val note = MutableLiveData("")

    /**
     * Starts as a default POJO and is overwritten by the publish run from init.
     */
    val pathology = MutableLiveData(
        Pathology_POJO()
    )

    // init
    init {
        // Must follow the field declarations so that every flag exists when publishPathology reads
        // it.
        publishPathology()
    }

    // actions
    fun publishPathology() {
        // Inside apply, unqualified stenosis, insufficiency, regurgitation, septalDefect, pda and
        // note refer to the new POJO.
        val pathologyPojo = Pathology_POJO().apply {

            // Entries are appended in the order these checks run: with aortic and mitral stenosis
            // set, stenosis holds aorticStenosis then mitralStenosis.
            if (hasAorticStenosis.value == true) {
                stenosis.add(Stenosis.aorticStenosis)
            }
            if (hasPulmonicStenosis.value == true) {
                stenosis.add(Stenosis.pulmonicStenosis)
            }
            if (hasMitralStenosis.value == true) {
                stenosis.add(Stenosis.mitralStenosis)
            }
            if (hasTricuspidStenosis.value == true) {
                stenosis.add(Stenosis.tricuspidStenosis)
            }

            if (hasAorticInsufficiency.value == true) {
                insufficiency.add(Insufficiency.aorticInsufficiency)
            }
            if (hasPulmonicInsufficiency.value == true) {
                insufficiency.add(Insufficiency.pulmonicInsufficiency)
            }
            if (hasTricuspidInsufficiency.value == true) {
                insufficiency.add(Insufficiency.tricuspidInsufficiency)
            }
            if (hasMitralRegurgitation.value == true) {
                regurgitation.add(Regurgitation.mitralRegurgitation)
            }
            if (hasTricuspidRegurgitation.value == true) {
                regurgitation.add(Regurgitation.tricuspidRegurgitation)
            }

            if (hasAtrialSeptalDefect.value == true) {
                septalDefect.add(SeptalDefect.atrialSeptalDefect)
            }
            if (hasVentricularSeptalDefect.value == true) {
                septalDefect.add(SeptalDefect.ventricularSeptalDefect)
            }

            // Unlike the other findings, pda is a single value; it is assigned only when the flag
            // is true and otherwise keeps the POJO's own value.
            if (hasPda.value == true) {
                pda = Pda.pda
            }

            // A null or empty note is skipped. Non-empty text is trimmed first, so a note of only
            // whitespace is stored as an empty string.
            if ((this@PathologyViewModel.note.value?.length ?: 0) > 0) {
                note = this@PathologyViewModel.note.value?.trim()
            }
        }

        // Uses setValue, so publishPathology must be called on the main thread.
        pathology.value = pathologyPojo

        Timber.d("Timber ${PathologyViewModel::class.java.simpleName} pathologicSuspType ${Gson().toJson(pathologyPojo)}")
    }

}
