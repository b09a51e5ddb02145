/*
 * Binds a host layout whose only content is an included patient-list layout placed between two
 * guidelines. The host has no expressions of its own and delegates all binding work to the
 * included binding. invalidateAll, hasPendingBindings, executeBindings and setLifecycleOwner each
 * forward to that child, so the child is invalidated, checked, executed and given the same
 * lifecycle owner as the host. A change the child reports in slot 0 sets a dirty bit here.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.solveza.connect.R;

public class PatientListHostBinding extends IncludeBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots in total. The include sits under the root at index 0, and its binding lands
        // in slot 1, built from the layout_patient_list layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"layout_patient_list"},
            new int[] {1}, new int[] {R.layout.layout_patient_list});
        sViewsWithIds = new android.util.SparseIntArray();
        // The two guidelines fill slots 2 and 3.
        sViewsWithIds.put(R.id.guidelineL, 2);
        sViewsWithIds.put(R.id.guidelineR, 3);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout3;

    public PatientListHostBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PatientListHostBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares one observed-field slot, which onFieldChange handles as slot 0 and treats as
        // the included binding.
        super(bindingComponent, root, 1
        , (androidx.constraintlayout.widget.Guideline) bindings[2]
        , (androidx.constraintlayout.widget.Guideline) bindings[3]
        , (SearchListBinding) bindings[1]
        );
        this.rootLayout3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout3.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidating the child as well means a full host rebind also rebinds the included
        // layout.
        includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending for the host, even when the host's own flags
        // are clear.
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutPatientList((SearchListBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutPatientList(SearchListBinding layoutPatientList, int fieldId) {
        // Only field id 0 sets bit 0x1; any other id returns false and leaves the flags alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The host has nothing of its own to bind, so its flags are just cleared before the
        // child's pending bindings run.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // batch finished
        executeBindingsOn(includedBinding);
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutPatientList
        flag 1 (0x2L): null
    flag mapping end*/
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that LiveData observed by the included layout follows the same lifecycle as
        // the host.
        includedBinding.setLifecycleOwner(lifecycleOwner);
    }

}
