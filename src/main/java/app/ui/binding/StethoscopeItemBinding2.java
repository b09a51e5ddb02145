/*
 * Binding for a stethoscope list item whose layout has no binding expressions. Five child views
 * are found by id, and the root RelativeLayout is passed to StethoscopeItemBinding, which exposes
 * it as viewRL. invalidateAll and executeBindings only set and clear one dirty bit, and this class
 * updates no view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solveza.connect.R;

public class StethoscopeItemBinding2 extends StethoscopeItemBinding {
    /**
     * Layout ids mapped to slots 1 to 5 of the 6-slot array; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.stethoscope_icon, 1);
        sViewsWithIds.put(R.id.linearLayout7, 2);
        sViewsWithIds.put(R.id.label, 3);
        sViewsWithIds.put(R.id.stethoscope_id, 4);
        sViewsWithIds.put(R.id.selected_iv, 5);
    }

    public long dirtyFlags = -1L;
    public StethoscopeItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private StethoscopeItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields. The root RelativeLayout in slot 0 is handed to the base class, which
        // exposes it as viewRL, and its tag is then cleared here.
        super(bindingComponent, root, 0,
                (TextView) bindings[3],
                (LinearLayout) bindings[2],
                (ImageView) bindings[5],
                (ImageView) bindings[1],
                (TextView) bindings[4],
                (RelativeLayout) bindings[0]);
        this.dirtyFlags = -1L;

        this.viewRL.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Schedules a pass that only clears the bit.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound here; clearing the bits is the entire pass.
            dirtyFlags = 0L;
        }
    }
    @Override
    public  void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True only between invalidateAll and the next executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observed fields, so every change report returns false.
        return false;
    }



}
