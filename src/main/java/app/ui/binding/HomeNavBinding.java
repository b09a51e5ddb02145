/*
 * Abstract home screen binding that holds the content layout, the bottom navigation view and the
 * toolbar include's binding as public final fields, all set once in the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class HomeNavBinding extends ViewDataBinding {
    public final RelativeLayout contentLayout;
    public final BottomNavigationView navView;
    public final HomeToolbarBinding toolbarInclude;
    public HomeNavBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout contentLayout, BottomNavigationView navView, HomeToolbarBinding toolbarInclude
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.navView = navView;
        this.toolbarInclude = toolbarInclude;
        // link the included binding back to this containing binding
        if (toolbarInclude != null) {
            setContainedBinding(toolbarInclude);
        }
    }
}
