package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import app.anamnesis.viewmodel.AnamnesisFormViewModel;

/**
 * Binding base for the profile form; the included button bar is kept as its own nested binding.
 */
public abstract class ProfileFormBinding extends ViewDataBinding {
    public AnamnesisFormViewModel mViewModel;
    public final ButtonBarBinding nuBar;
    public final TextInputEditText editTextInputName;
    public final CheckBox checkbox1DilatedCardiomyopathy;
    public final CheckBox checkDiabetes;
    public final CheckBox checkbox2Hypertension;
    public final CheckBox checkEcgExg;
    public final CheckBox checkbox2Muscular;
    public final CheckBox checkbox3LipidProfile;
    public final CheckBox checkbox4HypertensionCurrent;
    public final CheckBox checkUricAcid;
    public final TextInputEditText otherNotes;
    public final CheckBox checkbox3ChestDeformity;
    public final CheckBox checkbox1Liposuction;
    public final CheckBox checkCholesterol;
    public final TextInputEditText emailTextInput;
    public final CheckBox checkbox3CentralObesity;
    public final TextView historyTv;

    /**
     * The many CheckBox arguments are told apart only by position, so their order must follow the
     * subclass exactly or answers land in the wrong field.
     */
    public ProfileFormBinding(Object obj, View view, int i, ButtonBarBinding buttonBarBinding, TextView headTv, TextInputEditText editTextInputName, CheckBox checkbox1DilatedCardiomyopathy, CheckBox checkDiabetes, CheckBox checkbox2Hypertension, CheckBox checkEcgExg, CheckBox checkbox2Muscular, CheckBox checkbox3LipidProfile, CheckBox checkbox4HypertensionCurrent, TextView header3, CheckBox checkUricAcid, TextInputEditText otherNotes, CheckBox checkbox3ChestDeformity, CheckBox checkbox1Liposuction, TextView progressLabel, CheckBox checkCholesterol, TextInputEditText emailTextInput, TextView subtitleTv, CheckBox checkbox3CentralObesity, TextView historyTv) {
        super(obj, view, i);
        this.nuBar = buttonBarBinding;
        // The included bar may be absent in some layout variants, hence the null check before
        // linking it back to this binding as its parent.
        ButtonBarBinding includedBar = this.nuBar;
        if (includedBar != null) {
            includedBar.k = this;
        }
        this.editTextInputName = editTextInputName;
        this.checkbox1DilatedCardiomyopathy = checkbox1DilatedCardiomyopathy;
        this.checkDiabetes = checkDiabetes;
        this.checkbox2Hypertension = checkbox2Hypertension;
        this.checkEcgExg = checkEcgExg;
        this.checkbox2Muscular = checkbox2Muscular;
        this.checkbox3LipidProfile = checkbox3LipidProfile;
        this.checkbox4HypertensionCurrent = checkbox4HypertensionCurrent;
        this.checkUricAcid = checkUricAcid;
        this.otherNotes = otherNotes;
        this.checkbox3ChestDeformity = checkbox3ChestDeformity;
        this.checkbox1Liposuction = checkbox1Liposuction;
        this.checkCholesterol = checkCholesterol;
        this.emailTextInput = emailTextInput;
        this.checkbox3CentralObesity = checkbox3CentralObesity;
        this.historyTv = historyTv;
    }

    /**
     * Implementations are expected to store the model and mark it dirty so the next pass rebinds
     * the form.
     */
    public abstract void setViewModel(AnamnesisFormViewModel anamnesisFormViewModel);
}
