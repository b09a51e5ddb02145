/*
 * Shows an information screen whose continue button navigates to the stethoscope connection
 * screen. The layout is inflated with data binding, and the listener is attached in onCreateView
 * through the binding. The action bar title is set twice, and the second call replaces the empty
 * first one.
 */
package com.solveza.connect.stethoscopes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import app.ui.binding.PcpBottomBinding
import app.device.DeviceStatusViewModel
import com.solveza.connect.stethoscopes.PcpInfoFragmentArgs
import app.session.base.BaseSessionFragment
import com.solveza.connect.R

class PcpInfoFragment : BaseSessionFragment() {
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: PcpBottomBinding

    /**
     * Read lazily from the fragment's arguments on first access, which throws if no arguments were
     * set.
     */
    private val args: PcpInfoFragmentArgs by navArgs()

    private fun onStethoConnectClick(view: View) {
        NavHostFragment.findNavController(this)
                .navigate(R.id.action_PcpInfoFragment_dest_to_StethoConnectFragment_dest, null, null)
    }


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pcp_1_info, container, false)
        (this.activity as StethoscopeSelecActivity).supportActionBar?.setTitle("")

        val activityViewModel = ViewModelProvider(requireActivity(), dispatchers)
                .get(DeviceStatusViewModel::class.java)

        (this.activity as StethoscopeSelecActivity).supportActionBar?.setTitle(getString(R.string.common_stetho_RNK_Audio))

        binding.continueButton.setOnClickListener { onStethoConnectClick(it) }


        // binding.root is the inflated layout handed back to the framework.
        return binding.root
    }

}
