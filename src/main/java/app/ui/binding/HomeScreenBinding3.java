/*
 * Binds the home screen layout, which has no binding expressions and includes one child layout
 * held as toolbarBinding. Its job is to keep that child in step: executeBindings,
 * hasPendingBindings, invalidateAll and setLifecycleOwner all reach the child. mDirtyFlags only
 * records local state, with bit 1 when the child reports a change and bit 2 after invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.solveza.connect.R;

public class HomeScreenBinding3 extends ContentBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    public final LinearLayout mboundView0;

    static {
        // Eleven entries, one per binding slot; inside slot 0 (the root) the home_risonic layout
        // fills slot 1.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(11);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"home_risonic"}, new int[]{1}, new int[]{R.layout.home_risonic});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.home_screen_rl, 2);
        sViewsWithIds.put(R.id.guidelineL, 3);
        sViewsWithIds.put(R.id.guidelineR, 4);
        sViewsWithIds.put(R.id.linearLayout9, 5);
        sViewsWithIds.put(R.id.streaming_id, 6);
        sViewsWithIds.put(R.id.live_streaming_rl, 7);
        sViewsWithIds.put(R.id.live_streaming_tv, 8);
        sViewsWithIds.put(R.id.imageView2, 9);
        sViewsWithIds.put(R.id.exit_bt, 10);
    }

    public HomeScreenBinding3(DataBindingComponent bindingComponent, View root) {
        // Eleven slots: root, the include, and nine views found by id through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private HomeScreenBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 because the included binding is the only observed object, reported
        // with localFieldId 0.
        super(bindingComponent, root, 1, (Button) bindings[10], (Guideline) bindings[3], (Guideline) bindings[4], (LinearBaseBinding) bindings[1], (LinearLayout) bindings[2], (ImageView) bindings[9], (LinearLayout) bindings[5], (RelativeLayout) bindings[7], (TextView) bindings[8], (TextView) bindings[6]);
        this.mDirtyFlags = -1;
        LinearLayout bindings2 = (LinearLayout) bindings[0];
        this.mboundView0 = bindings2;
        bindings2.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // With no expressions, the flags are only cleared; executeBindingsOn then lets the
        // included binding apply its own pending changes.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.toolbarBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work in either this binding or the child counts, so a dirty child alone
            // still schedules a rebind.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.toolbarBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // Invalidation cascades so a full refresh redraws the included layout as well.
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeToolbarBinding((LinearBaseBinding) object, fieldId);
    }

    private boolean onChangeToolbarBinding(LinearBaseBinding homeRisonicBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 1 only marks that the child changed; executeBindings does not inspect bits and
            // always delegates to the child.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets LiveData bound inside the included layout follow the same
        // lifecycle.
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }
}
