/*
 * Abstract data-binding base for a screen with a RecyclerView list and two RelativeLayouts for
 * Bluetooth on and off states. The constructor passes the binding component, root and local field
 * count to ViewDataBinding and keeps four of the views it receives. mViewModel is left for the
 * subclass's setViewModel to fill, and getViewModel reads it back.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.device.BluetoothStateViewModel;

public abstract class BluetoothListBinding extends ViewDataBinding {

    public final RelativeLayout bluetoothOffLayout;
    public final RelativeLayout bluetoothOnLayout;
    public final TextView noPairedText;
    public final RecyclerView stethoscopeList;
    public BluetoothStateViewModel mViewModel;

    public BluetoothListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout bluetoothOffLayout,
            TextView bluetoothOffText,
            RelativeLayout bluetoothOnLayout, LinearLayout bottomNav2Layout,
            LinearLayout bottomNavLayout, Button cancel2Button,
            Button cancelButton, TextView headText, TextView mainText, Button nextButton,
            TextView noPairedText, LinearLayout stethoscopeListLayout,
            RecyclerView stethoscopeList,
            TextView tapText, LinearLayout textLayout) {
        // Only bluetoothOffLayout, bluetoothOnLayout, noPairedText and stethoscopeList are stored.
        // The other eleven views, such as both cancel buttons and nextButton, are accepted and
        // dropped, so a subclass can reach them only through fields of its own.
        super(_bindingComponent, _root, _localFieldCount);
        this.bluetoothOffLayout = bluetoothOffLayout;
        this.bluetoothOnLayout = bluetoothOnLayout;
        this.noPairedText = noPairedText;
        this.stethoscopeList = stethoscopeList;
    }

    public BluetoothStateViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(BluetoothStateViewModel viewModel);

}
