/*
 * Binds the note input both ways to a StringStateViewModel's text LiveData. executeBindings copies
 * the LiveData value into the input and, on full invalidation, installs textWatcher, which writes
 * each edit back into the LiveData. dirtyFlags uses bit 1 for a text LiveData change, bit 2 for a
 * new view model and bit 4 for full invalidation.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.MutableLiveData;

import com.solveza.connect.BR;
import com.solveza.connect.R;
import com.google.android.material.textfield.TextInputEditText;

import app.anamnesis.viewmodel.StringStateViewModel;
import app.databinding.BindingAdapters;

public class PatientNoteFormBinding extends PatientNoteBinding
{
    /**
     * Slots 2 to 5 are views located by id; slot 0 is the root and slot 1 the tagged note input.
     */
    public static final SparseIntArray viewIdMap;
    /**
     * Runs on each edit; while no view model or no text LiveData is set, the edit is not stored
     * anywhere.
     */
    public InverseBindingListener textWatcher;
    public long dirtyFlags;
    @NonNull
    public final RelativeLayout rootLayout;

    static
    {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.bottom_ll, 2);
        viewIdMap.put(R.id.add_patient_history_ll, 3);
        viewIdMap.put(R.id.add_pat_history_cb, 4);
        viewIdMap.put(R.id.doc_next_bt, 5);
    }

    public PatientNoteFormBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
    {
        // Six slots cover indices 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }

    private PatientNoteFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // bindings[1] is passed as the edit text and bindings[2] and [3] as the bottom and history
        // layouts; localFieldCount 1 reserves slot 0 for the text LiveData.
        super(bindingComponent, root, 1, (CheckBox) bindings[4], (LinearLayout) bindings[3], (LinearLayout) bindings[2], (TextInputEditText) bindings[1], (Button) bindings[5]);
        this.textWatcher = new InverseBindingListener()
        {
            @Override
            public void onChange()
            {
                // copy the edited text back into the view model
                String localValue = BindingAdapters.getTextString(PatientNoteFormBinding.this.noteInput);
                StringStateViewModel viewModel = PatientNoteFormBinding.this.mViewModel;
                if (viewModel != null)
                {
                    MutableLiveData<String> viewModelText = viewModel.text;
                    if (viewModelText != null)
                        viewModelText.setValue(localValue);
                }
            }
        };
        // invalidateAll replaces the -1 with bit 4, so the first pass sets the text and installs
        // the watcher.
        this.dirtyFlags = -1L;
        this.noteInput.setTag((Object) null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        switch (localFieldId)
        {
            case 0:
                // Field 0 is the text LiveData registered in executeBindings.
                return this.onChangeViewModelText((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelText(MutableLiveData ViewModelText, int fieldId)
    {
        // Only a whole-object change sets bit 1 and asks for a rebind.
        if (fieldId == BR._all)
        {
            synchronized (this)
            {
                this.dirtyFlags |= 1L;
            }

            return true;
        }
        else
        {
            return false;
        }
    }

    @Override
    public void executeBindings()
    {
        long dirtyFlags = 0L;
        String viewModelTextGet = null;
        synchronized (this)
        {
            // Copied and cleared under the lock, so changes made during this pass set bits for the
            // next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        StringStateViewModel viewModel = this.mViewModel;
        // 7 masks all three bits, so any change re-reads the text.
        long dirtyTmp = 7L & dirtyFlags;

        if (dirtyTmp != 0L)
        {
            MutableLiveData viewModelText = null;
            if (viewModel != null)
                viewModelText = viewModel.text;

            // Re-registering slot 0 follows the current model's LiveData, and ends observation
            // when it is null.
            this.updateLiveDataRegistration(0, viewModelText);
            if ((viewModelText != null))
                viewModelTextGet = (String) viewModelText.getValue();
        }

        // A null model or value passes null text to setText.
        if ((dirtyFlags & 7L) != 0L)
            BindingAdapters.setText(this.noteInput, viewModelTextGet);

        // Example: setViewModel leaves flags at 2; 2 & 7 is non-zero, so the text is set, but 2 &
        // 4 is zero, so the watcher is not installed again.
        if ((dirtyFlags & 4L) != 0L)
            BindingAdapters.setTextWatcher(this.noteInput, null, null, null, this.textWatcher);
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable StringStateViewModel StringStateViewModel)
    {
        this.mViewModel = StringStateViewModel;
        synchronized (this)
        {
            // Bit 2 makes the next pass re-register on the new model's LiveData and copy its text.
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

}
