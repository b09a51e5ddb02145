/*
 * Base holder for a layout that includes a toolbar layout. A non-null child binding is registered
 * as contained, so the library manages it together with this parent. A null child is stored as
 * null and nothing is registered.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class IncludeBaseBinding extends ViewDataBinding {

    @Nullable
    public final ToolbarBindingBase layoutPatientList;

    public IncludeBaseBinding(Object bindingComponent, View root, int localFieldCount
        , ToolbarBindingBase layoutPatientList
        ) {
        super(bindingComponent, root, localFieldCount);
        this.layoutPatientList = layoutPatientList;
        if(layoutPatientList != null) {
            setContainedBinding(this.layoutPatientList);
        }
    }
}
