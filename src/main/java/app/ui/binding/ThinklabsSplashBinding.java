/*
 * Binding for a layout whose four id-mapped views (a text, an image, a bottom LinearLayout and a
 * button) carry no bound expressions. The views are located once by id and handed to the
 * superclass. After that, the binding only tracks one dirty bit, which invalidateAll sets and
 * executeBindings clears, so a rebind has nothing to update.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.solveza.connect.R;

public class ThinklabsSplashBinding extends ContinueButtonBinding {
    public final ConstraintLayout rootLayout;

    public static final SparseIntArray viewIdMap;
    public long dirtyFlags = -1L;

    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, so
        // mapBindings is asked for 5 slots.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.textView3, 1);
        viewIdMap.put(R.id.thinklabs_iv, 2);
        viewIdMap.put(R.id.bottom_ll, 3);
        viewIdMap.put(R.id.continue_btn, 4);
    }

    public ThinklabsSplashBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    private ThinklabsSplashBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0, (LinearLayout) bindings[3], (Button) bindings[4], (TextView) bindings[1], (ImageView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Until the first executeBindings, hasPendingBindings reports true because of the bit set
        // here.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
