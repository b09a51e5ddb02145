/*
 * Shows a searchable patient list whose behaviour depends on the shared activity state: plain list
 * mode or ATTACH_AUSCULTATION. Query text flows into the fragment-scoped view model, and that view
 * model's events come back through observers that navigate, re-login, show toasts or finish the
 * activity. Picking a patient either copies it into the activity-scoped view model and opens the
 * edit screen, or stores it as selectedPatient and opens the assign screen. A patient created
 * during attach comes back through a saved-state flag, which re-runs selection with
 * selectedPatient.
 */
package com.solveza.connect.patients.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil.inflate
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation.findNavController
import app.prefs.SessionWindow.parseDisplayDate as convertDate
import app.session.base.BaseSessionActivity as BaseActivity
import app.session.base.BaseSessionFragment
import app.ui.binding.IncludeBindingBase
import app.patients.viewmodel.PatientViewModel as PatientActivityViewModel
import app.patients.adapter.PatientListAdapter
import app.patient.edit.PatientsListToPatientAction
import app.patient.edit.PcpPatientsViewModel as PatientsListViewModel
import com.solveza.connect.R
import com.solveza.connect.patients.Patient
import com.solveza.connect.patients.PatientActivity
import com.solveza.connect.patients.PatientActivity.PatientActivityStates.ATTACH_AUSCULTATION
import app.databinding.BindingAdapters

class PatientsListFragment : BaseSessionFragment() {

    lateinit var viewModel: PatientsListViewModel
    lateinit var activityViewModel: PatientActivityViewModel

    lateinit var patientsListAdapter: PatientListAdapter

    /**
     * Navigates through the nav host patient_nav_fragment in the activity, passing the two
     * editability flags. It is called with false/flag for existing patients and with true/true
     * from onReloadPatients.
     */
    fun navigateToPatientEdit(dobEditable: Boolean, patEditable: Boolean) {
        val action = PatientsListToPatientAction()
            .setDobEditable(dobEditable)
            .setPatEditable(patEditable)
        findNavController(
            requireActivity(),
            R.id.patient_nav_fragment
        ).navigate(action)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: IncludeBindingBase = inflate(
            inflater,
            R.layout.patient_list_fragment,
            container,
            false
        )

        viewModel =
            ViewModelProvider(this, viewModelFactory).get(PatientsListViewModel::class.java)
        // Scoped to the activity rather than this fragment, so selectedPatient and the copied
        // patient outlive navigation to the edit and assign screens.
        activityViewModel =
            ViewModelProvider(requireActivity(), viewModelFactory).get(PatientActivityViewModel::class.java)

        val searchList = binding.includedBinding
        searchList.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner


        val patientsLV = binding.root.findViewById<ListView>(R.id.patients_lv)

        // The first callback returns a patient as the activity result, and the second runs the
        // selection logic. The final argument is true in every state except ATTACH_AUSCULTATION.
        patientsListAdapter = PatientListAdapter(
            { returnPatientResult(it) },
            { onPatientSelected(it) },
            requireContext(),
            activityViewModel.activityState !== ATTACH_AUSCULTATION)

        patientsLV.adapter = patientsListAdapter

        searchList.searchView.setOnClickListener { v -> onSearchButtonClick(binding, v) }

        searchList.searchView.setOnQueryTextListener(object :
            SearchView.OnQueryTextListener {
            override fun onQueryTextChange(query: String): Boolean {
                // postValue hands each keystroke to the view model, which observes searchText.
                // Returning false leaves SearchView's default handling in place.
                viewModel.searchText.postValue(query)
                return false
            }

            override fun onQueryTextSubmit(newText: String): Boolean {
                return false
            }
        })

        // Logged-out users get no first button, and the search view's right margin drops to 0 dp.
        // That converts to 0 px at any density.
        if (!loginState.isLoggedIn()) {
            val pixels =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    0f, resources.displayMetrics
                ).toInt()
            val layoutParams = searchList.searchView
                .layoutParams as ConstraintLayout.LayoutParams
            layoutParams.rightMargin = pixels
            searchList.searchView.layoutParams = layoutParams
            searchList.firstButton.visibility = View.GONE
        }


        // Registered on viewLifecycleOwner so the observers detach when the view is destroyed.
        // reloadEvent closes the activity, offlineEvent opens an empty patient form, and
        // unauthorizedEvent forces a new login.
        viewModel.reloadEvent.observe(
            viewLifecycleOwner,
            Observer { value: Boolean -> onRefreshRequested(value) })


        viewModel.offlineEvent.observe(viewLifecycleOwner,
            Observer { value: Boolean -> onReloadPatients(value) })

        viewModel.unauthorizedEvent.observe(
            viewLifecycleOwner,
            Observer { value: Boolean -> onLoadingFinished(value) })


        viewModel.errorMessage.observe(
            viewLifecycleOwner,
            Observer { message: String? -> showMessage(message) })

        viewModel.dismissEvent.observe(
            viewLifecycleOwner,
            Observer { value: Boolean -> onAttachFinished(value) })


        if (loginState.isLoggedIn()) {
            activityViewModel.setTitle(getString(R.string.patients))
        } else {
            activityViewModel.setTitle(getString(R.string.home_My_Patients))
        }


        if (activityViewModel.activityState === ATTACH_AUSCULTATION) {

            // A patient created in the attach flow is reported back through the saved state handle
            val savedStateHandle: SavedStateHandle? = findNavController(
                requireActivity(),
                R.id.patient_nav_fragment
            ).currentBackStackEntry?.savedStateHandle
            // With a default of false, the LiveData first delivers false for a fresh entry, which
            // onNewPatientAttached ignores.
            val attach =
                savedStateHandle?.getLiveData<Boolean>("NEW_PATIENT_ATTACH", false)

            attach?.observe(
                getViewLifecycleOwner(),
                Observer { result -> onNewPatientAttached(result) })
        }

        return binding.root
    }

    private fun returnPatientResult(patientDO: Patient) {

        val data = Intent()

        // The patient is serialized to JSON under PATIENT_EXTRA, and the activity then finishes
        // with RESULT_OK.
        data.putExtra("PATIENT_EXTRA", navigator.toJson(patientDO))

        activity?.setResult(Activity.RESULT_OK, data)
        activity?.finish()
    }

    fun onPatientSelected(patient: Patient) {

        if (activityViewModel.activityState === PatientActivity.PatientActivityStates.PATIENT_LIST) {


            val patientEditable = if (patient.patientPojo?.user?.email.isNullOrEmpty())  {
                true
            } else
                patient.patientPojo?.user?.email!!.lowercase() ==
                    devicePreferences.currentLoggedInEmail.lowercase()


            // The copy must be in the shared view model before navigating, because the edit screen
            // works from that copy.
            activityViewModel.copyPatient(
                patient
            )

            navigateToPatientEdit(false, patientEditable)

        } else if (activityViewModel.activityState === ATTACH_AUSCULTATION) {

            // Assigned before the null check, so a patient without patientPojo is still remembered
            // but causes no navigation.
            activityViewModel.selectedPatient = patient
            if ( patient.patientPojo != null) {

                    // Missing names become empty strings, so firstName "Ann" with no lastName
                    // gives "Ann ".
                    val patientName =
                        (patient.patientPojo?.person?.firstName ?: "") + " " + (patient.patientPojo?.person?.lastName ?: "")

                    // With no date of birth and usersPatientId "42", this yields " | ID: 42".
                    var patInfo = (if (patient.patientPojo?.person?.dateOfBirth.isNullOrEmpty()) "" else
                        convertDate(patient.patientPojo.person?.dateOfBirth)) + "" +
                                " | ID: " + (patient.patientPojo?.usersPatientId ?: "")


                    val navControl =
                        findNavController(
                            requireActivity(),
                            R.id.patient_nav_fragment
                        )

                 var args = Bundle().apply {
                     putString("PatName", patientName)
                     putString("PatInfo", patInfo)
                 }
                    // Passes the name and info strings as arguments, with no navigation options.
                    navControl.navigate(R.id.action_patientsListFragment_to_AssignPatientFragment_dest, args, null)

                }
        }
    }

    private fun onSearchButtonClick(binding: IncludeBindingBase, v: View?) {
        // Expands the search field when the view itself is tapped, not only its icon.
        binding.includedBinding.searchView.onActionViewExpanded()
    }

    fun onRefreshRequested(refresh: Boolean) {

        // The boolean is ignored; any reload event asks the activity to close.
        activityViewModel.closeEvent.postValue(true)

    }


    fun onReloadPatients(value: Boolean) {

        // Clears the shared patient first so the edit screen opens blank, with date of birth and
        // patient fields both editable.
        activityViewModel.resetPatient()
        navigateToPatientEdit(true, true)

    }

    fun onLoadingFinished(value: Boolean) {
        val activity = activity
        // Only a BaseSessionActivity host can restart login; any other host ignores the event.
        if (activity is BaseActivity) {
            activity.logInAgain()
        }
    }

    private fun showMessage(message: String?) {
        BindingAdapters.showToast(message, activity)
    }

    /**
     * Finishes with RESULT_OK only in attach mode while attached to an activity. Unlike
     * returnPatientResult, it sends no data intent.
     */
    fun onAttachFinished(value: Boolean?) {


        if (activity != null) {
            if (activityViewModel.activityState === ATTACH_AUSCULTATION) {

                activity?.setResult(Activity.RESULT_OK)
                activity?.finish()
            }
            return
        }
    }

    fun onNewPatientAttached(fromNewPatient: Boolean) {


        if (fromNewPatient) {

            val savedStateHandle: SavedStateHandle? = findNavController(
                requireActivity(),
                R.id.patient_nav_fragment
            ).currentBackStackEntry?.savedStateHandle
            // Removing the key stops the flag from firing again when this entry is observed later.
            // selectedPatient must already be set, or the !! throws; in attach mode the call then
            // opens the assign screen.
            savedStateHandle?.remove<Boolean>("NEW_PATIENT_ATTACH")
            val newPatient: Patient =
                activityViewModel.selectedPatient!!

            onPatientSelected(newPatient)
        }
    }

}
