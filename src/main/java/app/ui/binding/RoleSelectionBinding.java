/*
 * Data binding for a role selection screen that binds no expressions. It maps nine view slots into
 * the superclass fields and tracks only a single full-rebind flag, so executeBindings has nothing
 * to write to the views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.solveza.connect.R;
import com.google.android.material.button.MaterialButton;

public class RoleSelectionBinding extends ConfirmDialogBinding {

    public static final SparseIntArray sViewsWithIds;

    // bit 1: rebind everything
    public long mDirtyFlags = -1;

    public final RelativeLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Ids map to slots 2 to 8. Slots 0 and 1, the root and the dialog container, are not
        // listed, and the constructor clears both of their tags.
        sparseIntArray.put(R.id.app_name_logo_view, 2);
        sViewsWithIds.put(R.id.bottom_ll, 3);
        sViewsWithIds.put(R.id.I_am_tv, 4);
        sViewsWithIds.put(R.id.bt_ll, 5);
        sViewsWithIds.put(R.id.clinician_button, 6);
        sViewsWithIds.put(R.id.patient_button, 7);
        sViewsWithIds.put(R.id.app_version_tv, 8);
    }

    public RoleSelectionBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 9, null, sViewsWithIds));
    }

    private RoleSelectionBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The three nulls fill superclass parameters this layout has no views for. The local field
        // count 0 means no LiveData is ever observed.
        super(bindingComponent, view, 0, (TextView) bindings[4], (View) bindings[2], (TextView) bindings[8], (LinearLayout) bindings[3], (LinearLayout) bindings[5], (MaterialButton) bindings[6], null, null, null, (MaterialButton) bindings[7], (RelativeLayout) bindings[1]);
        RelativeLayout relativeLayout = (RelativeLayout) bindings[0];
        this.mboundView0 = relativeLayout;
        relativeLayout.setTag(null);
        this.dialogContainer.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Clearing the flag is the whole bind, so hasPendingBindings reports false after the first
        // pass.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change callback can mark this binding dirty.
        return false;
    }
}
