/*
 * Binds the home screen: a RelativeLayout root, a BottomNavigationView found by id, and an
 * included home_toolbar layout whose binding becomes toolbarInclude. Changes to the include reach
 * onFieldChange as local field 0 and set bit 0x1 here. hasPendingBindings, invalidateAll,
 * executeBindings and setLifecycleOwner each also act on the include, so the toolbar's pending
 * state, passes and lifecycle owner follow this binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.solveza.connect.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class HomeBinding2 extends HomeNavBinding  {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIdMap;
    static {
        // Three slots. Inside the view in slot 0, the home_toolbar include is bound into slot 1;
        // the navigation view takes slot 2.
        includedLayouts = new ViewDataBinding.IncludedLayouts(3);
        includedLayouts.setIncludes(0,new String[] { "home_toolbar" }, 
            new int[] { 1 }, 
            new int[] { R.layout.home_toolbar });
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.nav_view, 2);
    }

    public long dirtyFlags = -1;

    public HomeBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }

    private HomeBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 matches the single case, for the include, in onFieldChange.
        super( bindingComponent, root, 1, (RelativeLayout) bindings[0]
                , (BottomNavigationView) bindings[2]
                , (HomeToolbarBinding) bindings[1]
        );
        contentLayout.setTag(null);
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
        // Pending work in the toolbar counts as pending here, so the include's work is reported
        // even when this binding's own flags are clear.
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2;
        }
        // The include is invalidated first, so the pass scheduled by requestRebind() also rebinds it.
        toolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
        // Runs the include's pass inside this one, so the toolbar updates in the same pass as its
        // host.
        executeBindingsOn(toolbarInclude);
    }

    @Override
    public boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        switch (localFieldId){
        case 0:
            return onChangeToolbarInclude((HomeToolbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets 0x1; the next executeBindings clears it together with every other bit.
     */
    private boolean onChangeToolbarInclude(HomeToolbarBinding ToolbarInclude, int fieldId) {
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
        // The include gets the same owner, so both bindings use one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        toolbarInclude.setLifecycleOwner(lifecycleOwner);
    }

}
