/*
 * Binds a dialog layout that has no bindable variables. The constructor looks its views up once,
 * passes them to the PermissionsBinding parent and registers itself on the root view. After that
 * only the dirty-flag cycle runs: invalidateAll marks the binding dirty and asks for a rebind,
 * hasPendingBindings reports the mark, and executeBindings clears it without touching any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solveza.connect.R;
import com.google.android.material.button.MaterialButton;

public class ConnectedDialogBinding extends PermissionsBinding {

    /**
     * Maps view IDs to slots 2 to 6 of the seven-slot array that mapBindings fills. Slots 0 and 1
     * have no entry here and are found through the layout's binding tags instead.
     */
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout mboundView0;
    // -1 marks every binding as pending until the first execution
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_name_logo_view, 2);
        sViewsWithIds.put(R.id.view_perm_bt, 3);
        sViewsWithIds.put(R.id.linearLayout10, 4);
        sViewsWithIds.put(R.id.close_bt, 5);
        sViewsWithIds.put(R.id.continue_bt, 6);
    }

    public ConnectedDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ConnectedDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the type of the view in its slot. The parent takes slot 2 as a
        // plain View, slots 5 and 6 as MaterialButtons, slot 4 as a LinearLayout, slot 1 as a
        // RelativeLayout and slot 3 as a Button, in that order.
        super(bindingComponent, root, 0,
                (View) bindings[2],
                (MaterialButton) bindings[5],
                (MaterialButton) bindings[6],
                (LinearLayout) bindings[4],
                (RelativeLayout) bindings[1],
                (Button) bindings[3]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the binding tags once mapping no longer needs them. contentLayout is a field of
        // the parent.
        this.mboundView0.setTag(null);
        this.contentLayout.setTag(null);
        // Storing the binding under the dataBinding key lets the library find it again from the
        // root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Overwrites the starting -1 with 1 and schedules the first executeBindings, so
        // hasPendingBindings stays true until that run.
        this.invalidateAll();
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
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no bindable variables.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
