/*
 * Shows the heart findings screen and keeps its choices in step with the activity-scoped
 * AuscultationSessionViewModel and the current recording in patientSession. If the activity model
 * already has results, it builds an AnalyzingHeartViewModel from them, binds it to the layout and
 * registers it on the fragment lifecycle; otherwise it only calls selectIndex(0). Every radio
 * click first resets three documentation parts of the current recording, and the two murmur
 * choices then publish a finding to the activity model. Checkbox clicks either raise an activity
 * flag or reset one documentation part.
 */
package com.solveza.connect.recording.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.prefs.dialogs.ConfirmQuestionDialog
import app.ui.binding.AnalyzingHeartBinding
import app.core.RecordingViewModelFactory
import app.recording.upload.AuscultationSessionViewModel
import app.recording.viewmodel.RecordingBaseFragment
import com.solveza.connect.R
import com.solveza.connect.data.enums.findings.RecordingFindingHeart
import com.solveza.connect.data.pojo.Arrhythmia_POJO
import com.solveza.connect.data.pojo.GarnoBex_POJO
import com.solveza.connect.data.pojo.InnocentMurmur_POJO
import com.solveza.connect.data.pojo.MurmurCharacteristics_POJO
import com.solveza.connect.data.pojo.Pathology_POJO

class AnalyzingHeartFragment :RecordingBaseFragment(),
    ConfirmQuestionDialog.ConfirmQuestionListener {

    /**
     * Assigned only in the branch where the activity model already has results;
     * onQuestionConfirmed calls refreshState on it.
     */
    lateinit var viewModel: AnalyzingHeartViewModel
    override fun onCreateView
                (inflater: LayoutInflater,
                 container: ViewGroup?,
                 savedInstanceState: Bundle?): View? {

        val binding = DataBindingUtil.inflate<AnalyzingHeartBinding>(inflater,
            R.layout.rec_fragment_analyzing_heart, container,
            false)

        val storeActivity = requireActivity()
        activityViewModel = ViewModelProvider(storeActivity)[AuscultationSessionViewModel::class.java]
        // In this branch no view model is created and binding.viewModel is never set, but the
        // click listeners below are still attached.
        if (activityViewModel.results.value == null) {
            // The parent view model has not been initialized yet!
            activityViewModel.selectIndex(0)
        } else {
            //The parent view model has been initialized, get the
            //prediction results from it and initialize this view model
            val signalPair = activityViewModel.results.value!!
            // The factory matters only on the first request, because ViewModelProvider scoped to
            // this fragment returns the existing instance afterwards, so a recreated view reuses
            // the earlier view model.
            val factory =
                        RecordingViewModelFactory(userMode, signalPair, mRepository, patientSession,
                            geteMurmurDevice(), requireActivity().application, devicePreferences,
                            updatedDate, checkInternetConnection)
            viewModel = ViewModelProvider(this, factory)[AnalyzingHeartViewModel ::class.java]
            // Start observing the form fields
            observeViewModel(viewModel, activityViewModel)
            // Observing with the view lifecycle makes the MediatorLiveData active, and only then
            // do its checkbox sources run and update the finding.
            viewModel._findingHeart.observe(viewLifecycleOwner,
                                                            ::onFindingChanged)
            binding.viewModel = viewModel
            binding.lifecycleOwner = viewLifecycleOwner
            // Registered on the fragment lifecycle rather than the view one, so the view model's
            // ON_RESUME handler reloads the garnoBex and arrhythmia documentation each time the
            // fragment resumes.
            lifecycle.addObserver(viewModel)
        }
        // Wire up the radio buttons and the checkboxes
        binding.radioTwo.setOnClickListener{onCloseClick(it)}
        // Each radio handler resets documentation first; only the innocent and pathologic murmur
        // choices also set a finding.
        binding.radioOne.setOnClickListener{onInnocentMurmurClick(it)}
        binding.radioFive.setOnClickListener{onPathologicMurmurClick(it)}
        binding.radioFour.setOnClickListener{ onRetakeClick(it)}
        binding.radioThree.setOnClickListener{ onContinueClick(it)}
        // reminderCheckBox drives the garnoBex part and consentCheckBox the arrhythmia part, as
        // the handlers below show.
        binding.reminderCheckBox.setOnClickListener{onGarnoBexCheckedChange(it)}
        binding.consentCheckBox.setOnClickListener{ onArrhythmiaCheckedChange(it)}
        return binding.root
    }

    override fun onQuestionConfirmed() {
        viewModel.refreshState()
    }

    fun onFindingChanged(finding: RecordingFindingHeart) {
    }

    fun onCloseClick(view:View?){

        clearDocumentation()
    }

    fun onInnocentMurmurClick(view:View?){

        clearDocumentation()
        // The finding goes to the activity-scoped model, not to this fragment's view model, so it
        // is visible to anything observing that shared model.
        activityViewModel.heartFinding.value = RecordingFindingHeart.innocentMurmur
    }

    fun onPathologicMurmurClick(view:View?){
        clearDocumentation()
        activityViewModel.heartFinding.value = RecordingFindingHeart.pathologicMurmur
    }

    fun onRetakeClick(view:View?){
        clearDocumentation()
    }

    fun onContinueClick(view:View?){
        clearDocumentation()
    }
    /**
     * Replaces the murmur characteristics, innocent murmur and pathology parts of the current
     * recording with new empty POJOs, so whatever was entered for them is discarded on any radio
     * click; garnoBex and arrhythmia are left as they are.
     */
    fun clearDocumentation(){
        patientSession.recordingCollection.currentRecording
          .recording.documentation.murmurCharacteristic = MurmurCharacteristics_POJO()
        patientSession.recordingCollection.currentRecording.recording.documentation.innocentMurmur = InnocentMurmur_POJO()
        patientSession.recordingCollection.currentRecording.recording.documentation.pathology = Pathology_POJO()
    }

    fun onGarnoBexCheckedChange(view:View?) {

        // The cast holds because this handler is only attached to a CheckBox. Checking sets
        // hasOutcome to true; unchecking does not set it back to false but replaces garnoBex with
        // an empty GarnoBex_POJO.
        if((view as CheckBox).isChecked){

            activityViewModel.hasOutcome.value = true
        }else {
            patientSession.recordingCollection.currentRecording
                .recording.documentation.garnoBex = GarnoBex_POJO()
        }
    }

    fun onArrhythmiaCheckedChange(view:View?) {

        // Same pattern: checking sets isSaveEnabled to true, while unchecking leaves that flag
        // unchanged and replaces arrhythmia with an empty Arrhythmia_POJO.
        if((view as CheckBox).isChecked){

            activityViewModel.isSaveEnabled.value = true
        }else {
            patientSession.recordingCollection.currentRecording
                .recording.documentation.arrhythmia = Arrhythmia_POJO()
        }
    }
}
