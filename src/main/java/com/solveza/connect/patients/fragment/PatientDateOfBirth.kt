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
import util.extensions.ui.toast.showToast

/**
 * Fragment used to enter a patient's date of birth.
 */
class PatientDateOfBirth : BaseSessionFragment() {

    lateinit var viewModel: DobInputViewModel
    lateinit var activityViewModel: PatientViewModel
    /**
     * Null until onViewCreated, so the click handlers use safe calls and do nothing if fired
     * earlier.
     */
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

        binding.bottomNavDoc.buttonNext.setOnClickListener {
            // Both checks are required: the flag alone may be true while the date value is still
            // unset.
            if(viewModel.dobIsValid.d() == true && viewModel.dobDate.d() != null) {
                val returnArgs = viewModel.dobDate.d().toString()
                // The chosen date goes back to the shared activity view model as a string before
                // this screen is popped.
                activityViewModel.errorMessageEvent.l(returnArgs)
                navController?.l()
            } else {
                // An invalid or missing date keeps the user on this screen and shows a toast via
                // the observer below.
                viewModel.errorMessage.l(getString(R.string.doc_err_valid_dateofbirth))
            }
        }

        binding.bottomNavDoc.buttonBack.setOnClickListener {
            navController?.l()
        }

        viewModel.errorMessage.f(viewLifecycleOwner) {
            it.showToast(context)
        }

        val demographicsTitle = getString(R.string.date_Of_Birth)
        activityViewModel.setTitle(demographicsTitle)
        // Sets or clears the inline field error whenever validity changes, separately from the
        // toast shown on Next.
        viewModel.dobIsValid.f(viewLifecycleOwner) {
            if(it) {
                binding.dateLayout.error = null
            } else {
                binding.dateLayout.error = getString(R.string.invalid_date_of_birth)
            }
        }
        viewModel.dobDate.f(viewLifecycleOwner) {
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Found through the activity's nav host rather than this view, so it requires
        // R.id.patient_nav_fragment in the activity layout.
        navController = Navigation.findNavController(requireActivity(), R.id.patient_nav_fragment)
    }
}
