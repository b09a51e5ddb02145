/*
 * Lists the paired Bluetooth stethoscopes of one brand, lets the user pick one and makes it the
 * session's current device. onStart queries the paired devices into a fragment-scoped
 * BluetoothStateViewModel. Its LiveData feeds the list adapter, the empty-state text and the
 * Bluetooth on/off layouts. The adapter writes the tapped position back into selectedDevice, which
 * re-renders the highlight. The Bluetooth enabled state is mirrored from the activity-scoped
 * DeviceStatusViewModel. Next performs the same disconnect, session-store and refresh sequence as
 * the cable screen, then opens the connect screen.
 */
package com.solveza.connect.stethoscopes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.data.model.RecordingInfo
import app.device.BluetoothStateViewModel
import app.device.DeviceStatusViewModel
import app.device.StethoscopeAdapter
import app.session.base.BaseSessionFragment
import app.ui.binding.BluetoothListBinding
import app.util.AppUtils
import com.solveza.connect.R
import com.mmm.healthcare.scope.StethoscopeException

class SelectLittmannFragment : BaseSessionFragment() {

    /**
     * Fragment-scoped, so the paired list and selection are rebuilt whenever this fragment is
     * recreated.
     */
    private lateinit var viewModel: BluetoothStateViewModel
    private lateinit var activityViewModel: DeviceStatusViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceData: Bundle?
    ): View {
        val binding: BluetoothListBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_select_littmann, container, false
        )

        viewModel = ViewModelProvider(this, dispatchers)[BluetoothStateViewModel::class.java]

        activityViewModel = ViewModelProvider(requireActivity(), dispatchers)[DeviceStatusViewModel::class.java]

        // Every error posted to the model, including a failed device query in onStart, is shown as
        // a message.
        viewModel.errorMessage.observe(viewLifecycleOwner) { error -> AppUtils.showMessage(error, requireContext()) }
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        (activity as StethoscopeSelecActivity).supportActionBar?.title =
            getString(R.string.stetho_3M_littmann_3200)

        // A tap stores the tapped list position, an Int, not the device object; onSelectionChanged
        // then marks it in the adapter.
        val adapter = StethoscopeAdapter{ device -> viewModel.selectedDevice.value = device}

        binding.stethoscopeList.adapter = adapter

        viewModel.pairedDevices.observe(viewLifecycleOwner) { devices ->
            onDevicesChanged(adapter, devices)
        }

        viewModel.selectedDevice.observe(viewLifecycleOwner) { device ->
            onSelectionChanged(adapter, device)
        }

        viewModel.bluetoothEnabledEvent.observe(viewLifecycleOwner, this::onConnectedChanged)
        viewModel.bluetoothDisabled.observe(viewLifecycleOwner) { disabled ->
            updateVisibility(binding, disabled)
        }
        // This is a second observer on the same LiveData, so each new list updates both the
        // adapter and the empty-state views.
        viewModel.pairedDevices.observe(viewLifecycleOwner) { devices ->
            updateEmptyState(
                binding, devices
            )
        }
        // Activity Bluetooth changes are copied into this model on the main thread. The line after
        // seeds it with the current value via postValue, which is applied later rather than
        // immediately.
        activityViewModel.bluetoothEnabled.observe(viewLifecycleOwner, this::onStateChanged)
        viewModel.bluetoothEnabled.postValue(activityViewModel.bluetoothEnabled.value)

        return binding.root
    }

    override fun onStart() {
        super.onStart()

        // The query reruns each time the fragment starts. On StethoscopeException the message is
        // shown and an empty list is stored, so the no-paired text appears instead of the list.
        val paired = try { viewModel.bluetoothManager.findStethoscopes(viewModel.bluetoothAdapter) } catch (e: StethoscopeException) { viewModel.errorMessage.value = e.message; ArrayList<RecordingInfo>() }
        viewModel.pairedDevices.value = paired
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The buttons are found by id in the inflated view, and both cancel buttons simply go
        // back.
        view.findViewById<Button>(R.id.cancel_bt).setOnClickListener(this::onCancelClick)
        view.findViewById<Button>(R.id.cancel_2_bt).setOnClickListener(this::onCancel2Click)
        view.findViewById<Button>(R.id.next_bt).setOnClickListener(this::onNextClick)
    }

    private fun onDevicesChanged(adapter: StethoscopeAdapter, devices: List<RecordingInfo>) {
        adapter.items = devices
        adapter.notifyDataSetChanged()
    }

    private fun onSelectionChanged(adapter: StethoscopeAdapter, device: Int) {
        adapter.selectedPosition = device
        adapter.notifyDataSetChanged()
    }

    private fun onConnectedChanged(connected: Boolean) {
        // The Boolean from the event is ignored; any emission sets patientSaved to true.
        activityViewModel.patientSaved.value = true
    }

    private fun updateVisibility(binding: BluetoothListBinding, disabled: Boolean) {
        // Exactly one of the two layouts is visible at a time.
        binding.bluetoothOnLayout.visibility = if (disabled) View.GONE else View.VISIBLE
        binding.bluetoothOffLayout.visibility = if (disabled) View.VISIBLE else View.GONE
    }

    private fun updateEmptyState(binding: BluetoothListBinding, devices: List<RecordingInfo>) {
        // An empty list shows only the no-paired text; a list of, say, two devices shows only the
        // list.
        binding.noPairedText.visibility = if (devices.isEmpty()) View.VISIBLE else View.GONE
        binding.stethoscopeList.visibility = if (devices.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun onStateChanged(enabled: Boolean) {
        viewModel.bluetoothEnabled.value = enabled
    }

    private fun onCancelClick(@Suppress("UNUSED_PARAMETER") view: View) {
        activity?.onBackPressed()
    }

    private fun onCancel2Click(@Suppress("UNUSED_PARAMETER") view: View) {
        activity?.onBackPressed()
    }

    private fun onNextClick(@Suppress("UNUSED_PARAMETER") view: View) {
        // The selected value is a list index. With three paired devices, index 1 picks paired[1],
        // while index 3 fails the size check and the click does nothing.
        val deviceCount = viewModel.selectedDevice.value!!

        val paired = viewModel.pairedDevices.value
        if (paired != null && deviceCount < paired.size) {
            val user = paired[deviceCount]

            // From here the sequence matches the cable screen: disconnect, store the user by login
            // state, set the current user, refresh, and flag the first load.
            if (geteMurmurDevice().isConnectedRaw) geteMurmurDevice().disconnect()

            if (loginState.isLoggedIn()) {
                sessionData.setUserSession(user, sessionData.email)
                sessionData.setLoginState(false, sessionData.email)
            } else {
                sessionData.setUser(user)
            }

            sessionData.setCurrentUser(user)
            geteMurmurDevice().refresh()

            activityViewModel.isFirstLoad = true

            findNavController().navigate(R.id.action_SelectLittmannFragment_dest_to_StethoConnectFragment_dest,
                null,
                null
            )
        }
    }

}
