/*
 * Runs a data-bound screen where two chips choose the recording side on a fragment-scoped
 * LocationViewModel, while the load state of the activity-scoped AuscultationSessionViewModel is
 * mirrored into it. onCreateView must run before anything else, because it inflates the binding,
 * obtains both view models and registers every observer. Success events navigate to the posture
 * destination. Error events and the system back button both open a confirmation dialog. Confirming
 * that dialog calls submitRecording. Any result code resets the session's selected index to 0.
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
import com.solveza.connect.data.enums.recording.Location
import com.solveza.connect.data.enums.recording.RecordingSide
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import app.network2.LoadState
import app.recording.upload.AuscultationSessionViewModel
import app.recording.viewmodel.LocationViewModel
import app.session.base.BaseSessionFragment
import app.ui.binding.MurmurDetailBinding
import app.prefs.dialogs.ConfirmQuestionDialog
import app.databinding.toast

class RecLocationFragment : BaseSessionFragment(),
        ConfirmQuestionDialog.ConfirmQuestionListener {

    /**
     * Assigned only in onCreateView, so any access before that throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var binding: MurmurDetailBinding
    private lateinit var viewModel: LocationViewModel
    /**
     * Obtained with requireActivity() as owner, so it is shared with anything else asking the same
     * provider for it in this activity and outlives this fragment's view.
     */
    private lateinit var activityViewModel: AuscultationSessionViewModel

    private lateinit var sidesChipGroup: ChipGroup
    private lateinit var backChip: Chip
    private lateinit var frontChip: Chip

    private fun getActivityViewModel() = activityViewModel

    private fun handleBack() {
        showDiscardDialog()
    }

    /**
     * Listener callback from ConfirmQuestionDialog; here the confirmation runs submitRecording on
     * the view model.
     */
    override fun onQuestionConfirmed() {
        viewModel.submitRecording()
    }

    private fun showDiscardDialog() {
        val confirmQuestionDialog = ConfirmQuestionDialog
                .newInstance("${getString(R.string.dialog_discard_recording)}")
        // The tag joins both class names, and childFragmentManager ties the dialog to this
        // fragment rather than to the activity.
        confirmQuestionDialog.show(
                childFragmentManager,
                "${RecLocationFragment::class.java.name}${ConfirmQuestionDialog::class.java.name}"
        )
    }

    /**
     * Every state is copied into recordingState, but only SUCCESS and ERROR emit on resultSubject;
     * for example ERROR sets recordingState to ERROR and emits false, while other states emit
     * nothing.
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


    private fun onSideChanged(side: RecordingSide) {
    }

    private fun onOtherLocationTextChanged(text: String) {
    }

    /**
     * Makes every chip clickable again, then makes the checked one unclickable, so tapping the
     * current side cannot uncheck it; when nothing is checked, findViewById finds no chip and
     * clickability is left as it was. The location is reset to notSelected in both cases, so
     * switching from front to back clears any earlier location.
     */
    private fun onSideSelected(group: ChipGroup, checkedId: Int) {
        // Don't allow deselection
        val selected: Chip? = group.findViewById(group.checkedChipId)
        if (selected != null) {
            for (i in 0 until group.childCount) {
                val chip = group.getChildAt(i)
                chip.isClickable = true
            }

            selected.isClickable = false
        }

        viewModel.location.value = Location.notSelected
    }

    /**
     * Runs from the chip's own click listener, alongside the group's checked-change listener;
     * setting isSubmitting triggers the hideKeyboard observer.
     */
    private fun onFrontSideClicked(view: View) {
        viewModel.recordingSide.value = RecordingSide.front
        viewModel.isSubmitting.value = true
    }

    private fun onBackSideClicked(view: View) {
        viewModel.recordingSide.value = RecordingSide.back
        viewModel.isSubmitting.value = true
    }

    private fun onError(fault: Boolean) {
        // show discard dialog
        showDiscardDialog()
    }

    /**
     * The emitted value is ignored, so any success event navigates; the controller is looked up
     * through the activity's rec_nav_fragment host.
     */
    private fun onNavigateToPosture(ready: Boolean) {
        findNavController(requireActivity(), R.id.rec_nav_fragment)
                .navigate(R.id.action_RecLocationFragment_to_RecPostureFragment_dest, null, null)
    }

    /**
     * The code is ignored; every emitted result code selects index 0 on the shared session view
     * model.
     */
    private fun resetRecordingState(code: Int) {
        getActivityViewModel().selectIndex(0)
    }

    private fun onMessage(message: String) {
        toast(message, requireContext())
    }

    /**
     * Runs on every isSubmitting change, whether true or false. If nothing has focus, a new
     * unattached View supplies the window token. Any exception is swallowed.
     */
    private fun hideKeyboard(isSubmitting: Boolean) {
        try {
            val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            var view: View? = requireActivity().currentFocus
            if (null == view) {
                view = View(requireContext())
            }

            imm.hideSoftInputFromWindow(view.windowToken, 0)
            binding.inputField.clearFocus()
        } catch (e: java.lang.Exception) {
            // We don't need to handle any exception if hiding the keyboard fails
        }
    }


    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.rec_fragment_location, container, false)
        activityViewModel = ViewModelProvider(requireActivity(), dispatchers)
                .get(AuscultationSessionViewModel::class.java)


        viewModel = ViewModelProvider(this, dispatchers)
                .get(LocationViewModel::class.java)

        // LiveData listeners
        viewModel.resultCode.observe(viewLifecycleOwner, ::resetRecordingState)
        viewModel.successEvent.observe(viewLifecycleOwner, ::onNavigateToPosture)
        viewModel.errorMessage.observe(viewLifecycleOwner, ::onMessage)
        viewModel.errorEvent.observe(viewLifecycleOwner, ::onError)

        // Seeds recordingState from the session's current state right away, before the observer
        // below first delivers it.
        viewModel.recordingState.value = getActivityViewModel().state.value
        viewModel.isSubmitting.observe(viewLifecycleOwner, ::hideKeyboard)
        getActivityViewModel().state.observe(viewLifecycleOwner, ::onStatusChanged)

        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner


        sidesChipGroup = binding.sidesCG
        sidesChipGroup.setOnCheckedChangeListener { group, checkedId ->
            onSideSelected(group, checkedId)
        }
        backChip = binding.backCh
        backChip.setOnClickListener {
            onBackSideClicked(it)
        }
        frontChip = binding.frontCh
        frontChip.setOnClickListener {
            onFrontSideClicked(it)
        }

        // Bound to viewLifecycleOwner, so it is removed with the view; while enabled, back always
        // opens the discard dialog instead of leaving the screen.
        requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        handleBack()
                    }
                })


        viewModel.otherLocationTextData.observe(
                viewLifecycleOwner,
                ::onOtherLocationTextChanged
        )

        viewModel.recordingSideData.observe(
                viewLifecycleOwner,
                ::onSideChanged
        )
        return binding.root
    }


}
