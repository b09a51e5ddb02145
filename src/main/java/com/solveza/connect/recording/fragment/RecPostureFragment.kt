/*
 * Runs the posture step of the same flow, with the same wiring: the activity-scoped session state
 * is mirrored into a fragment-scoped PostureViewModel, and result codes reset the session's
 * selected index to 0. Back presses and error events open a confirmation dialog whose confirmation
 * calls submitRecording. A success event navigates to one of three analysing destinations, chosen
 * by the sound file type of the session's current recording. onCreateView must run first to create
 * the binding and both view models.
 */
package com.solveza.connect.recording.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation.findNavController
import com.solveza.connect.R
import com.solveza.connect.data.enums.recording.Posture
import com.solveza.connect.data.enums.recording.SoundFileType
import app.network2.LoadState
import app.recording.upload.AuscultationSessionViewModel
import app.recording.viewmodel.PostureViewModel
import app.session.base.BaseSessionFragment
import app.ui.binding.ScanResultBindingBase
import app.prefs.dialogs.ConfirmQuestionDialog
import app.databinding.toast

class RecPostureFragment : BaseSessionFragment(),
        ConfirmQuestionDialog.ConfirmQuestionListener {

    private lateinit var activityViewModel: AuscultationSessionViewModel
    /**
     * Not private, unlike the other fields, and only initialised in onCreateView.
     */
    lateinit var viewModel: PostureViewModel

    protected lateinit var binding: ScanResultBindingBase

    private fun getActivityViewModel() = activityViewModel

    private fun handleBack() {
        showDiscardDialog()
    }

    /**
     * Listener callback from ConfirmQuestionDialog; confirming runs submitRecording.
     */
    override fun onQuestionConfirmed() {
        viewModel.submitRecording()
    }

    private fun showDiscardDialog() {
        val confirmQuestionDialog = ConfirmQuestionDialog
                .newInstance("${getString(R.string.dialog_discard_recording)}")
        // The tag combines this class and the dialog class names; shown through
        // childFragmentManager so it belongs to this fragment.
        confirmQuestionDialog.show(
                childFragmentManager,
                "${RecPostureFragment::class.java.name}${ConfirmQuestionDialog::class.java.name}"
        )
    }

    /**
     * Only SUCCESS and ERROR push true or false to resultSubject; all states, including others,
     * are still copied into recordingState.
     */
    private fun onStatusChanged(state: LoadState) {
        viewModel.recordingState.value = state

        if (state == LoadState.SUCCESS) {
            viewModel.resultSubject.onNext(true)
        }

        if (state == LoadState.ERROR) {
            viewModel.resultSubject.onNext(false)
        }
    }

    private fun onPostureChanged(posture: Posture) {
    }

    private fun onOtherPostureChanged(text: String) {
    }

    private fun onError(fault: Boolean) {
        // show discard dialog
        showDiscardDialog()
    }

    /**
     * The emitted value is ignored. lungSound goes to the lung destination and bowelSound to the
     * bowel one. Every other type falls through to the heart destination, so a type added later
     * would also land there. patientSession comes from BaseSessionFragment.
     */
    private fun onNavigateToAnalyze(ready: Boolean) {
        if (patientSession.recordingCollection.currentRecording.getSoundFileType() == SoundFileType.lungSound) {
            findNavController(requireActivity(), R.id.rec_nav_fragment)
                    .navigate(R.id.action_RecPostureFragment_to_analyzingLungFragment, null, null)
        } else if (patientSession.recordingCollection.currentRecording.getSoundFileType() == SoundFileType.bowelSound) {
            findNavController(requireActivity(), R.id.rec_nav_fragment)
                    .navigate(R.id.action_RecPostureFragment_to_analyzingBowelFragment, null, null)
        } else {
            findNavController(requireActivity(), R.id.rec_nav_fragment)
                    .navigate(R.id.action_RecPostureFragment_to_analyzingHeartFragment, null, null)
        }


    }

    /**
     * The code is ignored; every emitted result code selects index 0.
     */
    private fun resetRecordingState(code: Int) {
        getActivityViewModel().selectIndex(0)
    }

    private fun onMessage(message: String) {
        toast(message, requireContext())
    }

    /**
     * Runs on every isSubmitting change, true or false, and swallows any exception. A new
     * unattached View supplies a window token when nothing has focus.
     */
    private fun hideKeyboard(isSubmitting: Boolean) {
        try {
            val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            var view: View? = requireActivity().currentFocus
            if (null == view) {
                view = View(requireContext())
            }

            imm.hideSoftInputFromWindow(view.windowToken, 0)
            binding.codeInput.clearFocus()
        } catch (e: java.lang.Exception) {
            // We don't need to handle any exception if hiding the keyboard fails
        }
    }


    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.rec_fragment_position, container, false)

        activityViewModel = ViewModelProvider(requireActivity(), dispatchers)
                .get(AuscultationSessionViewModel::class.java)

        viewModel = ViewModelProvider(
                this,
                dispatchers
        )
                .get(PostureViewModel::class.java)

        // LiveData listeners
        viewModel.resultCode.observe(viewLifecycleOwner, ::resetRecordingState)
        viewModel.successEvent.observe(viewLifecycleOwner, ::onNavigateToAnalyze)
        viewModel.errorMessage.observe(viewLifecycleOwner, ::onMessage)
        viewModel.errorEvent.observe(viewLifecycleOwner, ::onError)

        // Sets recordingState from the session's current state before observing, so it holds a
        // value during onCreateView.
        viewModel.recordingState.value = getActivityViewModel().state.value
        viewModel.isSubmitting.observe(viewLifecycleOwner, ::hideKeyboard)
        getActivityViewModel().state.observe(viewLifecycleOwner, ::onStatusChanged)

        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        // Tied to viewLifecycleOwner and enabled from the start, so back opens the discard dialog
        // and does not pop this screen directly.
        requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        handleBack()
                    }
                })


        viewModel.postureData.observe(
                viewLifecycleOwner,
                ::onPostureChanged
        )

        viewModel.otherPostureData.observe(
                viewLifecycleOwner,
                ::onOtherPostureChanged
        )

        return binding.root
    }
}
