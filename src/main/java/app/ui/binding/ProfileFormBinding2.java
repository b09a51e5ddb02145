/*
 * Abstract data-binding base for a findings form: eight radio buttons, a free-text field for
 * another finding, submit and close buttons, and a loading text with a progress bar. The
 * constructor stores twelve of the views it is given. mViewModel, a LungFindingsViewModel, is left
 * for the subclass's setViewModel, and getViewModel returns whatever that stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import app.recording.viewmodel.LungFindingsViewModel;

public abstract class ProfileFormBinding2 extends ViewDataBinding {

    /**
     * Every final field is assigned once in the constructor from the argument at its fixed
     * position. Nothing here checks for null, so a null argument is stored as is.
     */
    public final Button closeButton;
    public final RadioButton cracklingRadioButton;
    public final TextInputEditText otherFindingEditText;
    public final RadioButton normalRadioButton;
    public final RadioButton notSureRadioButton;
    public final RadioButton otherRadioButton;
    public final RadioButton ronchiRadioButton;
    public final RadioButton stridorRadioButton;
    public final RadioButton wheezingRadioButton;
    public final Button submitButton;
    public final TextView loadingTextView;
    public final ProgressBar loadingProgressBar;
    /**
     * Public and not final; null until setViewModel assigns it.
     */
    public LungFindingsViewModel mViewModel;

    /**
     * Parameter names do not match the fields they fill. For example, aries is stored in
     * cracklingRadioButton and capricorn in normalRadioButton. Subclasses must pass the views in exactly this
     * order. The layouts, guidelines, icon and counter1 are accepted but not kept.
     */
    public ProfileFormBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout actionLayout,
            RadioButton aries, TextInputEditText otherFindingEditText, RadioButton capricorn, RadioButton cancer,
            RadioButton gemini, RadioButton leo, RadioButton libra, RadioButton virgo,
            Guideline guidlineEdge,
            Guideline guidlineStart, ImageView icon, Button submitButton,
            TextView loadingTextView, ProgressBar loadingProgressBar, Button closeButton, TextView counter1) {
        // Eight RadioButton parameters in a row share one type, so swapping two of them in a
        // subclass would still compile while the fields point at the wrong buttons.
        super(_bindingComponent, _root, _localFieldCount);
        this.cracklingRadioButton = aries;
        this.otherFindingEditText = otherFindingEditText;
        this.normalRadioButton = capricorn;
        this.notSureRadioButton = cancer;
        this.otherRadioButton = gemini;
        this.ronchiRadioButton = leo;
        this.stridorRadioButton = libra;
        this.wheezingRadioButton = virgo;
        this.submitButton = submitButton;
        this.loadingTextView = loadingTextView;
        this.loadingProgressBar = loadingProgressBar;
        this.closeButton = closeButton;
    }

    /**
     * Reads the field directly with no lock, returning whatever the last setViewModel stored.
     */
    public LungFindingsViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(LungFindingsViewModel viewModel);

}
