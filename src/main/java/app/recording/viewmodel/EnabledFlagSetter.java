package app.recording.viewmodel;

import f.a.r.b_2;

/**
 * A stateless singleton that passes the Boolean to AuscultationViewModel.identity.
 */
public final class EnabledFlagSetter implements b_2 {
    public static final EnabledFlagSetter INSTANCE = new EnabledFlagSetter();

    private EnabledFlagSetter() {
    }

    @Override
    public final Object a(Object a_t1, Object a_t2) {
        Boolean b = (Boolean)a_t2;
        AuscultationViewModel.identity(a_t1, b);
        return b;
    }
}
