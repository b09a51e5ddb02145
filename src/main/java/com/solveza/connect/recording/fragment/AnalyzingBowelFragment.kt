/*
 * Shows the bowel-finding analysis for the signal held in the shared activity view model. Without
 * a recorded result it posts RESULT_CANCELED, which RecordingActivity turns into finishing, and
 * binds nothing. Otherwise it builds BowelFindingsViewModel through a RecordingViewModelFactory,
 * passing in the current results and the session's dependencies. It then wires the view model
 * through observeViewModel and binds it to the layout. A confirmation from the question dialog
 * makes the view model refresh its state.
 */
package com.solveza.connect.recording.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.prefs.dialogs.ConfirmQuestionDialog
import app.ui.binding.SurveyBinding
import app.core.RecordingViewModelFactory
import app.recording.upload.AuscultationSessionViewModel
import app.recording.viewmodel.BowelFindingsViewModel
import app.recording.viewmodel.RecordingBaseFragment
import com.solveza.connect.R
import com.solveza.connect.data.enums.findings.RecordingFindingBowel

class AnalyzingBowelFragment : RecordingBaseFragment(), ConfirmQuestionDialog.ConfirmQuestionListener {

    private lateinit var viewModel: BowelFindingsViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding: SurveyBinding =
            DataBindingUtil.inflate(inflater, R.layout.rec_fragment_analyzing_bowel,
                container, false)
        activityViewModel =
            ViewModelProvider(requireActivity(), viewModelFactory)
                .get(AuscultationSessionViewModel::class.java)

        // Without a recorded signal there is nothing to analyze.
        if (activityViewModel.results.value == null) {
            // On this path viewModel stays uninitialized, so onQuestionConfirmed relies on the
            // other branch having run.
            activityViewModel.selectIndex(Activity.RESULT_CANCELED)
        } else {
            val cx = requireActivity().application
            // The factory receives the results value as it is at this moment, together with the
            // base fragment's user mode, repository, session, device, preferences and date.
            val vmFactory = RecordingViewModelFactory(
                userMode,
                activityViewModel.results.value!!,
                mRepository,
                patientSession,
                geteMurmurDevice(),
                cx,
                devicePreferences, updatedDate, checkInternetConnection
            )
            viewModel =
                ViewModelProvider(this, vmFactory).get(BowelFindingsViewModel::class.java)
            observeViewModel(
                viewModel,
                activityViewModel
            )
            viewModel.findingLiveData.observe(viewLifecycleOwner) {
                onBowelFindingChanged(it)
            }
            binding.viewModel = viewModel
            binding.lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    private fun onBowelFindingChanged(bowel: RecordingFindingBowel?) {
    }

    /**
     * Confirming the dialog question asks the view model to recompute its state.
     */
    override fun onQuestionConfirmed() {
        viewModel.refreshState()
    }
}
