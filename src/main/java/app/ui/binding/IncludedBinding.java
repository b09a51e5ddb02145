package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the included stethoscope connection item (item_steth_connection): the type
 * label, the serial number and the connected / disconnected icons.
 */
public abstract class IncludedBinding extends ViewDataBinding {
    public final TextView thirdButton;
    public final LinearLayout textLayout;
    public final ImageView connectedIcon;
    public final ImageView disconnectedIcon;
    public final TextView secondButton;
    public final RelativeLayout stethoscopeLayout;
    public final RelativeLayout containerLayout;

    /**
     * The generated subclass passes the layout's views in this order; label is stored as
     * thirdButton, stethoscopeId as secondButton, stethoscopeRl as stethoscopeLayout and
     * linearLayout7 as textLayout, so a field's name does not match its view id.
     */
    public IncludedBinding(Object bindingComponent, View root, int localFieldCount, TextView label, LinearLayout linearLayout7,
                           ImageView connectedIcon, ImageView disconnectedIcon, TextView stethoscopeId,
                           RelativeLayout stethoscopeRl, RelativeLayout containerLayout) {
        super(bindingComponent, root, localFieldCount);
        this.thirdButton = label;
        this.textLayout = linearLayout7;
        this.connectedIcon = connectedIcon;
        this.disconnectedIcon = disconnectedIcon;
        this.secondButton = stethoscopeId;
        this.stethoscopeLayout = stethoscopeRl;
        this.containerLayout = containerLayout;
    }
}
