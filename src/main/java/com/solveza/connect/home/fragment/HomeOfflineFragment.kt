/*
 * Builds the offline home screen, wired to the activity-shared DeviceViewModel. The footer raises
 * a stop flag. The next button raises a delete flag only when networkMonitor.isRooted returns
 * true; otherwise it puts the no-internet string into errorMessage. Device connection state swaps
 * the header and body layouts, and the bottom navigation is shown only for the rnkusb stethoscope
 * type.
 */
package com.solveza.connect.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.DocLayoutBinding
import app.session.base.BaseSessionFragment
import app.viewmodel.DeviceViewModel
import com.solveza.connect.R
import com.solveza.connect.data.enums.recording.StethoscopeType

/**
 * A simple [Fragment] subclass.
 */
class HomeOfflineFragment : BaseSessionFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        val binding = DataBindingUtil.inflate<DocLayoutBinding>(
            inflater,
            R.layout.home_fragment_offline, container, false
        )

        val activityVM = ViewModelProvider(requireActivity().viewModelStore,
            viewModelFactory).get(DeviceViewModel::class.java)
        binding.lifecycleOwner = viewLifecycleOwner

        binding.footerLayout.setOnClickListener {
            activityVM.isStopped.value = true
        }

        binding.nextButton.setOnClickListener {
            // The check runs on each tap, not once at creation, so it reflects the state at that
            // moment.
            if (networkMonitor.isRooted(requireContext())) {
                activityVM.isDeleting.value = true
            } else {
                // Setting errorMessage hands the text to the observer instead of showing it here.
                activityVM.errorMessage.value =
                    getString(R.string.toast_no_internet_connection)
            }
        }

        activityVM.setTitle("")

        // The observer is tied to viewLifecycleOwner, so it stops with the view and receives the
        // current state when the view starts.
        solveZaDevice.getConnectionState().observe(viewLifecycleOwner) { isLoading ->
            updateLoadingVisibility(binding, isLoading)
        }

        if (settings.getCurrentUser().stethoscope == StethoscopeType.rnkusb) {
            binding.bottomNavInclude.root.visibility = View.VISIBLE
        } else {
            binding.bottomNavInclude.root.visibility = View.GONE
        }

        return binding.root
    }

    /**
     * isLoading true gives bodyLayout GONE and headerLayout VISIBLE; false gives the reverse, so
     * one of the two is always shown.
     */
    private fun updateLoadingVisibility(binding: DocLayoutBinding, isLoading: Boolean) {
        binding.bodyLayout.visibility = if (isLoading) View.GONE else View.VISIBLE
        binding.headerLayout.visibility = if (isLoading) View.VISIBLE else View.GONE
    }
}
