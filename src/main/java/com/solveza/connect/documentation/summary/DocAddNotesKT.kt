/*
 * Edits a free-text provider note held by the activity-scoped AnamnesisSummaryViewModel through a
 * fragment-scoped text view model. A stored non-empty note is loaded into the text field. Every
 * edit is written back trimmed. The checkbox drives both isSaved and a jump to the
 * anamnestic-information screen, and the next button goes to the summary.
 */
package com.solveza.connect.documentation.summary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import app.anamnesis.viewmodel.AnamnesisSummaryViewModel
import app.anamnesis.viewmodel.StringStateViewModel
import app.session.base.BaseSessionFragment
import app.ui.binding.PatientNoteBinding
import com.solveza.connect.R

class DocAddNotesKT : BaseSessionFragment() {
    lateinit var viewModel: StringStateViewModel
    lateinit var activityViewModel: AnamnesisSummaryViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Data binding & view model
        val binding: PatientNoteBinding = DataBindingUtil.inflate(inflater, R.layout.doc_add_note, container, false)
        viewModel = ViewModelProvider(this, viewModelFactory).get(StringStateViewModel::class.java)
        activityViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(AnamnesisSummaryViewModel::class.java)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        // Save inputs to global view model
        viewModel.text.observe(viewLifecycleOwner) {
            // Only the shared copy is trimmed. The field keeps what was typed, so "abc " shows as
            // typed but is stored as "abc".
            activityViewModel.note.value = it.trim()
        }
        // Restores only a non-empty note, leaving the text model's own initial value otherwise.
        if(!activityViewModel.note.value.isNullOrEmpty()) {
            viewModel.text.value = activityViewModel.note.value
        }

        binding.nextButton.setOnClickListener {
            Navigation.findNavController(requireActivity(), R.id.doc_nav_fragment).navigate(R.id.action_docAddNotesKT_dest_to_docSummaryKT_dest)
        }

        // Navigates only when the click leaves the box checked. Unchecking stays on this screen.
        binding.checkBox.setOnClickListener {
            if((it as CheckBox).isChecked) Navigation.findNavController(requireActivity(),R.id.doc_nav_fragment).navigate(R.id.action_docAddNotesKT_dest_to_docAnamnesticInformationKT_dest)
        }
        // Unlike the click listener, this tracks both directions, so unchecking sets isSaved back
        // to false.
        binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            activityViewModel.isSaved.value = isChecked
        }

        // The title is set through the shared view model.
        activityViewModel.setTitle(getString(R.string.doc_Provider_Commentary))
        return binding.root
    }
}
