package app.ui.event;

import android.util.Log;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A lifecycle-aware observable that sends only new updates after subscription, used for events like
 * navigation and Snackbar messages.
 * <p>
 * This avoids a common problem with events: on configuration change (like rotation) an update
 * can be emitted if the observer is active. This LiveData only calls the observable if there's an explicit call to
 * setValue().
 * <p>
 * Note that only one observer is going to be notified of changes.
 */

public class SingleLiveEvent<T> extends MutableLiveData<T>
{
    /**
     * Tag for the warning logged when a second observer registers.
     */
    private static final String TAG = "SingleLiveEvent";

    /**
     * Set by setValue and cleared by the first wrapped observer that sees it, so each value is
     * delivered at most once.
     */
    @NonNull
    public final AtomicBoolean pending = new AtomicBoolean( false );

    @MainThread
    @Override
    public T getValue()
    {
        return super.getValue();
    }


    // only one observer gets notified of each value
    @MainThread
    @Override
    public void observe( @NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer )
    {
        // A second observer is still registered; whichever wrapper runs first consumes the pending
        // flag and the others stay silent.
        if ( hasActiveObservers() ) {
            Log.w( TAG, "Multiple observers registered but only one will be notified of changes." );
        }

        // Observe the internal MutableLiveData
        super.observe( owner, new Observer<T>() {

            @Override
            public void onChanged( @Nullable T t )
            {
                // Atomic test-and-clear: a redelivery after rotation finds the flag already false
                // and is dropped.
                if ( pending.compareAndSet( true, false ) ) {
                    observer.onChanged( t );
                }
            }
        } );
    }

    @MainThread
    @Override
    public void setValue( T t )
    {
        // Must be set before super.setValue, which dispatches synchronously to active observers.
        pending.set( true );
        super.setValue( t );
    }
}
