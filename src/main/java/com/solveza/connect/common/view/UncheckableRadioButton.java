package com.solveza.connect.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * A radio button that a second tap unchecks again, so an optional choice in a group can be undone.
 */
public class UncheckableRadioButton extends AppCompatRadioButton {

    public UncheckableRadioButton(Context context) {
        super(context);
    }

    public UncheckableRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UncheckableRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void toggle() {
        // RadioButton.toggle() only ever checks; a tap on a checked button clears it here
        if (!isChecked()) {
            // An unchecked button checks normally, which lets the group uncheck the others.
            super.toggle();
        } else if (getParent() instanceof RadioGroup) {
            // through the group, so that its checked id is cleared too
            ((RadioGroup) getParent()).clearCheck();
        } else {
            // Outside a group nothing else tracks the checked state, so only this button is
            // cleared.
            setChecked(false);
        }
    }
}
