/*
 * Keeps the button bar layout and its left and right buttons as final fields, received from a
 * subclass that maps the inflated views and passes them to the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonBarBindingBase extends ViewDataBinding {
    public final LinearLayout buttonBar;
    public final Button leftButton;
    public final Button rightButton;

    public ButtonBarBindingBase(Object bindingComponent, View root, int localFieldCount, LinearLayout linearLayout, Button button, Button button2) {
        super(bindingComponent, root, localFieldCount);
        this.buttonBar = linearLayout;
        this.leftButton = button;
        this.rightButton = button2;
    }
}
