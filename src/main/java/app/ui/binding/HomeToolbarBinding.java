/*
 * Abstract toolbar binding that exposes a container RelativeLayout and a Toolbar as public final
 * fields, both set once in the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class HomeToolbarBinding extends ViewDataBinding {
    public final RelativeLayout containerLayout;
    public final Toolbar toolbar;
    public HomeToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout homeCustomToolbarRl, LinearLayout homeRegToolbarRl, Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // containerLayout takes the homeCustomToolbarRl argument, so callers must pass the
        // RelativeLayout first.
        this.containerLayout = homeCustomToolbarRl;
        this.toolbar = toolbar;
    }
}
