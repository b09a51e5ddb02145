/*
 * Binds a layout whose root is a Toolbar and that has no binding expressions. The constructor maps
 * the one slot, stores the Toolbar through the base class and registers the binding on the root
 * view. The dirty flag only records that invalidateAll asked for a rebind, and executeBindings
 * clears it.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

public class ToolbarBinding extends ToolbarBindingBase {
    public long mDirtyFlags;

    public ToolbarBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns a single slot, and slot 0 is the root Toolbar itself.
        super(bindingComponent, root, 0, (Toolbar) mapBindings(bindingComponent, root, 1, null, null)[0]);
        this.mDirtyFlags = -1;
        this.toolbar.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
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
        return false;
    }
}
