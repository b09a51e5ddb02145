/*
 * Assigns the patient currently selected in the activity-scoped PatientViewModel, using the
 * fragment-scoped PatientUpdateViewModel to do the update. The view model's LiveData events drive
 * the flow: an age-mismatch prompt triggers an age check against the selected patient's date of
 * birth. The check either updates directly or shows PatientWarningDialog, whose confirmation calls
 * onWarningConfirmed to update with the flag set. After a successful update, a confirmation layout
 * is shown for SHOW_CONFIRMATION_DELAY milliseconds before AssignPatientHandler runs. Pending work
 * sits in disposables, which onDestroyView clears.
 */
package com.solveza.connect.patients.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.solveza.connect.R
import app.session.base.BaseSessionActivity as BaseActivity
import app.session.base.BaseSessionFragment
import app.prefs.dialogs.PatientWarningDialog
import app.network.AgeGroupUtils
import app.ui.binding.ButtonPanelBinding
import app.patients.viewmodel.PatientViewModel
import app.patient.edit.AssignPatientArgs
import app.patient.edit.AssignPatientHandler
import app.patient.edit.PatientUpdateViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.ObservableSource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.joda.time.LocalDate
import app.databinding.showToast
import java.util.concurrent.TimeUnit

/**
 * Fragment used to assign a patient.
 */
class AssignPatientFragment : BaseSessionFragment(), PatientWarningDialog.PatientWarningListener {
    lateinit var viewModel: PatientUpdateViewModel
    lateinit var activityViewModel: PatientViewModel
    /**
     * Holds the delayed confirmation subscription so onDestroyView can cancel it before it fires
     * on a destroyed view.
     */
    val disposables = CompositeDisposable()
    /**
     * Stays empty when the fragment has no arguments; it is passed on to the warning dialog.
     */
    private var patName = ""
    private var patInfo = ""

    /** {@inheritDoc} */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val binding: ButtonPanelBinding = DataBindingUtil.inflate(inflater, R.layout.patient_assign_fragment,
                container, false)
        if (arguments != null) {
            patName = AssignPatientArgs.fromBundle(requireArguments()).patName
            binding.textFirst.text = patName
            patInfo = AssignPatientArgs.fromBundle(requireArguments()).patInfo
            binding.textSecond.text = patInfo
        }
        // Scoped to this fragment, while the next view model is scoped to the activity and shared
        // with sibling fragments; dispatchers is the inherited factory used for both.
        viewModel = ViewModelProvider(this, dispatchers).get(PatientUpdateViewModel::class.java)
        activityViewModel = ViewModelProvider(requireActivity(), dispatchers).get(
                PatientViewModel::class.java)

        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        val root = binding.root

        // Posts the close event for every emitted value, whether it reports a valid or invalid
        // date.
        viewModel.dobValid.observe(viewLifecycleOwner) {
            activityViewModel.closeEvent.postValue(true)
        }
        @Suppress("SENSELESS_COMPARISON")
        viewModel.ageMismatchPrompt.observe(viewLifecycleOwner) {
            // Nothing to check or assign while the patient has no date of birth
            if (activityViewModel.selectedPatient?.patientPojo?.person?.dateOfBirth?.isNotEmpty() == true) {
                // A valid age updates with false as the second argument; only onWarningConfirmed
                // passes true, after the user accepts the dialog.
                val canContinue = checkAge()
                if (canContinue && activityViewModel.selectedPatient != null) {
                    viewModel.updatePatient(activityViewModel.selectedPatient!!, !canContinue)
                } else {
                    if(activityViewModel.selectedPatient != null) {
                        val ageGroup = AgeGroupUtils.getAgeGroupLabel(requireContext(), localizer.ageGroup)
                        val dialog = PatientWarningDialog.newInstance(ageGroup, patName, patInfo, userMode.isUserIA())
                        // The tag combines two class names, keeping it stable for this dialog
                        // type.
                        dialog.show(childFragmentManager, PatientFragment::class.java.name + PatientWarningDialog::class.java.name)
                    }
                }
            }
        }

        viewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            if (activity != null) {
                message.showToast(activity)
            }
        }

        viewModel.unauthorizedEvent.observe(viewLifecycleOwner) {
            val currentActivity = activity
            if(currentActivity is BaseActivity) {
                currentActivity.logInAgain()
            }
        }

        viewModel.updateSuccess.observe(viewLifecycleOwner) {
            activityViewModel.loading.setValue(false)
            // doOnSubscribe switches layouts at subscription time, so the top layout shows for the
            // full 3000 ms delay. The single emitted item, an empty Observable, is then passed on
            // the main thread to AssignPatientHandler built with this fragment.
            disposables.add(Observable.just(Observable.empty<Any>()).doOnSubscribe { binding.showContent(it) }
                .delay(SHOW_CONFIRMATION_DELAY, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .flatMap(AssignPatientHandler(this))
                .subscribe())
        }
        val assignPatTitle = getString(R.string.Assign_Patient)
        activityViewModel.setTitle(assignPatTitle)
        return root
    }

    private fun ButtonPanelBinding.showContent(it: Disposable) {
        layoutTop.visibility = View.VISIBLE
        layoutBottom.visibility = View.INVISIBLE
    }

    companion object {

        const val SHOW_CONFIRMATION_DELAY = 3000L

        /**
         * Marks the hosting activity RESULT_OK and finishes it, doing nothing if the fragment is
         * detached, then returns result unchanged as the flatMap source.
         */
        fun onAssignFinished(fragment: AssignPatientFragment, result: Observable<Any>): ObservableSource<Any> {
            val activity = fragment.activity
            activity?.setResult(Activity.RESULT_OK)
            val finishing = fragment.activity
            finishing?.finish()
            return result
        }
    }

    /** {@inheritDoc} */
    override fun onDestroyView() {
        // Cleared before super so a pending delayed confirmation cannot reach the binding or
        // activity after the view is gone.
        disposables.clear()
        super.onDestroyView()
    }

    private fun checkAge(): Boolean {
            // Joda parses the stored date string and throws if it is not parseable; callers reach
            // this only after a non-empty date of birth check. For "2010-03-15" the call gets day
            // 15, month 3 (Joda months run from 1), year 2010.
            val birthDate = LocalDate(activityViewModel.selectedPatient!!.patientPojo.person.dateOfBirth)
            return AgeGroupUtils.isAgeValid(updatedDate,
                birthDate.dayOfMonth, birthDate.monthOfYear, birthDate.year, localizer.ageGroup)
    }

    override fun onWarningConfirmed() {
        if(activityViewModel.selectedPatient != null) {
            viewModel.updatePatient(activityViewModel.selectedPatient!!, true)
        }
    }
}
