/*
 * Holds the text and icon views that show Bluetooth-not-enabled and location-not-enabled notices,
 * plus the rlStarter container. The abstract class only stores the references a subclass
 * constructor passes in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class StatusBarBinding extends ViewDataBinding {
    public final TextView tvBluetoothNotEnabled;
    public final ImageView ivBluetoothNotEnabled;
    public final ImageView ivLocationNotEnabled;
    public final TextView tvLocationNotEnabled;
    public final RelativeLayout rlStarter;

    /**
     * The LinearLayout and contentLayout are accepted but not kept as fields, so they cannot be
     * reached through this class.
     */
    public StatusBarBinding(Object obj, View view, int i, TextView tvBluetoothNotEnabled, LinearLayout linearLayout, ImageView ivBluetoothNotEnabled, ImageView ivLocationNotEnabled, TextView tvLocationNotEnabled, RelativeLayout contentLayout, RelativeLayout rlStarter) {
        super(obj, view, i);
        this.tvBluetoothNotEnabled = tvBluetoothNotEnabled;
        this.ivBluetoothNotEnabled = ivBluetoothNotEnabled;
        this.ivLocationNotEnabled = ivLocationNotEnabled;
        this.tvLocationNotEnabled = tvLocationNotEnabled;
        this.rlStarter = rlStarter;
    }
}
