/*
 * Builds the home screen for clinician use, binding a fragment-scoped UserModeViewModel and
 * driving the activity through flags on the shared DeviceViewModel. Three tappable layouts each
 * raise one flag, and one of them first starts a new patient in the patient session. The stored
 * full name and, when the session has patients, a patients label replace default text. The
 * device's connection state is observed for the view's lifetime to swap the middle and bottom
 * layouts. A toolbar is shown only for the rnkusb stethoscope type.
 */
package com.solveza.connect.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.PostureScreenBinding
import app.session.base.BaseSessionFragment
import app.viewmodel.DeviceViewModel
import app.viewmodel.info.UserModeViewModel
import com.solveza.connect.R
import com.solveza.connect.data.enums.recording.StethoscopeType

/**
 * Assumes settings, userSession and solveZaDevice are already available from BaseSessionFragment
 * when onCreateView runs.
 */
class HomeClinitianFragment : BaseSessionFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        val binding = DataBindingUtil.inflate<PostureScreenBinding>(
            inflater,
            R.layout.home_fragment_clinitian, container, false
        )

        val activityVM = ViewModelProvider(requireActivity().viewModelStore,
            viewModelFactory).get(DeviceViewModel::class.java)

        val viewModel = ViewModelProvider(this, viewModelFactory).get(UserModeViewModel::class.java)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        binding.rightLayout.setOnClickListener {
            // The new patient is started before the flag is set; setting value notifies active
            // observers synchronously on the main thread, so they already see the new patient.
            activityVM.patientSession.startNewPatient(activityVM.getApplication())
            activityVM.isPaused.value = true
        }

        binding.topLayout.setOnClickListener {
            activityVM.isSaving.value = true
        }

        binding.contentLayout.setOnClickListener {
            activityVM.isPlaying.value = true
        }

        val fullName = settings.getFullName()
        // Keeps the layout's default text when no name is stored or the stored one is empty.
        if (fullName != null && fullName.isNotEmpty()) {
            binding.patientPositionText.text = fullName
        }

        // An empty title clears the one left behind by the previous screen.
        activityVM.setTitle("")

        if (userSession.hasPatients()) {
            binding.statusText.text = getString(R.string.patients)
        }

        // Observing with viewLifecycleOwner delivers the current state when the view starts and
        // removes the observer when the view is destroyed; a true value shows middleLayout.
        solveZaDevice.getConnectionState().observe(viewLifecycleOwner) { isLoading ->
            updateLoadingVisibility(binding, isLoading)
        }

        // Any type other than rnkusb hides the included toolbar.
        if (settings.getCurrentUser().stethoscope == StethoscopeType.rnkusb) {
            binding.includedToolbar.root.visibility = View.VISIBLE
        } else {
            binding.includedToolbar.root.visibility = View.GONE
        }

        return binding.root
    }

    /**
     * Keeps exactly one of the two layouts visible: isLoading true gives bottomLayout GONE and
     * middleLayout VISIBLE, and false gives the reverse.
     */
    private fun updateLoadingVisibility(binding: PostureScreenBinding, isLoading: Boolean) {
        binding.bottomLayout.visibility = if (isLoading) View.GONE else View.VISIBLE
        binding.middleLayout.visibility = if (isLoading) View.VISIBLE else View.GONE
    }
}
