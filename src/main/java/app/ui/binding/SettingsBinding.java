/*
 * Abstract data-binding base for an arrhythmia input form. It holds condition checkboxes, two
 * LinearLayout groups for supraventricular and ventricular items, a RadioGroup, three
 * UncheckableRadioButtons, a notes field and a save button. The constructor stores each view
 * argument except rootLayout in a public final field. mViewModel holds the
 * ArrhythmiaInputViewModel that a subclass's setViewModel supplies and getViewModel returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

import com.solveza.connect.common.view.UncheckableRadioButton;
import com.google.android.material.textfield.TextInputEditText;

import app.arrhythmia.ArrhythmiaInputViewModel;

public abstract class SettingsBinding extends ViewDataBinding {

    public final Button saveButton;
    public final CheckBox bradycardiaCheckBox;
    public final CheckBox heartBlockCheckBox;
    /**
     * Typed UncheckableRadioButton, not CheckBox, as are secondDegreeRadio and thirdDegreeRadio.
     */
    public final UncheckableRadioButton firstDegreeCheckBox;
    public final RadioGroup symptomRadioGroup;
    public final UncheckableRadioButton secondDegreeRadio;
    public final UncheckableRadioButton thirdDegreeRadio;
    public final TextInputEditText notesEditText;
    public final CheckBox potsCheckBox;
    public final CheckBox pacemakerCheckBox;
    public final CheckBox atrialFibrillationCheckBox;
    public final CheckBox supraventricularArrhythmiaCheckBox;
    /**
     * A LinearLayout, not a CheckBox. Together with ventricularGroup it is one of only two layouts
     * kept.
     */
    public final LinearLayout supraventricularGroup;
    public final CheckBox otherSvaCheckBox;
    public final CheckBox supraventricularTachycardiaCheckBox;
    public final CheckBox prematureVentricularCheckBox;
    public final CheckBox ventricularArrhythmiaCheckBox;
    public final LinearLayout ventricularGroup;
    public final CheckBox ventricularFibrillationCheckBox;
    public final CheckBox ventricularTachycardiaCheckBox;
    /**
     * Null until a subclass's setViewModel stores a value.
     */
    public ArrhythmiaInputViewModel mViewModel;

    /**
     * Checkbox fields are numbered by parameter position, not by parameter name. For example,
     * cardiacRadioGp3 becomes bradycardiaCheckBox, correctCb becomes ventricularArrhythmiaCheckBox and cardiacRadioGp2
     * becomes ventricularTachycardiaCheckBox. Because many parameters share the CheckBox type, a reordering would
     * compile and still mix up the boxes. rootLayout is the only parameter that is not stored.
     */
    public SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              LinearLayout rootLayout,
                              Button saveButton, CheckBox cardiacRadioGp3, CheckBox cardiacRadioGp,
                              UncheckableRadioButton cardiacRadioBt2, RadioGroup securityRadioGp2,
                              UncheckableRadioButton cardiacRadioBt,
                              UncheckableRadioButton securityRadioBt3, TextInputEditText noteEt,
                              CheckBox pulmonaryRadioGp3,
                              CheckBox pulmonaryRadioGp2, CheckBox pulmonaryRadioGp,
                              CheckBox pulmonaryRadioGp4, LinearLayout parentLl,
                              CheckBox pulmonaryRadioGp6,
                              CheckBox pulmonaryRadioGp5, CheckBox pulmonaryRadioGp7,
                              CheckBox correctCb, LinearLayout parentLl2,
                              CheckBox cardiacRadioGp6, CheckBox cardiacRadioGp2) {
        // Parameter suffixes do not follow field order either: pulmonaryRadioGp3 fills
        // potsCheckBox, pulmonaryRadioGp2 fills pacemakerCheckBox and the plain pulmonaryRadioGp
        // fills atrialFibrillationCheckBox.
        super(_bindingComponent, _root, _localFieldCount);
        this.saveButton = saveButton;
        this.bradycardiaCheckBox = cardiacRadioGp3;
        this.heartBlockCheckBox = cardiacRadioGp;
        // cardiacRadioBt2 comes before cardiacRadioBt in the argument list, so firstDegreeCheckBox
        // takes the button suffixed 2 and secondDegreeRadio takes the unnumbered one.
        this.firstDegreeCheckBox = cardiacRadioBt2;
        this.symptomRadioGroup = securityRadioGp2;
        this.secondDegreeRadio = cardiacRadioBt;
        this.thirdDegreeRadio = securityRadioBt3;
        this.notesEditText = noteEt;
        this.potsCheckBox = pulmonaryRadioGp3;
        this.pacemakerCheckBox = pulmonaryRadioGp2;
        this.atrialFibrillationCheckBox = pulmonaryRadioGp;
        this.supraventricularArrhythmiaCheckBox = pulmonaryRadioGp4;
        // parentLl and parentLl2 are the only two LinearLayout parameters stored, and they map in
        // order to supraventricularGroup and ventricularGroup.
        this.supraventricularGroup = parentLl;
        this.otherSvaCheckBox = pulmonaryRadioGp6;
        this.supraventricularTachycardiaCheckBox = pulmonaryRadioGp5;
        this.prematureVentricularCheckBox = pulmonaryRadioGp7;
        this.ventricularArrhythmiaCheckBox = correctCb;
        this.ventricularGroup = parentLl2;
        // cardiacRadioGp6 and cardiacRadioGp2, the last two arguments, fill the ventricular
        // fibrillation and tachycardia boxes in that order.
        this.ventricularFibrillationCheckBox = cardiacRadioGp6;
        this.ventricularTachycardiaCheckBox = cardiacRadioGp2;
    }

    /**
     * Returns the field as last stored, or null before any setViewModel.
     */
    public ArrhythmiaInputViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(ArrhythmiaInputViewModel viewModel);

}
