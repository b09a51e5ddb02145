/*
 * Keeps the patient-age entry state: an age typed digit by digit and read against a chosen age
 * group, plus an optional birth date counted in days up to updatedDate.today. Display texts, hints
 * and empty flags are LiveData mapped from the two input strings, so views only push input and
 * read the results. isAgeValid merges ageNoInput and ageGroup, so a change to either one rechecks
 * the age. The init block sets the main group from the stored preference and primes the hint and
 * validity before any input arrives.
 */
package app.recording.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.prefs.SessionData
import app.prefs.SessionWindow
import app.session.base.BaseViewModel
import app.ui.event.SingleLiveEvent
import app.data.model.PatientSession
import com.solveza.connect.R
import com.solveza.connect.common.base.BaseApplication
import com.solveza.connect.data.enums.recording.AgeGroup
import com.solveza.connect.data.enums.recording.AgeGroupMain
import org.joda.time.Days
import org.joda.time.LocalDate
import timber.log.Timber
import java.util.Locale

class PatientAgeViewModel (
    application: Application,
    val devicePreferences: SessionData,
    val patientSession: PatientSession,
    val updatedDate: SessionWindow
) : BaseViewModel(application) {

    /**
     * Filled only through appendAgeDigit and resetInputs, so it holds either an empty string or
     * digits with no leading zero, which keeps the toInt calls below from failing.
     */
    val ageNoInput = MutableLiveData("")
    val isAgeNoEmpty: LiveData<Boolean> = ageNoInput.map { checkAgeNoEmpty(it) }

    /**
     * Picks the unit word from the group and the number: with group2, "5" gives the months string,
     * "1" gives month and "" gives nothing; groups 3 to 6 use the year strings the same way.
     */
    val ageNoUnitText: LiveData<String> = ageNoInput.map {
        val classString = PatientAgeViewModel::class.java.simpleName
        Timber.e("$classString Age: $it")
        when (ageGroup.value) {
            AgeGroup.group2 -> {
                if (it.isNotEmpty() && it.toInt() > 1) getApplication<BaseApplication>().getString(R.string.date_months)
                else if (it.isNotEmpty() && it.toInt() == 1) getApplication<BaseApplication>().getString(R.string.date_month)
                else {
                    ""
                }
            }
            AgeGroup.group3, AgeGroup.group4, AgeGroup.group5, AgeGroup.group6 -> {
                if (it.isNotEmpty() && it.toInt() > 1) getApplication<BaseApplication>().getString(R.string.date_years)
                else if (it.isNotEmpty() && it.toInt() == 1) getApplication<BaseApplication>().getString(R.string.date_year)
                else {
                    ""
                }
            }
            else -> {
                ""
            }
        }
    }

    // ensure age input is within the User selected group
    val isAgeValid = MediatorLiveData<Boolean>()

    val ageHintText = MutableLiveData("")
    val birthDayInput = MutableLiveData("")
    val isBirthDayEmpty = birthDayInput.map {
        checkBirthDayEmpty(it)
    }

    /**
     * Shows the parsed date once one is set; otherwise shows the picker label, uppercased with
     * Locale.US so the result does not depend on the device language.
     */
    val birthDayText = birthDayInput.map {
        Timber.e("${PatientAgeViewModel::class.java.simpleName} _birthDay: $it")
        when {
            it?.isNotEmpty() == true -> SessionWindow.parseDisplayDate(
                it
            )
            else -> {
                getApplication<BaseApplication>().getString(R.string.doc_date_picker).toUpperCase(
                    Locale.US
                )
            }
        }
    }

    val birthDayHint = birthDayInput.map {
        Timber.e("${PatientAgeViewModel::class.java.simpleName} _birthDay: $it")
        if (!it.isNullOrEmpty()) getApplication<BaseApplication>().getString(R.string.doc_date_of_birth)
        else getApplication<BaseApplication>().getString(R.string.doc_enter_date_of_birth)
    }

    /**
     * Gives the day count as text, or an empty string for no input or a birth date of today.
     */
    val ageFromBirthDay = birthDayInput.map {
        calcAgeDaysFromBirth(it)
    }
    /**
     * These three counters are only zeroed, in resetInputs.
     */
    val ageMonths = MutableLiveData(0)
    val ageYears = MutableLiveData(0)
    val ageDays = MutableLiveData(0)


    /**
     * Counts the days from the birth date to updatedDate.today; a count of 0 gives the today
     * label, 1 the singular day and any other count the plural. The input must be a date string
     * that Joda's LocalDate constructor can parse.
     */
    val birthDayUnitText: LiveData<String> = birthDayInput.map {
        when {
            it.isNotEmpty() -> {
                val days = Days.daysBetween(LocalDate(it),
                    updatedDate.today
                ).days
                when (days) {
                    0 -> getApplication<BaseApplication>().getString(R.string.date_today)
                    1 -> getApplication<BaseApplication>().getString(R.string.date_day)
                    else -> getApplication<BaseApplication>().getString(R.string.date_days)
                }
            }
            else -> ""
        }
    }

    val ageGroupMain = MutableLiveData<AgeGroupMain>()
    // default age group
    val ageGroup = MutableLiveData(AgeGroup.notSelected)
    /**
     * For a birth date ten days before today, Days.daysBetween gives 10 and the result is "10";
     * the same day gives 0, which becomes "" so no number is shown.
     */
    private fun calcAgeDaysFromBirth(it: String): String {
        return when {
            it.isNotEmpty() -> {
                val days = Days.daysBetween(LocalDate(it),
                    updatedDate.today
                ).days
                if (days == 0) ""
                else days.toString()
            }
            else -> ""
        }
    }

    val nextEvent = SingleLiveEvent<Boolean>()
    val backEvent = SingleLiveEvent<Boolean>()

    init {
        val ageMainGroup = AgeGroupMain.adult
        // Compares the stored text with the adult enum's name, so any other stored value,
        // including an empty one, selects pediatric.
        if (devicePreferences.ageGroupMain == ageMainGroup.name) {
            ageGroupMain.postValue(AgeGroupMain.adult)
        } else {
            ageGroupMain.postValue(AgeGroupMain.pediatric)
        }

        ageHintText.postValue(" ${getApplication<BaseApplication>().getString(R.string.rec_age_group6)} ")
        // Treats the age as valid before anything is typed; the two sources added next recompute
        // it on every later change.
        isAgeValid.postValue(true)
        isAgeValid.addSource(ageNoInput) { updateValidity(it) }
        isAgeValid.addSource(ageGroup) { updateValidityForGroup(it) }
    }

    fun selectAgeGroup4() {
        ageGroup.value = AgeGroup.group4
        if (ageGroup.value == AgeGroup.group1 || ageGroup.value == AgeGroup.group2) resetInputs()
    }

    fun selectAgeGroup5() {
        ageGroup.value = AgeGroup.group5
        if (ageGroup.value == AgeGroup.group1 || ageGroup.value == AgeGroup.group2) resetInputs()
    }

    fun selectAgeGroup6() {
        ageGroup.value = AgeGroup.group6
        if (ageGroup.value == AgeGroup.group1 || ageGroup.value == AgeGroup.group2) resetInputs()
    }

    /**
     * Clears both kinds of input and zeroes the derived counters; the mapped texts and flags then
     * fall back to their empty-input results.
     */
    fun resetInputs() {
        ageNoInput.value = ""
        birthDayInput.value = ""
        ageMonths.value = 0
        ageYears.value = 0
        ageDays.value = 0
    }

    /**
     * group2 takes a first digit from 1 to 9 and one more digit joined as text, so "1" then 1
     * gives "11". Groups 3 to 6 allow up to three digits, so "12" then 0 gives "120". Range limits
     * are not enforced here but reported through isAgeValid.
     */
    fun appendAgeDigit(
        digit: Int
    ) {
        when (ageGroup.value) {
            AgeGroup.group2 -> {
                val current = ageNoInput.value
                if (current.isNullOrEmpty()) {
                    if (digit in 1..9) ageNoInput.value = digit.toString()
                } else if (current?.length == 1) {
                    ageNoInput.value = "$current$digit"
                }
            }
            AgeGroup.group1 -> {
                ageNoInput.value = ""
            }
            AgeGroup.group3, AgeGroup.group4, AgeGroup.group5, AgeGroup.group6 -> {
                val current = ageNoInput.value
                if (current.isNullOrEmpty()) {
                    if (digit in 1..9) ageNoInput.value = digit.toString()
                } else if ((current?.length == 1 || current?.length == 2) && digit in 0..9) {
                    ageNoInput.value = "${ageNoInput.value!!.toInt() * 10 + digit}"
                }
            }
            else -> {
                ageNoInput.value = ""
            }
        }
    }

    /**
     * Returns the age in years: a group2 month count is divided by 12, so "6" gives 0.5f, and an
     * empty input gives 0.
     */
    fun getAgeValue(): Float {
        val age = when (ageNoInput.value) {
            null, "" -> 0
            else -> ageNoInput.value!!.toInt()
        }
        return when (ageGroup.value) {
            AgeGroup.group2 -> age / 12f
            AgeGroup.group1 -> 0f
            else -> age.toFloat()
        }
    }

    /**
     * All bounds are inclusive, and a group without a case here, such as notSelected, never
     * matches.
     */
    fun isAgeInRange(value: Int, group: AgeGroup): Boolean {
        return when (group) {
            AgeGroup.group2 -> value in 1..11
            AgeGroup.group3 -> value in 1..17
            AgeGroup.group4 -> value in 18..30
            AgeGroup.group5 -> value in 31..50
            AgeGroup.group6 -> value in 51..120
            else -> { false }
        }
    }

    /**
     * Runs when the typed age changes and checks it against the group that is current at that
     * moment.
     */
    private fun updateValidity(value: String?) {
        isAgeValid.value = isAgeValid(value, ageGroup.value)
    }

    /**
     * Runs when the group changes, so an age that is already typed is rechecked against the new
     * range.
     */
    private fun updateValidityForGroup(group: AgeGroup?) {
        isAgeValid.value = isAgeValid(ageNoInput.value, group)
    }

    /**
     * Empty input or a missing group counts as valid, so the flag only turns false for a typed
     * number outside the group's range; for example, "15" with group4 gives false.
     */
    fun isAgeValid(value: String?, group: AgeGroup?): Boolean {
        val age = value?.takeIf { it.isNotEmpty() }?.toInt()
        return if (age != null && group != null) {
            isAgeInRange(age, group)
        } else {
            true
        }
    }

    private fun checkAgeNoEmpty(it: String): Boolean {
        return it.isEmpty()
    }

    private fun checkBirthDayEmpty(it: String): Boolean {
        return it.isEmpty()
    }

    /**
     * Gives the month prompt for group2, the year prompt for groups 3 to 6 and an empty text for
     * any other group.
     */
    val ageGroupUnitText: LiveData<String?> = ageGroup.map {
        when (it) {
            AgeGroup.group2 -> getApplication<BaseApplication>().getString(R.string.doc_enter_age_IN_MONTHS)
            AgeGroup.group3, AgeGroup.group4, AgeGroup.group5, AgeGroup.group6 -> getApplication<BaseApplication>().getString(R.string.doc_enter_age_IN_YEARS)
            else -> { "" }
        }
    }
}
