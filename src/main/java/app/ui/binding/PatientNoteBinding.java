/*
 * Abstract binding for a patient note form with a checkbox, a text input and a next button, tied
 * to a StringStateViewModel whose text PatientNoteFormBinding binds both ways.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import app.anamnesis.viewmodel.StringStateViewModel;

public abstract class PatientNoteBinding extends ViewDataBinding
{
    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final TextInputEditText noteInput;

    @NonNull
    public final Button nextButton;

    /**
     * Assign it through setViewModel so the text is rebound.
     */
    public StringStateViewModel mViewModel;

    /**
     * The edit text is stored as noteInput; the two layouts are accepted but not stored.
     */
    public PatientNoteBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox checkBox, LinearLayout addPatientHistoryLayout, LinearLayout bottomLayout, TextInputEditText editText, Button nextButton)
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.noteInput = editText;
        this.nextButton = nextButton;
    }

    public StringStateViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(StringStateViewModel viewModel);
}
