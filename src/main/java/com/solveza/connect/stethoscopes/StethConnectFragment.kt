/*
 * Builds the stethoscope connection screen and keeps its layouts and labels in step with the
 * device connection state. onCreateView inflates the binding and gets a fragment-scoped
 * StethConnectViewModel. It then wires one activity-scoped view model that depends on the host:
 * DeviceStatusViewModel under StethoscopeSelecActivity, which may start connectNow while
 * recording, or DeviceViewModel under NavigationActivity. Device connection changes go through
 * updateConnectionState into viewModel.connectionState, and the observer on that state switches
 * the layouts and icons. onResume re-applies the current device state, and onDestroyView stops any
 * connection attempt started here.
 */
package com.solveza.connect.stethoscopes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.Navigation
import app.ui.binding.FormBinding as FragmentStethConnectBinding
import app.device.DeviceStatusViewModel
import app.device.StethConnectViewModel
import app.session.base.BaseSessionFragment
import app.viewmodel.DeviceViewModel
import com.solveza.connect.R
import com.solveza.connect.data.enums.recording.StethoscopeType
import com.solveza.connect.home.NavigationActivity
import app.util.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * binding and viewModel are lateinit and assigned only in onCreateView, so any method that reads
 * them must not run before the view is created.
 */
public class StethConnectFragment : BaseSessionFragment() {
    lateinit var viewModel: StethConnectViewModel
    /**
     * Assigned only under StethoscopeSelecActivity and null otherwise; the firstButton rule in the
     * connectionState observer relies on that null.
     */
    var selecViewModel: DeviceStatusViewModel? = null
    /**
     * Assigned only under NavigationActivity; requestConnectionRetry and the selection observers
     * reach it through safe calls, so they do nothing under the other host.
     */
    var navViewModel: DeviceViewModel? = null
    lateinit var binding: FragmentStethConnectBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_steth_connect, container, false)
        // Scoped to this fragment rather than the activity, so connectJob and the LiveData fields
        // belong to this screen alone.
        viewModel = ViewModelProvider(this, dispatchers)
            .get(StethConnectViewModel::class.java)
        (this.getActivity() as AppCompatActivity).supportActionBar?.setTitle(
            getString(R.string.account_My_Stethoscope)
        )
        if (this.requireActivity() is StethoscopeSelecActivity) {
            // Scoped to the activity, so the connected event and the recording flags are shared
            // with the host.
            this.selecViewModel = ViewModelProvider(this.requireActivity(), dispatchers)
                .get(DeviceStatusViewModel::class.java)
            this.selecViewModel!!.getConnectedEvent().observe(
                getViewLifecycleOwner(),
                { connected -> viewModel.isConnected.setValue(connected) })
            // Seeds isConnected with the host's current value before the view lifecycle reaches
            // STARTED and the observer above first fires.
            viewModel.isConnected.postValue(selecViewModel!!.getConnectedEvent().getValue())
            binding.firstButton.setVisibility(View.INVISIBLE)
            if (selecViewModel?.isRecording == true) {
                // start connecting unless a connection job is already active
                val connectJob = viewModel.connectJob
                // A null or finished job gets a new launch, while an active job is left running,
                // so recreating the view does not start a second connect.
                if (connectJob == null || !connectJob.isActive) {
                    viewModel.isConnecting.set(true)
                    viewModel.connectJob?.cancel()
                    // connectNow runs on Dispatchers.Default inside viewModelScope, which keeps it
                    // off the main thread; onDestroyView cancels it.
                    viewModel.connectJob = viewModel.viewModelScope.launch(Dispatchers.Default) {
                        viewModel.connectNow()
                    }
                }
            }
        } else if (this.requireActivity() is NavigationActivity) {
            this.navViewModel =
                ViewModelProvider(this.requireActivity(), dispatchers).get(DeviceViewModel::class.java)
            navViewModel?.getIsConnected()?.observe(viewLifecycleOwner) { isConnected ->
                viewModel.isConnected.setValue(isConnected)
            }
            viewModel.isConnected.postValue(navViewModel!!.getIsConnected().getValue())
            // Any emitted selection value marks the navigation host ready, whatever its content.
            viewModel.isSelected.observe(viewLifecycleOwner) { selected ->
                navViewModel?.isReady?.setValue(true)
            }
            navViewModel?.setTitle(getString(R.string.account_My_Stethoscope))
        }
        // Observed with the view lifecycle as owner, so the observer is removed when the view
        // is destroyed and only one is active per view.
        viewModel.errorMessage.observe(viewLifecycleOwner) { error ->
            AppUtils.showMessage(
                error,
                this.requireContext()
            )
        }
        binding.setViewModel(viewModel)
        binding.setLifecycleOwner(this.getViewLifecycleOwner())
        // Under StethoscopeSelecActivity a selection change re-sets the nav graph, which restarts
        // at its start destination; under NavigationActivity it raises isExporting instead.
        viewModel.selectionChanged.observe(
            getViewLifecycleOwner(),
            { selected ->
                if (this.requireActivity() is StethoscopeSelecActivity) {
                    Navigation.findNavController(requireActivity(), R.id.main_content).setGraph(R.navigation.stetho_selec_nav_graph)
                } else if (this.requireActivity() is NavigationActivity) {
                    navViewModel?.isExporting?.setValue(true)
                }
            })
        viewModel.stethoscopeVisibility.observe(
            getViewLifecycleOwner(),
            { isLittmann ->
                val stethoscopeType: StethoscopeType? = sessionData.getStethoscope().getStethoscopeType()
                // Applies only to littmann: isLittmann true shows bottomLayout and hides
                // mainLayout. Other types get their layout in updateConnectionState.
                if (stethoscopeType != null && stethoscopeType == StethoscopeType.littmann) {
                    binding.mainLayout.setVisibility(if (isLittmann) View.GONE else View.VISIBLE)
                    binding.bottomLayout.setVisibility(if (isLittmann) View.VISIBLE else View.GONE)
                }
            })
        // The device's Boolean state only ever maps to CONNECTED or DISCONNECTED here, so this
        // path never sets CONNECTING.
        solveZaDevice.getConnectionState().observe(
            getViewLifecycleOwner(),
            { isConnected -> updateConnectionState(isConnected) })
        viewModel.connectionState.observe(
            getViewLifecycleOwner(),
            { state ->
                binding.headerLayout.setVisibility(if (state.equals(StethConnectViewModel.ConnectionState.CONNECTED)) View.VISIBLE else View.GONE)
                binding.disconnectedLayout.setVisibility(if (state.equals(StethConnectViewModel.ConnectionState.DISCONNECTED)) View.VISIBLE else View.GONE)
                binding.contentLayout.setVisibility(if (state.equals(StethConnectViewModel.ConnectionState.CONNECTING)) View.VISIBLE else View.GONE)
                binding.containerLayout.setVisibility(if (state.equals(StethConnectViewModel.ConnectionState.CONNECTING)) View.VISIBLE else View.GONE)
                // Visible only when not connecting, not hosted by StethoscopeSelecActivity and not
                // read-only. For example, DISCONNECTED under NavigationActivity with write access
                // shows it.
                binding.firstButton.setVisibility(if (!state.equals(StethConnectViewModel.ConnectionState.CONNECTING)
                        && selecViewModel == null && !loginState.isReadOnly()
                    )
                    View.VISIBLE else
                    View.GONE
                )
                if (state.equals(StethConnectViewModel.ConnectionState.CONNECTED)) {
                    binding.stethoscopeInfo.connectedIcon.setVisibility(View.VISIBLE)
                    binding.stethoscopeInfo.disconnectedIcon.setVisibility(View.INVISIBLE)
                } else {
                    binding.stethoscopeInfo.connectedIcon.setVisibility(View.INVISIBLE)
                    binding.stethoscopeInfo.disconnectedIcon.setVisibility(View.VISIBLE)
                }
            })
        // Read-only logins get no click listener, which matches the hidden button.
        if (!loginState.isReadOnly()) {
            binding.firstButton.setOnClickListener(View.OnClickListener { view -> requestConnectionRetry() })
        }
        // selectionReady and selectionCleared both end by setting recordingSaved; under
        // NavigationActivity both do nothing because selecViewModel is null.
        viewModel.selectionReady.observe(
            getViewLifecycleOwner(),
            { ready -> selecViewModel?.recordingSaved?.setValue(true) })
        viewModel.retryRequested.observe(
            getViewLifecycleOwner(),
            { retry -> requestConnectionRetry() })
        viewModel.selectionCleared.observe(
            getViewLifecycleOwner(),
            { cleared -> selecViewModel?.recordingSaved?.setValue(true) })
        return binding.getRoot()
    }

    fun requestConnectionRetry() {
        // Navigation host only: when hosted by StethoscopeSelecActivity the retry does nothing,
        // because only the navigation view model exposes the ready flag.
        if (this.requireActivity() !is StethoscopeSelecActivity && this.requireActivity() is NavigationActivity) {
            navViewModel?.isReady?.setValue(true)
        }
    }

    /**
     * Called by the device state observer and by onResume. It sets connectionState first and then
     * relabels the info views from the session's stethoscope.
     */
    fun updateConnectionState(isConnected: Boolean) {
        viewModel.connectionState.setValue(
            if (isConnected) StethConnectViewModel.ConnectionState.CONNECTED
            else StethConnectViewModel.ConnectionState.DISCONNECTED
        )

        // stethoscopes other than Littmann show the main layout instead of the bottom layout
        var stethoscopeType: StethoscopeType? = sessionData.getStethoscope().getStethoscopeType()
        // A null type leaves the current layout visibility as it is.
        if (stethoscopeType != null && stethoscopeType != StethoscopeType.littmann) {
            binding.mainLayout.setVisibility(View.VISIBLE)
            binding.bottomLayout.setVisibility(View.GONE)
        }

        //display device serial number : use fallback text when serial not set
        var serialNumber: String? = sessionData.getStethoscope().getSerialNumber()
        if (serialNumber.isNullOrEmpty()) {
            serialNumber = getString(R.string.not_provided)
        }
        // The serial, or the fallback text, is formatted into the serial_nr_S resource.
        binding.stethoscopeInfo.secondButton.setText(
            getString(
                R.string.serial_nr_S,
                serialNumber
            )
        )
        stethoscopeType = sessionData.getStethoscope().getStethoscopeType()
        // The type is read again before each branch. The chain picks a model label and a
        // connecting title for littmann, riesteraudiojack, riesterusb or thinklabsone, and any
        // other or null type leaves both texts unchanged.
        if (stethoscopeType != null && stethoscopeType == StethoscopeType.littmann) {
            binding.stethoscopeInfo.thirdButton.setText(getString(R.string.common_stetho_littmann_3200))
            binding.titleView.setText(getString(R.string.connecting_text_to_lm))
        } else {
            stethoscopeType = sessionData.getStethoscope().getStethoscopeType()
            if (stethoscopeType != null
                && stethoscopeType == StethoscopeType.riesteraudiojack
            ) {
                binding.stethoscopeInfo.thirdButton.setText(getString(R.string.common_stetho_RNK_Audio))
                binding.titleView.setText(getString(R.string.connecting_text_rnk_ajack))
            } else {
                stethoscopeType = sessionData.getStethoscope().getStethoscopeType()
                if (stethoscopeType != null
                    && stethoscopeType == StethoscopeType.riesterusb
                ) {
                    binding.stethoscopeInfo.thirdButton.setText(getString(R.string.common_stetho_RNK_USB))
                    binding.titleView.setText(getString(R.string.connecting_text_rnk_usb))
                } else {
                    stethoscopeType = sessionData.getStethoscope().getStethoscopeType()
                    if (stethoscopeType != null
                        && stethoscopeType == StethoscopeType.thinklabsone
                    ) {
                        binding.stethoscopeInfo.thirdButton.setText(getString(R.string.common_stetho_thinklabsOne))
                        binding.titleView.setText(getString(R.string.connecting_text_to_ajack))
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Tying the connection attempt to the view means a recreated view starts a fresh one
        // through the job check in onCreateView.
        viewModel.isConnecting.set(false)
        viewModel.connectJob?.cancel()
    }

    override fun onResume() {
        super.onResume()
        // A device state with no value yet counts as disconnected.
        val isConnected: Boolean? = solveZaDevice.getConnectionState().getValue()
        updateConnectionState(isConnected ?: false)
    }
}
