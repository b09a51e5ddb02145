/*
 * Abstract binding that holds the views of a form with six checkboxes, a notes field, a radio
 * group of five uncheckable radio buttons and a submit button. Subclasses pass every view into the
 * constructor and implement setPatient. getPatient returns whatever mPatientDetails holds, so the
 * two only agree if a subclass's setPatient writes that field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.garnobex.GarnoBexInputViewModel;

import com.solveza.connect.common.view.UncheckableRadioButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Base binding for a form of checkboxes, a notes field and a radio group. Subclasses bind it to a
 * GarnoBexInputViewModel through setPatient.
 */
public abstract class CheckableFormBinding extends ViewDataBinding {
    /**
     * Public and unguarded, so anything can replace it. It is null until something assigns it, and
     * getPatient then returns null.
     */
    public GarnoBexInputViewModel mPatientDetails;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final TextInputEditText notesInput;
    @NonNull
    public final CheckBox painCheckBox;
    @NonNull
    public final CheckBox coughCheckBox;
    @NonNull
    public final CheckBox nauseaCheckBox;
    @NonNull
    public final CheckBox feverCheckBox;
    @NonNull
    public final CheckBox headacheCheckBox;
    @NonNull
    public final CheckBox fatigueCheckBox;
    @NonNull
    public final UncheckableRadioButton firstRadio;
    @NonNull
    public final UncheckableRadioButton secondRadio;
    @NonNull
    public final UncheckableRadioButton thirdRadio;
    @NonNull
    public final UncheckableRadioButton fourthRadio;
    @NonNull
    public final RadioGroup optionsGroup;
    @NonNull
    public final UncheckableRadioButton lastRadio;

    /**
     * Fields are filled by position, not by matching names. For example, weightCheckbox is stored
     * as painCheckBox, cholestrolCheckbox as headacheCheckBox, normalRadio as firstRadio and
     * radioButton6 as lastRadio. The LinearLayout saveButtonView is not stored, while
     * saveButtonView1 becomes submitButton.
     */
    public CheckableFormBinding(@Nullable Object bindingComponent, View root, int localFieldCount,
                                @NonNull LinearLayout saveButtonView, @NonNull Button saveButtonView1, @NonNull TextInputEditText notesInputField, @NonNull CheckBox weightCheckbox,
                                @NonNull CheckBox dietCheckbox, @NonNull CheckBox weightLossCheckbox, @NonNull CheckBox signsOfHeartCheckbox,
                                @NonNull CheckBox cholestrolCheckbox, @NonNull CheckBox nightSweatsCheckbox, @NonNull UncheckableRadioButton normalRadio,
                                @NonNull UncheckableRadioButton radioButton2, @NonNull UncheckableRadioButton radioButton3, @NonNull UncheckableRadioButton abnormalRadio,
                                @NonNull RadioGroup garnoBexRadioGroup,
                                @NonNull UncheckableRadioButton radioButton6) {

        super(bindingComponent, root, localFieldCount);
        this.submitButton = saveButtonView1;
        this.notesInput = notesInputField;
        this.painCheckBox = weightCheckbox;
        this.coughCheckBox = dietCheckbox;
        this.nauseaCheckBox = weightLossCheckbox;
        this.feverCheckBox = signsOfHeartCheckbox;
        this.headacheCheckBox = cholestrolCheckbox;
        this.fatigueCheckBox = nightSweatsCheckbox;
        this.firstRadio = normalRadio;
        this.secondRadio = radioButton2;
        this.thirdRadio = radioButton3;
        this.fourthRadio = abnormalRadio;
        this.optionsGroup = garnoBexRadioGroup;
        this.lastRadio = radioButton6;
    }

    /**
     * Returns the field as is, with no fallback. Callers must handle null before any view model
     * has been stored.
     */
    public GarnoBexInputViewModel getPatient() {
        return mPatientDetails;
    }


    /**
     * Implementations decide how a view model, or null, reaches mPatientDetails and the views.
     */
    public abstract void setPatient(@Nullable GarnoBexInputViewModel patientDetails);

}
