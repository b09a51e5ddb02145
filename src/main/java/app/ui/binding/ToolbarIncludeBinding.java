/*
 * Abstract binding that wraps one ToolbarBindingBase child; a non-null child is linked through
 * setContainedBinding, so rebinds of this binding also reach it.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ToolbarIncludeBinding extends ViewDataBinding {

    public final ToolbarBindingBase toolbarBinding;

    public ToolbarIncludeBinding(Object _bindingComponent, View _root, int _localFieldCount, ToolbarBindingBase toolbarBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbarBinding = toolbarBinding;
        if (toolbarBinding != null) {
            setContainedBinding(toolbarBinding);
        }
    }
}
