/*
 * Stateless RxJava combiner, shared through INSTANCE, that passes both values to
 * AuscultationViewModel.identityPair and returns the second, cast to Boolean.
 */
package app.recording.viewmodel;

import io.reactivex.functions.BiFunction;

public final class VisibleFlagSetter implements BiFunction {
    public static final VisibleFlagSetter INSTANCE = new VisibleFlagSetter();

    private VisibleFlagSetter() {
    }

    @Override  // BiFunction
    public final Object apply(Object a_t1, Object a_t2) {
        Boolean b = (Boolean)a_t2;
        AuscultationViewModel.identityPair(a_t1, b);
        return b;
    }
}
