/*
 * Stateless RxJava combiner, shared through INSTANCE: it passes both inputs to
 * VersionCheckViewModel.keepSecond and returns the second, cast to Boolean.
 */
package app.login;

import io.reactivex.functions.BiFunction;

public final class ToggleBinder implements BiFunction {
    public static final ToggleBinder INSTANCE = new ToggleBinder();

    private ToggleBinder() {
    }

    @Override
    public final Object apply(Object a_t1, Object a_t2) {
        Boolean b = (Boolean)a_t2;
        VersionCheckViewModel.keepSecond(a_t1, b);
        return b;
    }
}
