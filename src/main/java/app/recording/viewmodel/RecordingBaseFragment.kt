package app.recording.viewmodel

import androidx.activity.OnBackPressedCallback
import app.session.base.BaseSessionActivity
import app.session.base.BaseSessionFragment
import app.prefs.dialogs.ConfirmQuestionDialog
import app.network2.LoadState
import app.recording.upload.AuscultationSessionViewModel
import com.solveza.connect.R
import app.databinding.showToast

/**
 * Abstract base fragment for recording-flow screens.
 *
 * Wires the observers shared by the recording screens:
 *   - error messages
 *   - logout events
 *   - close (discard-recording) dialog
 *   - recording-state synchronisation with the activity ViewModel
 *   - the system back button
 */
abstract class RecordingBaseFragment : BaseSessionFragment() {

    lateinit var activityViewModel: AuscultationSessionViewModel

    /**
     * Registers the observers shared by every recording-flow screen.
     */
    fun observeViewModel(viewModel: AuscultationViewModel, activityViewModel: AuscultationSessionViewModel) {
        // Forward the selected index to the activity
        viewModel.resultCode.observe(viewLifecycleOwner) { code ->
            activityViewModel.selectIndex(code)
        }

        // Session expired
        viewModel.unauthorizedEvent.observe(viewLifecycleOwner) {
            val act = activity
            // A re-login is requested only when the host activity is a BaseSessionActivity. Under
            // any other host the event does nothing.
            if (act is BaseSessionActivity) act.logInAgain()
        }

        // Generic error message
        viewModel.errorMessage.observe(viewLifecycleOwner) { errorMessage ->
            errorMessage.showToast(activity)
        }

        // Recording-state initialisation — copy from the shared activity ViewModel
        viewModel.recordingState.postValue(activityViewModel.state.value)

        // Close (discard) dialog
        viewModel.closeEvent.observe(viewLifecycleOwner) {
            showDiscardDialog()
        }

        // Keep recording state in sync with the shared activity ViewModel
        activityViewModel.state.observe(viewLifecycleOwner) { recordingState ->
            viewModel.recordingState.value = recordingState
            // Only a final state sets completionSubject, true for SUCCESS and false for ERROR.
            // Other states leave it unchanged.
            when (recordingState) {
                LoadState.SUCCESS -> viewModel.completionSubject.onNext(true)
                LoadState.ERROR   -> viewModel.completionSubject.onNext(false)
                else              -> {}
            }
        }

        // Intercept system back gesture
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                showDiscardDialog()
            }
        })
    }

    // ─── Helpers ────────────────────────────────────────────────────────────

    /**
     * Shows the "discard recording?" confirmation dialog.
     * Used by the close event and by the back-press intercept.
     */
    fun showDiscardDialog() {
        val dialog = ConfirmQuestionDialog.newInstance(getString(R.string.dialog_discard_recording))
        dialog.show(
            childFragmentManager,
            RecordingBaseFragment::class.java.name + ConfirmQuestionDialog::class.java.name
        )
    }
}
