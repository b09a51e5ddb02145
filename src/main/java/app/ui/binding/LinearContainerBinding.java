/*
 * Binds a layout whose only bound view is a LinearLayout root, with no variables and no observed
 * fields, so rebinding only clears a dirty bit. invalidateAll sets bit 0x2 and requests a rebind,
 * executeBindings resets the flags to 0, and hasPendingBindings reports whether that reset has
 * happened yet.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LinearContainerBinding extends ViewOnlyBindingBase {

    public long dirtyFlags = -1L;

    public final LinearLayout rootLayout;

    /**
     * Maps a single slot, with no included layouts and no id-only views; slot 0 is the root
     * LinearLayout.
     */
    public LinearContainerBinding(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root,
                ViewDataBinding.mapBindings(dataBindingComponent, root, 1, null, null));
    }

    private LinearContainerBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing is observed, which is why onFieldChange returns false
        // for every call.
        super(dataBindingComponent, root, 0
			);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
