/*
 * Shows a StethoscopeSaveViewModel's save state and lets the user retry the save. Changes are
 * tracked as bits in dirtyFlags: 1 when the observed save-state LiveData changes, 2 when a view
 * model is set, 4 on full invalidation. executeBindings consumes the bits, re-reads the state to
 * drive the error layout and progress bar, and wires the retry button; the retry listener is a
 * ClickListener with this class as its callback, and onItemClick calls saveStethoscope.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.solveza.connect.BR;
import com.solveza.connect.R;
import com.google.android.material.button.MaterialButton;

import app.databinding.BindingAdapters;
import app.device.StethoscopeSaveViewModel;
import app.network2.LoadState;
import app.ui.click.ClickListener;

public class LoadingErrorBinding extends LoadingBinding implements ClickListener.Callback
{
    /**
     * Maps views found by id to binding slots 4 to 6; slots 0 to 3 are the tagged root, progress
     * bar, bottom layout and retry button read in the private constructor.
     */
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;
    @NonNull
    public final RelativeLayout rootLayout;
    public final View.OnClickListener retryClickListener;

    @NonNull
    public final LinearLayout bottomLayout;

    static
    {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.connection_error_tv, 4);
        viewIdMap.put(R.id.bottom_ll, 5);
        viewIdMap.put(R.id.cancel_tv, 6);
    }

    public LoadingErrorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
    {
        // Seven slots cover the indices 0 to 6 that the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIdMap));
    }

    private LoadingErrorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // localFieldCount 1 reserves one observed field, slot 0, for the save-state LiveData.
        super(bindingComponent, root, 1, (LinearLayout) bindings[5],
                (MaterialButton) bindings[6], (TextView) bindings[4],
                (ProgressBar) bindings[1], (Button) bindings[3]);
        this.retryClickListener = new ClickListener(this, 1);
        // The -1 is replaced at once by invalidateAll, which leaves only bit 4, so the first
        // executeBindings both binds the state and attaches the retry listener.
        this.dirtyFlags = -1L;
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.bottomLayout = (LinearLayout) bindings[2];
        this.bottomLayout.setTag((Object) null);
        this.progressBar.setTag((Object) null);
        this.retryButton.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        switch (localFieldId)
        {
            case 0:
                // Field 0 is the LiveData registered by updateLiveDataRegistration(0, ...) in
                // executeBindings.
                return this.onChangeViewModelSaveState((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelSaveState(MutableLiveData ViewModelSaveState, int fieldId)
    {
        // Only a whole-object change sets bit 1 and asks for a rebind by returning true; other
        // field ids are ignored.
        if (fieldId == BR._all)
        {
            synchronized (this)
            {
                this.dirtyFlags |= 1L;
            }

            return true;
        }
        else
        {
            return false;
        }
    }

    @Override
    public void executeBindings()
    {
        long dirtyFlags = 0L;
        LoadState saveStateGet = null;
        synchronized (this)
        {
            // Flags are copied and cleared under the lock, so a change arriving during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        StethoscopeSaveViewModel viewModel = this.mViewModel;
        // Example: after setViewModel only bit 2 is set; 2 & 7 is non-zero, so the state is
        // re-read and rebound, but 2 & 4 is zero, so the retry listener is not set again.
        if ((dirtyFlags & 7L) != 0L)
        {
            LiveData saveState = null;
            if (viewModel != null)
                saveState = viewModel.getSaveState();

            // Re-registering slot 0 moves observation to the current model's LiveData, or ends it
            // when the model or its LiveData is null.
            this.updateLiveDataRegistration(0, saveState);
            if ((saveState != null))
                saveStateGet = (LoadState) saveState.getValue();

        }

        if ((dirtyFlags & 7L) != 0L)
        {
            // With no model or no value, null state is handed to both adapters.
            BindingAdapters.bindErrorLayout(this.bottomLayout, saveStateGet);
            BindingAdapters.bindProgressBar(this.progressBar, saveStateGet);
        }

        if ((dirtyFlags & 4L) != 0L)
            retryButton.setOnClickListener(retryClickListener);
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            return this.dirtyFlags != 0L;
        }
    }

    // retry button: save the stethoscope again
    @Override
    public final void onItemClick(int position, View view)
    {
        StethoscopeSaveViewModel StethoscopeSaveViewModel = this.mViewModel;
        boolean hasView = (StethoscopeSaveViewModel != null);
        // A click before any setViewModel does nothing.
        if(hasView)
            StethoscopeSaveViewModel.saveStethoscope();
    }

    @Override
    public void setViewModel(StethoscopeSaveViewModel viewModel)
    {
        this.mViewModel = viewModel;
        synchronized (this)
        {
            this.dirtyFlags |= 2L;
        }

        // Property id 1 is notified and a rebind requested after the flag is set, so the pending
        // pass sees the new model.
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }
}
