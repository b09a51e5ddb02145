/*
 * Binds a layout consisting of one LinearLayout, exposed through LinearContainerBinding2 as
 * containerLayout. Nothing is observed: invalidateAll sets the single pending bit, executeBindings
 * clears it, and onFieldChange always returns false.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public class LinearRootBinding extends LinearContainerBinding2  {

    public long dirtyFlags = -1;

    public LinearRootBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings returns a one-slot array; slot 0 is that LinearLayout root, passed with
        // local field count 0.
        super( bindingComponent, root, 0,
                (LinearLayout) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]
        );
        containerLayout.setTag(null);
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
        return false;
    }
}
