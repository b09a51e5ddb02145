/*
 * Binding for a web page screen with an included toolbar layout. mapBindings creates the toolbar's
 * own binding in slot 1, and the base class keeps it as toolbarBinding. executeBindings,
 * invalidateAll, hasPendingBindings and setLifecycleOwner each pass the call on to it, so the
 * include stays in step with its parent. The screen's own views have no expressions, so its own
 * pass only clears its bits.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.solveza.connect.R;
import com.google.android.material.button.MaterialButton;

public class WebViewBinding extends WebReportBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    public long dirtyFlags = -1L;
    public final RelativeLayout mboundView0;
    static {
        // Five slots in total: the include sits inside the view at index 0, is tagged "toobar",
        // inflates R.layout.toobar and puts its binding in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"toobar"}, new int[]{1}, new int[]{R.layout.toobar});
        // The remaining views are found by id in slots 2 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_wv, 2);
        sViewsWithIds.put(R.id.linearLayout, 3);
        sViewsWithIds.put(R.id.accept_tv, 4);
    }


    public WebViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Passing sIncludes makes mapBindings build the toolbar binding along with the views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private WebViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, id 0, which onFieldChange hands to onChangeToolbar.
        super(bindingComponent, root, 1,
                (MaterialButton) bindings[4],
                (LinearLayout) bindings[3],
                (WebView) bindings[2],
                (ToolbarBindingBase) bindings[1]);
        this.dirtyFlags = -1L;

        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // This binding's bits are cleared first; then the included binding runs its own pending
        // work.
        executeBindingsOn(toolbarBinding);
    }

    @Override
    public  void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full pass, and the toolbar is invalidated too so both are rebound.
            this.dirtyFlags = 0x2L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar also counts as pending for this binding.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeToolbar((ToolbarBindingBase) object, fieldId);
        }
        return false;
    }

    // fieldId 0 means that every property of the included binding changed
    private boolean onChangeToolbar(ToolbarBindingBase toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Marks bit 0x1 and returns true so that a rebind is scheduled.
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }



    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding ties the toolbar's LiveData observers to the same lifecycle as this
        // binding's.
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

}
