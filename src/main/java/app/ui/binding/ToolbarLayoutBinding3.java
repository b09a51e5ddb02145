/*
 * Binds a layout whose root view is itself a toolbar and which has no expressions. The only state
 * is a single dirty bit, set by invalidateAll and cleared by executeBindings. Nothing is observed,
 * so onFieldChange always returns false.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ToolbarLayoutBinding3  extends ToolbarBindingBase {

    public ToolbarLayoutBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings with one slot and no id tables returns only the root, at index 0. The cast
        // throws ClassCastException if that root is not a Toolbar.
        super(bindingComponent, root, 0
        , (androidx.appcompat.widget.Toolbar) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]
        )
        ;
        this.toolbar.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Replaces the all-ones initial flags with the single bit 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0x1 exists, so hasPendingBindings stays true from construction until the
            // first pass runs.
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
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
