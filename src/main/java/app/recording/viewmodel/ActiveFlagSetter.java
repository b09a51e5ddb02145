package app.recording.viewmodel;

import f.a.r.b_2;

/**
 * A stateless singleton that passes the Boolean to AuscultationViewModel.requireTrue.
 */
public final class ActiveFlagSetter implements b_2 {
    public static final ActiveFlagSetter INSTANCE = new ActiveFlagSetter();

    private ActiveFlagSetter() {
    }

    @Override
    public final Object a(Object a_t1, Object a_t2) {
        Boolean b = (Boolean)a_t2;
        AuscultationViewModel.requireTrue(a_t1, b);
        return b;
    }
}
