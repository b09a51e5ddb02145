/*
 * LiveData observer, shared through INSTANCE. It casts each new value to Boolean, so a value of
 * another type throws ClassCastException.
 */
package app.recording.viewmodel;

import androidx.lifecycle.Observer;

public final class BooleanObserver implements Observer {
    public static final BooleanObserver INSTANCE = new BooleanObserver();

    private BooleanObserver() {
    }

    @Override  // androidx.lifecycle.Observer
    public final void onChanged(Object a_t) {
        Boolean b = (Boolean)a_t;
    }
}
