/*
 * Abstract binding base for a form of radio buttons covering grade, timing, pitch, shape and tone,
 * with opt-in and opt-out check boxes, a notes field and submit and cancel buttons. It only stores
 * view references passed to its constructor and holds the view model in mViewModel. Subclasses set
 * the model through setViewModel, and getViewModel returns it. No listener or binding logic lives
 * here.
 */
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

public abstract class SurveyFormBinding extends ViewDataBinding {
	/**
	 * The diastolic grade has four buttons, while the systolic grade further down has six.
	 */
	public final UncheckableRadioButton diastolicGrade1Rb;
	public final UncheckableRadioButton diastolicGrade2Rb;
	public final UncheckableRadioButton diastolicGrade3Rb;
	public final UncheckableRadioButton diastolicGrade4Rb;
	/**
	 * Opt-in and opt-out are separate check boxes, and nothing in this class links their checked
	 * states.
	 */
	public final CheckBox optInCheckBox;
	public final Button submitButton;
	public final TextInputEditText notesInput;
	public final Button cancelButton;
	public final CheckBox optOutCheckBox;
	/**
	 * The timing buttons come in diastolic and systolic pairs for early, holo, late and mid.
	 */
	public final UncheckableRadioButton diastolicEarlyRb;
	public final UncheckableRadioButton systolicEarlyRb;
	public final UncheckableRadioButton diastolicHoloRb;
	public final UncheckableRadioButton systolicHoloRb;
	public final UncheckableRadioButton diastolicLateRb;
	public final UncheckableRadioButton systolicLateRb;
	public final UncheckableRadioButton diastolicMidRb;
	public final UncheckableRadioButton systolicMidRb;
	/**
	 * Pitch has three options: high, low and medium.
	 */
	public final UncheckableRadioButton pitchHighRb;
	public final UncheckableRadioButton pitchLowRb;
	public final UncheckableRadioButton pitchMediumRb;
	public final UncheckableRadioButton shapeCrescendoRb;
	public final UncheckableRadioButton shapeCresDecresRb;
	public final UncheckableRadioButton shapeDecrescendoRb;
	public final UncheckableRadioButton shapePlateauRb;
	public final UncheckableRadioButton systolicGrade1Rb;
	public final UncheckableRadioButton systolicGrade2Rb;
	public final UncheckableRadioButton systolicGrade3Rb;
	public final UncheckableRadioButton systolicGrade4Rb;
	public final UncheckableRadioButton systolicGrade5Rb;
	public final UncheckableRadioButton systolicGrade6Rb;
	/**
	 * The two group layouts are kept as fields, but the RadioGroups around the options are not.
	 */
	public final LinearLayout firstGroupLayout;
	/**
	 * Tone has four options, and toneBlowingRb sits after secondGroupLayout in the field list as
	 * well.
	 */
	public final UncheckableRadioButton toneBlowingRb;
	public final LinearLayout secondGroupLayout;
	public final UncheckableRadioButton toneDullRb;
	public final UncheckableRadioButton toneHarshRb;
	public final UncheckableRadioButton toneMusicalRb;
	/**
	 * Null until setViewModel is called on a subclass.
	 */
	public MurmurCharacteristicsViewModel2 mViewModel;

	/**
	 * The constructor order differs from the field order, for example toneBlowingRb comes after
	 * the two group layouts, so callers must pass arguments by this signature, not by field order.
	 */
	public SurveyFormBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout formHeader, UncheckableRadioButton diastolicGrade1Rb, UncheckableRadioButton diastolicGrade2Rb, UncheckableRadioButton diastolicGrade3Rb, UncheckableRadioButton diastolicGrade4Rb, RadioGroup choiceRadioGroup1, RadioGroup grpUncertain, TextView hintText, CheckBox optInCheckBox, Button submitButton, TextInputEditText notesInput, Button cancelButton, CheckBox optOutCheckBox, UncheckableRadioButton diastolicEarlyRb, UncheckableRadioButton systolicEarlyRb, UncheckableRadioButton diastolicHoloRb, UncheckableRadioButton systolicHoloRb, UncheckableRadioButton diastolicLateRb, UncheckableRadioButton systolicLateRb, UncheckableRadioButton diastolicMidRb, UncheckableRadioButton systolicMidRb, UncheckableRadioButton pitchHighRb, UncheckableRadioButton pitchLowRb, UncheckableRadioButton pitchMediumRb, RadioGroup choiceRadioGroup2, UncheckableRadioButton shapeCrescendoRb, UncheckableRadioButton shapeCresDecresRb, UncheckableRadioButton shapeDecrescendoRb, UncheckableRadioButton shapePlateauRb, UncheckableRadioButton systolicGrade1Rb, UncheckableRadioButton systolicGrade2Rb, UncheckableRadioButton systolicGrade3Rb, UncheckableRadioButton systolicGrade4Rb, UncheckableRadioButton systolicGrade5Rb, UncheckableRadioButton systolicGrade6Rb, RadioGroup choiceRadioGroup3, LinearLayout firstGroupLayout, RadioGroup choiceRadioGroup4, LinearLayout secondGroupLayout, UncheckableRadioButton toneBlowingRb, UncheckableRadioButton toneDullRb, UncheckableRadioButton toneHarshRb, UncheckableRadioButton toneMusicalRb) {
		// formHeader, hintText, grpUncertain and the four choiceRadioGroup arguments are not kept,
		// so they cannot be reached through this class.
		super(_bindingComponent, _root, _localFieldCount);
		this.diastolicGrade1Rb = diastolicGrade1Rb;
		this.diastolicGrade2Rb = diastolicGrade2Rb;
		this.diastolicGrade3Rb = diastolicGrade3Rb;
		this.diastolicGrade4Rb = diastolicGrade4Rb;
		this.optInCheckBox = optInCheckBox;
		this.submitButton = submitButton;
		this.notesInput = notesInput;
		this.cancelButton = cancelButton;
		this.optOutCheckBox = optOutCheckBox;
		this.diastolicEarlyRb = diastolicEarlyRb;
		this.systolicEarlyRb = systolicEarlyRb;
		this.diastolicHoloRb = diastolicHoloRb;
		this.systolicHoloRb = systolicHoloRb;
		this.diastolicLateRb = diastolicLateRb;
		this.systolicLateRb = systolicLateRb;
		this.diastolicMidRb = diastolicMidRb;
		this.systolicMidRb = systolicMidRb;
		this.pitchHighRb = pitchHighRb;
		this.pitchLowRb = pitchLowRb;
		this.pitchMediumRb = pitchMediumRb;
		this.shapeCrescendoRb = shapeCrescendoRb;
		this.shapeCresDecresRb = shapeCresDecresRb;
		this.shapeDecrescendoRb = shapeDecrescendoRb;
		this.shapePlateauRb = shapePlateauRb;
		this.systolicGrade1Rb = systolicGrade1Rb;
		this.systolicGrade2Rb = systolicGrade2Rb;
		this.systolicGrade3Rb = systolicGrade3Rb;
		this.systolicGrade4Rb = systolicGrade4Rb;
		this.systolicGrade5Rb = systolicGrade5Rb;
		this.systolicGrade6Rb = systolicGrade6Rb;
		this.firstGroupLayout = firstGroupLayout;
		this.secondGroupLayout = secondGroupLayout;
		this.toneBlowingRb = toneBlowingRb;
		this.toneDullRb = toneDullRb;
		this.toneHarshRb = toneHarshRb;
		this.toneMusicalRb = toneMusicalRb;
	}

	/**
	 * Returns whatever the last setViewModel call stored, or null if there was none.
	 */
	public MurmurCharacteristicsViewModel2 getViewModel() {
	    return mViewModel;
	}

	public abstract void setViewModel(MurmurCharacteristicsViewModel2 vm);
}
