/*
 * Shows the session's recordings in a horizontal list and turns button presses, dialog answers and
 * list clicks into flags on two view models. WaveformViewModel, scoped to this fragment, carries
 * the UI events and the current index. RecordingListViewModel, shared with the host activity,
 * carries the requests the activity turns into screen launches, plus the flags the activity sets
 * when those screens return. Ending a session, confirming the end dialog and an empty list all
 * lead to resetState, which posts 0 to selectedIndex and so closes the activity. The add button
 * stops starting recordings once the count reaches 10 and is hidden from then on.
 */
package com.solveza.connect.result.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ListScreenBindingBase
import app.ui.waveform2.ResultAdapter
import app.recording.RecordingListViewModel
import app.recording.waveform.WaveformViewModel
import app.session.base.BaseSessionFragment
import com.solveza.connect.R
import app.prefs.dialogs.ConfirmQuestionDialog
import app.prefs.dialogs.MissingInfoDialog
import app.prefs.dialogs.ResultMessageDialog

class ResultFragment : BaseSessionFragment(), ConfirmQuestionDialog.ConfirmQuestionListener,
    MissingInfoDialog.MissingInfoListener {

    lateinit var viewModel: WaveformViewModel
    lateinit var activityViewModel: RecordingListViewModel

    lateinit var recyclerView: RecyclerView


    /**
     * Patient logins reset straight away; other users must confirm, with the warning text when
     * localizer.patientCreated is set, and confirming arrives in onQuestionConfirmed.
     */
    private fun onEndSessionRequested(isPressed: Boolean) {
        if (loginState.isPatient()) {
            resetState()
        } else {
            var messageText = getString(R.string.result_End_your_patient_session)

            if (localizer.patientCreated){
                messageText = getString(R.string.result_Warning_End_anyways)
            }

            ConfirmQuestionDialog.newInstance(
                messageText
            ).show(
                childFragmentManager,
                ResultFragment::class.java.name + ConfirmQuestionDialog::class.java.name
            )
        }
    }

    override fun onQuestionConfirmed() {
        resetState()

    }


    // Observers
    private fun onConfirmEndSession(isPressed: Boolean) {
        // isPlaying on the shared model is what makes the activity open the recording screen; this
        // is reached from isLoading, set by the add button or by a click on the list slot at
        // position recordCount.
        activityViewModel.isPlaying.value = true

    }

    private fun onFinishSessionRequested(isPressed: Boolean) {
        // isUploading on the shared model makes the activity open the replay screen if connected.
        activityViewModel.isUploading.value = true

    }





    /**
     * Three outcomes: logged in or offline with patientCreated shows MissingInfoDialog, whose
     * confirm leads through onContinueConfirmed to the attach-patient screen; logged in or offline
     * otherwise opens documentation; any other login state opens basic patient creation.
     */
    private fun onRecordRequested( isPressed: Boolean) {

        if (loginState.isLoggedIn() || loginState.isOffline()) {

            if (localizer.patientCreated){
                MissingInfoDialog().show(
                    childFragmentManager,
                    ResultFragment::class.java.name + MissingInfoDialog::class.java.name
                )
            }
            else{
                activityViewModel.isRecording.value = true
            }
        } else {
            activityViewModel.isDeleting.value = true
        }
    }


    /**
     * isSelected makes the activity open PatientActivity in the ATTACH_AUSCULTATION state.
     */
    override fun onContinueConfirmed() {
        activityViewModel.isSelected.value = true
    }

    /**
     * Runs when replay returns. An empty list sets isEmptyList, which this fragment observes and
     * turns into resetState. Otherwise the index is clamped: with recordingCount 3 and index 5 it
     * becomes 2; with index 1 the same value is reassigned so its observers fire again. The !!
     * throws if currentRecordIndex was never set.
     */
    private fun onDataChanged(isFinished: Boolean) {

        if (viewModel.patientSession.recordingCollection.recordings.size == 0) {
            viewModel.isEmptyList.value = true

        } else {
            // keep the current index within the record count
            viewModel.recordCount.postValue(viewModel.patientSession.recordingCollection.recordingCount)

            if (viewModel.currentRecordIndex.value!! >= viewModel.patientSession.recordingCollection.recordingCount) {
                viewModel.currentRecordIndex.value =
                    viewModel.patientSession.recordingCollection.recordingCount - 1
            } else {

                viewModel.currentRecordIndex.value = viewModel.currentRecordIndex.value
            }
        }

    }



    private fun onIndexSelected(index: Int?) {
    }

    /**
     * Reassigning the same value re-notifies currentRecordIndex observers without changing it;
     * triggered after a patient was attached.
     */
    private fun onIndexRefresh(b: Boolean) {

        viewModel.currentRecordIndex.value = viewModel.currentRecordIndex.value

    }

    /**
     * Triggered each time the recording screen returns, whatever its result.
     */
    private fun onRefreshRequested(isRefresh: Boolean) {
        viewModel.loadRecordCount()
    }

    private fun onResetRequested( isPressed: Boolean) {

        resetState()
    }

    /**
     * Clears localizer's session state and posts 0, which the activity turns into
     * setResult(RESULT_CANCELED) and finish.
     */
    fun resetState() {
        localizer.reset()
        activityViewModel.selectedIndex.value = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: ListScreenBindingBase = DataBindingUtil.inflate(
            inflater,
            R.layout.home_fragment_result,
            container,
            false
        )

        // Scoped to the activity, so this is the instance ResultActivity observes; the
        // WaveformViewModel below belongs to this fragment alone.
        activityViewModel = ViewModelProvider(
            requireActivity(), viewModelFactory
        ).get<RecordingListViewModel>(RecordingListViewModel::class.java)

        viewModel =
            ViewModelProvider(this, viewModelFactory).get<WaveformViewModel>(
                WaveformViewModel::class.java
            )
        viewModel.currentRecordPosition.observe(viewLifecycleOwner, Observer {
            onIndexSelected(it)
        })

        viewModel.isPlaying.observe(viewLifecycleOwner, Observer {
            onEndSessionRequested(it)
        })

        viewModel.isEditing.observe(viewLifecycleOwner, Observer {
            onFinishSessionRequested(
                it
            )
        })

        viewModel.isLoading.observe(viewLifecycleOwner, Observer {
            onConfirmEndSession(it)
        })

        viewModel.isEmptyList.observe(viewLifecycleOwner, Observer {
            onResetRequested(
                it
            )
        })

        viewModel.isRecording.observe(viewLifecycleOwner, Observer {
            onRecordRequested(
                it
            )
        })
        activityViewModel.isSyncing.observe(viewLifecycleOwner, Observer {
            onDataChanged(
                it
            )
        })

        activityViewModel.isEmpty.observe(viewLifecycleOwner, Observer {
            onIndexRefresh(
                it
            )
        })

        activityViewModel.isOffline.observe(viewLifecycleOwner, Observer {
            onRefreshRequested(
                it
            )
        })

        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner


        val root = binding.root

        recyclerView = binding.recyclerView

        // Click trace with recordCount 3: a position equal to the current index does nothing; 0 to
        // 2 select that recording; 3 sets isLoading and so starts a new recording; above 3 is
        // ignored. A null recordCount counts as 0, so nothing is selected.
        val adapter = ResultAdapter(
            onItemClicked = { position ->

                if (position != viewModel.currentRecordIndex.value) {
                    if (position != viewModel.recordCount.value) {

                        if (position < viewModel.recordCount.value?:0) {
                            viewModel.currentRecordIndex.value = position
                        }
                    } else {

                        viewModel.isLoading.value = true
                    }
                }
            }
        )

        recyclerView.adapter = adapter

        binding.logoView.setOnClickListener {
            onAddRecordClicked(it)
        }

        viewModel.recordCount.observe(viewLifecycleOwner, Observer {

            toggleHintVisibility(
                binding,
                it
            )
        })
        // Horizontal and not reversed, so index 0 sits at the start of the row.
        recyclerView.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL,
            false
        )

        binding.headerLayout.setOnClickListener { view: View -> showInfoDialog(view) }


        return root


    }

    /**
     * The !! throws if recordCount has no value yet; at 10 or more the press is ignored, the same
     * limit toggleHintVisibility uses to hide the button.
     */
    private fun onAddRecordClicked(it: View) {

        if (viewModel.recordCount.value!! < 10) {
            viewModel.isLoading.value = true
        }
    }

    /**
     * Called on every recordCount change, so the add button hides when the count reaches 10 and
     * reappears when it drops below.
     */
    private fun toggleHintVisibility(
        binding: ListScreenBindingBase,
        recordCount: Int
    ) {

        if (recordCount < 10) {
            binding.logoView.visibility = View.VISIBLE
        } else {
            binding.logoView.visibility = View.GONE
        }

    }


    /**
     * Uses the parent fragment manager, while the other dialogs here use childFragmentManager.
     */
    private fun showInfoDialog(view: View) {
        ResultMessageDialog().show(
            parentFragmentManager,
            ResultFragment::class.java.name + ResultMessageDialog::class.java.name
        )
    }


}
