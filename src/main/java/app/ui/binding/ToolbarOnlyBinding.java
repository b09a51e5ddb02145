/*
 * Binds a layout whose root view is a Toolbar, exposed through ToolbarBaseBinding as toolbar.
 * Nothing is observed and no values are bound, so hasPendingBindings only reports whether
 * executeBindings has yet cleared the bit set by invalidateAll.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public class ToolbarOnlyBinding extends ToolbarBaseBinding  {

    public long dirtyFlags = -1;

    public ToolbarOnlyBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Slot 0 of the one-slot array from mapBindings is the Toolbar root, passed with local
        // field count 0.
        super( bindingComponent, root, 0,
                (Toolbar) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]
        );
        toolbar.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets the initial all-pending state through requestRebind(). The first pass only clears the flags.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no change can mark this binding dirty.
        return false;
    }
}
