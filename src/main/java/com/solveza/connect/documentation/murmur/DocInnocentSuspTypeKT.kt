/*
 * Shows a form of innocent-murmur type flags plus a free-text note, pre-filled from the
 * activity-scoped MurmurCharacteristicsViewModel. On creation, stored details set the matching
 * flags on the fragment's own view model, a non-empty note is copied, and saveInnocentMurmurs runs
 * once. After that, each note emission triggers another save, and each pojo the fragment model
 * emits is written back to the shared model, where the activity later reads it. The left button
 * navigates up and the right button posts pathologySaved.
 */
package com.solveza.connect.documentation.murmur

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import com.solveza.connect.R
import com.solveza.connect.data.enums.findings.InnocentMurmurType
import com.solveza.connect.data.pojo.InnocentMurmur_POJO
import app.session.base.BaseSessionFragment
import app.ui.binding.MurmurFormBaseBinding
import app.findings.viewmodel.InnocentMurmurInputViewModel
import app.findings.viewmodel.MurmurCharacteristicsViewModel

/**
 * input field for suspected innocent murmur type.
 */
class DocInnocentSuspTypeKT : BaseSessionFragment() {

    /**
     * Scoped to this fragment and bound into the layout.
     */
    private lateinit var viewModel: InnocentMurmurInputViewModel
    /**
     * Obtained with requireActivity() as owner, so it is the same instance the host activity
     * observes.
     */
    private lateinit var activityViewModel: MurmurCharacteristicsViewModel


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        val binding:MurmurFormBaseBinding = DataBindingUtil.inflate(inflater, R.layout.doc_innocent_sustype, container, false)

        viewModel = ViewModelProvider(this, viewModelFactory).get(InnocentMurmurInputViewModel::class.java)
        activityViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(MurmurCharacteristicsViewModel::class.java)
        binding.viewModel = viewModel

        // Using the view lifecycle stops binding updates when the view is destroyed, even if the
        // fragment instance lives on.
        binding.lifecycleOwner = viewLifecycleOwner

        // Runs only when earlier data exists; flags are only ever set to true here, so types
        // missing from details keep their current values.
        activityViewModel.innocentMurmur.value?.let{innocentMurmurPojo->

            // check if data is available
            innocentMurmurPojo.details?.let{
                if(it.contains(InnocentMurmurType.venousHum)) viewModel.venousHum.value = true
                if(it.contains(InnocentMurmurType.pulmonaryFlowMurmur)) viewModel.pulmonaryFlowMurmur.value = true
                if(it.contains(InnocentMurmurType.stillsMurmur)) viewModel.stillsMurmur.value = true
                if(it.contains(InnocentMurmurType.carotidBruit)) viewModel.carotidBruit.value = true
                if(it.contains(InnocentMurmurType.peripheralPulmonaryStenosis)) viewModel.peripheralPulmonaryStenosis.value = true
                if(it.contains(InnocentMurmurType.mammarySouffle)) viewModel.mammarySouffle.value = true
            }

            innocentMurmurPojo.note?.let{
                // Empty notes are skipped; a non-empty note is trimmed, so " soft " becomes
                // "soft".
                if(it.isNotEmpty()) viewModel.note.value = it.trim()
            }

            // save selection as set per initial data
            viewModel.saveInnocentMurmurs()
        }

        // Every note emission saves again; the received note is not passed on.
        viewModel.note.observe(viewLifecycleOwner, Observer{
            onSaveRequested(it)
        })

        // Keeps the shared model current so finishWithResult in the activity copies the latest
        // selection.
        viewModel.innocentMurmurPojo.observe(viewLifecycleOwner, Observer{
            publishInnocentMurmur(it)
        })

        // basic navigation
        binding.includeBinding.leftButton.setOnClickListener{next->
            navigateNext(next)
        }

        binding.includeBinding.rightButton.setOnClickListener{done->
            onDoneClicked(done)
        }

        activityViewModel.setTitle(getString(R.string.doc_path_suspected_type))

        return binding.root
    }

    private fun  onSaveRequested(note: String) {

        viewModel.saveInnocentMurmurs()
    }

    private fun publishInnocentMurmur(data: InnocentMurmur_POJO) {

        activityViewModel.innocentMurmur.value = data
    }

    private  fun  navigateNext(nextButton: View) {

        // Looks up the activity's nav host by ID; navigateUp returns to the previous destination
        // instead of moving forward.
        val parentFragment = requireActivity().findNavController(R.id.doc_charac_nav_fragment)
        parentFragment.navigateUp()
    }

    private fun onDoneClicked(doneButton: View) {

        // The activity's pathologySaved observer then stores all results and finishes with
        // RESULT_OK.
        activityViewModel.pathologySaved.postValue(true)
    }

}
