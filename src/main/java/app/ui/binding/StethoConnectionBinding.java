/*
 * Binds a stethoscope connection screen to a StethConnectViewModel, adding three click listeners
 * and one included item layout to the views FormBinding holds. It keeps its own dirty bits: 0x001
 * when the included binding reports a change, 0x002 for a new view model and 0x004 for
 * invalidateAll. executeBindings attaches the listeners only on a 0x004 pass and runs the included
 * binding's pending work on every pass. hasPendingBindings, invalidateAll and setLifecycleOwner
 * also pass through to the included binding. Clicks return through onItemClick as source ids 1 to
 * 3 and become events or state on the view model.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.solveza.connect.R;
import com.solveza.connect.data.enums.recording.StethoscopeType;

import app.device.StethConnectViewModel;
import app.ui.click.ClickListener;

public class StethoConnectionBinding extends FormBinding implements ClickListener.Callback {
    @NonNull
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @NonNull
    public static final SparseIntArray sViewsWithIds;

    /**
     * Bit 0x001 is the included binding changing, 0x002 a new view model and 0x004 full
     * invalidation. It is read and written under synchronized(this) after construction, and the
     * constructor's invalidateAll replaces the initial -1 with 0x004.
     */
    public long dirtyFlags = -1L;

    @NonNull
    public final FrameLayout mboundView0;
    @NonNull
    public final ConstraintLayout mboundView1;

    @NonNull
    public final View.OnClickListener connectClickCallback;
    @NonNull
    public final View.OnClickListener cancelClickCallback;
    @NonNull
    public final View.OnClickListener changeClickCallback;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        // The one included layout, item_steth_connection, sits inside the view at slot 1, and its
        // binding goes into slot 5 of the 24-element array.
        sIncludes.setIncludes(1, new String[]{"item_steth_connection"}, new int[]{5}, new int[]{R.layout.item_steth_connection});
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the casts in the private constructor. The guidelines take slots
        // 6 to 9, 13, 14, 19 and 20.
        sViewsWithIds.put(R.id.guidelineL0, 6);
        sViewsWithIds.put(R.id.guidelineR0, 7);
        sViewsWithIds.put(R.id.guidelineL1, 8);
        sViewsWithIds.put(R.id.guidelineR1, 9);
        sViewsWithIds.put(R.id.bluetooth_off_tv, 10);
        sViewsWithIds.put(R.id.bluetooth_on_LL, 11);
        sViewsWithIds.put(R.id.disconnected_cl, 12);
        sViewsWithIds.put(R.id.guidelineL2, 13);
        sViewsWithIds.put(R.id.guidelineR2, 14);
        sViewsWithIds.put(R.id.connect_now_text_tv, 15);
        sViewsWithIds.put(R.id.connected_ll, 16);
        sViewsWithIds.put(R.id.connecting_cl, 17);
        sViewsWithIds.put(R.id.connection_text_cl, 18);
        sViewsWithIds.put(R.id.guidelineL3, 19);
        sViewsWithIds.put(R.id.guidelineR3, 20);
        sViewsWithIds.put(R.id.connecting_text_tv, 21);
        sViewsWithIds.put(R.id.progressBar, 22);
        sViewsWithIds.put(R.id.change_stetho_btn, 23);
    }

    public StethoConnectionBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 24 slots. It uses sIncludes to place the included layout's binding in
        // slot 5 and sViewsWithIds for slots 6 to 23.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private StethoConnectionBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for the included binding, matching
        // onFieldChange. Slot 5 is cast to IncludedBinding and handed to the superclass.
        super(bindingComponent, root, 1, (LinearLayout) bindings[2], (TextView) bindings[10],
                (RelativeLayout) bindings[11], (Button) bindings[23], (Button) bindings[3], (TextView) bindings[15],
                (RelativeLayout) bindings[16], (ConstraintLayout) bindings[17], (TextView) bindings[21],
                (Button) bindings[4], (ConstraintLayout) bindings[18], (ConstraintLayout) bindings[12],
                (Guideline) bindings[6], (Guideline) bindings[8], (Guideline) bindings[13], (Guideline) bindings[19],
                (Guideline) bindings[7], (Guideline) bindings[9], (Guideline) bindings[14], (Guideline) bindings[20],
                (ProgressBar) bindings[22], (IncludedBinding) bindings[5]);

        // Resets the tags on the views this class binds to null once mapping is done.
        this.bottomLayout.setTag(null);
        this.secondButton.setTag(null);
        this.thirdButton.setTag(null);

        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);

        // Stores this binding on the root under the data binding tag id, so the library can find
        // it again from the root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // In executeBindings, connectClickCallback (1) goes on bottomLayout, changeClickCallback
        // (2) on secondButton and cancelClickCallback (3) on thirdButton.
        this.changeClickCallback = new ClickListener(this, 2);
        this.connectClickCallback = new ClickListener(this, 1);
        this.cancelClickCallback = new ClickListener(this, 3);
        invalidateAll();
    }

    /**
     * Each case checks mViewModel for null first, so clicks before setViewModel do nothing. Case 1
     * posts TRUE to the connecting event and case 2 posts TRUE to the failed event, both through
     * postValue.
     */
    @Override
    public final void onItemClick(int sourceId, View view) {
        switch (sourceId) {
            case 1:
                StethConnectViewModel viewModel1 = this.mViewModel;
                final boolean Objectviewmodel1 = viewModel1 != null;
                if (Objectviewmodel1) {
                    viewModel1.getConnectingEvent().postValue(Boolean.TRUE);
                }
                break;
            case 2:
                StethConnectViewModel viewModel2 = this.mViewModel;
                boolean Objectviewmodel2 = viewModel2 != null;
                if (Objectviewmodel2) {
                    viewModel2.getFailedEvent().postValue(Boolean.TRUE);

                }
                break;
            case 3:
                StethConnectViewModel viewModel3 = this.mViewModel;
                boolean Objectviewmodel3 = viewModel3 != null;
                if (Objectviewmodel3) {
                    // isConnecting is cleared synchronously before anything is posted. The message
                    // is posted only when the current user's stethoscope equals
                    // StethoscopeType.littmann, and a null stethoscope skips it. The completed
                    // event is posted last whenever the view model is non-null.
                    viewModel3.isConnecting().set(false);
                    StethoscopeType stethoscopeType = viewModel3.getDevicePreferences().getCurrentUser().stethoscope;
                    final boolean Objectviewmodel35 = stethoscopeType != null && stethoscopeType.equals(StethoscopeType.littmann);
                    if (Objectviewmodel35) {
                        viewModel3.errorMessage.postValue(viewModel3.getApplication().getString(R.string.canceling_connection_please_wait));
                    }
                    viewModel3.getCompletedEvent().postValue(Boolean.TRUE);

                }
                break;
        }
    }

    @Override
    public void executeBindings() {
        // Takes and clears the flags under the lock. Bits 0x001 and 0x002 are used up here without
        // any view work of their own.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.bottomLayout.setOnClickListener(this.connectClickCallback);
            this.secondButton.setOnClickListener(this.changeClickCallback);
            this.thirdButton.setOnClickListener(this.cancelClickCallback);

        }
        // Runs on every pass, so pending work in the included binding is carried out even when
        // this binding's bits only marked a change there.
        executeBindingsOn(this.includedBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x4L;
        }
        this.includedBinding.invalidateAll();

        requestRebind();
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIncludedBinding((IncludedBinding) object, fieldId);
        }
        return false;

    }

    private boolean onChangeIncludedBinding(IncludedBinding ItemStethConnectionBinding1, int fieldId) {
        // fieldId 0 marks bit 0x001 and returns true, which requests a rebind. Other property ids
        // reported by the included binding are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x001L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.includedBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(@Nullable StethConnectViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x002L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
}
