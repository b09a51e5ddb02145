/*
 * Stateless RxJava combiner, shared through INSTANCE, that passes both values to
 * AuscultationViewModel.identity and returns the second, cast to Boolean.
 */
package app.recording.viewmodel;

import io.reactivex.functions.BiFunction;

public final class EnabledFlagSetter implements BiFunction {
    public static final EnabledFlagSetter INSTANCE = new EnabledFlagSetter();

    private EnabledFlagSetter() {
    }

    @Override
    public final Object apply(Object a_t1, Object a_t2) {
        Boolean b = (Boolean)a_t2;
        AuscultationViewModel.identity(a_t1, b);
        return b;
    }
}
