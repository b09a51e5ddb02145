/*
 * Shows the offline account layout and sets the shared title to the account menu string. It reads
 * the activity-scoped DeviceViewModel only for setTitle and binds no view model of its own.
 */
package com.solveza.connect.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.BaseLayoutBinding
import app.session.base.BaseSessionFragment
import app.viewmodel.DeviceViewModel
import com.solveza.connect.R

/**
 * A simple [Fragment] subclass.
 */
class AccountOfflineFragment : BaseSessionFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        val binding = DataBindingUtil.inflate<BaseLayoutBinding>(
            inflater,
            R.layout.fragment_account_offline, container, false
        )

        val activityVM = ViewModelProvider(requireActivity().viewModelStore,
        viewModelFactory).get(DeviceViewModel::class.java)
        // Gives bound LiveData the view's lifecycle, so updates stop when this view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner

        activityVM.setTitle(getString(R.string.menu_account))

        return binding.root
    }
}
