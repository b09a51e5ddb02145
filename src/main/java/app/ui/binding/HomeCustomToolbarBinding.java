/*
 * Binds a toolbar layout whose root is the Toolbar itself, wrapping a LinearLayout and two layouts
 * found by id, exposed through HomeToolbarBinding. It observes nothing, so each pass only clears
 * the pending bit that invalidateAll sets.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.solveza.connect.R;

public class HomeCustomToolbarBinding extends HomeToolbarBinding  {

    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        // These ids fill slots 2 and 3 of the four-slot array; slot 0 is the Toolbar root and slot
        // 1 the LinearLayout kept as rootLayout.
        viewIdMap.put(R.id.home_custom_toolbar_rl, 2);
        viewIdMap.put(R.id.home_reg_toolbar_rl, 3);
    }

    public final LinearLayout rootLayout;

    public long dirtyFlags = -1;

    public HomeCustomToolbarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    private HomeCustomToolbarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The RelativeLayout from slot 2 becomes containerLayout in the base, the LinearLayout
        // from slot 3 fills the base's second parameter, and the Toolbar root from slot 0 becomes
        // toolbar.
        super( bindingComponent, root, 0, (RelativeLayout) bindings[2]
                , (LinearLayout) bindings[3]
                , (Toolbar) bindings[0]
        );
        // Only the views in slots 0 and 1, the ones not found by id, have their tags cleared.
        toolbar.setTag(null);
        rootLayout = (LinearLayout) bindings[1];
        rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Replaces the starting -1 with 0x1 and schedules a pass, which only clears the bit.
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
