package com.solveza.connect.patients

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.patient.edit.PatientsListToPatientAction
import app.patients.viewmodel.PatientViewModel
import app.session.base.BaseSessionActivity
import app.ui.binding.IncludeBaseBinding
import com.solveza.connect.R

/**
 * Hosts the patient screens (list, edit, date of birth, assign). The caller picks the workflow with
 * a PatientActivityStates ordinal, keyed by the enum's simple name.
 */
class PatientActivity : BaseSessionActivity() {

    enum class PatientActivityStates {
        NOT_SELECTED,
        PATIENT_LIST,
        CREATE_BASIC,
        ATTACH_AUSCULTATION,
        EDIT_PATIENT_FROM_SUMMARY
    }

    private lateinit var activityViewModel: PatientViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The state is set before the layout creates the first fragment of the graph, which reads it.
        activityViewModel = ViewModelProvider(this, viewModelFactory).get(PatientViewModel::class.java)
        // A missing extra gives NOT_SELECTED; the extra key is the enum's simple name.
        val state = intent.getIntExtra(
            PatientActivityStates::class.java.simpleName,
            PatientActivityStates.NOT_SELECTED.ordinal
        )
        // Callers pass ordinals, so reordering the enum changes the meaning of each extra, and an
        // ordinal outside the range throws.
        activityViewModel.activityState = PatientActivityStates.values()[state]

        val binding: IncludeBaseBinding = DataBindingUtil.setContentView(this, R.layout.patients_activity)
        binding.lifecycleOwner = this
        setSupportActionBar(binding.layoutPatientList?.toolbar)

        activityViewModel.title.observe(this) { supportActionBar?.title = it }
        activityViewModel.closeEvent.observe(this) { finish() }
        // A success event reports a new patient; a dialog event reports the same screen with
        // isNewPatient false.
        activityViewModel.successMessageEvent.observe(this) { showPatientCreated(it, true) }
        activityViewModel.dialogEvent.observe(this) { showPatientCreated(it, false) }

        // Editing from the summary and creating the basic patient go straight to the patient form.
        if (savedInstanceState == null) {
            if (activityViewModel.activityState == PatientActivityStates.EDIT_PATIENT_FROM_SUMMARY) {
                // The session's patient is handed to the view model before navigating, so the form
                // starts from it.
                activityViewModel.copyPatient(localizer.patient)
                openPatientForm()
            } else if (activityViewModel.activityState == PatientActivityStates.CREATE_BASIC) {
                openPatientForm()
            }
        }
    }

    private fun openPatientForm() {
        (supportFragmentManager.findFragmentById(R.id.patient_nav_fragment) as NavHostFragment).navController
            .navigate(PatientsListToPatientAction().setDobEditable(true).setPatEditable(true))
    }

    private fun showPatientCreated(name: String, isNewPatient: Boolean) {
        val intent = Intent(this, PatientCreatedActivity::class.java)
        // The extras are keyed by plain strings, which the receiving screen must read under the
        // same names.
        intent.putExtra("PATIENT_NAME", name)
        intent.putExtra("IS_NEW_PATIENT", isNewPatient)
        startActivity(intent)
    }
}
