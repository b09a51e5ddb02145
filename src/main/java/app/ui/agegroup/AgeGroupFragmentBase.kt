/*
 * Handles the date chosen in a DatePickerDialog by casting itself to AgeGroupFragment and working
 * through its viewModel. Only when the selected age group is group1 is the date checked: month in
 * range, year no more than 120 years back, day within the month's length, and not after today. A
 * valid date is stored as an ISO string and as year, month and day parts; otherwise an error
 * message is posted. For other groups nothing happens.
 */
package app.ui.agegroup

import android.app.DatePickerDialog
import android.widget.DatePicker
import app.session.base.BaseSessionFragment
import com.solveza.connect.R
import com.solveza.connect.common.base.BaseApplication
import com.solveza.connect.data.enums.recording.AgeGroup
import com.solveza.connect.recording.fragment.AgeGroupFragment
import org.joda.time.LocalDate
import java.util.Calendar

abstract class AgeGroupFragmentBase : BaseSessionFragment(), DatePickerDialog.OnDateSetListener {

    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {

        // DatePicker months are 0-based, so March arrives as 2 and becomes 3 to match LocalDate
        // and the Joda month.
        val month = month + 1

        // For infant age group we need to calculate day of birth.
        val vm = (this as AgeGroupFragment).viewModel
        val ageGroup = vm.ageGroup.value
        if (ageGroup === AgeGroup.group1) {

            var isValid = false

            // Validate input user if infant
            val mdt_update = vm.updatedDate
            val currentYear = mdt_update.year
            val currentMonth = mdt_update.today.monthOfYear
            if (month >= 1 && month <= 12) {
                isValid = year >= currentYear - 120 && year <= currentYear
                if (isValid) {
                    // getActualMaximum gives the real month length for that year, for example 29
                    // for February in a leap year.
                    val calendar = Calendar.getInstance()
                    calendar.set(Calendar.YEAR, year)
                    calendar.set(Calendar.MONTH, month - 1)
                    isValid =
                        dayOfMonth >= 1 && dayOfMonth <= calendar.getActualMaximum(Calendar.DAY_OF_MONTH)

                    if (isValid && year == currentYear) {
                        // In the current year, if today is day 10 of month 5, then day 11 of month
                        // 5 is rejected and day 10 is accepted.
                        isValid =
                            month < currentMonth || month == currentMonth && dayOfMonth <= mdt_update.today.dayOfMonth
                    }
                }

            }


            if (isValid) {
                val localDate = LocalDate(year, month, dayOfMonth)
                // Joda LocalDate.toString yields yyyy-MM-dd.
                vm.birthDayInput.value = localDate.toString()
                vm.ageYears.value = year
                vm.ageMonths.value = month
                vm.ageDays.value = dayOfMonth
            } else {
                vm.errorMessage.value = vm.getApplication<BaseApplication>()
                    .getString(R.string.toast_the_date_you_entered_is_valid)
            }
        }
    }
}
