/*
 * Binds a layout whose root RelativeLayout wraps an included patient-list layout, held by the base
 * class as includedBinding. It has no expressions, so executeBindings, hasPendingBindings,
 * invalidateAll and setLifecycleOwner all forward to the included binding. mDirtyFlags only marks
 * local state, with bit 1 for a change reported by the include and bit 2 after invalidation.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.solveza.connect.R;

public class PatientListBinding2 extends IncludeBindingBase {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    public final RelativeLayout mboundView0;

    static {
        // Two slots: the root in slot 0, and the layout_patient_list include placed inside it in
        // slot 1.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(2);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"layout_patient_list"}, new int[]{1}, new int[]{R.layout.layout_patient_list});
        // No id map is needed because both slots are found through the include table and binding
        // tags.
        sViewsWithIds = null;
    }

    public PatientListBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private PatientListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Both guidelines are passed as null since this layout maps only two slots. The included
        // SearchListBinding is the one observed object, reported with localFieldId 0.
        super(bindingComponent, root, 1, null, null, (SearchListBinding) bindings[1]);
        // All bits are set while fields are wired; invalidateAll then assigns just bit 2.
        this.mDirtyFlags = -1;
        RelativeLayout bindings2 = (RelativeLayout) bindings[0];
        this.mboundView0 = bindings2;
        bindings2.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // With no expressions, a rebind clears the flags and lets the included binding apply its
        // own changes.
        executeBindingsOn(this.includedBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // A dirty include alone is enough to report pending work.
        return this.includedBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // Cascading keeps the included list in step when the whole screen is refreshed.
        this.includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeIncludedBinding((SearchListBinding) object, fieldId);
    }

    private boolean onChangeIncludedBinding(SearchListBinding searchListBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 1 only records that the include changed; executeBindings delegates regardless of
            // which bits are set.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets LiveData bound inside the included layout follow the same
        // lifecycle.
        this.includedBinding.setLifecycleOwner(lifecycleOwner);
    }
}
