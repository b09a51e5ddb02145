/*
 * Shows the unsupported-devices screen inside StethoscopeSelecActivity, with back and close
 * buttons. Back hands control to the activity's normal back handling. Close finishes the whole
 * activity without setting a result, so its caller gets the default RESULT_CANCELED.
 */
package com.solveza.connect.stethoscopes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import app.device.TitleViewModel
import app.session.base.BaseSessionFragment
import app.ui.binding.ActionRowBinding
import com.solveza.connect.R

class UnsupportedDeviceFragment : BaseSessionFragment() {
    private fun onBackClicked(view: View) {
        activity?.onBackPressed()
    }

    private fun onCloseClicked(view: View) {
        activity?.finish()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = ActionRowBinding.inflate(inflater, container, false)
        val activity = activity as StethoscopeSelecActivity
        activity.supportActionBar?.title = getString(R.string.Unsupported_Devices)
        // Scoped to this fragment, unlike the activity-scoped DeviceStatusViewModel the other
        // screens share.
        val viewModel =
            ViewModelProvider(this, dispatchers)[TitleViewModel::class.java]
        // Ties the binding's LiveData updates to the view lifecycle, so they stop when the view is
        // destroyed.
        binding.setLifecycleOwner(viewLifecycleOwner)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The buttons are looked up here because the view tree only exists after onCreateView has
        // returned the binding root.
        val btnBack = view.findViewById<Button>(R.id.doc_back_bt)
        val btnClose = view.findViewById<Button>(R.id.doc_close_bt)
        btnBack.setOnClickListener(View.OnClickListener { v: View -> onBackClicked(v) })
        btnClose.setOnClickListener(View.OnClickListener { v: View -> onCloseClicked(v) })
    }
}
