/*
 * Stateless function, shared through INSTANCE, that casts its input to User_POJO and returns its
 * patients field.
 */
package app.patient.edit;

import androidx.arch.core.util.Function;

import com.solveza.connect.data.pojo.User_POJO;

public final class PatientsExtractor implements Function {
    public static final PatientsExtractor INSTANCE = new PatientsExtractor();

    private PatientsExtractor() {
    }

    @Override
    public final Object apply(Object a_t) {
        return ((User_POJO)a_t).patients;
    }
}
