package app.recording.viewmodel;

import c.p.w;

/**
 * A stateless singleton. It casts the value to Boolean and does nothing else.
 */
public final class BooleanObserver implements w {
    public static final BooleanObserver INSTANCE = new BooleanObserver();

    private BooleanObserver() {
    }

    @Override  // c.p.w
    public final void d(Object a_t) {
        // The cast still throws if the value is not a Boolean.
        Boolean b = (Boolean)a_t;
    }
}
