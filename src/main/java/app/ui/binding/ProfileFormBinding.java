/*
 * Gives typed access to a heart-history form: a free-text note, check boxes for history items and
 * past operations, two more note fields, a syncope check box and a submit view. It also holds an
 * included button-bar binding and a slot for an AnamnesisFormViewModel. The constructor stores the
 * references and links the included bar as a contained binding of this one. Concrete subclasses
 * implement setViewModel, and getViewModel returns the stored field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import app.anamnesis.viewmodel.AnamnesisFormViewModel;

public abstract class ProfileFormBinding extends ViewDataBinding {
    /**
     * Null until a subclass's setViewModel assigns it.
     */
    public AnamnesisFormViewModel mViewModel;
    /**
     * A binding of an included layout rather than a single view; it may be null, in which case no
     * child link is made.
     */
    public final ButtonBarBindingBase toolbar;
    public final TextInputEditText anamnesisNoteInput;
    public final CheckBox cardiomyopathyCheckBox;
    public final CheckBox familyHistoryCheckBox;
    public final CheckBox infarctionHistoryCheckBox;
    public final CheckBox bypassCheckBox;
    public final CheckBox heartInfectionCheckBox;
    public final CheckBox heartSurgeryCheckBox;
    public final CheckBox congenitalHistoryCheckBox;
    public final CheckBox otherHistoryCheckBox;
    public final TextInputEditText historyNoteInput;
    public final CheckBox operatedCongenitalCheckBox;
    public final CheckBox operatedHeartCheckBox;
    public final CheckBox otherOperationCheckBox;
    public final TextInputEditText operationsNoteInput;
    public final CheckBox syncopeCheckBox;
    /**
     * Typed as TextView rather than Button, so only TextView methods are available on it without a
     * cast.
     */
    public final TextView submitButton;

    /**
     * headTv, header3, progressLabel and subtitleTv are accepted but not stored, so they cannot be
     * reached through this class.
     */
    public ProfileFormBinding(Object obj, View view, int i, ButtonBarBindingBase buttonBarBinding, TextView headTv, TextInputEditText anamnesisNoteInput, CheckBox cardiomyopathyCheckBox, CheckBox familyHistoryCheckBox, CheckBox infarctionHistoryCheckBox, CheckBox bypassCheckBox, CheckBox heartInfectionCheckBox, CheckBox heartSurgeryCheckBox, CheckBox congenitalHistoryCheckBox, TextView header3, CheckBox otherHistoryCheckBox, TextInputEditText historyNoteInput, CheckBox operatedCongenitalCheckBox, CheckBox operatedHeartCheckBox, TextView progressLabel, CheckBox otherOperationCheckBox, TextInputEditText operationsNoteInput, TextView subtitleTv, CheckBox syncopeCheckBox, TextView submitButton) {
        super(obj, view, i);
        this.toolbar = buttonBarBinding;
        // Copied to a local so that the null check and the registration use the same reference.
        ButtonBarBindingBase includedBar = this.toolbar;
        if (includedBar != null) {
            // Registers the included bar with ViewDataBinding as a child of this binding.
            setContainedBinding(includedBar);
        }
        this.anamnesisNoteInput = anamnesisNoteInput;
        this.cardiomyopathyCheckBox = cardiomyopathyCheckBox;
        this.familyHistoryCheckBox = familyHistoryCheckBox;
        this.infarctionHistoryCheckBox = infarctionHistoryCheckBox;
        this.bypassCheckBox = bypassCheckBox;
        this.heartInfectionCheckBox = heartInfectionCheckBox;
        this.heartSurgeryCheckBox = heartSurgeryCheckBox;
        this.congenitalHistoryCheckBox = congenitalHistoryCheckBox;
        this.otherHistoryCheckBox = otherHistoryCheckBox;
        this.historyNoteInput = historyNoteInput;
        this.operatedCongenitalCheckBox = operatedCongenitalCheckBox;
        this.operatedHeartCheckBox = operatedHeartCheckBox;
        this.otherOperationCheckBox = otherOperationCheckBox;
        this.operationsNoteInput = operationsNoteInput;
        this.syncopeCheckBox = syncopeCheckBox;
        this.submitButton = submitButton;
    }

    public AnamnesisFormViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(AnamnesisFormViewModel anamnesisFormViewModel);
}
