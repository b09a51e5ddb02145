/*
 * Holds typed references to one screen's views: a consent check box, a reminder check box, a
 * title, a notes field, five radio buttons, a status text, and submit and cancel buttons, plus a
 * slot for an AnalyzingHeartViewModel. The abstract class only stores what a subclass constructor
 * passes in. A concrete subclass must implement setViewModel, and getViewModel returns whatever
 * that subclass put in mViewModel.
 */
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

public abstract class AnalyzingHeartBinding extends ViewDataBinding {
    /**
     * Stays null until a subclass's setViewModel assigns it, so getViewModel can return null
     * before then.
     */
    public AnalyzingHeartViewModel mViewModel;
    public final CheckBox consentCheckBox;
    public final CheckBox reminderCheckBox;
    public final TextView titleText;
    public final TextInputEditText notesInput;
    public final RadioButton radioOne;
    public final RadioButton radioTwo;
    public final RadioButton radioThree;
    public final RadioButton radioFour;
    public final RadioButton radioFive;
    public final Button submitButton;
    public final TextView statusText;
    public final Button cancelButton;

    /**
     * The button row, both guidelines, the logo, the progress bar and the fourth text line are
     * received but not kept as fields, so through this class callers can reach only the twelve
     * views stored below.
     */
    public AnalyzingHeartBinding(Object obj, View view, int i, CheckBox consentCheckBox, CheckBox reminderCheckBox, TextView titleText, LinearLayout buttonLl, TextInputEditText notesInput, RadioButton radioOne, RadioButton radioTwo, RadioButton radioThree, RadioButton radioFour, RadioButton radioFive, Guideline guidelineStartWrapper, Guideline guidelineEndWrapper, ImageView logoImage, Button submitButton, TextView statusText, ProgressBar progressBar, Button cancelButton, TextView fourthLineText) {
        // The root view and the int go straight to ViewDataBinding before any view field is set.
        super(obj, view, i);
        this.consentCheckBox = consentCheckBox;
        this.reminderCheckBox = reminderCheckBox;
        this.titleText = titleText;
        this.notesInput = notesInput;
        this.radioOne = radioOne;
        this.radioTwo = radioTwo;
        this.radioThree = radioThree;
        this.radioFour = radioFour;
        this.radioFive = radioFive;
        this.submitButton = submitButton;
        this.statusText = statusText;
        this.cancelButton = cancelButton;
    }

    public AnalyzingHeartViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Implementations decide how assigning the model refreshes the views; this class only declares
     * the contract.
     */
    public abstract void setViewModel(AnalyzingHeartViewModel analyzingHeartViewModel);
}
