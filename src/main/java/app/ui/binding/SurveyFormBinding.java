package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.findings.viewmodel.MurmurCharacteristicsViewModel2;

import com.solveza.connect.common.view.UncheckableRadioButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Base binding for the murmur characteristics form; radio groups, the header, grpUncertain and the
 * hint text are accepted but not stored.
 */
public abstract class SurveyFormBinding extends ViewDataBinding {
	public final UncheckableRadioButton choiceRadio1;
	public final UncheckableRadioButton choiceRadio2;
	public final UncheckableRadioButton choiceRadio3;
	public final UncheckableRadioButton choiceRadio4;
	public final CheckBox optInCheckBox;
	public final Button submitButton;
	public final TextInputEditText notesInput;
	public final Button cancelButton;
	public final CheckBox optOutCheckBox;
	public final UncheckableRadioButton choiceRadio5;
	public final UncheckableRadioButton choiceRadio6;
	public final UncheckableRadioButton choiceRadio7;
	public final UncheckableRadioButton choiceRadio8;
	public final UncheckableRadioButton choiceRadio9;
	public final UncheckableRadioButton choiceRadio10;
	public final UncheckableRadioButton choiceRadio11;
	public final UncheckableRadioButton choiceRadio12;
	public final UncheckableRadioButton choiceRadio13;
	public final UncheckableRadioButton choiceRadio14;
	public final UncheckableRadioButton choiceRadio15;
	public final UncheckableRadioButton choiceRadio16;
	public final UncheckableRadioButton choiceRadio17;
	public final UncheckableRadioButton choiceRadio18;
	public final UncheckableRadioButton choiceRadio19;
	public final UncheckableRadioButton choiceRadio20;
	public final UncheckableRadioButton choiceRadio21;
	public final UncheckableRadioButton choiceRadio22;
	public final UncheckableRadioButton choiceRadio23;
	public final UncheckableRadioButton choiceRadio24;
	public final UncheckableRadioButton choiceRadio25;
	public final LinearLayout firstGroupLayout;
	public final UncheckableRadioButton choiceRadio26;
	public final LinearLayout secondGroupLayout;
	public final UncheckableRadioButton choiceRadio27;
	public final UncheckableRadioButton choiceRadio28;
	public final UncheckableRadioButton choiceRadio29;
	public MurmurCharacteristicsViewModel2 viewModel;

	/**
	 * The constructor order differs from the field order, for example choiceRadio26 comes after
	 * the two group layouts, so callers must pass arguments by this signature, not by field order.
	 */
	public SurveyFormBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout formHeader, UncheckableRadioButton choiceRadio1, UncheckableRadioButton choiceRadio2, UncheckableRadioButton choiceRadio3, UncheckableRadioButton choiceRadio4, RadioGroup choiceRadioGroup1, RadioGroup grpUncertain, TextView hintText, CheckBox optInCheckBox, Button submitButton, TextInputEditText notesInput, Button cancelButton, CheckBox optOutCheckBox, UncheckableRadioButton choiceRadio5, UncheckableRadioButton choiceRadio6, UncheckableRadioButton choiceRadio7, UncheckableRadioButton choiceRadio8, UncheckableRadioButton choiceRadio9, UncheckableRadioButton choiceRadio10, UncheckableRadioButton choiceRadio11, UncheckableRadioButton choiceRadio12, UncheckableRadioButton choiceRadio13, UncheckableRadioButton choiceRadio14, UncheckableRadioButton choiceRadio15, RadioGroup choiceRadioGroup2, UncheckableRadioButton choiceRadio16, UncheckableRadioButton choiceRadio17, UncheckableRadioButton choiceRadio18, UncheckableRadioButton choiceRadio19, UncheckableRadioButton choiceRadio20, UncheckableRadioButton choiceRadio21, UncheckableRadioButton choiceRadio22, UncheckableRadioButton choiceRadio23, UncheckableRadioButton choiceRadio24, UncheckableRadioButton choiceRadio25, RadioGroup choiceRadioGroup3, LinearLayout firstGroupLayout, RadioGroup choiceRadioGroup4, LinearLayout secondGroupLayout, UncheckableRadioButton choiceRadio26, UncheckableRadioButton choiceRadio27, UncheckableRadioButton choiceRadio28, UncheckableRadioButton choiceRadio29) {
		super(_bindingComponent, _root, _localFieldCount);
		this.choiceRadio1 = choiceRadio1;
		this.choiceRadio2 = choiceRadio2;
		this.choiceRadio3 = choiceRadio3;
		this.choiceRadio4 = choiceRadio4;
		this.optInCheckBox = optInCheckBox;
		this.submitButton = submitButton;
		this.notesInput = notesInput;
		this.cancelButton = cancelButton;
		this.optOutCheckBox = optOutCheckBox;
		this.choiceRadio5 = choiceRadio5;
		this.choiceRadio6 = choiceRadio6;
		this.choiceRadio7 = choiceRadio7;
		this.choiceRadio8 = choiceRadio8;
		this.choiceRadio9 = choiceRadio9;
		this.choiceRadio10 = choiceRadio10;
		this.choiceRadio11 = choiceRadio11;
		this.choiceRadio12 = choiceRadio12;
		this.choiceRadio13 = choiceRadio13;
		this.choiceRadio14 = choiceRadio14;
		this.choiceRadio15 = choiceRadio15;
		this.choiceRadio16 = choiceRadio16;
		this.choiceRadio17 = choiceRadio17;
		this.choiceRadio18 = choiceRadio18;
		this.choiceRadio19 = choiceRadio19;
		this.choiceRadio20 = choiceRadio20;
		this.choiceRadio21 = choiceRadio21;
		this.choiceRadio22 = choiceRadio22;
		this.choiceRadio23 = choiceRadio23;
		this.choiceRadio24 = choiceRadio24;
		this.choiceRadio25 = choiceRadio25;
		this.firstGroupLayout = firstGroupLayout;
		this.secondGroupLayout = secondGroupLayout;
		this.choiceRadio26 = choiceRadio26;
		this.choiceRadio27 = choiceRadio27;
		this.choiceRadio28 = choiceRadio28;
		this.choiceRadio29 = choiceRadio29;
	}

	/**
	 * Subclasses must store the model and request a rebind so the form reflects it.
	 */
	public abstract void setViewModel(MurmurCharacteristicsViewModel2 vm);
}
