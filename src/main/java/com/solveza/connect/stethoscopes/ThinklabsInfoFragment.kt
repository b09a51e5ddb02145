/*
 * Shows the Thinklabs One info screen inside StethoscopeSelecActivity and sets the toolbar title
 * from that string. Its continue button moves to the stethoscope connect fragment through the
 * navigation action defined for that move.
 */
package com.solveza.connect.stethoscopes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.device.DeviceStatusViewModel
import com.solveza.connect.stethoscopes.PcpInfoFragmentArgs as PcpInfoNavArgs
import app.session.base.BaseSessionFragment
import app.ui.binding.ContinueButtonBinding
import com.solveza.connect.R

class ThinklabsInfoFragment : BaseSessionFragment() {
    lateinit var binding: ContinueButtonBinding
    private val navArgs: PcpInfoNavArgs by navArgs()

    private fun onConnectClicked(view: View) {
        val navController = findNavController()
        navController.navigate(R.id.action_ThinklabsInfoFragment_dest_to_StethoConnectFragment_dest)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ContinueButtonBinding.inflate(inflater, container, false)
        // The cast throws ClassCastException if this fragment is hosted by any other activity.
        val activity = activity as StethoscopeSelecActivity

        activity.supportActionBar?.title = ""

        // Scoped to the activity, so this is the same DeviceStatusViewModel instance
        // StethoscopeSelecActivity uses.
        val deviceStatusViewModel: DeviceStatusViewModel =
            ViewModelProvider(requireActivity(), dispatchers)[DeviceStatusViewModel::class.java]

        activity.supportActionBar?.title = getString(R.string.common_stetho_thinklabsOne)

        binding.continueButton.setOnClickListener { onConnectClicked(it) }

        return binding.root
    }
}
