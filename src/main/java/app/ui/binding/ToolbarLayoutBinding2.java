/*
 * Binds a layout whose root LinearLayout holds one included toolbar layout, and binds no values of
 * its own. Pending state, invalidation, the lifecycle owner and binding execution are all passed
 * through to stateHolder, so the include refreshes whenever this binding does.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.solveza.connect.BR;
import com.solveza.connect.R;

public class ToolbarLayoutBinding2 extends ChildBindingBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // A two-slot bindings array: the root at index 0 and the included toolbar layout's binding
        // at slot 1, inserted under the root; no views are looked up by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0
                , new String[] {"toobar"}
                , new int[] {1}
                , new int[] {R.layout.toobar});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;

    public ToolbarLayoutBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ToolbarLayoutBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observable slot, which onFieldChange treats as the included binding.
        super(bindingComponent, root, 1
                , (ToolbarBindingBase) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The include counts as pending whenever its own bindings are pending, even when this
        // binding's flags are clear.
        if (stateHolder.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full refresh here. The include is invalidated too, so both are
            // rebuilt in the same pass.
            mDirtyFlags = 0x2L;
        }
        stateHolder.invalidateAll();

        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStateHolder((ToolbarBindingBase) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStateHolder(ToolbarBindingBase StateHolder, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets LiveData expressions inside the included layout observe under
        // the same lifecycle.
        stateHolder.setLifecycleOwner(lifecycleOwner);
    }


    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared without being read, since this layout binds nothing itself; the
            // only work is running the include's pending bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(stateHolder);
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): stateHolder
        flag 1 (0x2L): null
    flag mapping end*/
}
