/*
 * Binds a layout whose root RelativeLayout holds an included toolbar layout and a WebView found by
 * id. The binding keeps no values of its own and forwards pending checks, invalidation, the
 * lifecycle owner and binding execution to stateHolder. Its behaviour matches the toolbar-only
 * layout binding, differing only in the extra WebView slot.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.solveza.connect.BR;
import com.solveza.connect.R;

public class WebViewLayoutBinding extends WebViewBinding2 {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: the root at 0, the toolbar include's binding at 1 and the WebView at 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0
                , new String[] {"toobar"}
                , new int[] {1}
                , new int[] {R.layout.toobar});
        sViewsWithIds = new SparseIntArray();
        // R.id.web is located by id rather than by a binding tag and lands in slot 2, which the
        // constructor casts to WebView.
        sViewsWithIds.put(R.id.web, 2);
    }
    // views
    @NonNull
    public final RelativeLayout rootLayout;

    public WebViewLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private WebViewLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for the toolbar include; the WebView is handed to the
        // superclass without any observation.
        super(bindingComponent, root, 1
                , (ToolbarBindingBase) bindings[1]
                , (WebView) bindings[2]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar include keeps this binding reported as pending even after
        // its own flags are cleared.
        if (stateHolder.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 0x2 and then invalidates the include, so a single rebind refreshes
            // both this binding and the toolbar.
            mDirtyFlags = 0x2L;
        }
        stateHolder.invalidateAll();

        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStateHolder((ToolbarBindingBase) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStateHolder(ToolbarBindingBase StateHolder, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar's LiveData bindings need the same lifecycle owner to start and stop
        // observing along with this screen.
        stateHolder.setLifecycleOwner(lifecycleOwner);
    }


    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing here is read from the flags; clearing them and then running the include's
            // bindings is the whole pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(stateHolder);
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): stateHolder
        flag 1 (0x2L): null
    flag mapping end*/
}
