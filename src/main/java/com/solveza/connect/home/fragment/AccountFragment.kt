/*
 * Builds the account screen, binding a fragment-scoped ProfileViewModel and using the
 * activity-shared DeviceViewModel for the title and a selection flag. One button opens an
 * authorization URL in whatever app handles ACTION_VIEW for it. Another shows a MessageDialog with
 * a fixed string resource instead of doing the action in-app. All three listeners are attached
 * during onCreateView, so they live as long as the inflated view.
 */
package com.solveza.connect.home.fragment

import app.util.Helpers
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.AboutBaseBinding
import app.session.base.BaseSessionFragment
import app.prefs.dialogs.MessageDialog
import app.viewmodel.DeviceViewModel
import app.viewmodel.info.ProfileViewModel
import com.solveza.connect.R

/**
 * A simple [Fragment] subclass.
 */
class AccountFragment : BaseSessionFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        val binding = DataBindingUtil.inflate<AboutBaseBinding>(
            inflater,
            R.layout.fragment_account, container, false
        )

        val viewModel = ViewModelProvider(this, viewModelFactory).get(ProfileViewModel::class.java)
        // Scoped to the activity's store, so this is the same DeviceViewModel instance the other
        // screens update.
        val activityVM = ViewModelProvider(requireActivity().viewModelStore,
            viewModelFactory).get(DeviceViewModel::class.java)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        activityVM.setTitle(getString(R.string.menu_account))

        binding.secondaryButton.setOnClickListener {
            // Only raises the flag; what happens next depends on the observer of isSelected.
            activityVM.isSelected.value = true
        }

        binding.primaryButton.setOnClickListener {
            // Opens the password reset page in the browser
            val url = Helpers.serverBase() + "/YOUR_TENANT_ID/oauth2/v2.0/authorize?p=B2C_1A_password_reset_sampleco_v3&client_id=YOUR_CLIENT_ID&nonce=defaultNonce&redirect_uri=com.onmicrosoft.samplecoid.ad-b2c-android-native-appauth://oauth/redirect&scope=openid&response_type=id_token&prompt=login"
            // The URL is built from Helpers.serverBase() plus a fixed path and query, and
            // Uri.parse does not check it.
            val webpage = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, webpage)
            startActivity(intent)

        }

        binding.actionButton.setOnClickListener {
            val toastText = getString(R.string.dialog_Please_use_desktop_browser)
            val messageDlg = MessageDialog.newInstance(toastText, "")
            // Combining the two class names gives the dialog a tag specific to this screen within
            // parentFragmentManager.
            val tag = AccountFragment::class.java.name + MessageDialog::class.java.name
            messageDlg.show(parentFragmentManager, tag)
        }

        return binding.root
    }

}
