/*
 * Holds the views of a panel with two text labels and two buttons, plus a PatientUpdateViewModel
 * reference. The constructor stores the inflated views as final fields. A concrete subclass
 * implements setViewModel, and getViewModel reads back whatever that setter left in mViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.patient.edit.PatientUpdateViewModel;

public abstract class ButtonPanelBinding extends ViewDataBinding {
    /**
     * Stays null until a subclass's setViewModel assigns it, so code reading it through
     * getViewModel must handle null.
     */
    public PatientUpdateViewModel mViewModel;
    public final LinearLayout layoutTop;
    public final LinearLayout layoutBottom;
    public final TextView textFirst;
    public final TextView textSecond;
    public final Button buttonFirst;
    public final Button buttonSecond;
    /**
     * The caller passes the views in a fixed positional order, and the first three arguments go
     * straight to ViewDataBinding.
     */
    public ButtonPanelBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout layoutTop, LinearLayout layoutBottom, Guideline guideline1, Guideline guideline2, Guideline guideline3, Guideline guideline4, TextView textFirst, TextView textSecond, Button buttonFirst, Button buttonSecond, TextView textHint) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutTop = layoutTop;
        this.layoutBottom = layoutBottom;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.buttonFirst = buttonFirst;
        this.buttonSecond = buttonSecond;
    }
    public PatientUpdateViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The subclass decides how the new model is pushed into the views.
     */
    public abstract void setViewModel(PatientUpdateViewModel viewModel);
}
