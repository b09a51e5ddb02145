/*
 * Binding for a patient info layout that has no binding expressions. The constructor finds seven
 * views by id, passes them to DialogButtonsBinding and keeps the root ConstraintLayout. The rebind
 * cycle only sets and clears a single bit and updates no view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.solveza.connect.R;

public class PatientInfoBinding extends DialogButtonsBinding {
    /**
     * Layout ids mapped to slots 1 to 7 of the 8-slot array; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guidelineL, 1);
        sViewsWithIds.put(R.id.guidelineR, 2);
        sViewsWithIds.put(R.id.patient_info_head_tv, 3);
        sViewsWithIds.put(R.id.patient_info_tv, 4);
        sViewsWithIds.put(R.id.bottom_ll, 5);
        sViewsWithIds.put(R.id.bt_cancel, 6);
        sViewsWithIds.put(R.id.btn_procced, 7);
    }

    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;
    public PatientInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private PatientInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so no LiveData is registered and onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[5]
                , (Button) bindings[6]
                , (Button) bindings[7]
                , (Guideline) bindings[1]
                , (Guideline) bindings[2],
                (TextView) bindings[3],
                (TextView) bindings[4]);
        this.dirtyFlags = -1L;

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the bit is the whole pass; there are no expressions to evaluate, and
            // hasPendingBindings returns false afterwards.
            dirtyFlags = 0L;
        }
    }
    @Override
    public  void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 marks a pending pass so that an executeBindings call is scheduled.
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Always false, since there are no observed fields.
        return false;
    }

}
