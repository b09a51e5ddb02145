package app.patients.adapter

import com.solveza.connect.data.pojo.Patient_POJO
import m.b.a.b0.i_2
import java.util.Comparator

/**
 * Arguments are swapped, so the newest auscultation sorts first; the strings from the parsed times
 * are compared, not the raw fields.
 */
internal class AuscultationTimeComparator<T> : Comparator<Patient_POJO> {
    override fun compare(lhs: Patient_POJO, rhs: Patient_POJO): Int {
        return compareValues(
            i_2.e0.b(rhs.lastAuscultationLocalTime)
        .toString(),
            i_2.e0.b(lhs.lastAuscultationLocalTime)
                .toString()
        )
    }
}
