/*
 * Binding base type whose static inflate builds the fragment_unsupported_devices layout through
 * DataBindingUtil and returns it typed as this class. The constructor only forwards the component,
 * root view and field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActionRowBinding extends ViewDataBinding {

    public ActionRowBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout layoutTapeMeasure1, Button button5, Button button4,
                            TextView textView2) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * With attachToRoot true the inflated view is added to root; with false, root only supplies
     * layout parameters.
     */
    public static ActionRowBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.solveza.connect.R.layout.fragment_unsupported_devices, root, attachToRoot);
    }
}
