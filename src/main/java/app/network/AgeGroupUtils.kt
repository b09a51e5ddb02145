package app.network

import android.content.Context
import app.prefs.SessionWindow
import com.solveza.connect.R
import com.solveza.connect.data.enums.recording.AgeGroup
import org.joda.time.Days
import org.joda.time.LocalDate
import org.joda.time.Years

/**
 * Utils class used to check the age of the patient based on ageGroup.
 */



object AgeGroupUtils {

    /**
     * Builds a LocalDate from the parts, so an impossible date such as 31 February throws instead
     * of returning false.
     */
    fun isAgeValid(
        updatedDate: SessionWindow,
        day: Int,
        month: Int,
        year: Int,
        ageGroup: AgeGroup?
    ): Boolean {
        // Get the patient´s birth date
        val birthDate = LocalDate(year, month, day)

        // calculate the age in years
        val ageInYears = Years.yearsBetween(birthDate, updatedDate.today)
        // calculate the age in days
        val ageInDays = Days.daysBetween(birthDate, updatedDate.today)


        // If the age is not less than 1 year, then return it by default
        var age = ageInYears.years.toFloat()

        // If the age is less than 1 years and is bigger than 0 days, then calculate the fraction
        if (ageInYears.years < 1 && ageInDays.days > 0) {
            // In this case, the fraction is the days difference divided by 365
            age = ageInYears.years + ageInDays.days / 365f
        }

        // Return the booleam value if the age corresponds with the ageGroup
        return isAgeInGroup(age, ageGroup)

    }

    /**
     * Utils method to get the age group label.
     */
    fun getAgeGroupLabel(context: Context, ageGroup: AgeGroup?): String {

        // A null or unlisted group gives an empty string, not empty brackets.
        return when (ageGroup) {
            AgeGroup.group1 -> "(" + context.getString(R.string.rec_age_group1) + ")"
            AgeGroup.group2 -> "(" + context.getString(R.string.rec_age_group2) + ")"
            AgeGroup.group3 -> "(" + context.getString(R.string.rec_age_group3) + ")"
            AgeGroup.group4 -> "(" + context.getString(R.string.rec_age_group4) + ")"
            AgeGroup.group5 -> "(" + context.getString(R.string.rec_age_group5) + ")"
            AgeGroup.group6 -> "(" + context.getString(R.string.rec_age_group6) + ")"
            else -> ""
        }

    }

    /**
     * Bounds overlap: an age from 0.076 to 0.082 fits both group1 and group2, and 50 to 51 fits
     * both group5 and group6.
     */
    fun isAgeInGroup(age: Float, ageGroup: AgeGroup?): Boolean {

        return when (ageGroup) {
            // Compares thousandths truncated to an Int, so 0.0829 still counts as 82 and passes.
            AgeGroup.group1 -> age >= 0 && (age * 1000).toInt() <= 82
            AgeGroup.group2 -> (age * 1000).toInt() >= 76 && age < 1
            AgeGroup.group3 -> age >= 1 && age < 18
            AgeGroup.group4 -> age >= 18 && age < 31
            AgeGroup.group5 -> age >= 31 && age <= 51
            AgeGroup.group6 -> age >= 50 && age <= 120
            else -> false
        }

    }



}
