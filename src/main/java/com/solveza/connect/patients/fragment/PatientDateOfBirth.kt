/*
 * Collects a patient's date of birth through DobInputViewModel and hands it back to the shared
 * activity PatientViewModel. The right button accepts only when the view model reports a valid,
 * non-null date, then posts the date's string form to errorMessageEvent and navigates up. Any
 * other case posts an error string that the errorMessage observer shows as a toast. navController
 * is set in onViewCreated, so button clicks use it through null-safe calls.
 */
package com.solveza.connect.patients.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.solveza.connect.R
import app.session.base.BaseSessionFragment
import app.ui.binding.PatientDobBindingBase
import app.patients.viewmodel.PatientViewModel
import app.patient.edit.DobInputViewModel
import app.databinding.showToast

/**
 * Fragment used to enter a patient's date of birth.
 */
class PatientDateOfBirth : BaseSessionFragment() {

    lateinit var viewModel: DobInputViewModel
    lateinit var activityViewModel: PatientViewModel
    private var navController : NavController ?= null

    /** {@inheritDoc} */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val binding: PatientDobBindingBase = DataBindingUtil.inflate(inflater, R.layout.pat_dob_input,
                container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        viewModel = ViewModelProvider(this, dispatchers).get(DobInputViewModel::class.java)
        activityViewModel = ViewModelProvider(requireActivity(), dispatchers).get(
                PatientViewModel::class.java)

        binding.viewModel = viewModel

        binding.bottomNavDoc.rightButton.setOnClickListener {
            // Both conditions are needed: dobIsValid may be true before dobDate holds a value, and
            // a null value would otherwise post the string "null".
            if(viewModel.dobIsValid.value == true && viewModel.dobDate.value != null) {
                val returnArgs = viewModel.dobDate.value.toString()
                activityViewModel.errorMessageEvent.postValue(returnArgs)
                navController?.navigateUp()
            } else {
                viewModel.errorMessage.postValue(getString(R.string.doc_err_valid_dateofbirth))
            }
        }

        binding.bottomNavDoc.leftButton.setOnClickListener {
            navController?.navigateUp()
        }

        // Also receives the validation error posted by the right button, so invalid submissions
        // surface as a toast.
        viewModel.errorMessage.observe(viewLifecycleOwner) {
            it.showToast(context)
        }

        val demographicsTitle = getString(R.string.date_Of_Birth)
        activityViewModel.setTitle(demographicsTitle)
        // Shows or clears the inline error on the date field each time validity changes,
        // independent of the button-press toast.
        viewModel.dobIsValid.observe(viewLifecycleOwner) {
            if(it) {
                binding.dateLayout.error = null
            } else {
                binding.dateLayout.error = getString(R.string.invalid_date_of_birth)
            }
        }
        viewModel.dobDate.observe(viewLifecycleOwner) {
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Resolved from the activity by the nav host's id, not from this fragment's view.
        navController = Navigation.findNavController(requireActivity(), R.id.patient_nav_fragment)
    }
}
