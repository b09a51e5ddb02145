/*
 * Shows the keep-or-discard prompt for a recording, with two buttons acting on the activity-scoped
 * AuscultationSessionViewModel. One navigates to the location screen and then calls submit, while
 * the other calls selectIndex(0). Both navController and activityViewModel are set in
 * onCreateView, which must run before either handler.
 */
package com.solveza.connect.recording.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.navigation.NavController
import app.session.base.BaseSessionFragment
import app.ui.binding.ButtonBarBinding
import app.recording.upload.AuscultationSessionViewModel
import com.solveza.connect.R

class KeepRecFragment : BaseSessionFragment() {

    lateinit var activityViewModel: AuscultationSessionViewModel
    lateinit var navController: NavController

    /**
     * Navigation is requested before submit, so submit runs after the destination change has been
     * asked for.
     */
    fun onNextClick (view: View?) {
        navController.navigate(
            R.id.action_keepRecFragment_dest_to_RecLocationFragment_dest)
        activityViewModel.submit()

    }

    fun onDiscardClick (view: View?) {
        activityViewModel.selectIndex(0)

    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View?  {
        val binding = DataBindingUtil.inflate<ButtonBarBinding>(inflater, R.layout.rec_fragment_keep_rec,
            container, false)

        activityViewModel =
            ViewModelProvider(requireActivity())[AuscultationSessionViewModel::class.java]
        navController =
            Navigation.findNavController(requireActivity(), R.id.rec_nav_fragment)

        // Wiring as written: cancelButton calls onNextClick and confirmButton calls
        // onDiscardClick.
        binding.cancelButton.setOnClickListener{onNextClick(it)}
        binding.confirmButton.setOnClickListener{onDiscardClick(it)}
        // Users with the analysis role get a different title text
        if (userMode.hasAnalysisRole()) {
            // For other users the title keeps whatever text the layout defines.
            binding.titleText.text = getString(R.string.rec_Inn_quality_keep)
        }
        return binding.root
    }
}
