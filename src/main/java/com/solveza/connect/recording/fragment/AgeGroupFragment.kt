/*
 * Collects the patient's age on chip groups and a date picker bound to PatientAgeViewModel, then
 * moves the flow on. Events from the fragment's view model lead to navigation to the signal
 * screen, a toast, or the date picker. The back button instead posts RESULT_CANCELED to the shared
 * activity view model, which RecordingActivity turns into finishing. Before opening the picker,
 * showDatePicker checks the day, month and year held in the view model against the session date.
 * It preselects that date only if it exists and is not in the future. The picked value is handed
 * to onDateSet.
 */
package com.solveza.connect.recording.fragment

import android.app.Activity
import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import app.prefs.SessionWindow
import app.ui.agegroup.AgeGroupFragmentBase
import app.ui.binding.ChipFilterBinding
import app.recording.upload.AuscultationSessionViewModel
import app.recording.viewmodel.PatientAgeViewModel
import com.solveza.connect.R
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import java.util.Calendar
import java.util.TimeZone
import org.joda.time.DateTimeFieldType
import org.joda.time.LocalDate
import app.databinding.showToast

class AgeGroupFragment : AgeGroupFragmentBase() {

    /**
     * Scoped to this fragment. activityViewModel below is the instance shared with
     * RecordingActivity.
     */
    lateinit var viewModel: PatientAgeViewModel
    lateinit var activityViewModel: AuscultationSessionViewModel
    lateinit var binding: ChipFilterBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.rec_fragment_age_group, container, false)
        activityViewModel =
            ViewModelProvider(requireActivity(), viewModelFactory)
                .get(AuscultationSessionViewModel::class.java)
        viewModel =
            ViewModelProvider(this, viewModelFactory).get(PatientAgeViewModel::class.java)
        // Any value emitted by nextEvent navigates. The flag itself is not read.
        viewModel.nextEvent.observe(viewLifecycleOwner) {
            navigateToSignal(it)
        }
        viewModel.errorMessage.observe(viewLifecycleOwner) {
            showMessage(it)
        }
        // A back event from the view model opens the date picker rather than leaving the screen.
        viewModel.backEvent.observe(viewLifecycleOwner) {
            onDatePickerRequested(it)
        }
        viewModel.birthDayHint.observe(viewLifecycleOwner) {
            onErrorShown(it)
        }
        viewModel.ageHintText.observe(viewLifecycleOwner) {
            onInfoShown(it)
        }
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        val rootView = binding.root

        binding.chipGroupThird.setOnCheckedChangeListener { group, checkedId ->
            handleChipCheckedChange(group, checkedId)
        }
        binding.chipGroupFirst.setOnCheckedChangeListener { group, checkedId ->
            handleChipCheckedChange(group, checkedId)
        }
        binding.chipGroupSecond.setOnCheckedChangeListener { group, checkedId ->
            handleChipCheckedChange(group, checkedId)
        }

        binding.buttonEleventh.setOnClickListener {
            onBackClicked(it)
        }
        binding.doneButton.setOnClickListener {
            onDateClicked(it)
        }

        return rootView
    }

    private fun onErrorShown(message: String?) {
    }

    private fun onInfoShown(message: String?) {
    }

    private fun navigateToSignal(flag: Boolean?) {
        requireActivity().findNavController(R.id.rec_nav_fragment)
            .navigate(R.id.action_ageGroupFragment_to_signalFragment_dest, null, null)
    }

    private fun showMessage(message: String?) {
        message.showToast(context)
    }

    private fun onDatePickerRequested(flag: Boolean?) {
        showDatePicker()
    }

    // The checked chip can not be tapped again, so it can not be unchecked.
    private fun handleChipCheckedChange(group: ChipGroup, checkedId: Int) {
        // When no chip is checked, checkedChipId is View.NO_ID and findViewById returns null, so
        // clickability stays as it was.
        val chip: Chip? = group.findViewById(group.checkedChipId)
        if (chip != null) {
            // All chips are made clickable again first, so the chip that was checked before
            // becomes tappable once another one is chosen.
            for (i in 0 until group.childCount) {
                group.getChildAt(i).isClickable = true
            }
            chip.isClickable = false
        }
    }

    /**
     * RecordingActivity observes this index and finishes the flow as cancelled.
     */
    private fun onBackClicked(view: View?) {
        activityViewModel.selectIndex(Activity.RESULT_CANCELED)
    }

    private fun onDateClicked(view: View?) {
        showDatePicker()
    }

    private fun showDatePicker() {
        val sw: SessionWindow = updatedDate
        // All three values must be set before the picker opens. A null in any of them throws here.
        val dayInt = viewModel.ageDays.value!!
        val monthInt = viewModel.ageMonths.value!!
        val yearInt = viewModel.ageYears.value!!
        // The year is accepted only within 120 years before sw.year, and no later than
        // it.
        val isMonthValid = monthInt in 1..12 && yearInt >= sw.year - 120
                && yearInt <= sw.year
        // Example: with sw.year 2024, years 1904 through 2024 pass. For February 2023 the maximum
        // day is 28, so day 29 fails. If today is 2024-05-10, the date 2024-05-11 fails as a
        // future date.
        var isDayValid = false
        if (isMonthValid) {
            val calendar = Calendar.getInstance()
            // Start from the first day so that setting the month does not roll over.
            calendar[Calendar.DAY_OF_MONTH] = 1
            calendar[Calendar.YEAR] = yearInt
            calendar[Calendar.MONTH] = monthInt - 1
            // The entered date must exist and must not lie in the future.
            isDayValid = dayInt >= 1 && dayInt <= calendar
                .getActualMaximum(Calendar.DAY_OF_MONTH)
                    && (yearInt != sw.year || monthInt <= sw.today.monthOfYear
                    && (monthInt != sw.today.monthOfYear || dayInt <= sw.today.dayOfMonth))
        }
        // Joda's LocalDate.toString gives yyyy-MM-dd, which LocalDate(mDate) parses back below. An
        // empty string means no preselection.
        val mDate = when {
            isMonthValid && isDayValid -> LocalDate(yearInt, monthInt, dayInt).toString()
            else -> ""
        }
        if (activity == null) return

        // DatePickerDialog months are zero-based while Joda's monthOfYear is one-based, hence the
        // minus one.
        var pattern = sw.year
        val startMonth = sw.today.get(DateTimeFieldType.monthOfYear())
        val startDay = sw.today.get(DateTimeFieldType.dayOfMonth())

        val pickerDialog = DatePickerDialog(
            requireContext(), R.style.DialogTheme,
            DatePickerDialog.OnDateSetListener { datePicker, year, month, dayOfMonth ->
                onDateSet(
                    datePicker,
                    year,
                    month,
                    dayOfMonth
                )
            }, pattern, startMonth - 1, startDay
        )
        val datePicker = pickerDialog.datePicker

        // Only the last 30 days up to the current date can be picked.
        val localCal = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        pattern = sw.year
        localCal[Calendar.YEAR] = pattern
        pattern = sw.today.get(DateTimeFieldType.monthOfYear())
        localCal[Calendar.MONTH] = pattern - 1
        pattern = sw.today.get(DateTimeFieldType.dayOfMonth())
        localCal[Calendar.DAY_OF_MONTH] = pattern
        datePicker.maxDate = localCal.timeInMillis

        val year = localCal[Calendar.DAY_OF_YEAR]
        // The lenient Calendar carries negative days into the previous year. Example: January 10
        // is day 10, and day -20 normalizes to December 11 of the year before.
        localCal[Calendar.DAY_OF_YEAR] = year - 30
        datePicker.minDate = localCal.timeInMillis

        val dialogStyle = this.layoutInflater

        val dialogView = dialogStyle.inflate(R.layout.text_layout, null)
        // The default title is replaced by the view inflated from text_layout.
        pickerDialog.setCustomTitle(dialogView)

        val noData = mDate.isEmpty()
        // A valid entered date moves the picker there, again converting the month to zero-based.
        if (!noData) {
            val date = LocalDate(mDate)
            pickerDialog.datePicker
                .updateDate(date.year, date.monthOfYear - 1, date.dayOfMonth)
        }
        pickerDialog.show()
    }
}
