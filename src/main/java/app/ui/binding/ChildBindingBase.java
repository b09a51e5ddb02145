/*
 * Base binding whose only state is one included toolbar binding. The constructor stores that
 * binding and registers it as a contained child so it takes part in this binding's rebinds.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ChildBindingBase extends ViewDataBinding {

    public final ToolbarBindingBase stateHolder;

    public ChildBindingBase(
            Object bindingComponent,
            View root,
            int localFieldCount,
            ToolbarBindingBase stateHolder) {
        super(bindingComponent, root, localFieldCount);
        this.stateHolder = stateHolder;
        // Skipped when the include is absent, which leaves stateHolder null.
        if (this.stateHolder != null) {
            setContainedBinding(this.stateHolder);
        }
    }
}
