/*
 * Collects anamnesis notes in a form and combines them into one anamnestic-information value. An
 * edit to any of the three notes triggers buildAnamnesisInformation, which produces
 * anamnesticInformation. Each result is passed to localizer and stored in the activity-scoped
 * AnamnesisSummaryViewModel, where the summary screen reached by the right button can use it. The
 * left button goes back.
 */
package com.solveza.connect.documentation.summary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import app.anamnesis.viewmodel.AnamnesisFormViewModel
import app.anamnesis.viewmodel.AnamnesisSummaryViewModel
import app.session.base.BaseSessionFragment
import app.ui.binding.ProfileFormBinding
import com.solveza.connect.R

class DocAnamnesticInformationKT : BaseSessionFragment() {
    lateinit var viewModel: AnamnesisFormViewModel
    lateinit var activityViewModel: AnamnesisSummaryViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Data binding & view model
        val binding: ProfileFormBinding = DataBindingUtil.inflate(inflater, R.layout.doc_anamnestic_information, container, false)
        viewModel = ViewModelProvider(this, viewModelFactory).get(AnamnesisFormViewModel::class.java)
        activityViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(AnamnesisSummaryViewModel::class.java)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        // Save inputs to global view model
        viewModel.anamnesticInformation.observe(viewLifecycleOwner) {
            // Each rebuilt value goes to localizer as well as to the shared view model, so both
            // see the same combined text.
            localizer.setAnamnesticInformation(it)
            activityViewModel.anamnesticInformation.value = it
        }
        viewModel.operationsNote.observe(viewLifecycleOwner) {
            // Rebuilding on any of the three notes keeps the combined value current with the
            // latest state of all of them.
            viewModel.buildAnamnesisInformation()
        }
        viewModel.historyNote.observe(viewLifecycleOwner) {
            viewModel.buildAnamnesisInformation()
        }
        viewModel.anamnesisNote.observe(viewLifecycleOwner) {
            viewModel.buildAnamnesisInformation()
        }

        // Add event handler
        binding.toolbar.leftButton.setOnClickListener {
            // Goes back within the doc_nav_fragment host, looked up through the activity.
            Navigation.findNavController(requireActivity(), R.id.doc_nav_fragment).navigateUp()
        }
        binding.toolbar.rightButton.setOnClickListener {
            // Going forward does not trigger a rebuild. The summary gets whatever was last stored
            // in the shared view model.
            Navigation.findNavController(requireActivity(), R.id.doc_nav_fragment).navigate(R.id.action_docAnamnesticInformationKT_dest_to_docSummaryKT_dest)
        }
        activityViewModel.setTitle(getString(R.string.doc_anamnestic_head))
        return binding.root
    }

}
