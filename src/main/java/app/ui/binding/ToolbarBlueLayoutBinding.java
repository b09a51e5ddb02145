/*
 * Binding for a LinearLayout whose only content is an included toobar_blue layout. It has no bound
 * expressions of its own. It tracks two flag bits, forwards the lifecycle owner, invalidation and
 * execution to the child toolbar binding, and reports pending work when either itself or the child
 * has some.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.solveza.connect.R;

public class ToolbarBlueLayoutBinding extends ToolbarBlueIncludeBinding {
    public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(2);
    public static final SparseIntArray viewIdMap;
    public final LinearLayout rootLayout;
    public long dirtyFlags = -1;

    static {
        // The root, index 0, includes toobar_blue once, and that binding goes into slot 1 of a
        // two-slot array.
        includes.setIncludes(0, new String[]{"toobar_blue"}, new int[]{1}, new int[]{R.layout.toobar_blue});
        viewIdMap = null;
    }

    public ToolbarBlueLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewIdMap));
    }

    private ToolbarBlueLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: local field 0 is the toolbar child, routed through onFieldChange.
        super(bindingComponent, root, 1, (ToolbarBaseBinding) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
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
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full pass and bit 1 a toolbar change; in either case executeBindings
            // just clears them and runs the child.
            this.dirtyFlags = 2;
        }
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeToolbarBinding((ToolbarBaseBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeToolbarBinding(ToolbarBaseBinding ToolbarBlueBinding, int fieldId) {
        // Only whole-object notifications, fieldId 0, set the bit and ask for a rebind.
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
        // Runs the toolbar's pending bindings after this binding's own flags are cleared.
        executeBindingsOn(this.toolbarBinding);
    }
}
