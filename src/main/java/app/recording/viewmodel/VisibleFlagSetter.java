package app.recording.viewmodel;

import f.a.r.b_2;

/**
 * A stateless singleton that passes both arguments to AuscultationViewModel.identityPair.
 */
public final class VisibleFlagSetter implements b_2 {
    public static final VisibleFlagSetter INSTANCE = new VisibleFlagSetter();

    private VisibleFlagSetter() {
    }

    @Override  // f.a.r.b_2
    public final Object a(Object a_t1, Object a_t2) {
        Boolean b = (Boolean)a_t2;
        AuscultationViewModel.identityPair(a_t1, b);
        return b;
    }
}
