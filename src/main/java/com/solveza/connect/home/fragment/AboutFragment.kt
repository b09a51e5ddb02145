/*
 * Builds the about screen, pairing a fragment-scoped AboutViewModel for the layout with the
 * DeviceViewModel shared through the activity. A restricted session sees only rootLayout. Any
 * other session sees the scroll view, whose four buttons each set one boolean flag on the shared
 * view model and leave the response to whoever observes that flag. The shared title is set after
 * the layout is wired.
 */
package com.solveza.connect.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.AboutBindingBase
import app.session.base.BaseSessionFragment
import app.viewmodel.DeviceViewModel
import app.viewmodel.info.AboutViewModel
import com.solveza.connect.R

/**
 * A simple [Fragment] subclass.
 */
class AboutFragment : BaseSessionFragment() {

    /**
     * Assigned in onCreateView, so reading it before the first view is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activityViewModel: DeviceViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        val binding = DataBindingUtil.inflate<AboutBindingBase>(
            inflater,
            R.layout.fragment_about, container, false
        )

        val viewModel = ViewModelProvider(this, viewModelFactory).get(AboutViewModel::class.java)
        // Taking the view model from the activity's store gives every fragment the same
        // DeviceViewModel instance, which is how these flags reach the activity.
        activityViewModel = ViewModelProvider(requireActivity().viewModelStore,
            viewModelFactory).get(DeviceViewModel::class.java)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        val udi = "(01)9120087560028(10)0300"
        // The displayed text is "UDI: " followed by the fixed string above.
        binding.titleText.text = String.format("UDI: %s", udi)

        // The two branches make exactly one of rootLayout and scrollView visible, and the button
        // listeners are attached only when the session is not restricted.
        if (userSession.isRestricted()) {
            binding.rootLayout.visibility = View.VISIBLE
            binding.scrollView.visibility = View.GONE
        } else {
            binding.rootLayout.visibility = View.GONE
            binding.scrollView.visibility = View.VISIBLE
            binding.fourthButton.setOnClickListener {
                activityViewModel.isLoading.value = true
            }
            binding.secondButton.setOnClickListener {
                activityViewModel.isError.value = true
            }
            binding.firstButton.setOnClickListener {
                activityViewModel.isRetrying.value = true
            }
            binding.thirdButton.setOnClickListener {
                activityViewModel.isEditing.value = true
            }
        }

        activityViewModel.setTitle(getString(R.string.menu_about))

        return binding.root
    }
}
