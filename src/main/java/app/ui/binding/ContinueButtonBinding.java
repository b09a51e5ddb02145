/*
 * Abstract data-binding holder for a layout that includes a continue button, the one view it keeps
 * as a field. The static inflate method builds the concrete binding for one fixed layout resource.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ContinueButtonBinding extends ViewDataBinding {

    @NonNull
    public final Button continueButton;

    public ContinueButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout bottomLayout, Button continueButton, TextView emptyText, ImageView callToActionImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.continueButton = continueButton;

    }

    public static ContinueButtonBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil chooses the generated binding for this layout resource; attachToRoot
        // decides whether the inflated view is added to root or root only supplies layout
        // parameters.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.solveza.connect.R.layout.fragment_thinklabs_info, root, attachToRoot);
    }
}
