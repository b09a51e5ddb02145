/*
 * Binds a layout with a RelativeLayout root, a text view, a bottom LinearLayout and two buttons,
 * passing the children to the parent class by their slot index. No data is observed: invalidateAll
 * marks the one dirty bit, hasPendingBindings reports it and executeBindings only clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.solveza.connect.R;

public class KeepRecordBinding extends ButtonBarBinding {

    // views
    public final RelativeLayout mRoot;

    /**
     * Maps view ids to slots in the array mapBindings fills; slot 0 stays the root, so ids start
     * at 1. For example, bt_keep lands in slot 3 and is passed to the parent as the first Button.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.keep_rec_tv, 1);
        sViewsWithIds.put(R.id.bottom_ll, 2);
        sViewsWithIds.put(R.id.bt_keep, 3);
        sViewsWithIds.put(R.id.btn_discard, 4);
    }

    // Dirty Flags
    public long mDirtyFlags = 0xffffffffffffffffL;

    public KeepRecordBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private KeepRecordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 declares no observed fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (Button) bindings[3]
            , (Button) bindings[4]
            , (TextView) bindings[1]
            );
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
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
