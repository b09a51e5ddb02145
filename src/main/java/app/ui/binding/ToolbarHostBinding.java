/*
 * Abstract host binding that exposes an included toolbar's binding as toolbarInclude and links
 * that include to this binding when one is given.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarHostBinding extends ViewDataBinding {
    public final ToolbarBindingBase toolbarInclude;
    public ToolbarHostBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Guideline guidelineL, Guideline guidelineR, ToolbarBindingBase toolbarInclude
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbarInclude = toolbarInclude;
        // link the included binding back to this containing binding
        if (toolbarInclude != null) {
            setContainedBinding(toolbarInclude);
        }
    }
}
