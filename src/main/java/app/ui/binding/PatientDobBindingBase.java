/*
 * Abstract binding base for the date-of-birth screen. It keeps typed references to the date field,
 * its layout, the ten digit buttons, the delete button and an included bottom bar. The constructor
 * assigns the included binding first and registers it with setContainedBinding, then stores the
 * remaining views. The view model lives in mViewModel, which the subclass's setViewModel fills and
 * getViewModel returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.patient.edit.DobInputViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class PatientDobBindingBase extends ViewDataBinding {
	public final TextInputEditText dateInput;
	public final TextInputLayout dateLayout;
	public final Button digit0Button;
	public final Button digit1Button;
	public final Button digit2Button;
	public final Button digit3Button;
	public final Button digit4Button;
	public final Button digit5Button;
	public final Button digit6Button;
	public final Button digit7Button;
	public final Button digit8Button;
	public final Button digit9Button;
	public final ImageButton deleteButton;
	/**
	 * Stays null until setViewModel is called; the subclass's click handling checks it for null
	 * before use.
	 */
	public DobInputViewModel mViewModel;
	public final ButtonBarBindingBase bottomNavDoc;

	/**
	 * Keypad_ll, the two label TextViews, both Guidelines, formHeader and keyEmpty are accepted
	 * but not stored in fields, so they cannot be reached through this class.
	 */
	public PatientDobBindingBase(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout Keypad_ll, ButtonBarBindingBase bottomNavDoc, TextInputEditText dateInput, TextInputLayout dateLayout, TextView enterPatientsDobTv, TextView exampleTv, Guideline horizontalGuideNumberKeys, Guideline horizontalGuideFooterKeys, LinearLayout formHeader, Button digit0Button, Button digit1Button, Button digit2Button, Button digit3Button, Button digit4Button, Button digit5Button, Button digit6Button, Button digit7Button, Button digit8Button, Button digit9Button, ImageButton deleteButton, Button keyEmpty) {
		super(_bindingComponent, _root, _localFieldCount);
		this.bottomNavDoc = bottomNavDoc;
		setContainedBinding(this.bottomNavDoc);
		this.dateInput = dateInput;
		this.dateLayout = dateLayout;
		this.digit0Button = digit0Button;
		this.digit1Button = digit1Button;
		this.digit2Button = digit2Button;
		this.digit3Button = digit3Button;
		this.digit4Button = digit4Button;
		this.digit5Button = digit5Button;
		this.digit6Button = digit6Button;
		this.digit7Button = digit7Button;
		this.digit8Button = digit8Button;
		this.digit9Button = digit9Button;
		this.deleteButton = deleteButton;
	}

	public DobInputViewModel getViewModel() {
	    return mViewModel;
	}

	public abstract void setViewModel(DobInputViewModel vm);
}
