/*
 * Binding for a Bluetooth list screen that attaches one click handler and forwards its clicks to
 * the view model. The constructor maps seventeen views, passes fifteen to BluetoothListBinding,
 * keeps slots 0 and 1 itself and builds a ClickListener with this binding as callback.
 * setViewModel and invalidateAll set bits in mDirtyFlags under the instance lock and request a
 * rebind. executeBindings takes and clears the flags, and only the full-rebind bit leads to work.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.device.BluetoothStateViewModel;
import app.ui.click.ClickListener;

import com.solveza.connect.R;

public class StethoscopeListBinding extends BluetoothListBinding implements ClickListener.Callback {

    /**
     * IDs fill slots 2 to 16. Slots 0 and 1 are not listed; they become mboundView0 and
     * mboundView1 through their binding tags.
     */
    public static final SparseIntArray sViewsWithIds;
    public final View.OnClickListener mClickListener;
    public final RelativeLayout mboundView0;
    public final LinearLayout mboundView1;
    // Bit 1: view model changed; bit 2: initial full rebind
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bluetooth_on_rl, 2);
        sViewsWithIds.put(R.id.text_ll, 3);
        sViewsWithIds.put(R.id.head_tv, 4);
        sViewsWithIds.put(R.id.main_text_tv, 5);
        sViewsWithIds.put(R.id.stetho_list_ll, 6);
        sViewsWithIds.put(R.id.tap_tv, 7);
        sViewsWithIds.put(R.id.no_paired_tv, 8);
        sViewsWithIds.put(R.id.stethos_RV, 9);
        sViewsWithIds.put(R.id.bottom_nav_ll, 10);
        sViewsWithIds.put(R.id.cancel_bt, 11);
        sViewsWithIds.put(R.id.next_bt, 12);
        sViewsWithIds.put(R.id.bluetooth_off_rl, 13);
        sViewsWithIds.put(R.id.bluetooth_off_tv, 14);
        sViewsWithIds.put(R.id.bottom_nav_2_ll, 15);
        sViewsWithIds.put(R.id.cancel_2_bt, 16);
    }

    public StethoscopeListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }

    private StethoscopeListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent constructor, not slot order. For example, slot 13
        // (bluetooth_off_rl) goes first as bluetoothOffLayout and slot 3 (text_ll) goes last as
        // textLayout.
        super(bindingComponent, root, 0,
                (RelativeLayout) bindings[13],
                (TextView) bindings[14],
                (RelativeLayout) bindings[2],
                (LinearLayout) bindings[15],
                (LinearLayout) bindings[10],
                (Button) bindings[16],
                (Button) bindings[11],
                (TextView) bindings[4],
                (TextView) bindings[5],
                (Button) bindings[12],
                (TextView) bindings[8],
                (LinearLayout) bindings[6],
                (RecyclerView) bindings[9],
                (TextView) bindings[7],
                (LinearLayout) bindings[3]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.mClickListener = new ClickListener(this, 1);
        // Must come after mClickListener is assigned, because the rebind it schedules attaches
        // that listener.
        this.invalidateAll();
    }

    @Override
    public void setViewModel(BluetoothStateViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // ORs bit 1 into any pending flags, so a pending 2 from invalidateAll becomes 3 and
            // the full rebind is not lost.
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 2 outright, dropping any pending bit 1. executeBindings does nothing with
            // that bit, so nothing is lost.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variables are set through setViewModel only.
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // The sourceId argument is ignored. With no view model yet, the click does nothing.
        boolean hasViewModel = (this.mViewModel != null);
        if (hasViewModel) {
            BluetoothStateViewModel currentViewModel = this.mViewModel;
            currentViewModel.getBluetoothEnabledEvent().postValue(Boolean.TRUE);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared under the lock, and views are touched outside it. A
            // setViewModel during the update therefore marks a new rebind instead of being wiped.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Only bit 2 attaches the listener. After setViewModel alone the flags are 1, and 1 & 2 is
        // 0, so the listener already in place stays as is.
        if ((dirtyFlags & 2L) != 0L) {
            this.mboundView1.setOnClickListener(this.mClickListener);
        }
    }
}
