/*
 * Declares the views of a login-style form screen and the LoginViewModel bound to them. The views
 * are buttons, two text input fields, a progress bar and a title. A subclass maps the inflated
 * layout and passes the views to the constructor, which keeps them as final fields. The model is
 * read through getViewModel and assigned only by the subclass's setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.login.LoginViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public abstract class FormBindingBase extends ViewDataBinding {
    public final MaterialButton actionButton;
    public final MaterialButton backButton;
    public final LinearLayout buttonBar;
    public final MaterialButton cancelButton;
    public final TextInputEditText inputField;
    public final MaterialButton nextButton;
    public final ProgressBar progressBar;
    public final TextInputEditText secondInputField;
    public final TextView titleText;
    public LoginViewModel mViewModel;

    /**
     * Fields are filled by argument position, not by name. buttonBar is the second LinearLayout
     * and secondInputField the last argument. Callers must keep this order, since several argument
     * types repeat and a swap would still compile.
     */
    public FormBindingBase(Object bindingComponent, View root, int localFieldCount, MaterialButton materialButton, View view, LinearLayout linearLayout, MaterialButton materialButton2, TextInputEditText textInputEditText, MaterialButton materialButton3, Guideline guideline, Guideline guideline2, LinearLayout linearLayout2, MaterialButton materialButton4, TextView textView, ProgressBar progressBar2, LinearLayout linearLayout3, TextInputEditText textInputEditText2) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = materialButton;
        this.nextButton = materialButton2;
        this.inputField = textInputEditText;
        this.cancelButton = materialButton3;
        this.buttonBar = linearLayout2;
        this.actionButton = materialButton4;
        this.titleText = textView;
        this.progressBar = progressBar2;
        this.secondInputField = textInputEditText2;
    }

    public LoginViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Abstract so the subclass can store the model and schedule its own rebind.
     */
    public abstract void setViewModel(LoginViewModel loginViewModel);
}
