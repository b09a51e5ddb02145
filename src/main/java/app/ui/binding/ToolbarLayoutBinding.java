/*
 * Binding whose LinearLayout root holds a single included toobar layout and nothing bound
 * directly. Its own state is a two-bit dirty set. The lifecycle owner, invalidation and binding
 * execution are passed through to the ToolbarBindingBase child. hasPendingBindings is true while
 * either this binding or that child has work queued.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.solveza.connect.R;

public class ToolbarLayoutBinding extends ToolbarIncludeBinding {
    public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(2);
    public static final SparseIntArray viewIdMap;
    public final LinearLayout rootLayout;
    /**
     * Starts as -1 so the binding counts as pending until the constructor's invalidateAll replaces
     * it with 2.
     */
    public long dirtyFlags = -1;

    static {
        // The include of toobar at root index 0 fills slot 1 of the bindings array.
        includes.setIncludes(0, new String[]{"toobar"}, new int[]{1}, new int[]{R.layout.toobar});
        viewIdMap = null;
    }

    public ToolbarLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewIdMap));
    }

    private ToolbarLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ToolbarBindingBase) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Runs after the fields are set, because it calls toolbarBinding.invalidateAll and needs
        // the child already assigned.
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // The lock covers only this binding's own flags; the child is asked after it is released.
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeToolbarBinding((ToolbarBindingBase) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * A toolbar change sets bit 1 and returns true so a rebind is scheduled; other field ids
     * return false.
     */
    private boolean onChangeToolbarBinding(ToolbarBindingBase ToolbarBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        executeBindingsOn(this.toolbarBinding);
    }
}
