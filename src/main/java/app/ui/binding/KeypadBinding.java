/*
 * Abstract base for keypad-style screens that holds references to the keypad views and the
 * SessionIdViewModel shared with subclasses. The constructor receives every view of the layout in
 * a fixed order and keeps only some of them as fields. A subclass such as EnterStreamingIdBinding
 * supplies those views from its mapped view array, implements setViewModel to store the model and
 * schedule a rebind, and reads mViewModel when binding and when handling clicks.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.stream.rtc.SessionIdViewModel;

/**
 * A binding class for views, assigning them as needed to the data container
 * via given variables
 */
public abstract class KeypadBinding extends ViewDataBinding {

    public final Button keyButton1;

    public final Button keyButton2;

    public final MaterialButton confirmButton;

    public final Button keyButton3;

    public final Button keyButton4;

    public final Button keyButton5;

    public final Button keyButton6;

    public final Button keyButton7;

    public final Button keyButton8;

    public final Button keyButton9;

    public final Button keyButton0;

    public final Button backspaceButton;

    public final Button clearButton;

    public final ImageButton imageBackspace;

    public final LinearLayout buttonRow;

    public final RelativeLayout keypadContainer;

    public final ProgressBar progressBar;

    public final TextView titleView;
    /**
     * Public and mutable, and null until setViewModel runs, so subclass code checks it for null
     * before each use.
     */
    public SessionIdViewModel mViewModel;

    public KeypadBinding(Object bindingComponent, View view, int index
            , LinearLayout accountLayout
            , Button cancelButton
            , Button confirmButton
            , TextView titleView
            , Guideline leftGuideLine
            , Guideline rightGuideLine
            , MaterialButton keypadInfoButton
            , Button keyButton3
            , Button keyButton4
            , Button keyButton5
            , Button keyButton6
            , Button keyButton7
            , Button keyButton8
            , Button keyButton9
            , Button keyButton0
            , Button backspaceButton
            , Button clearButton
            , ImageButton imageBackspace
            , Button emptyKey
            , LinearLayout phoneLayout
            , LinearLayout buttonRow
            , LinearLayout infoLayout
            , RelativeLayout keypadContainer
            , ProgressBar progressBar
            , RelativeLayout helpRel
            , TextView helpText
    ) {
        super(bindingComponent, view, index);
        // keyButton1 takes the cancelButton parameter, keyButton2 the confirmButton parameter, the
        // confirmButton field the keypadInfoButton MaterialButton, and titleView takes helpText
        // rather than the titleView parameter. accountLayout, titleView, both guidelines,
        // emptyKey, phoneLayout, infoLayout and helpRel are received but not stored, so callers
        // must follow the parameter order, not the field names.
        this.keyButton1 = cancelButton;
        this.keyButton2 = confirmButton;
        this.confirmButton = keypadInfoButton;
        this.keyButton3 = keyButton3;
        this.keyButton4 = keyButton4;
        this.keyButton5 = keyButton5;
        this.keyButton6 = keyButton6;
        this.keyButton7 = keyButton7;
        this.keyButton8 = keyButton8;
        this.keyButton9 = keyButton9;
        this.keyButton0 = keyButton0;
        this.backspaceButton = backspaceButton;
        this.clearButton = clearButton;
        this.imageBackspace = imageBackspace;
        this.buttonRow = buttonRow;
        this.keypadContainer = keypadContainer;
        this.progressBar = progressBar;
        this.titleView = helpText;
    }

    public SessionIdViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The subclass implementation stores the model in mViewModel and marks the binding dirty.
     */
    public abstract void setViewModel(SessionIdViewModel vm);
}
