/*
 * Keeps the mapped Toolbar as a final field for a subclass that passes it, with its observed-field
 * count, to the constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBindingBase extends ViewDataBinding {
    public final Toolbar toolbar;

    public ToolbarBindingBase(Object bindingComponent, View root, int localFieldCount, Toolbar toolbar2) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar2;
    }
}
