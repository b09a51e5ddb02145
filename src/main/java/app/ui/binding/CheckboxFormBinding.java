/*
 * Holds the views of a pathology findings form backed by a PathologyViewModel: a row of diagnosis
 * check boxes, a free-text comments field and an included button bar. The constructor takes the
 * inflated views in a fixed positional order. It keeps the check boxes, the comments field and the
 * button bar as final fields, and registers the button bar as a contained child binding. A
 * concrete subclass supplies setViewModel, and getViewModel returns mViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import app.findings.viewmodel.PathologyViewModel;

public abstract class CheckboxFormBinding extends ViewDataBinding {

    /**
     * Null until the subclass's setViewModel runs.
     */
    public PathologyViewModel mViewModel;
    public final CheckBox pdaCheckBox;
    /**
     * Binding of an included button-bar layout rather than a plain view, so it has its own binding
     * lifecycle nested under this one.
     */
    public final ButtonBarBindingBase includedBinding;
    public final CheckBox aorticInsufficiencyCheckBox;
    public final CheckBox pulmonicInsufficiencyCheckBox;
    public final CheckBox tricuspidInsufficiencyCheckBox;
    public final CheckBox mitralRegurgitationCheckBox;
    public final CheckBox tricuspidRegurgitationCheckBox;
    public final CheckBox atrialSeptalDefectCheckBox;
    public final CheckBox ventricularSeptalDefectCheckBox;
    public final CheckBox aorticStenosisCheckBox;
    public final CheckBox mitralStenosisCheckBox;
    public final CheckBox pulmonicStenosisCheckBox;
    public final CheckBox tricuspidStenosisCheckBox;
    public final TextInputEditText commentsEditText;

    /**
     * Parameter order must match the order the concrete subclass passes. The header and hint text
     * views arrive here but are not kept as fields.
     */
    public CheckboxFormBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            CheckBox pdaCheckBox,
            ButtonBarBindingBase includedBinding,
            CheckBox aorticInsufficiencyCheckBox,
            CheckBox pulmonicInsufficiencyCheckBox,
            CheckBox tricuspidInsufficiencyCheckBox,
            TextView textAddPage,
            TextView textCheckSub,
            CheckBox mitralRegurgitationCheckBox,
            CheckBox tricuspidRegurgitationCheckBox,
            TextView textMainHeader,
            CheckBox atrialSeptalDefectCheckBox,
            CheckBox ventricularSeptalDefectCheckBox,
            TextView textMainNote,
            CheckBox aorticStenosisCheckBox,
            CheckBox mitralStenosisCheckBox,
            CheckBox pulmonicStenosisCheckBox,
            CheckBox tricuspidStenosisCheckBox,
            TextView textHint,
            TextInputEditText commentsEditText) {
        super(bindingComponent, root, localFieldCount);
        this.pdaCheckBox = pdaCheckBox;
        this.includedBinding = includedBinding;
        // Registration happens only when the include was supplied. A null includedBinding leaves
        // the field null with no child attached.
        if (this.includedBinding != null) {
            setContainedBinding(this.includedBinding);
        }
        this.aorticInsufficiencyCheckBox = aorticInsufficiencyCheckBox;
        this.pulmonicInsufficiencyCheckBox = pulmonicInsufficiencyCheckBox;
        this.tricuspidInsufficiencyCheckBox = tricuspidInsufficiencyCheckBox;
        this.mitralRegurgitationCheckBox = mitralRegurgitationCheckBox;
        this.tricuspidRegurgitationCheckBox = tricuspidRegurgitationCheckBox;
        this.atrialSeptalDefectCheckBox = atrialSeptalDefectCheckBox;
        this.ventricularSeptalDefectCheckBox = ventricularSeptalDefectCheckBox;
        this.aorticStenosisCheckBox = aorticStenosisCheckBox;
        this.mitralStenosisCheckBox = mitralStenosisCheckBox;
        this.pulmonicStenosisCheckBox = pulmonicStenosisCheckBox;
        this.tricuspidStenosisCheckBox = tricuspidStenosisCheckBox;
        this.commentsEditText = commentsEditText;
    }

    /**
     * Returns the model last set by the subclass, or null before any set.
     */
    public PathologyViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Implementations store the model and schedule a rebind of the form.
     */
    public abstract void setViewModel(PathologyViewModel viewModel);
}
