/*
 * Binds a small layout made of a text view, a button and a LinearLayout root. The first two go to
 * DocumentBaseBinding and the root is kept here. It observes nothing, so its flags only mark a
 * pending pass, set by invalidateAll and cleared by executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solveza.connect.R;

public class DobWarningBinding extends DocumentBaseBinding  {

    /**
     * These ids fill slots 1 and 2 of the three-slot array; slot 0 is the root.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.dob_warning_01_tv, 1);
        viewIdMap.put(R.id.bt, 2);
    }

    public final LinearLayout rootLayout;

    public long dirtyFlags = -1;

    public DobWarningBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    private DobWarningBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order: the button from slot 2 comes before the
        // text view from slot 1.
        super(bindingComponent, root, 0, (Button) bindings[2], (TextView) bindings[1]);
        rootLayout = (LinearLayout) bindings[0];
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
        // Always false, because this binding has no observed fields.
        return false;
    }
}
