/*
 * Binds a button-bar layout that has no data expressions. It maps the root LinearLayout and two
 * buttons into the base class and afterwards only tracks whether a first binding pass is still
 * pending. Nothing is observed, so onFieldChange always returns false and executeBindings only
 * clears the flags.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solveza.connect.R;

public class DocumentNavBinding  extends ButtonBarBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps the two button ids to slots 1 and 2. Slot 0 is the root, so mapBindings is asked
        // for 3 entries.
        sViewsWithIds.put(R.id.doc_back_bt, 1);
        sViewsWithIds.put(R.id.doc_next_bt, 2);
    }

    public DocumentNavBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, sViewsWithIds));
    }

    private DocumentNavBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero observed fields, which matches the empty switch in onFieldChange.
        super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.Button) bindings[1]
        , (android.widget.Button) bindings[2]
        )
        ;
        // Clears the marker tag that mapBindings used to find the root bar.
        this.buttonBar.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets the only flag there is, so hasPendingBindings reports true until the next
            // executeBindings clears it.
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
            // There are no expressions to evaluate, so a pass only resets the flags to zero.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
