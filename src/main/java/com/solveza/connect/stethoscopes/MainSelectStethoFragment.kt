/*
 * Shows the list of supported stethoscopes and sends each tap to the next screen through the
 * navigation graph. The layout is inflated in onCreateView, and the click listeners are attached
 * in onViewCreated, once the inflated view exists. The Riester and Thinklabs choices both go to
 * the same cable-selection destination and differ only in the StethoType int they put in the
 * navigation Bundle. Littmann has its own destination, and the other and no-stethoscope buttons
 * lead to informational screens. The fragment must be hosted by StethoscopeSelecActivity, because
 * the title is set through a cast to that type.
 */
package com.solveza.connect.stethoscopes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.device.DeviceStatusViewModel
import app.session.base.BaseSessionFragment
import com.solveza.connect.R
import com.solveza.connect.data.enums.recording.StethoscopeType

class MainSelectStethoFragment : BaseSessionFragment() {


    private fun onUnsupportedDeviceClick(view: View) {
        // Passes no arguments and no NavOptions, so the destination opens with the defaults from
        // its graph.
        NavHostFragment.findNavController(this)
            .navigate(
                R.id.action_MainSelectStethoFragment_dest_to_UnsupportedDeviceFragment_dest,
                null, null)
    }

    private fun onNoDeviceClick(view: View) {
        NavHostFragment.findNavController(this)
            .navigate(
                R.id.action_MainSelectStethoFragment_dest_to_NoDeviceFragment_dest,
                null, null)
    }

    private fun onRiesterAudioJackClick(view: View) {
        val bundleParams = HashMap<String, Int>()
        bundleParams["StethoType"] = StethoscopeType.riesteraudiojack.code
        val bundleR = Bundle()
        // The key is put just above, so the first branch runs and the Bundle carries
        // StethoscopeType.riesteraudiojack.code under StethoType.
        if (bundleParams.containsKey("StethoType")) {
            bundleR.putInt("StethoType", bundleParams["StethoType"]!! )
        } else {
            bundleR.putInt("StethoType", 0 )
        }
        NavHostFragment.findNavController(this)
        .navigate(R.id.action_MainSelectStethoFragment_dest_to_SelectCableStethoFragment_dest, bundleR, null )

    }

    private fun onLittmannClick(view: View) {
        NavHostFragment.findNavController(this)
            .navigate(R.id.action_MainSelectStethoFragment_dest_to_SelectLittmannFragment_dest, null, null  )

    }

    private fun onThinklabsClick(view: View) {
        val bundleParams = HashMap<String, Int>()
        bundleParams["StethoType"] = StethoscopeType.thinklabsone.code
        val bundleR = Bundle()
        if (bundleParams.containsKey("StethoType")) {
            bundleR.putInt("StethoType", bundleParams["StethoType"]!! )
        } else {
            bundleR.putInt("StethoType", 0 )
        }
        // Uses the same action as the Riester choice, so only the StethoType value tells the two
        // choices apart.
        NavHostFragment.findNavController(this)
            .navigate(R.id.action_MainSelectStethoFragment_dest_to_SelectCableStethoFragment_dest, bundleR, null )
    }



    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val mView = inflater.inflate(R.layout.fragment_main_select_stetho, container, false)
        (this.activity as StethoscopeSelecActivity).supportActionBar?.setTitle(getString(R.string.Supported_Devices))

        // Scoping the provider to the activity gives every fragment of that activity the same
        // DeviceStatusViewModel instance.
        val activityViewModel = ViewModelProvider(requireActivity(), dispatchers)
            .get(DeviceStatusViewModel::class.java)

        return mView
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<Button>(R.id.other_bt).setOnClickListener { onUnsupportedDeviceClick(it) }
        view.findViewById<Button>(R.id.no_sthe_bt).setOnClickListener { onNoDeviceClick(it) }
        view.findViewById<View>(R.id.stetho_2_rl).setOnClickListener { onRiesterAudioJackClick(it) }
        view.findViewById<View>(R.id.stetho_3_rl).setOnClickListener { onLittmannClick(it) }
        view.findViewById<View>(R.id.stetho_4_rl).setOnClickListener { onThinklabsClick(it) }
    }

}
