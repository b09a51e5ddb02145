/*
 * Turns heart-sound checkbox flags and a note into a GarnoBex_POJO when saveHeartSounds runs, and
 * publishes it through garnoBexPojo. Independent findings are added to the selected collection,
 * while the five split-S2 variants compete for the single splitS2 field. reset clears only the
 * split-S2 flags and the save event, leaving the other findings and the note as they were.
 */
package app.garnobex

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.data.model.PatientSession
import app.session.base.BaseViewModel
import app.ui.event.SingleLiveEvent
import com.solveza.connect.data.enums.heartsounds.SelectedGarnoBex
import com.solveza.connect.data.enums.heartsounds.SplitS2
import com.solveza.connect.data.pojo.GarnoBex_POJO
import com.google.gson.Gson
import timber.log.Timber

class GarnoBexInputViewModel(application: Application, patientSession: PatientSession) : BaseViewModel(application) {

     @JvmField val normalS1S2 = MutableLiveData<Boolean>(false)
     @JvmField val abnormalSplitS1 = MutableLiveData<Boolean>(false)
     @JvmField val splitS2Present = MutableLiveData<Boolean>(false)
     @JvmField val wideSplitS2 = MutableLiveData<Boolean>(false)
     @JvmField val reverseSplitS2 = MutableLiveData<Boolean>(false)
     @JvmField val fixedSplitS2 = MutableLiveData<Boolean>(false)
     @JvmField val continuousSplitS2 = MutableLiveData<Boolean>(false)
     @JvmField val paradoxicalSplitS2 = MutableLiveData<Boolean>(false)
     @JvmField val s3 = MutableLiveData<Boolean>(false)
     @JvmField val s4 = MutableLiveData<Boolean>(false)
     @JvmField val clicks = MutableLiveData<Boolean>(false)
    @JvmField val note = MutableLiveData<String>("")
     val garnoBexPojo = MutableLiveData(GarnoBex_POJO())
     val saveEvent = SingleLiveEvent<Boolean>()


    /**
     * Calling this before saveHeartSounds leaves splitS2 at the POJO's default, since every
     * variant flag is then false.
     */
    fun reset() {

        splitS2Present.value = false
        wideSplitS2.value = false
        reverseSplitS2.value = false
        fixedSplitS2.value = false
        continuousSplitS2.value = false
        paradoxicalSplitS2.value = false
        saveEvent.value = false
    }

    fun saveHeartSounds() {
        val garnoBex = GarnoBex_POJO()
        if (normalS1S2.value == true) {
            garnoBex.selected.add(SelectedGarnoBex.s1S2Normal)
        }
        if (abnormalSplitS1.value == true) {
            garnoBex.selected.add(SelectedGarnoBex.abnormalSplitS1)
        }
        // The variant checks below do not depend on this flag. With wideSplitS2 true and
        // splitS2Present false, splitS2 is still set to wide, but splitS2 is not added to
        // selected.
        if (splitS2Present.value == true) {
            garnoBex.selected.add(SelectedGarnoBex.splitS2)
        }
        // These checks run in sequence with no else, so the last true flag wins. Wide and fixed
        // both true yields fixed, and paradoxical overrides all the others.
        if (wideSplitS2.value == true) {
            garnoBex.splitS2 = SplitS2.wide
        }
        if (reverseSplitS2.value == true) {
            garnoBex.splitS2 = SplitS2.reverse
        }
        if (fixedSplitS2.value == true) {
            garnoBex.splitS2 = SplitS2.fixed
        }
        if (continuousSplitS2.value == true) {
            garnoBex.splitS2 = SplitS2.continuous
        }
        if (paradoxicalSplitS2.value == true) {
            garnoBex.splitS2 = SplitS2.paradoxical
        }
        if (s3.value == true) {
            garnoBex.selected.add(SelectedGarnoBex.s3)
        }
        if (s4.value == true) {
            garnoBex.selected.add(SelectedGarnoBex.s4)
        }
        if (clicks.value == true) {
            garnoBex.selected.add(SelectedGarnoBex.clicks)
        }
        // Null or empty notes leave the default; a non-empty note is trimmed before it is stored,
        // so whitespace alone becomes an empty note.
        val note = note.value
        if (note != null) {
            if (note.isNotEmpty())
                garnoBex.note = note.trim()
        }
        // Set through setValue, so this method must run on the main thread.
        garnoBexPojo.value = garnoBex
        Timber.d("Timber ${GarnoBexInputViewModel::class.java.simpleName}garnoBexPOJO ${Gson().toJson(garnoBex)}")
    }

}
