/*
 * Binds the home screen layout, whose expressions all live in an included layout bound as a
 * LinearBaseBinding; this class binds no values of its own. Invalidation, pending-binding checks
 * and the lifecycle owner are passed on to the include (bottomNavInclude), and executeBindings
 * only clears its own bits before running the include's bindings. A change reported by the include
 * sets bit 0x1, so the outer binding schedules another pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.solveza.connect.R;

public class HomeScreenBinding2 extends DocLayoutBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    public static final SparseIntArray sViewsWithIds;

    static {
        // Sized to the 16-slot array; setIncludes(0, ...) records that the root at slot 0 contains
        // one include tagged "home_risonic", placed at slot 1 and inflated from
        // R.layout.home_risonic.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, new String[]{"home_risonic"}, new int[]{1}, new int[]{R.layout.home_risonic});
        // Slots 2–15 are plain views located by id; slot 0 is the root and slot 1 is the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.home_screen_rl, 2);
        sViewsWithIds.put(R.id.guidelineL1, 3);
        sViewsWithIds.put(R.id.guidelineR1, 4);
        sViewsWithIds.put(R.id.connection_state_rl, 5);
        sViewsWithIds.put(R.id.connected_rl, 6);
        sViewsWithIds.put(R.id.disconnected_rl, 7);
        sViewsWithIds.put(R.id.guidelineT, 8);
        sViewsWithIds.put(R.id.guidelineB, 9);
        sViewsWithIds.put(R.id.guidelineL, 10);
        sViewsWithIds.put(R.id.guidelineR, 11);
        sViewsWithIds.put(R.id.offline_mode_tv, 12);
        sViewsWithIds.put(R.id.go_online_bt, 13);
        sViewsWithIds.put(R.id.listen_rl, 14);
        sViewsWithIds.put(R.id.listen_tv, 15);
    }

    public final LinearLayout mboundView0;

    public long mDirtyFlags = -1L;

    public HomeScreenBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private HomeScreenBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] o) {
        // The 1 is the single locally observed field, the include at id 0; o[1] holds the
        // include's binding object created by mapBindings.
        super(bindingComponent, root, 1
                , (RelativeLayout) o[6]
                , (RelativeLayout) o[5]
                , (RelativeLayout) o[7]
                , (Button) o[13]
                , (Guideline) o[9]
                , (Guideline) o[10]
                , (Guideline) o[3]
                , (Guideline) o[11]
                , (Guideline) o[4]
                , (Guideline) o[8]
                , (LinearBaseBinding) o[1]
                , (LinearLayout) o[2]
                , (RelativeLayout) o[14]
                , (TextView) o[15]
                , (TextView) o[12]
        );
        this.mboundView0 = (LinearLayout) o[0];
        // Clears the binding tag on the root view after mapBindings has used it.
        this.mboundView0.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2 and also invalidates the include, so a full refresh reaches the
                // included views too.
                mDirtyFlags = 0x2L;
        }
        bottomNavInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports nested work as pending, so callers waiting on bindings also wait for the
        // include.
        if (bottomNavInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedBinding((LinearBaseBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Any change of the include sets bit 0x1, and returning true schedules a rebind of this
     * binding.
     */
    private boolean onChangeIncludedBinding(LinearBaseBinding IncludedBinding, int fieldId) {
        // field id 0 stands for any change of the included binding
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The flags are cleared without being read, because with no expressions of its own
            // every pass simply delegates.
            mDirtyFlags = 0;
        }
        // Runs the include's pending bindings as part of this pass.
        executeBindingsOn(bottomNavInclude);
    }
    /* flag mapping
        flag 0 (0x1L): includedBinding
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passed on so that LiveData expressions inside the include are observed with the same
        // lifecycle owner; without an owner they would not update.
        super.setLifecycleOwner(lifecycleOwner);
        bottomNavInclude.setLifecycleOwner(lifecycleOwner);
    }
}
