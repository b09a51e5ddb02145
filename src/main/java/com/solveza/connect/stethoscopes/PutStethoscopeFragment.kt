/*
 * Shows a loading screen while a fragment-scoped StethoscopeSaveViewModel, bound to the layout,
 * saves a stethoscope record. Its successEvent flags recordingSaved on the activity-scoped
 * DeviceStatusViewModel, where other fragments of the activity can see it. Its errorMessage
 * becomes a toast, and cancelling clears the session data and goes back.
 */
package com.solveza.connect.stethoscopes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.LoadingBinding
import app.device.DeviceStatusViewModel
import app.device.StethoscopeSaveViewModel
import app.session.base.BaseSessionFragment
import app.databinding.BindingAdapters
import com.solveza.connect.R

class PutStethoscopeFragment : BaseSessionFragment() {

    lateinit var viewModel: StethoscopeSaveViewModel

    lateinit var activityViewModel: DeviceStatusViewModel

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val binding: LoadingBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_put_stetho, container, false)
        viewModel = ViewModelProvider(this, dispatchers)[StethoscopeSaveViewModel::class.java]

        activityViewModel = ViewModelProvider(requireActivity(), dispatchers)
                .get(DeviceStatusViewModel::class.java)

        binding.viewModel = viewModel
        // Without a lifecycle owner, LiveData used in the layout's binding expressions would not
        // update the views.
        binding.lifecycleOwner = viewLifecycleOwner

        binding.cancelButton.setOnClickListener { onBackClick(it) }
        // Observing with viewLifecycleOwner removes the observers when the view is destroyed, so a
        // recreated view does not stack duplicate observers.
        viewModel.successEvent.observe(viewLifecycleOwner) { onDeviceConnected(it) }
        viewModel.errorMessage.observe(viewLifecycleOwner) { showMessage(it) }

        return binding.root
    }

    private fun onBackClick(view: View) {
        sessionData.clearSession()
        requireActivity().onBackPressed()
    }

    private fun onDeviceConnected(connected: Boolean) {
        // Sets true whatever value the event carries.
        activityViewModel.recordingSaved.value = true
    }

    private fun showMessage(message: String) {
        BindingAdapters.showToast(message, activity)
    }

}
