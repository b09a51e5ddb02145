/*
 * Binds the start screen layout, which holds views only, with no binding expressions or observed
 * data. The constructor maps twelve slots and passes them to the base class in its own argument
 * order. Those slots are the root ConstraintLayout in slot 0, a tagged RelativeLayout in slot 1
 * and ten views found by id. Dirty tracking is one bit: invalidateAll sets it, executeBindings
 * clears it without touching any view, and hasPendingBindings reports it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import com.solveza.connect.R;
import com.google.android.material.button.MaterialButton;

public class StartScreenBinding extends ConfirmDialogBinding {
    /**
     * Maps ids to slots 2 to 11; slots 0 and 1 are absent and are located through their binding
     * tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags;

    public final ConstraintLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.app_name_logo_view, 2);
        sViewsWithIds.put(R.id.main_ll, 3);
        sViewsWithIds.put(R.id.I_am_tv, 4);
        sViewsWithIds.put(R.id.bt_ll, 5);
        sViewsWithIds.put(R.id.clinician_button, 6);
        sViewsWithIds.put(R.id.patient_button, 7);
        sViewsWithIds.put(R.id.bottom_ll, 8);
        sViewsWithIds.put(R.id.app_version_tv, 9);
        sViewsWithIds.put(R.id.guidelineL, 10);
        sViewsWithIds.put(R.id.guidelineR, 11);
    }

    public StartScreenBinding(DataBindingComponent bindingComponent, View root) {
        // Twelve slots, indices 0 to 11, matching the highest id mapping.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private StartScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 because nothing is observed, which is also why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0, (TextView) bindings[4], (View) bindings[2], (TextView) bindings[9], (LinearLayout) bindings[8], (LinearLayout) bindings[5], (MaterialButton) bindings[6], (Guideline) bindings[10], (Guideline) bindings[11], (LinearLayout) bindings[3], (MaterialButton) bindings[7], (RelativeLayout) bindings[1]);
        // All bits are set while fields are wired; invalidateAll then assigns just bit 1.
        this.mDirtyFlags = -1;
        ConstraintLayout bindings2 = (ConstraintLayout) bindings[0];
        this.mboundView0 = bindings2;
        bindings2.setTag(null);
        this.dialogContainer.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There are no expressions, so a rebind only clears the pending bit.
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
            // Bit 1 is the only flag this binding uses, marking that a rebind was requested.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change can call for a rebind.
        return false;
    }
}
