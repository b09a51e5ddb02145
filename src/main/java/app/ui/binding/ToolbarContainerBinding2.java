/*
 * Binds a LinearLayout root that includes the toobar layout, whose binding the superclass exposes
 * as layoutPatientList. Changes to the include reach onFieldChange as local field 0 and set bit
 * 0x1. hasPendingBindings, invalidateAll, executeBindings and setLifecycleOwner each also act on
 * the include, so the included toolbar is invalidated, rebound and given its lifecycle owner along
 * with this layout.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.solveza.connect.R;

public class ToolbarContainerBinding2 extends IncludeBaseBinding  {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIdMap;
    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(2);
        // Inside the view in slot 0, the toobar include is bound into slot 1 of the two-slot
        // array.
        includedLayouts.setIncludes(0,new String[] { "toobar" }, 
            new int[] { 1 }, 
            new int[] { R.layout.toobar });
        // No views are looked up by id; both slots come from the root and the include.
        viewIdMap = null;
    }

    public final LinearLayout rootLayout;

    public long dirtyFlags = -1;

    public ToolbarContainerBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap));
    }

    private ToolbarContainerBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 covers the include, the only case that onFieldChange handles.
        super( bindingComponent, root, 1, (ToolbarBindingBase) bindings[1]);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here, even when this binding's own flags
        // are 0.
        if (layoutPatientList.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2;
        }
        // The include is invalidated before requestRebind, so the scheduled pass also covers the
        // toolbar.
        layoutPatientList.invalidateAll();
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
        // Runs the include's pass within this one, so host and toolbar update together.
        executeBindingsOn(layoutPatientList);
    }

    @Override
    public boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        switch (localFieldId){
        case 0:
            return onChangeLayoutPatientList((ToolbarBindingBase) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutPatientList(ToolbarBindingBase LayoutPatientList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include shares this binding's lifecycle owner.
        layoutPatientList.setLifecycleOwner(lifecycleOwner);
    }

}
