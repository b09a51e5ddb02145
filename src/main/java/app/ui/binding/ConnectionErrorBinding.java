/*
 * Binds a connection-error screen to a VersionCheckViewModel: the view model's version-state
 * LiveData drives a progress bar and an error layout through app binding adapters, and a click on
 * messageText asks the view model to check the app version again. setViewModel, onFieldChange and
 * invalidateAll each set a bit in dirtyFlags, and executeBindings later takes and clears those
 * bits and updates only the views they cover. Bit 0x1 marks a new version-state value, 0x2 a new
 * view model and 0x4 a full rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.login.VersionCheckViewModel;
import app.network2.LoadState;
import app.ui.click.ClickListener;

import com.solveza.connect.R;

public class ConnectionErrorBinding extends HeaderBinding implements ClickListener.Callback {

    /**
     * Maps ids of views that have no binding expression to slots 4 to 6 of the seven-entry array
     * that mapBindings fills; the constructor hands those slots to the superclass.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    public final View.OnClickListener mCallback1;
    public final RelativeLayout mboundView0;
    public final LinearLayout mboundView3;
    public final ProgressBar progressBar;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.connection_error_tv, 4);
        sViewsWithIds.put(R.id.bottom_ll, 5);
        sViewsWithIds.put(R.id.bt_cancel, 6);
    }

    public long dirtyFlags;

    public ConnectionErrorBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ConnectionErrorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (RelativeLayout) bindings[5]
                , (Button) bindings[6]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
        );
        // Every bit stays set only until invalidateAll at the end of the constructor narrows the
        // pending work to 0x4, which still selects every update in executeBindings.
        this.dirtyFlags = -1L;
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar = (ProgressBar) bindings[1];
        this.progressBar.setTag(null);

        this.mboundView3 = (LinearLayout) bindings[2];
        this.mboundView3.setTag(null);
        this.messageText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The id 1 comes back as the first argument of onItemClick, which ignores it because this
        // binding has one click target.
        this.mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onItemClick(int view, View callbackArg_0) {
        VersionCheckViewModel versionCheckViewModel = mViewModel;
        if (versionCheckViewModel != null) {
            versionCheckViewModel.checkAppVersion();
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        VersionCheckViewModel versionCheckViewModel = mViewModel;

        // Mask 0x7 covers all three bits, so a new value, a new view model or a full rebind each
        // re-register the LiveData in slot 0 and re-read it; with no view model the state stays
        // null and null goes to both adapters.
        if ((0x7 & dirtyFlags) != 0) {
            LiveData versionState = versionCheckViewModel != null ? versionCheckViewModel.getVersionState() : null;
            updateLiveDataRegistration(0, versionState);
            LoadState loadState = null;

            if (versionState != null) {
                loadState = (LoadState) versionState.getValue();
            }
            // setter / binding adapter
            app.databinding.BindingAdapters.setLoadingVisibility(this.progressBar, loadState);
            // setter / binding adapter
            app.databinding.BindingAdapters.bindErrorLayout(this.mboundView3, loadState);
        }
        // The click listener depends on no data, so it is attached only on a full rebind.
        if ((0x4 & dirtyFlags) != 0) {
            // setter / binding adapter
            this.messageText.setOnClickListener(this.mCallback1);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelVersionState((androidx.lifecycle.MutableLiveData<LoadState>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelVersionState(androidx.lifecycle.MutableLiveData<LoadState> p0, int p1) {
        // Only field id 0, a change of the LiveData's own value, sets bit 0x1; any other id
        // returns false.
        if (p1 != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags = this.dirtyFlags | 0x1L;
        }
        return true;
    }

    @Override
    public void setViewModel(VersionCheckViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

}
