/*
 * Abstract data-binding base for a patient entry form: name and ID text inputs with their error
 * texts, a gender RadioGroup with three radio buttons, and save, cancel and next buttons. The
 * constructor stores each view under a primary field and again under one or more alias fields, so
 * two names can refer to the same view object. The AddPatientViewModel sits in mViewModel.
 * setViewModel is left to subclasses, and getPatient and setPatient route to the same field and
 * setter.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.patient.edit.AddPatientViewModel;

public abstract class LoginFormBinding extends ViewDataBinding {

    public final Button saveButton;
    public final LinearLayout formLayout;
    public final TextView titleText;
    public final RadioButton firstRadio;
    public final RadioButton secondRadio;
    public final RadioButton thirdRadio;
    public final Button cancelButton;
    public final TextInputEditText firstNameInput;
    public final TextInputLayout firstNameLayout;
    public final TextView firstNameError;
    public final LinearLayout genderLayout;
    public final RadioGroup genderGroup;
    public final TextView genderLabel;
    public final TextInputEditText lastNameInput;
    public final TextInputEditText patientIdInput;
    public final TextInputLayout patientIdLayout;
    public final TextView patientIdError;
    public final TextInputLayout lastNameLayout;
    public final TextView lastNameError;
    public final Button nextButton;
    public final RelativeLayout rootLayout;
    /**
     * Stays null until a subclass's setViewModel assigns it. getViewModel and getPatient both read
     * it.
     */
    public AddPatientViewModel mViewModel;
    // The names the patient form (PatientFragment) uses for the same views
    public final TextView patientFirstName, patientLastName, patientUsersPatientId, patientGender, patientDob;
    /**
     * Each alias below is assigned in the constructor from a parameter that also fills a primary
     * field, so it holds no separate view. For example, parentFragmentFirstNameEditText and
     * firstNameLayout are one TextInputLayout.
     */
    public final TextInputLayout parentFragmentFirstNameEditText, parentFragmentLastNameEditText, parentFragmentUsersPatientIdEditText;
    public final LinearLayout parentFragmentGenderLayout, parentFragmentDateOfBirthEditText;
    /**
     * firstNameEditTxt, lastNameEditTxt and usersPatientIdEditTxt are the same TextInputEditTexts
     * as firstNameInput, lastNameInput and patientIdInput, so text set through one name shows
     * through the other.
     */
    public final TextInputEditText firstNameEditTxt, lastNameEditTxt, usersPatientIdEditTxt;
    /**
     * Same RadioGroup as genderGroup, so a check-change listener set through one name replaces one
     * set through the other.
     */
    public final RadioGroup patientGenderKt;
    public final RadioButton premale, premaleFmGroup, premaleKt;
    /**
     * Same Button as saveButton.
     */
    public final Button txtBtnNextPageEdit;

    /**
     * Several parameters are stored under different field names: detailsLayout becomes formLayout,
     * descriptionText becomes titleText, ageEt becomes patientIdInput, ageLayout becomes
     * patientIdLayout, and ageErrorTv becomes patientIdError. The radio buttons are stored in
     * argument order: femaleRadio is first, maleRadio second and otherRadio third. containerLayout
     * and the two guidelines are not kept. Subclasses must pass the views in this exact order.
     */
    public LoginFormBinding(Object _bindingComponent,
                               View _root,
                               int _localFieldCount,
                               Button saveButton,
                               LinearLayout containerLayout,
                               LinearLayout detailsLayout, TextView descriptionText,
                               RadioButton femaleRadio, Guideline guidelineEndView,
                               Guideline guidelineStartView, RadioButton maleRadio,
                               RadioButton otherRadio,
                               Button cancelButton, TextInputEditText firstNameEt,
                               TextInputLayout firstNameLayout, TextView firstNameErrorTv,
                               LinearLayout genderLayout,
                               RadioGroup genderRadioGroup, TextView genderTitleTv,
                               TextInputEditText lastNameEt, TextInputEditText ageEt,
                               TextInputLayout ageLayout,
                               TextView ageErrorTv,
                               TextInputLayout lastNameLayout, TextView lastNameErrorTv,
                               Button nextButton, RelativeLayout rootLayout) {
        // The primary fields are filled first, then the aliases. Every alias reads a constructor
        // parameter rather than a field, so the order of the two blocks does not change the
        // result.
        super(_bindingComponent, _root, _localFieldCount);
        this.saveButton = saveButton;
        this.formLayout = detailsLayout;
        this.titleText = descriptionText;
        this.firstRadio = femaleRadio;
        this.secondRadio = maleRadio;
        this.thirdRadio = otherRadio;
        this.cancelButton = cancelButton;
        this.firstNameInput = firstNameEt;
        this.firstNameLayout = firstNameLayout;
        this.firstNameError = firstNameErrorTv;
        this.genderLayout = genderLayout;
        this.genderGroup = genderRadioGroup;
        this.genderLabel = genderTitleTv;
        this.lastNameInput = lastNameEt;
        this.patientIdInput = ageEt;
        this.patientIdLayout = ageLayout;
        this.patientIdError = ageErrorTv;
        this.lastNameLayout = lastNameLayout;
        this.lastNameError = lastNameErrorTv;
        this.nextButton = nextButton;
        this.rootLayout = rootLayout;
        // From here on each field reuses a parameter already stored above; no view is looked up or
        // created.
        this.patientFirstName = firstNameErrorTv;
        this.patientLastName = ageErrorTv;
        this.patientUsersPatientId = lastNameErrorTv;
        this.patientGender = genderTitleTv;
        this.patientDob = descriptionText;
        this.parentFragmentFirstNameEditText = firstNameLayout;
        this.parentFragmentLastNameEditText = lastNameLayout;
        this.parentFragmentUsersPatientIdEditText = ageLayout;
        this.parentFragmentGenderLayout = genderLayout;
        this.parentFragmentDateOfBirthEditText = detailsLayout;
        this.firstNameEditTxt = firstNameEt;
        this.lastNameEditTxt = lastNameEt;
        this.usersPatientIdEditTxt = ageEt;
        this.patientGenderKt = genderRadioGroup;
        this.premale = maleRadio;
        this.premaleFmGroup = femaleRadio;
        this.premaleKt = otherRadio;
        this.txtBtnNextPageEdit = saveButton;
    }

    public AddPatientViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(AddPatientViewModel viewModel);

    /**
     * Returns mViewModel, so it always agrees with getViewModel.
     */
    public AddPatientViewModel getPatient() {
        return mViewModel;
    }

    /**
     * Forwards to the abstract setViewModel, so the subclass's implementation decides what storing
     * the model triggers. This method adds nothing of its own.
     */
    public void setPatient(AddPatientViewModel viewModel) {
        setViewModel(viewModel);
    }

}
