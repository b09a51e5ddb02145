/*
 * Holds the heart finding form state: five Boolean LiveData checkboxes feed a MediatorLiveData
 * that records which finding was last ticked, alongside LiveData copies of the current recording's
 * garnoBex and arrhythmia documentation. Construction passes every dependency to
 * AuscultationViewModel, sets resultCode to 0 for recordings whose sound file type is not
 * garnoBex, and wires the checkbox sources. Sources only run while the mediator has an active
 * observer, which the fragment supplies by observing _findingHeart. As a LifecycleObserver added
 * by the fragment, it refreshes the documentation LiveData on each ON_RESUME.
 */
package com.solveza.connect.recording.fragment

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.map
import app.prefs.SessionData
import app.prefs.SessionWindow
import app.prefs.UserState
import app.network.RootCheckStrategy
import app.data.model.PatientSession
import app.data.waveform.WaveformBuffer
import app.audio.capture.SignalSampler
import app.stethoscope.signal.ClipDetector
import app.recording.viewmodel.AuscultationViewModel
import app.network2.AuthenticatedApi
import com.solveza.connect.data.enums.findings.RecordingFindingHeart
import com.solveza.connect.data.enums.recording.SoundFileType
import com.solveza.connect.data.pojo.Arrhythmia_POJO
import com.solveza.connect.data.pojo.GarnoBex_POJO

class AnalyzingHeartViewModel constructor(pair: Pair<ClipDetector, ArrayList<WaveformBuffer>>,
                            userMode:UserState,
                            application: Application,
                            repository: AuthenticatedApi,
                            patientSession: PatientSession,
                            devicePreferences: SessionData,
                            updatedDate: SessionWindow,
                            solveZaDevice: SignalSampler,
                            checkInternetConnection: RootCheckStrategy) : AuscultationViewModel(userMode, pair,
                                        application, repository, patientSession, devicePreferences,
                                        updatedDate, solveZaDevice, checkInternetConnection), LifecycleObserver{
    // create member properties which the layout file can refer to
    @JvmField val noMurmurChecked = MutableLiveData<Boolean?>(false)
    @JvmField val innocentMurmurChecked = MutableLiveData<Boolean?>(false)
    @JvmField val pathologicMurmurChecked = MutableLiveData<Boolean?>(false)
    @JvmField val notSureChecked = MutableLiveData<Boolean?>(false)
    val otherChecked = MutableLiveData<Boolean?>(false)
    @JvmField val otherFindingChecked = otherChecked
    @JvmField val feedbackText = MutableLiveData<String>("")
    /**
     * Receives noSelection in init; after that it only changes when a checkbox source turns true,
     * and selectedFinding is the same object.
     */
    val _findingHeart: MediatorLiveData<RecordingFindingHeart> = MediatorLiveData<RecordingFindingHeart>()
    @JvmField val selectedFinding = _findingHeart
    /**
     * map { it } copies each value unchanged, but only while findingHeartResult itself is
     * observed; findingHeartLive is the same object.
     */
    val findingHeartResult: LiveData<RecordingFindingHeart> = _findingHeart.map { it }
    @JvmField val findingHeartLive = findingHeartResult

    init{
        // !== compares references, which for an enum constant gives the same result as comparing
        // values.
        if (patientSession.recordingCollection.currentRecording.getSoundFileType() !== SoundFileType.garnoBex) {
            // Recordings that are not heart sounds reset the results to 0
            resultCode.setValue(0)
        }
        // Set before the sources are added. When the mediator becomes active, each source delivers
        // its current false, so every handler clears feedbackText and the finding stays
        // noSelection.
        _findingHeart.value = RecordingFindingHeart.noSelection
        _findingHeart.addSource(noMurmurChecked) { aBoolean : Boolean? ->
            onNoMurmurToggled(aBoolean) }
        _findingHeart.addSource(innocentMurmurChecked) { aBoolean : Boolean? -> onInnocentMurmurToggled(
            this,
            aBoolean
        ) }
        _findingHeart.addSource(pathologicMurmurChecked) { aBoolean : Boolean? -> onPathologicMurmurToggled(
            this,
            aBoolean
        ) }
        _findingHeart.addSource(otherChecked) { aBoolean : Boolean? -> onOtherToggled(
            this,
            aBoolean
        ) }
        _findingHeart.addSource(notSureChecked) { aBoolean : Boolean? -> onNotSureToggled(
            this,
            aBoolean
        ) }
    }

    /**
     * A true value replaces the finding, so with several boxes ticked the last one to turn true
     * wins; false or null keeps the finding but still clears feedbackText. Example: tick innocent
     * (innocentMurmur), tick other (other), then untick other, and the finding stays other.
     */
    private fun onNoMurmurToggled(aBoolean: Boolean?) {
        if (aBoolean == true) {
            _findingHeart.value = RecordingFindingHeart.noMurmur
        }
        feedbackText.value = ""
    }

    /**
     * The viewModel parameter is not read; the handler works on this instance's own fields, as do
     * the three handlers below.
     */
    private fun onInnocentMurmurToggled(viewModel: AnalyzingHeartViewModel, aBoolean: Boolean?) {
        if (aBoolean == true) {
            _findingHeart.value = RecordingFindingHeart.innocentMurmur
        }
        feedbackText.value = ""
    }

    private fun onPathologicMurmurToggled(viewModel: AnalyzingHeartViewModel, aBoolean: Boolean?) {
        if (aBoolean == true) {
            _findingHeart.value = RecordingFindingHeart.pathologicMurmur
        }
        feedbackText.value = ""
    }

    private fun onOtherToggled(viewModel: AnalyzingHeartViewModel, aBoolean: Boolean?) {
        if (aBoolean == true) {
            _findingHeart.value = RecordingFindingHeart.other
        }
        feedbackText.value = ""
    }

    private fun onNotSureToggled(viewModel: AnalyzingHeartViewModel, b: Boolean?) {
        if (b == true) {
            _findingHeart.value = RecordingFindingHeart.notSure
        }
        feedbackText.value = ""
    }

    /**
     * Both stay empty until the first ON_RESUME fills them from the current recording's
     * documentation.
     */
    @JvmField val garnoBexLive :MutableLiveData<GarnoBex_POJO> = MutableLiveData<GarnoBex_POJO>()
    @JvmField val arrhythmiaLive :MutableLiveData<Arrhythmia_POJO> = MutableLiveData<Arrhythmia_POJO>()

    /**
     * Despite its name this runs on ON_RESUME, once the fragment has added this object as a
     * lifecycle observer. It re-reads the documentation at each resume, so parts replaced since
     * the last resume show up then, while replacements made during a resumed period are not pushed
     * here.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onLifeCycleStop() {
        garnoBexLive.setValue(patientSession.recordingCollection.currentRecording.recording.documentation.garnoBex)
        arrhythmiaLive.setValue(patientSession.recordingCollection.currentRecording.recording.documentation.arrhythmia)
    }

}
