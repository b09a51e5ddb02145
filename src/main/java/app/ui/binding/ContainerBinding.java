/*
 * Binds a layout whose only tracked view is its root LinearLayout, handed to the parent class as
 * containerLayout; it observes no data, so a rebind only clears the single dirty bit that
 * invalidateAll sets.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

public class ContainerBinding extends SimpleLinearBinding {

    // Dirty Flags
    public long mDirtyFlags = 0xffffffffffffffffL;

    public ContainerBinding(DataBindingComponent bindingComponent, View root) {
        // Slot count 1 with no id map means mapBindings fills just slot 0, the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, (SparseIntArray) null));
    }
    private ContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            );
        // Clears the binding tag that mapBindings used to locate the root.
        this.containerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
