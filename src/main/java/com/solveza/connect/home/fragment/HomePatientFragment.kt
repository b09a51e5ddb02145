/*
 * Builds the home screen for patient use. It shows the session's user code split after its first
 * three characters, lets one button finish the hosting activity, and shows a toolbar only for the
 * rnkusb stethoscope type. The activity-shared DeviceViewModel is kept in a field because onResume
 * needs it again. On each resume, a patient session whose device is not connected posts a sync
 * flag to that view model.
 */
package com.solveza.connect.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.ContentBinding
import app.session.base.BaseSessionFragment
import app.viewmodel.DeviceViewModel
import com.solveza.connect.R
import com.solveza.connect.data.enums.recording.StethoscopeType

/**
 * A simple [Fragment] subclass.
 */
class HomePatientFragment : BaseSessionFragment() {

    /**
     * Nullable but assigned in onCreateView, which runs before onResume; the !! uses rely on that
     * order.
     */
    private var activityViewModel: DeviceViewModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        val binding = DataBindingUtil.inflate<ContentBinding>(
            inflater,
            R.layout.home_fragment_patient, container, false
        )

        activityViewModel = ViewModelProvider(requireActivity().viewModelStore,
            viewModelFactory).get(DeviceViewModel::class.java)

        binding.containerLayout.setOnClickListener {
            activityViewModel!!.isUploading.value = true
        }

        // An empty code leaves the layout's default title text.
        if (userSession.userCode.isNotEmpty()) {
            var text: String = userSession.userCode
            // Insert a space after the first three characters
            if (text.count() > 3) {
                val frontPart = text.substring(0, 3)
                // For "ABC1234", frontPart is "ABC" and id is "1234", giving "ABC 1234"; a code of
                // three characters or fewer is shown unchanged.
                val id = text.substring(3, text.count())
                text = "$frontPart $id"
            }
            binding.titleView.text = text
        }
        activityViewModel!!.setTitle("")

        binding.actionButton.setOnClickListener {
            // Finishes the whole hosting activity, not just this fragment.
            requireActivity().finish()
        }

        if (settings.getCurrentUser().stethoscope == StethoscopeType.rnkusb) {
            binding.toolbarBinding.root.visibility = View.VISIBLE
        } else {
            binding.toolbarBinding.root.visibility = View.GONE
        }

        return binding.root;
    }

    override fun onResume() {
        super.onResume()

        // Request a sync when enabled and none is running
        if (userSession.isPatient()
            && !solveZaDevice.isConnected()) {
            // postValue hands the value to the main thread, so observers see it later, and if
            // several posts land before dispatch, only the last is delivered.
            activityViewModel!!.isSyncing.postValue(true)
        }
    }

}
