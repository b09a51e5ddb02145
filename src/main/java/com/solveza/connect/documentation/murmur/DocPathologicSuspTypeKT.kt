/*
 * Shows a checkbox form of suspected pathology types and keeps it in step with the pathology that
 * the activity-scoped MurmurCharacteristicsViewModel holds for the murmur-characteristics screens.
 * On creation, the stored pathology is turned back into the fragment's flags and note, then copied
 * into the local pathology. After that, every change of the local pathology is written back to the
 * shared view model. Note edits re-run publishPathology. The right button only signals
 * pathologySaved and does not navigate.
 */
package com.solveza.connect.documentation.murmur

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import app.findings.viewmodel.MurmurCharacteristicsViewModel
import app.findings.viewmodel.PathologyViewModel
import app.session.base.BaseSessionFragment
import app.ui.binding.CheckboxFormBinding
import com.solveza.connect.R
import com.solveza.connect.data.enums.findings.Insufficiency
import com.solveza.connect.data.enums.findings.Pda
import com.solveza.connect.data.enums.findings.Regurgitation
import com.solveza.connect.data.enums.findings.SeptalDefect
import com.solveza.connect.data.enums.findings.Stenosis

class DocPathologicSuspTypeKT  : BaseSessionFragment() {
    /**
     * Fragment-scoped, holding the per-type checkbox flags, the note and the pathology built from
     * them.
     */
    lateinit var viewModel: PathologyViewModel
    /**
     * Activity-scoped, so its pathology outlives this fragment and is shared with the other
     * screens of the same activity.
     */
    lateinit var activityViewModel: MurmurCharacteristicsViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Data binding & view model
        val binding: CheckboxFormBinding = DataBindingUtil.inflate(inflater, R.layout.doc_pathologic_sustype, container, false)
        viewModel = ViewModelProvider(this, viewModelFactory).get(PathologyViewModel::class.java)
        activityViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(MurmurCharacteristicsViewModel::class.java)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        // Save inputs to global view model
        viewModel.note.observe(viewLifecycleOwner) {
            viewModel.publishPathology()
        }
        // Restores the form only when a pathology is already stored. Flags are only ever set to
        // true, so unchecked types keep the view model's defaults. The "== true" checks treat a
        // null category list as not containing the type.
        activityViewModel.pathology.value?.let {
            if (it.stenosis?.contains(Stenosis.aorticStenosis) == true) viewModel.hasAorticStenosis.value = true
            if (it.stenosis?.contains(Stenosis.pulmonicStenosis) == true) viewModel.hasPulmonicStenosis.value = true
            if (it.stenosis?.contains(Stenosis.mitralStenosis) == true) viewModel.hasMitralStenosis.value = true
            if (it.stenosis?.contains(Stenosis.tricuspidStenosis) == true) viewModel.hasTricuspidStenosis.value = true
            if (it.insufficiency?.contains(Insufficiency.aorticInsufficiency) == true) viewModel.hasAorticInsufficiency.value = true
            if (it.insufficiency?.contains(Insufficiency.pulmonicInsufficiency) == true) viewModel.hasPulmonicInsufficiency.value = true
            if (it.insufficiency?.contains(Insufficiency.tricuspidInsufficiency) == true) viewModel.hasTricuspidInsufficiency.value = true
            if (it.regurgitation?.contains(Regurgitation.mitralRegurgitation) == true) viewModel.hasMitralRegurgitation.value = true
            if (it.regurgitation?.contains(Regurgitation.tricuspidRegurgitation) == true) viewModel.hasTricuspidRegurgitation.value = true
            if (it.septalDefect?.contains(SeptalDefect.atrialSeptalDefect) == true) viewModel.hasAtrialSeptalDefect.value = true
            if (it.septalDefect?.contains(SeptalDefect.ventricularSeptalDefect) == true) viewModel.hasVentricularSeptalDefect.value = true
            // pda is compared as a single value rather than searched in a list like the other
            // categories.
            if (it.pda == Pda.pda) viewModel.hasPda.value = true
            // A null or empty note is skipped. A stored note such as "  mild " comes back as
            // "mild".
            if (!it.note.isNullOrEmpty()) viewModel.note.value = it.note.trim()
            // Runs once after every flag and the note are restored, so it sees the complete set.
            viewModel.publishPathology()
        }
        // Seeds the local pathology before its observer is registered. The observer below then
        // writes this same value back first.
        viewModel.pathology.value = activityViewModel.pathology.value
        viewModel.pathology.observe(viewLifecycleOwner) {
            // Every local pathology change overwrites the shared one, which makes the shared copy
            // the one that survives leaving this screen.
            activityViewModel.pathology.value = it
        }

        binding.includedBinding.leftButton.setOnClickListener {
            // Goes back within the doc_charac_nav_fragment host, looked up through the activity,
            // not this fragment's own controller.
            Navigation.findNavController(requireActivity(),R.id.doc_charac_nav_fragment).navigateUp()
        }
        binding.includedBinding.rightButton.setOnClickListener {
            // postValue delivers asynchronously on the main thread, so observers of pathologySaved
            // see true after this click handler returns.
            activityViewModel.pathologySaved.postValue(true)
        }

        // The title is set through the shared view model rather than on this fragment.
        activityViewModel.setTitle(getString(R.string.doc_path_suspected_type))
        return binding.root
    }
}
