/*
 * Binds a layout made of a single RelativeLayout root, kept as rootLayout, with no variables or
 * observed fields. dirtyFlags starts at -1, so a pass counts as pending from construction;
 * invalidateAll narrows it to 0x1 and schedules a pass, and executeBindings clears it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public class RootLayoutBinding extends BaseLayoutBinding  {

    public final RelativeLayout rootLayout;

    public long dirtyFlags = -1;

    public RootLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private RootLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base receives only the component, the root and local field count 0; the root view is
        // read here from slot 0 of the one-slot array.
        super( bindingComponent, root, 0
        );
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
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
        // Always false, because nothing is observed.
        return false;
    }
}
