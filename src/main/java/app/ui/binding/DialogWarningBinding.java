/*
 * Binds the warning dialog layout: the views found through viewIdMap go to DialogBaseBinding, and
 * the RelativeLayout root is kept here. With no variables or observed fields, the binding pass has
 * nothing to write, and dirtyFlags only tracks whether a pass is pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.solveza.connect.R;

public class DialogWarningBinding extends DialogBaseBinding  {

    /**
     * Maps layout ids to slots 1 to 8 of the nine-slot bindings array; slot 0 is the root, cast to
     * RelativeLayout below.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.name_tv, 1);
        viewIdMap.put(R.id.pat_info_tv, 2);
        viewIdMap.put(R.id.dialog_Warning_02_text02_tv, 3);
        viewIdMap.put(R.id.dialog_Warning_02_text03_tv, 4);
        viewIdMap.put(R.id.dialog_Warning_02_text04_tv, 5);
        viewIdMap.put(R.id.bottom_ct, 6);
        viewIdMap.put(R.id.no_bt, 7);
        viewIdMap.put(R.id.yes_bt, 8);
    }

    public final RelativeLayout rootLayout;

    public long dirtyFlags = -1;

    public DialogWarningBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIdMap));
    }

    private DialogWarningBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0. Slots are passed in the base constructor's parameter order, not
        // index order: 6, 3, 4, 5, 1, 7, 2, 8.
        super( bindingComponent, root, 0, (ConstraintLayout) bindings[6], (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[1]
                , (Button) bindings[7]
                , (TextView) bindings[2]
                , (Button) bindings[8]
        );
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Replaces the starting -1 with 0x1 and schedules the first pass, which only clears it.
        invalidateAll();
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
            dirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        // No observables are registered, so nothing here can mark the binding dirty or ask for a
        // rebind.
        return false;
    }
}
