/*
 * Abstract binding for a bowel-findings survey screen: a free-text field, six radio options, next
 * and save buttons, a progress bar and a title, tied to a BowelFindingsViewModel through
 * mViewModel and an abstract setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import app.recording.viewmodel.BowelFindingsViewModel;

public abstract class SurveyBinding extends ViewDataBinding
{
    @NonNull
    public final TextInputEditText inputField;

    @NonNull
    public final RadioButton radioOne;

    @NonNull
    public final RadioButton radioTwo;

    @NonNull
    public final RadioButton radioThree;

    @NonNull
    public final RadioButton radioFour;

    @NonNull
    public final RadioButton radioFive;

    @NonNull
    public final RadioButton radioSix;


    @NonNull
    public final Button nextButton;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final Button saveButton;

    /**
     * getViewModel returns this field as is; subclasses fill it in their setViewModel.
     */
    public BowelFindingsViewModel mViewModel;

    /**
     * Subclasses pass views by position, so the order matters: the edit text sits between radioTwo
     * and radioThree. The bottom bar, both guidelines, statusIcon and titleText2 are accepted but
     * not stored.
     */
    public SurveyBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout bottomButtons, RadioButton radioOne, RadioButton radioTwo, TextInputEditText editText, RadioButton radioThree, RadioButton radioFour, RadioButton radioFive, RadioButton radioSix, Guideline leftGuideline, Guideline rightGuideline, ImageView statusIcon, Button nextButton, TextView titleText, ProgressBar progressBar, Button saveButton, TextView titleText2)
    {
        super(_bindingComponent, _root, _localFieldCount);

        this.radioOne = radioOne;
        this.radioTwo = radioTwo;
        this.inputField = editText;
        this.radioThree = radioThree;
        this.radioFour = radioFour;
        this.radioFive = radioFive;
        this.radioSix = radioSix;
        this.nextButton = nextButton;

        this.titleText = titleText;
        this.progressBar = progressBar;
        this.saveButton = saveButton;

    }

    public BowelFindingsViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable BowelFindingsViewModel viewModel);
}
