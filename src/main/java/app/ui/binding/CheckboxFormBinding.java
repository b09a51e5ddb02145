package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import app.findings.viewmodel.PathologyViewModel;

/**
 * Abstract binding for the pathology checkbox form. The TextView parameters are accepted but not
 * stored as fields.
 */
public abstract class CheckboxFormBinding extends ViewDataBinding {

    public PathologyViewModel mViewModel;
    public final CheckBox checkAgree;
    public final ButtonBarBindingBase includedBinding;
    public final CheckBox checkOne;
    public final CheckBox checkTwo;
    public final CheckBox checkThree;
    public final CheckBox checkFour;
    public final CheckBox checkFive;
    public final CheckBox checkSix;
    public final CheckBox checkSeven;
    public final CheckBox checkEight;
    public final CheckBox checkNine;
    public final CheckBox checkTen;
    public final CheckBox checkEleven;
    public final TextInputEditText textInput;

    /**
     * Parameter order must match the order of the generated subclass's constructor call; several
     * parameters share a type, so a swap would still compile.
     */
    public CheckboxFormBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            CheckBox checkAgree,
            ButtonBarBindingBase includedBinding,
            CheckBox checkOne,
            CheckBox checkTwo,
            CheckBox checkThree,
            TextView textAddPage,
            TextView textCheckSub,
            CheckBox checkFour,
            CheckBox checkFive,
            TextView textMainHeader,
            CheckBox checkSix,
            CheckBox checkSeven,
            TextView textMainNote,
            CheckBox checkEight,
            CheckBox checkNine,
            CheckBox checkTen,
            CheckBox checkEleven,
            TextView textHint,
            TextInputEditText textInput) {
        super(bindingComponent, root, localFieldCount);
        this.checkAgree = checkAgree;
        this.includedBinding = includedBinding;
        // Links the included button bar back to this binding, and only when that include is
        // present.
        if (this.includedBinding != null) {
            this.includedBinding.k = this;
        }
        this.checkOne = checkOne;
        this.checkTwo = checkTwo;
        this.checkThree = checkThree;
        this.checkFour = checkFour;
        this.checkFive = checkFive;
        this.checkSix = checkSix;
        this.checkSeven = checkSeven;
        this.checkEight = checkEight;
        this.checkNine = checkNine;
        this.checkTen = checkTen;
        this.checkEleven = checkEleven;
        this.textInput = textInput;
    }

    public abstract void setViewModel(PathologyViewModel viewModel);
}
