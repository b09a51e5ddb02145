/*
 * Binds a LinearLayout root that includes the toobar layout, and forwards binding work to the
 * included child binding inherited as bottomNav. Pending state, execution, invalidation and the
 * lifecycle owner each combine this class's own dirtyFlags or setting with the matching call on
 * bottomNav, so the child's pending bindings run whenever this class executes. Its own flags carry
 * no view updates: executeBindings only clears them.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.solveza.connect.R;

public class ToolbarContainerBinding extends DocumentBindingBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Two slots: slot 0, the root, includes the toobar layout into slot 1, where mapBindings
        // places the included binding that the constructor passes to the base as a
        // ToolbarBindingBase.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[]{"toobar"},
                new int[]{1},
                new int[]{R.layout.toobar});
        sViewsWithIds = null;
    }

    // control flags
    public long dirtyFlags = -1L;
    // views
    public final LinearLayout toolbarLayout;

    public ToolbarContainerBinding(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root,
                ViewDataBinding.mapBindings(dataBindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ToolbarContainerBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        super(dataBindingComponent, root, 1
			,(ToolbarBindingBase) bindings[1]);
        this.toolbarLayout = (LinearLayout) bindings[0];
        this.toolbarLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Checked after the lock is released; with this class's flags clear, the child's own
        // pending state decides the result.
        if (bottomNav.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts every variable id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        // Runs the child's pending bindings as part of this pass.
        executeBindingsOn(bottomNav);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        // Invalidating the child too makes the next pass rebind both layouts in full.
        bottomNav.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 with field id 0 sets bit 0x1; anything else returns false and
        // schedules no rebind.
        if (localFieldId != 0) {
            return false;
        }
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner on keeps the child's LiveData observation tied to the same lifecycle
        // as this binding.
        bottomNav.setLifecycleOwner(lifecycleOwner);
    }
}
