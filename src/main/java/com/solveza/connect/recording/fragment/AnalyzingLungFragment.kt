/*
 * Shows the lung findings screen with the same setup as the heart screen: it reads the
 * activity-scoped AuscultationSessionViewModel and, once that model has results, builds a
 * LungFindingsViewModel through RecordingViewModelFactory and binds it to the layout. Unlike the
 * heart screen, it attaches no click listeners and does not register the view model on the
 * lifecycle, so form interaction goes through the layout binding alone.
 */
package com.solveza.connect.recording.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.prefs.dialogs.ConfirmQuestionDialog
import app.ui.binding.ProfileFormBinding2
import app.core.RecordingViewModelFactory
import app.recording.upload.AuscultationSessionViewModel
import app.recording.viewmodel.LungFindingsViewModel
import app.recording.viewmodel.RecordingBaseFragment
import com.solveza.connect.R
import com.solveza.connect.data.enums.findings.RecordingFindingLung

class AnalyzingLungFragment : RecordingBaseFragment(),
    ConfirmQuestionDialog.ConfirmQuestionListener {

    /**
     * Set in onCreateView only when the activity model has results; onQuestionConfirmed calls
     * refreshState on it.
     */
    lateinit var viewModel: LungFindingsViewModel

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<ProfileFormBinding2>(inflater,
            R.layout.rec_fragment_analyzing_lung, container, false)
        val storeActivity = requireActivity()
        activityViewModel = ViewModelProvider(storeActivity)[AuscultationSessionViewModel::class.java]
        if (activityViewModel.results.value == null) {
            // The parent view model has not been initialized yet!
            activityViewModel.selectIndex(0)
        } else {
            // The parent view model has been initialized, get the
            // prediction results from it and initialize this view model
            val signalPair = activityViewModel.results.value!!
            val factory =
                        RecordingViewModelFactory(userMode, signalPair, mRepository, patientSession,
                            geteMurmurDevice(), requireActivity().application, devicePreferences,
                            updatedDate, checkInternetConnection)
            // Scoped to this fragment, so the factory is used only when no LungFindingsViewModel
            // exists yet for it.
            viewModel = ViewModelProvider(this, factory)[LungFindingsViewModel::class.java]
            // Start observing the form fields
            observeViewModel(viewModel, activityViewModel)
            // Observing with the view lifecycle ties the subscription to the current view, so it
            // ends when that view is destroyed.
            viewModel.findingLiveData.observe(viewLifecycleOwner, ::onLungFindingChanged)
            binding.viewModel = viewModel
            // Without a lifecycle owner the binding would not follow later LiveData changes and
            // would show only the values present at bind time.
            binding.lifecycleOwner = viewLifecycleOwner
        }


        return binding.root
    }

    override fun onQuestionConfirmed() {
        viewModel.refreshState()
    }

    fun onLungFindingChanged(finding: RecordingFindingLung) {
    }
}
