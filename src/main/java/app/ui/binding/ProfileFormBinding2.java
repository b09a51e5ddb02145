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

    public final Button actionButton;
    public final RadioButton firstRadio;
    public final TextInputEditText inputField;
    public final RadioButton secondRadio;
    public final RadioButton thirdRadio;
    public final RadioButton fourlRadio;
    public final RadioButton fifthRadio;
    public final RadioButton sixthRadio;
    public final RadioButton seventhRadio;
    public final Button nextButton;
    public final TextView titleText;
    public final ProgressBar progressBar;
    /**
     * This stays null until setViewModel assigns it.
     */
    public LungFindingsViewModel mViewModel;

    /**
     * Parameter names do not match the fields they fill. For example, aries is stored in
     * firstRadio and capricorn in secondRadio. Subclasses must pass the views in exactly this
     * order. The layouts, guidelines, icon and counter1 are accepted but not kept.
     */
    public ProfileFormBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout actionLayout,
            RadioButton aries, TextInputEditText inputField, RadioButton capricorn, RadioButton cancer,
            RadioButton gemini, RadioButton leo, RadioButton libra, RadioButton virgo,
            Guideline guidlineEdge,
            Guideline guidlineStart, ImageView icon, Button nextButton,
            TextView titleText, ProgressBar progressBar, Button actionButton, TextView counter1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstRadio = aries;
        this.inputField = inputField;
        this.secondRadio = capricorn;
        this.thirdRadio = cancer;
        this.fourlRadio = gemini;
        this.fifthRadio = leo;
        this.sixthRadio = libra;
        this.seventhRadio = virgo;
        this.nextButton = nextButton;
        this.titleText = titleText;
        this.progressBar = progressBar;
        this.actionButton = actionButton;
    }

    public LungFindingsViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(LungFindingsViewModel viewModel);

}
