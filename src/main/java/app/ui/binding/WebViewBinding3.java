/*
 * Binds a screen whose root RelativeLayout holds an included toolbar layout and a WebView. It has
 * no expressions, so its work is keeping the included binding, held as headerBinding, in step.
 * executeBindings, hasPendingBindings, invalidateAll and setLifecycleOwner all forward to it.
 * mDirtyFlags records bit 1 when the include reports a change and bit 2 after invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.solveza.connect.R;

public class WebViewBinding3 extends WebContentBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final RelativeLayout mboundView0;

    static {
        // Three slots: the root in 0, the toobar include in 1, and the WebView, found by id, in 2.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(3);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"toobar"}, new int[]{1}, new int[]{R.layout.toobar});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.web, 2);
    }

    public WebViewBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private WebViewBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, the included toolbar binding, reported with localFieldId 0.
        super(bindingComponent, root, 1, (ToolbarBindingBase) bindings[1], (WebView) bindings[2]);
        // All bits are set while fields are wired; invalidateAll then assigns just bit 2.
        this.mDirtyFlags = -1;
        RelativeLayout bindings2 = (RelativeLayout) bindings[0];
        this.mboundView0 = bindings2;
        bindings2.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // With no expressions, the flags are only cleared and the included toolbar applies its own
        // pending changes.
        executeBindingsOn(this.headerBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // A dirty include alone is enough to report pending work.
        return this.headerBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // Cascading keeps the toolbar in step when the whole screen is refreshed.
        this.headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeHeaderBinding((ToolbarBindingBase) object, fieldId);
    }

    private boolean onChangeHeaderBinding(ToolbarBindingBase toolbarBindingBase, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 1 only records that the include changed; executeBindings delegates whatever bits
            // are set.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets LiveData bound inside the toolbar layout follow the same
        // lifecycle.
        this.headerBinding.setLifecycleOwner(lifecycleOwner);
    }
}
