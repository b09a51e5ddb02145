/*
 * Abstract binding that exposes one LinearLayout, taken from the linearRoot argument, as
 * containerLayout; it holds no other state.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class LinearContainerBinding2 extends ViewDataBinding {
    public final LinearLayout containerLayout;
    public LinearContainerBinding2(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout linearRoot
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = linearRoot;
    }
}
