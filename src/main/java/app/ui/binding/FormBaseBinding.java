/*
 * Abstract base for form bindings that keeps four of the views it is given plus a
 * StethoscopeIdViewModel, and leaves setViewModel to subclasses.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.device.StethoscopeIdViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FormBaseBinding extends ViewDataBinding {

    public final Button acceptButton;

    public final Button cancelButton;

    public final Button nextButton;

    public final TextInputEditText historyInput;
    public StethoscopeIdViewModel mViewModel;

    public FormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
       , LinearLayout acceptLl, Button acceptButton , TextView formHead , TextView formTitle , Button historyAnamnesisButton , Button historyButton , TextInputEditText historyInput , TextInputLayout historyInputLayout , LinearLayout historyLl) {
        // Only four views are kept: cancelButton holds the view passed as historyAnamnesisButton
        // and nextButton holds the one passed as historyButton. The remaining view arguments are
        // not stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.acceptButton = acceptButton;
        this.cancelButton = historyAnamnesisButton;
        this.nextButton = historyButton;
        this.historyInput = historyInput;

    }
    public StethoscopeIdViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel( StethoscopeIdViewModel viewModel);
}
