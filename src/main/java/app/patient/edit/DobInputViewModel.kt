/*
 * Validates a date of birth typed on a keypad: appendDigit and deleteDigit edit dobText as
 * dd/MM/yyyy, and dobIsValid re-runs validateDob on each text change. A passing check also stores
 * the parsed date in dobDate, so dobDate keeps the last valid entry and is not cleared when the
 * text later turns invalid.
 */
package app.patient.edit

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.prefs.SessionWindow
import app.session.base.BaseViewModel
import org.joda.time.LocalDate
import java.util.Calendar

class DobInputViewModel(
  application: Application,
  private val updatedDate: SessionWindow
) : BaseViewModel(application) {

  val dobDate = MutableLiveData<LocalDate>()
  val dobText = MutableLiveData("")
  val dobIsValid: LiveData<Boolean> = dobText.map {
    validateDob(it)
  }

  /**
   * Accepts only 10-character text whose day, month and year form a real date from 120 years
   * before updatedDate.year up to today. Fields that don't parse become 0 and fail the range
   * checks. For example, 29/02/2023 fails because February 2023 has 28 days, while 29/02/2024
   * passes.
   */
  private fun validateDob(input: CharSequence?): Boolean {
    if (input == null || input.length <= 0) return false
    if (input.length != 10) return false
    val d = input.subSequence(0, 2).toString().toIntOrNull() ?: 0
    val m = input.subSequence(3, 5).toString().toIntOrNull() ?: 0
    val y = input.subSequence(6, 10).toString().toIntOrNull() ?: 0
    return try {
      val valid =
        if (m in 1..12 && y >= updatedDate.year - 120 && y <= updatedDate.year) {
          val maxDay = Calendar.getInstance().apply {
            set(Calendar.YEAR, y)
            set(Calendar.MONTH, m - 1)
          }.getActualMaximum(Calendar.DAY_OF_MONTH)
          // In the upper bound year, the month and day may not go past today, so no
          // later date is accepted.
          d in 1..maxDay && (y != updatedDate.year || m <= updatedDate.today.monthOfYear && (m != updatedDate
            .today.monthOfYear || d <= updatedDate.today.dayOfMonth))
        } else {
          false
        }
      if (valid) {
        dobDate.value = LocalDate(y, m, d)
      }
      valid
    } catch (e: Exception) {
      false
    }
  }

  // Builds the dd/MM/yyyy text one digit at a time, inserting the slashes.
  fun appendDigit(i: Int){
    val s = dobText.value
    when {
      s.isNullOrEmpty() -> dobText.value = "$i"
      s.length == 1 -> dobText.value = "$s$i/"
      // Lengths 2 and 5 only occur after deleteDigit has removed a slash, so "12" plus 3 gives
      // "12/3".
      s.length == 2 -> dobText.value = "$s/$i"
      s.length == 3 -> dobText.value = "$s$i"
      s.length == 4 -> dobText.value = "$s$i/"
      s.length == 5 -> dobText.value = "$s/$i"
      // At 10 characters no branch matches, so further digits are ignored.
      s.length in 6..9 -> dobText.value = "$s$i"
    }
  }

  fun deleteDigit(){
    val s = dobText.value
    if (!s.isNullOrEmpty()) {
      if (s.length <= 1) {
        dobText.value = ""
      } else {
        dobText.value = s.substring(0, s.length - 1)
      }
    }
  }

}
