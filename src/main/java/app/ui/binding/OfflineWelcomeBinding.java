/*
 * Binds a layout of guidelines, text views, buttons and panels. mapBindings collects thirteen
 * views into slots, and the constructor hands twelve of them to the parent class in that class's
 * parameter order, keeping the RelativeLayout root here as mRoot. Nothing is observed, so the
 * dirty flag only records that a rebind was asked for, and executeBindings clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import com.solveza.connect.R;
import com.google.android.material.button.MaterialButton;

public class OfflineWelcomeBinding extends ActionPanelBinding {

    // views
    public final RelativeLayout mRoot;

    /**
     * Ids take slots 2 to 12. Slot 0 is the root, and slot 1, having no id entry, is found through
     * its binding tag and becomes leftPanel.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.app_name_logo_view, 2);
        sViewsWithIds.put(R.id.guidelineL, 3);
        sViewsWithIds.put(R.id.guidelineR, 4);
        sViewsWithIds.put(R.id.bt_01, 5);
        sViewsWithIds.put(R.id.no_internet_tv, 6);
        sViewsWithIds.put(R.id.wel_Go_online_to_proceed_with_tv, 7);
        sViewsWithIds.put(R.id.offline_bt, 8);
        sViewsWithIds.put(R.id.wel_Switch_to_offline_mode_tv, 9);
        sViewsWithIds.put(R.id.wel_limited_functionality_tv, 10);
        sViewsWithIds.put(R.id.bottom_ll, 11);
        sViewsWithIds.put(R.id.back_bt, 12);
    }

    // Dirty Flags
    public long mDirtyFlags = 0xffffffffffffffffL;

    public OfflineWelcomeBinding(DataBindingComponent bindingComponent, View root) {
        // Thirteen slots: the root, one tagged panel and the eleven id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private OfflineWelcomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order; for example, slot 12
        // (back_bt) comes second as the MaterialButton.
        super(bindingComponent, root, 0
            , (View) bindings[2]
            , (MaterialButton) bindings[12]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[5]
            , (Guideline) bindings[3]
            , (Guideline) bindings[4]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[10]
            , (TextView) bindings[9]
            );
        // Only views found by tag are cleared here: leftPanel and the root.
        this.leftPanel.setTag(null);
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
