/*
 * Sorts patients by last auscultation time, newest first, by comparing rhs against lhs. Each time
 * is parsed as ISO and compared by its LocalDateTime text, and null or empty times sort last.
 */
package app.patients.adapter

import com.solveza.connect.data.pojo.Patient_POJO
import org.joda.time.format.ISODateTimeFormat
import java.util.Comparator

internal class AuscultationTimeComparator : Comparator<Patient_POJO> {
    override fun compare(lhs: Patient_POJO, rhs: Patient_POJO): Int {
        return compareValues(
            rhs.lastAuscultationLocalTime?.takeIf { it.isNotEmpty() }
                ?.let { ISODateTimeFormat.dateTimeParser().parseLocalDateTime(it).toString() },
            lhs.lastAuscultationLocalTime?.takeIf { it.isNotEmpty() }
                ?.let { ISODateTimeFormat.dateTimeParser().parseLocalDateTime(it).toString() }
        )
    }
}
