package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.solveza.connect.recording.fragment.AnalyzingHeartViewModel;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Binding base for the analyzing-heart layout. Only the views the screen reads are kept as fields;
 * the rest are taken by the constructor and dropped.
 */
public abstract class AnalyzingHeartBinding extends ViewDataBinding {
    public AnalyzingHeartViewModel mViewModel;
    public final CheckBox consentCheckBox;
    public final CheckBox reminderCheckBox;
    public final TextView pleaseProvideYourConfirmation;
    public final TextInputEditText notesTextArea;
    public final RadioButton radio1;
    public final RadioButton radio2;
    public final RadioButton radio3;
    public final RadioButton radio4;
    public final RadioButton radio5;
    public final Button cancelButton;
    public final TextView firstLineText;
    public final Button processButton;

    /**
     * The argument order must match the order the subclass passes views in, since every view
     * shares a type with several others and a swap would still compile.
     */
    public AnalyzingHeartBinding(Object obj, View view, int i, CheckBox consentCheckBox, CheckBox reminderCheckBox, TextView pleaseProvideYourConfirmation, LinearLayout buttonLl, TextInputEditText notesTextArea, RadioButton radio1, RadioButton radio2, RadioButton radio3, RadioButton radio4, RadioButton radio5, Guideline guidelineStartWrapper, Guideline guidelineEndWrapper, ImageView logoImage, Button cancelButton, TextView firstLineText, ProgressBar progressBar, Button processButton, TextView fourthLineText) {
        super(obj, view, i);
        this.consentCheckBox = consentCheckBox;
        this.reminderCheckBox = reminderCheckBox;
        this.pleaseProvideYourConfirmation = pleaseProvideYourConfirmation;
        this.notesTextArea = notesTextArea;
        this.radio1 = radio1;
        this.radio2 = radio2;
        this.radio3 = radio3;
        this.radio4 = radio4;
        this.radio5 = radio5;
        this.cancelButton = cancelButton;
        this.firstLineText = firstLineText;
        this.processButton = processButton;
    }

    public AnalyzingHeartViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Implementations are expected to store the model and schedule a rebind, as
     * SerialNumberBinding.setViewModel does.
     */
    public abstract void setViewModel(AnalyzingHeartViewModel analyzingHeartViewModel);
}
