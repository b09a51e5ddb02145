/*
 * Runs the patient form screen. onCreateView reads the isFromDetails and isEditing flags, copies
 * the activity's current patient into the fragment's AddPatientViewModel, and shows either
 * read-only labels or editable inputs. It then observes view-model LiveData so that each form
 * event is routed to a private handler. After a save, onSaveFinished uses the activity's
 * patientState to pick an exit: finish the activity, return to the previous screen with a flag, or
 * open the patient list. onDateOfBirthEntered checks an entered date against the session window
 * and may show an AgeWarningDialog once per patient; acknowledging the dialog moves the form
 * forward.
 */
package com.solveza.connect.patients.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraph
import androidx.navigation.Navigation.findNavController
import com.solveza.connect.R
import app.prefs.SessionWindow
import app.session.base.BaseSessionActivity as BaseActivity
import app.session.base.BaseSessionFragment
import app.prefs.dialogs.AgeWarningDialog
import app.network.AgeGroupUtils.getAgeGroupLabel
import app.network.AgeGroupUtils.isAgeValid
import app.databinding.showToast
import com.solveza.connect.data.enums.Gender
import com.solveza.connect.data.enums.recording.AgeGroup
import app.ui.binding.ItemHeaderBinding as PatientFragmentBinding
import app.patients.viewmodel.PatientViewModel
import app.patient.edit.AddPatientViewModel
import app.patient.edit.PatientArgs
import com.solveza.connect.patients.Patient
import com.solveza.connect.patients.PatientActivity.PatientActivityStates
import org.joda.time.LocalDate
import java.util.Calendar
import kotlin.collections.Iterator

/**
 * Patient form, manages [AddPatientViewModel] which behaves differently
 * depending on the arguments passed in.
 */
class PatientFragment : BaseSessionFragment(),
    AgeWarningDialog.AgeWarningListener {

    /**
     * Both flags are set from PatientArgs in onCreateView and stay false when the fragment has no
     * arguments. isEditing chooses between read-only labels and editable controls.
     */
    private var isFromDetails = false
    private var isEditing = false

    /**
     * This view model is scoped to the fragment, while activityViewModel is scoped to the host
     * activity, so the activity's patient, state and title are shared with any other fragment
     * using the same activity provider. Both are lateinit and assigned in onCreateView before any
     * observer can call a handler that reads them.
     */
    private lateinit var viewModel: AddPatientViewModel
    private lateinit var activityViewModel: PatientViewModel

    /**
     * Inflates common view / bindings then observes [AddPatientViewModel] events and sets up initial
     * values for the patient using the activity's current patient.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: PatientFragmentBinding = PatientFragmentBinding.inflate(
            inflater, container, false
        )

        // This check keeps requireArguments from throwing when the fragment was created without a
        // bundle.
        if (arguments != null) {
            isFromDetails = PatientArgs.fromBundle(requireArguments()).isFromDetails
            isEditing = PatientArgs.fromBundle(requireArguments()).isEditing
        }

        val vm: ViewModelProvider = ViewModelProvider(this, viewModelFactory)
        viewModel = vm[AddPatientViewModel::class.java]
        activityViewModel =
            ViewModelProvider(requireActivity(), viewModelFactory)[PatientViewModel::class.java]

        // The same view model is bound to the outer layout and to the included one, so expressions
        // in both read one state. The lifecycle owner lets bound LiveData refresh only while the
        // view exists.
        binding.patient = viewModel
        binding.include.patient = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        val view: View = binding.root
        // This is set before the observers are attached because onNavigateToDateOfBirth reads it
        // to decide whether to navigate.
        viewModel.isFromDetailsPage.setValue(isFromDetails)

        // Each field is copied only when it is non-null and non-empty, so a blank value on the
        // activity's patient leaves the form field as it was. Gender is not copied here; the radio
        // pre-check further down handles it.
        val pat = activityViewModel.patient.value
        if (pat != null) {
            viewModel.patient.setValue(pat)

            //First Name
            val firstName = pat.patientPojo.person?.firstName
            if (!firstName.isNullOrEmpty()) viewModel.patientFirstName.setValue(
                pat
                    .patientPojo.person?.firstName
            )

            //LastName
            val lastName = pat.patientPojo.person?.lastName
            if (!lastName.isNullOrEmpty()) viewModel.patientLastName.setValue(
                (pat.patientPojo.person?.lastName)
            )

            //UserPaitentID
            val usersPatientId = pat.patientPojo.usersPatientId
            if (!usersPatientId.isNullOrEmpty()) viewModel.patientUsersPatientId.setValue(pat.patientPojo.usersPatientId)

            //Dob
            val dob = pat.patientPojo.person?.dateOfBirth
            if (!dob.isNullOrEmpty()) viewModel.patientDob.setValue(
                (pat
                    .patientPojo.person?.dateOfBirth)
            )
        }

        // In read-only mode each value is shown as a label built from a resource prefix, two
        // spaces and the value, and the matching edit control is hidden.
        if (!isEditing) {
            binding.include.patientFirstName.visibility = View.VISIBLE
            binding.include.parentFragmentFirstNameEditText.visibility = View.GONE

            binding.include.patientLastName.visibility = View.VISIBLE
            binding.include.parentFragmentLastNameEditText.visibility = View.GONE

            binding.include.patientUsersPatientId.visibility = View.VISIBLE
            binding.include.parentFragmentUsersPatientIdEditText.visibility = View.GONE

            binding.include.patientGender.visibility = View.VISIBLE
            binding.include.parentFragmentGenderLayout.visibility = View.GONE

            binding.include.patientDob.visibility = View.VISIBLE
            binding.include.parentFragmentDateOfBirthEditText.visibility = View.GONE

            binding.include.patientFirstName.text =
                getString(R.string.doc_firstname_) + "  " + activityViewModel.patient.value
                    ?.patientPojo?.person?.firstName

            binding.include.patientLastName.text =
                getString(R.string.doc_lastname_) + "  " + activityViewModel.patient.value
                    ?.patientPojo?.person?.lastName

            binding.include.patientUsersPatientId.text =
                getString(R.string.doc_patient_id_) + "  " + activityViewModel.patient.value
                    ?.patientPojo?.usersPatientId

            // Only female, male and other map to text. A null or any other gender gives an empty
            // string, so the label shows just the prefix.
            val gender: String =
                if (activityViewModel.patient.value?.patientPojo?.person?.gender == Gender.female) {
                    getString(R.string.doc_female)
                } else if (activityViewModel.patient.value?.patientPojo?.person?.gender == Gender.male) {
                    getString(R.string.doc_male)
                } else if (activityViewModel.patient.value?.patientPojo?.person?.gender == Gender.other) {
                    getString(R.string.doc_non_binary)
                } else {
                    ""
                }

            binding.include.patientGender.text =
                getString(R.string.doc_Gender_) + "  " + gender

            activityViewModel.patient.value?.patientPojo?.person?.dateOfBirth?.length

            val dob = activityViewModel.patient.value?.patientPojo?.person?.dateOfBirth
            val displayDate: String = SessionWindow.parseDisplayDate(dob)
            binding.include.patientDob.text =
                getString(R.string.doc_date_of_birth) + "  " + displayDate
        }

        viewModel.patientState = activityViewModel.patientState

        // Only in edit mode do radio changes reach selectedGender. In read-only mode the inputs
        // are disabled, the three radio buttons cannot be clicked and the next-page button is
        // hidden.
        if (isEditing) {
            binding.include.patientGenderKt.setOnCheckedChangeListener { group: RadioGroup?, checkedId: Int ->
                this.onGenderChanged(
                    binding,
                    this,
                    group,
                    checkedId
                )
            }
        } else {
            binding.include.firstNameEditTxt.isEnabled = false
            binding.include.lastNameEditTxt.isEnabled = false
            binding.include.usersPatientIdEditTxt.isEnabled = false
            binding.include.patientGenderKt.isEnabled = false
            binding.include.premale.isClickable = false
            binding.include.premaleFmGroup.isClickable = false
            binding.include.premaleKt.isClickable = false
            binding.include.txtBtnNextPageEdit.visibility = View.GONE
        }

        // The listener is attached before this pre-check, and RadioGroup.check fires it, so in
        // edit mode the saved gender also seeds selectedGender. With no saved gender nothing is
        // checked.
        if (activityViewModel.patient.value?.patientPojo?.person?.gender == Gender.male) {
            binding.include.patientGenderKt.check(binding.include.premale.id)
        } else if (activityViewModel.patient.value?.patientPojo?.person?.gender == Gender.female) {
            binding.include.patientGenderKt.check(binding.include.premaleFmGroup.id)
        } else if (activityViewModel.patient.value?.patientPojo?.person?.gender == Gender.other) {
            binding.include.patientGenderKt.check(binding.include.premaleKt.id)
        }

        // set and observe used in result of these flags being true
        viewModel.isDOBInputError.observe(
            viewLifecycleOwner
        ) { showErrorMessage: Boolean -> onNavigateToDateOfBirth(this, showErrorMessage) }
        // LiveData passes its latest value to a new observer once the view lifecycle becomes
        // active, so events already held by the view model reach these handlers right after the
        // view is created.
        viewModel.saveRequested.observe(
            viewLifecycleOwner
        ) { hasFormErrors: Boolean -> onSaveRequested(this, hasFormErrors) }
        viewModel.toastMessage.observe(
            viewLifecycleOwner
        ) { message: String? -> onToastMessage(this, message) }
        viewModel.showProgressBar.observe(
            viewLifecycleOwner
        ) { show: Boolean -> onHideProgress(this, show) }
        // A patientId emission marks the end of a save and drives the exit path in onSaveFinished.
        viewModel.patientId.observe(
            viewLifecycleOwner
        ) { integer: Int? -> onSaveFinished(this, integer) }
        viewModel.patient.observe(
            viewLifecycleOwner
        ) { patient: Patient -> onPatientUpdated(patient) }

        //Setting up Toolbar title based on wf
        if (activityViewModel.patient.value != null && !activityViewModel.patient.value!!
                .mIsPatientOnServer
        ) {
            // The checks run in priority order. A patient that exists but is not yet on the server
            // gets the new-patient title even when isEditing is true. Otherwise editing gets the
            // edit title, and anything else gets the plain patient title.
            val newPat = getString(R.string.rec_New_Patient)
            activityViewModel.setToolbarTitle(newPat)
        } else if (isEditing) {
            val newPat = getString(R.string.patients_edit_patient)
            activityViewModel.setToolbarTitle(newPat)
        } else {
            val newPat = getString(R.string.rec_patient)
            activityViewModel.setToolbarTitle(newPat)
        }

        // This text lives on the activity view model, so a date set by any fragment of the
        // activity is validated here.
        activityViewModel.dobDisplayText.observe(
            viewLifecycleOwner
        ) { dob: String? -> onDateOfBirthEntered(this, dob) }

        return view
    }

    private fun onPatientUpdated(patient: Patient) {
    }

    /**
     * An id that matches none of the three buttons, such as -1 after the group is cleared, leaves
     * selectedGender unchanged.
     */
    private fun onGenderChanged(
        binding: PatientFragmentBinding,
        fragment: PatientFragment,
        group: RadioGroup?,
        checkedId: Int
    ) {
        if (checkedId == binding.include.premale.id) {
            fragment.viewModel.selectedGender.setValue(Gender.male)
        } else if (checkedId == binding.include.premaleFmGroup.id) {
            fragment.viewModel.selectedGender.setValue(Gender.female)
        } else if (checkedId == binding.include.premaleKt.id) {
            fragment.viewModel.selectedGender.setValue(Gender.other)
        }
    }

    /**
     * Goes to the date of birth page when the form was opened from the details page.
     */
    private fun onNavigateToDateOfBirth(fragment: PatientFragment, showErrorMessage: Boolean) {
        // This guard skips navigation when the callback arrives after the fragment has left its
        // activity. A null isFromDetailsPage counts as false.
        if (fragment.activity != null && fragment.context != null) {
            val isFromDetailsPage: Boolean = fragment.viewModel.isFromDetailsPage.value ?: false
            if (isFromDetailsPage) {
                findNavController(
                    fragment.requireActivity(),
                    R.id.patient_nav_fragment
                )
                    .navigate(
                        R.id.action_patientFragment_dest_to_patientDateOfBirth,
                        Bundle(),
                        null
                    )
            }
        }
    }

    private fun onSaveRequested(fragment: PatientFragment, hasFormErrors: Boolean) {
        // Every emission sets the shared flag to true.
        fragment.activityViewModel.hasTaggedErrors.setValue(true)
    }

    private fun onToastMessage(fragment: PatientFragment, message: String?) {
        // The toast is shown only while the fragment is attached, because showToast needs the
        // activity.
        if (fragment.activity != null) {
            showToast(message, fragment.activity)
        }
    }

    private fun onHideProgress(fragment: PatientFragment, show: Boolean) {
        // The call is made only when the host is a BaseSessionActivity; other hosts ignore the
        // event.
        if (fragment.activity is BaseActivity) {
            (fragment.activity as BaseActivity).logInAgain()
        }
    }

    private fun onSaveFinished(fragment: PatientFragment, patientId: Int?) {
        // postValue updates the progress flag asynchronously on the main thread, so it may be
        // applied after the branches below have run.
        fragment.activityViewModel.showProgressBar.postValue(false)

        // A summary edit and a basic creation both report RESULT_OK and close the activity. The
        // basic path first sets a toast; setValue notifies the active observer at once, so
        // onToastMessage runs while the activity still exists.
        if (fragment.activityViewModel.patientState == PatientActivityStates.EDIT_PATIENT_FROM_SUMMARY) {
            fragment.activity?.setResult(Activity.RESULT_OK)
            fragment.activity?.finish()
        } else if (fragment.activityViewModel.patientState == PatientActivityStates.CREATE_BASIC) {
            val newPKOk = fragment.getString(R.string.Patient_Saved)
            fragment.viewModel.toastMessage.setValue(newPKOk)
            fragment.activity?.setResult(Activity.RESULT_OK)
            fragment.activity?.finish()
        } else if (fragment.activityViewModel.patientState == PatientActivityStates.ATTACH_AUSCULTATION) {
            // The saved patient is left on the activity view model so the screen that is returned
            // to can read it.
            fragment.activityViewModel.createdPatient = fragment.viewModel.patient.value
            // find the previous entry that is not a graph
            val iterator: Iterator<NavBackStackEntry> =
                findNavController(fragment.requireActivity(), R.id.patient_nav_fragment)
                    .currentBackStack.value.asReversed().iterator()
            // The reversed stack starts with the current entry, which is skipped. The loop then
            // takes the first entry that is not a NavGraph. For example, with a stack of graph,
            // list, form, the form entry is skipped and the list entry is chosen.
            if (iterator.hasNext()) {
                iterator.next()
            }
            var f: NavBackStackEntry? = null
            while (iterator.hasNext()) {
                val previous = iterator.next()
                if (previous.destination !is NavGraph) {
                    f = previous
                    break
                }
            }
            // The flag is written into that entry's savedStateHandle before popBackStack, so it is
            // already present when that screen becomes current again.
            if (f?.savedStateHandle != null) {
                f!!.savedStateHandle["NEW_PATIENT_ATTACH"] = true
            }

            // pop and go back
            findNavController(fragment.requireActivity(), R.id.patient_nav_fragment).popBackStack()

            val pat: Patient? = fragment.viewModel.patient.value
            fragment.updateNamesInActivity(pat, patientId!!)
        } else {
            // Any other state opens the patient list and then pushes the joined name to the
            // activity.
            findNavController(fragment.requireActivity(), R.id.patient_nav_fragment)
                .navigate(
                    R.id.action_patientFragment_dest_to_patientsListFragment_dest,
                    null,
                    null
                )
            val pat = fragment.viewModel.patient.value
            fragment.updateNamesInActivity(pat, patientId!!)
        }
    }

    /**
     * Joda's LocalDate(Object) parses an ISO local-date string. A string it cannot parse throws
     * instead of reaching the validity checks.
     */
    private fun onDateOfBirthEntered(fragment: PatientFragment, date: String?) {
        if (!date.isNullOrEmpty()) {
            val localDate = LocalDate(date)

            val year = localDate.year
            val month = localDate.monthOfYear
            val day = localDate.dayOfMonth
            var showAgeWarning = false

            // If this is not a patient without recording or edit then show the recording format warnings
            if (fragment.activityViewModel.patientState == PatientActivityStates.ATTACH_AUSCULTATION || fragment.activityViewModel.patientState == PatientActivityStates.CREATE_BASIC) {
                // Age-group warnings apply only when creating a basic patient or attaching an
                // auscultation; other states save the date without the age check.
                showAgeWarning = true
            }

            // updatedDate supplies the reference year and today's month and day used below. Years
            // from its year minus 120 up to its year pass the first check.
            val sessionWindow = fragment.updatedDate

            /*
            A birth year later than the current year is invalid, as is a month or day
            later than the current one within the current year.
             */
            var isValid = (month in 1..12
                    && year >= (sessionWindow.year - 120)
                    && year <= sessionWindow.year)

            // This second check runs only if the first one passed. For example, if today's month
            // is 5 and its day is 10, a birth in the reference year on month 5 day 11 fails, month
            // 4 day 30 passes, and any valid day in an earlier year passes.
            if (isValid) {
                val d = Calendar.getInstance()
                d[Calendar.YEAR] = year
                d[Calendar.MONTH] = (month - 1) // 0 based, 1 is February desipite the name
                val maxDate = d.getActualMaximum(Calendar.DATE)

                // Day must fall within the real length of that month in that year, so 29 is
                // accepted for February 2024 but rejected for February 2023. When the year equals
                // sessionWindow.year, the month may not pass today's month,
                // and within that same month the day may not pass its day.
                isValid =
                    (day >= 1 && day <= maxDate
                            && (year != sessionWindow.year
                            || (month <= sessionWindow.today.monthOfYear
                            && (month != sessionWindow.today.monthOfYear
                            || day <= sessionWindow.today.dayOfMonth))))
            }

            // An invalid date only produces a toast; nothing is saved.
            if (!isValid) {
                val validDOBMessage: String =
                    fragment.getString(R.string.doc_err_valid_dateofbirth)
                fragment.viewModel.toastMessage.setValue(validDOBMessage)
            } else {
                var showAgePopup = false

                // isAgeValid is asked only in the two warning states. A false result means the
                // date does not fit the localizer's age group.
                if (showAgeWarning) showAgePopup =
                    !isAgeValid(
                        fragment.updatedDate,
                        day,
                        month,
                        year,
                        fragment.localizer.ageGroup
                    )

                if (!showAgePopup) {
                    fragment.viewModel.saveDateOfBirth(year, month, day, false)
                } else {
                    // When no patient is loaded, or the popup was already shown for this patient,
                    // the date is saved with the mismatch argument set to true. Otherwise the
                    // dialog is shown and nothing is saved on this pass.
                    if (fragment.activityViewModel.patient.value == null
                        || fragment.activityViewModel.patient.value!!.ageMissmatchFirstPopupShowed
                    ) {
                        fragment.viewModel.saveDateOfBirth(year, month, day, true)
                    } else {
                        val group: AgeGroup? = fragment.localizer.ageGroup
                        val context = fragment.requireContext()
                        val ageGroupLabel: String = getAgeGroupLabel(context, group)

                        val ageWarning = AgeWarningDialog()
                        val bundle = Bundle()
                        // The dialog receives the age-group label under the "AGE_GROUP" key. Its
                        // tag joins both class names.
                        bundle.putString("AGE_GROUP", ageGroupLabel)
                        ageWarning.setArguments(bundle)

                        ageWarning.show(
                            fragment.getChildFragmentManager(),
                            PatientFragment::class.java.getName() + AgeWarningDialog::class.java.name
                        )

                        // Marking the popup as shown means the next out-of-range date for this
                        // patient goes straight to saveDateOfBirth with true.
                        if (fragment.activityViewModel.patient.value != null) fragment.activityViewModel.patient.value!!
                            .ageMissmatchFirstPopupShowed = true
                    }
                }
            }
        }
    }

    /**
     * This callback from AgeWarningDialog advances the form through the view model.
     */
    override fun onAgeWarningAcknowledged() {
        viewModel.navigateNextFragment()
    }

    fun updateNamesInActivity(p: Patient?, patientId: Int) {
        // Missing parts become empty strings around one space, so first name Ana with no last name
        // gives "Ana ".
        var name = (p?.patientPojo?.person?.firstName ?: "") + " "
        name = name + (p?.patientPojo?.person?.lastName ?: "")

        // The joined name goes to patientFirstName when patientId is 1 and to patientLastName when
        // it is 2; any other id changes neither.
        if (patientId == 1) {
            activityViewModel.patientFirstName.setValue(name)
        } else if (patientId == 2) {
            activityViewModel.patientLastName.setValue(name)
        }
    }
}
