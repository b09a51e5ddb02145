/*
 * Lets the user pick one of three cable stethoscope types, optionally enter a stethoscope id, and
 * then makes that type the session's current device. The type code arrives as a navigation
 * argument and sets the action bar title. Each of the two proceed buttons runs proceed(). It
 * builds a preset RecordingInfo, disconnects any connected device, stores the info in the session
 * and refresh()es the device. It then navigates onward by the info's stethoscope type. The typed
 * id lives in a fragment-scoped StethoscopeIdViewModel, and its LiveData drives whether the cancel
 * button is enabled.
 */
package com.solveza.connect.stethoscopes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.data.model.RecordingInfo
import app.device.DeviceStatusViewModel
import com.solveza.connect.stethoscopes.PcpInfoFragmentArgs as PcpInfoNavArgs
import app.device.StethoscopeIdViewModel
import app.session.base.BaseSessionFragment
import app.ui.binding.FormBaseBinding
import com.solveza.connect.R
import com.solveza.connect.data.enums.recording.StethoscopeType

class SelectCableStethoFragment : BaseSessionFragment() {

    /**
     * Only stethoType is read from these arguments; it is a code that StethoscopeType.fromCode
     * converts once in onCreateView.
     */
    private val args: PcpInfoNavArgs by navArgs()

    lateinit var stethoType: StethoscopeType
    lateinit var binding: FormBaseBinding
    lateinit var viewModel: StethoscopeIdViewModel
    private lateinit var activityViewModel: DeviceStatusViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceData: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_select_cable, container, false
        )

        (activity as StethoscopeSelecActivity).supportActionBar?.title = ""

        // This model is scoped to the fragment and holds the typed stethoscope id.
        // activityViewModel is scoped to the activity, so the isFirstLoad flag set in proceed()
        // outlives this fragment.
        viewModel = ViewModelProvider(this, dispatchers)[StethoscopeIdViewModel::class.java]

        activityViewModel = ViewModelProvider(requireActivity(), dispatchers)[DeviceStatusViewModel::class.java]

        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        stethoType = StethoscopeType.fromCode(args.stethoType)
        if (stethoType == StethoscopeType.riesteraudiojack) (activity as StethoscopeSelecActivity).supportActionBar?.title =
            getString(R.string.common_stetho_RNK_Audio)
        else if (stethoType == StethoscopeType.riesterusb) (activity as StethoscopeSelecActivity).supportActionBar?.title =
            getString(R.string.common_stetho_RNK_USB)
        else if (stethoType == StethoscopeType.thinklabsone) (activity as StethoscopeSelecActivity).supportActionBar?.title =
            getString(R.string.common_stetho_thinklabsOne)

        // Next proceeds keeping the preset code, accept only goes back, and the cancel button
        // proceeds with the typed id copied into the code.
        binding.nextButton.setOnClickListener(this::onNextClick)
        binding.acceptButton.setOnClickListener(this::onBackClick)
        binding.cancelButton.setOnClickListener(this::onSkipClick)
        // The observer runs for the current id and for every later change, so the cancel button's
        // state always follows the input.
        viewModel.stethoscopeId.observe(viewLifecycleOwner, this::onInputChanged)

        return binding.root
    }

    private fun onNextClick(@Suppress("UNUSED_PARAMETER") view: View) {
        proceed(true)
    }

    private fun onBackClick(@Suppress("UNUSED_PARAMETER") view: View) {
        activity?.onBackPressed()
    }

    private fun onSkipClick(@Suppress("UNUSED_PARAMETER") view: View) {
        proceed(false)
    }

    /**
     * An empty id makes the cancel button unclickable and gray; any text, even one character,
     * makes it clickable and accent-colored.
     */
    private fun onInputChanged(toString: String) {
        if (toString.isNotEmpty()) {
            binding.cancelButton.isClickable = true
            binding.cancelButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.accent))
        } else {
            binding.cancelButton.isClickable = false
            binding.cancelButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray))
        }
    }

    private fun proceed(withStethoscopeId: Boolean) {
        // Any stethoType other than these three yields a null user. A null user is still written
        // into the session and takes the else route when navigating.
        val user: RecordingInfo? = if (stethoType == StethoscopeType.riesterusb) {
            app.util.Helpers.riesterUsbRecordingInfo()
        } else if (stethoType == StethoscopeType.riesteraudiojack) {
            app.util.Helpers.riesterAudioJackRecordingInfo()
        } else if (stethoType == StethoscopeType.thinklabsone) {
            app.util.Helpers.thinklabsOneRecordingInfo()
        } else {
            null
        }

        // Only the proceed(false) path overwrites the preset code with the typed id; proceed(true)
        // keeps whatever code the helper set.
        if (!withStethoscopeId && user != null) {
            user.code = viewModel.stethoscopeId.value
        }

        // disconnect current stethoscope (could be any type)
        if (geteMurmurDevice().isConnectedRaw) geteMurmurDevice().disconnect()

        // When logged in, the user is stored with the existing email and the login flag is then
        // cleared to false; otherwise only setUser is called.
        if (loginState.isLoggedIn()) {
            sessionData.setUserSession(user, sessionData.email)
            sessionData.setLoginState(false, sessionData.email)
        } else {
            sessionData.setUser(user)
        }

        // refresh() is called only after the old device was disconnected and the session holds the
        // new user.
        sessionData.setCurrentUser(user)
        geteMurmurDevice().refresh()

        activityViewModel.isFirstLoad = true

        // The route depends on the built user's stethoscope, not on stethoType. Both audio-jack
        // types go to the PCP info screen, thinklabsone goes to its info screen, and everything
        // else, including null, goes to the connect screen.
        when (user?.stethoscope) {
            StethoscopeType.riesteraudiojack, StethoscopeType.rnkaudiojack -> {
                findNavController().navigate(
                    R.id.action_SelectCableStethoFragment_dest_to_PcpInfoFragment_dest, null, null
                )
            }

            StethoscopeType.thinklabsone -> {
                findNavController().navigate(
                    R.id.action_SelectCableStethoFragment_dest_to_ThinklabsInfoFragment_dest, null, null
                )
            }

            else -> {
                findNavController().navigate(
                    R.id.action_SelectCableStethoFragment_dest_to_StethoConnectFragment_dest, null, null
                )
            }
        }
    }
}
