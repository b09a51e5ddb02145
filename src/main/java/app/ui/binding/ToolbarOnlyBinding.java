package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a layout whose root is a Toolbar. It has no variables or mapped child views.
 */
public class ToolbarOnlyBinding extends ToolbarBaseBinding  {

    public long dirtyFlags = -1;

    public ToolbarOnlyBinding(c.l.e_2 bindingComponent, View root) {
        super( bindingComponent, root, 0,
                (Toolbar) ViewDataBinding.l(bindingComponent, root, 1, null, null)[0]
        );
        toolbar.setTag(null);
        root.setTag(c.l.k.a.dataBinding, this);
        // Sets the initial all-pending state through p(). The first pass only clears the flags.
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
        p();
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
        return false;
    }
}
