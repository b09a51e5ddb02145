/*
 * Binds a patient header screen that includes a toolbar layout as a nested binding. Each call that
 * affects bindings is passed on to the toolbar: invalidateAll invalidates it, executeBindings runs
 * its pending bindings, hasPendingBindings reports its state, and setLifecycleOwner gives it the
 * same owner. Bit 1 of dirtyFlags marks a toolbar change and bit 2 a full invalidation.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.solveza.connect.BR;
import com.solveza.connect.R;

public class PatientHeaderBinding extends StatusBinding
{
    public static final IncludedLayouts includes;
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;
    @NonNull
    public final ConstraintLayout rootLayout;

    static
    {
        // Six slots; slot 0, the root, includes the toobar layout, whose binding is placed in slot
        // 1.
        includes = new IncludedLayouts((int)6);
        includes.setIncludes((int)0, new String[]{"toobar"}, new int[]{(int)1}, new int[]{(int)R.layout.toobar});
        viewIdMap = new SparseIntArray();
        int linearLayoutId = R.id.linearLayout11;

        // Slots 2 to 5 are views located by id.
        viewIdMap.put(linearLayoutId, 2);
        viewIdMap.put(R.id.heading_1, 3);
        viewIdMap.put(R.id.name_tv, 4);
        viewIdMap.put(R.id.heading_2, 5);
    }

    public PatientHeaderBinding(DataBindingComponent _bindingComponent, View _root)
    {
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 6, includes, viewIdMap));
    }

    private PatientHeaderBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings)
    {
        // bindings[1] holds the included toolbar's binding rather than a view, hence the
        // ToolbarBindingBase cast.
        super(_bindingComponent, _root, 1, (TextView) bindings[3], (TextView) bindings[5], (LinearLayout) bindings[2], (TextView) bindings[4], (ToolbarBindingBase) bindings[1]);
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        setRootTag(_root);
        this.invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        switch (localFieldId)
        {
            case 0:
                // Local field 0 is treated as the included toolbar binding.
                return this.onChangeToolbarInclude((ToolbarBindingBase) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeToolbarInclude(ToolbarBindingBase ToolbarInclude, int fieldId)
    {
        // Only a whole-object change sets bit 1 and asks for a rebind.
        if (fieldId == BR._all)
        {
            synchronized (this)
            {
                this.dirtyFlags |= 1L;
            }

            return true;
        }
        else
        {
            return false;
        }
    }

    @Override
    public void executeBindings()
    {
        synchronized (this)
        {
            // No expressions are bound here; the flags are just cleared before the toolbar runs
            // its own pending bindings.
            this.dirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(this.toolbarInclude);
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (this.dirtyFlags != 0L)
            {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending here, so flushing this binding also
        // reaches the toolbar.
        return this.toolbarInclude.hasPendingBindings() ? true : false;
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            this.dirtyFlags = 2L;
        }
        // The toolbar is invalidated too, so both rebind on the next pass.
        this.toolbarInclude.invalidateAll();
        this.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner)
    {
        super.setLifecycleOwner(lifecycleOwner);
        // Without this the toolbar's LiveData expressions would have no lifecycle owner to observe
        // with.
        this.toolbarInclude.setLifecycleOwner(lifecycleOwner);
    }
}
