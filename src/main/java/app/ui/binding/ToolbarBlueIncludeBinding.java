/*
 * Abstract parent binding around a nested toolbar binding. The child is kept in a public final
 * field and, when not null, registered through setContainedBinding so the parent drives its
 * rebinds.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBlueIncludeBinding extends ViewDataBinding {

    public final ToolbarBaseBinding toolbarBinding;

    public ToolbarBlueIncludeBinding(Object _bindingComponent, View _root, int _localFieldCount, ToolbarBaseBinding toolbarBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbarBinding = toolbarBinding;
        if (toolbarBinding != null) {
            setContainedBinding(toolbarBinding);
        }
    }
}
