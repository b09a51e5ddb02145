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
    public final CheckBox firstCheckBox;
    public final CheckBox secondCheckBox;
    public final UncheckableRadioButton firstRadio;
    public final RadioGroup radioGroup;
    public final UncheckableRadioButton secondRadio;
    public final UncheckableRadioButton thirdRadio;
    public final TextInputEditText noteInput;
    public final CheckBox thirdCheckBox;
    public final CheckBox fourthCheckBox;
    public final CheckBox fifthCheckBox;
    public final CheckBox sixthCheckBox;
    public final LinearLayout firstSectionLayout;
    public final CheckBox seventhCheckBox;
    public final CheckBox eighthCheckBox;
    public final CheckBox ninthCheckBox;
    public final CheckBox tenthCheckBox;
    public final LinearLayout secondSectionLayout;
    public final CheckBox eleventhCheckBox;
    public final CheckBox twelfthCheckBox;
    /**
     * This stays null until setViewModel is called.
     */
    public ArrhythmiaInputViewModel viewModel;

    /**
     * Checkbox fields are numbered by parameter position, not by parameter name. For example,
     * cardiacRadioGp3 becomes firstCheckBox, correctCb becomes tenthCheckBox and cardiacRadioGp2
     * becomes twelfthCheckBox. Because many parameters share the CheckBox type, a reordering would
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
        super(_bindingComponent, _root, _localFieldCount);
        this.saveButton = saveButton;
        this.firstCheckBox = cardiacRadioGp3;
        this.secondCheckBox = cardiacRadioGp;
        this.firstRadio = cardiacRadioBt2;
        this.radioGroup = securityRadioGp2;
        this.secondRadio = cardiacRadioBt;
        this.thirdRadio = securityRadioBt3;
        this.noteInput = noteEt;
        this.thirdCheckBox = pulmonaryRadioGp3;
        this.fourthCheckBox = pulmonaryRadioGp2;
        this.fifthCheckBox = pulmonaryRadioGp;
        this.sixthCheckBox = pulmonaryRadioGp4;
        this.firstSectionLayout = parentLl;
        this.seventhCheckBox = pulmonaryRadioGp6;
        this.eighthCheckBox = pulmonaryRadioGp5;
        this.ninthCheckBox = pulmonaryRadioGp7;
        this.tenthCheckBox = correctCb;
        this.secondSectionLayout = parentLl2;
        this.eleventhCheckBox = cardiacRadioGp6;
        this.twelfthCheckBox = cardiacRadioGp2;
    }

    public abstract void setViewModel(ArrhythmiaInputViewModel viewModel);

}
