/*
 * Stateless RxJava combiner, shared through INSTANCE, that passes both values to
 * AuscultationViewModel.requireTrue and returns the second, cast to Boolean.
 */
package app.recording.viewmodel;

import io.reactivex.functions.BiFunction;

public final class ActiveFlagSetter implements BiFunction {
    public static final ActiveFlagSetter INSTANCE = new ActiveFlagSetter();

    private ActiveFlagSetter() {
    }

    @Override
    public final Object apply(Object a_t1, Object a_t2) {
        Boolean b = (Boolean)a_t2;
        AuscultationViewModel.requireTrue(a_t1, b);
        return b;
    }
}
