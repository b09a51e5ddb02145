/*
 * Keeps a note text field and the text LiveData of a StringStateViewModel in sync in both
 * directions. setViewModel stores the model and marks bit 0x2, a LiveData change reported through
 * onFieldChange marks bit 0x1, and invalidateAll marks bit 0x4. executeBindings takes and clears
 * these bits, re-observes the LiveData and writes its value into noteInput. Text typed into
 * noteInput goes back through historyTextListener, which the 0x4 pass attaches.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import app.anamnesis.viewmodel.StringStateViewModel;

import com.solveza.connect.R;
import com.google.android.material.textfield.TextInputEditText;

public class AddPatientHistoryBinding extends PatientNoteBinding {
    /**
     * Maps layout ids that carry no binding expression to slots 2 to 5 of the array filled by
     * mapBindings; slot 0 is the root and slot 1 holds the TextInputEditText.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottom_ll, 2);
        sViewsWithIds.put(R.id.add_patient_history_ll, 3);
        sViewsWithIds.put(R.id.add_pat_history_cb, 4);
        sViewsWithIds.put(R.id.doc_next_bt, 5);
    }

    public long dirtyFlags = -1L;
    public final RelativeLayout rootLayout;
    /**
     * Inverse side of the text binding: reads noteInput as a string and sets it on
     * mViewModel.text, and when the view model or its LiveData is null the typed text is not
     * stored. The resulting LiveData change sets bit 0x1 and writes the same text back, which the
     * adapter's setText skips when the content is unchanged.
     */
    public androidx.databinding.InverseBindingListener historyTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            final String usual = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(noteInput);
            final StringStateViewModel viewModelObj = mViewModel;
            final boolean viewModelJavaLangObjectNull = viewModelObj == null;
            if (!viewModelJavaLangObjectNull) {

                final androidx.lifecycle.MutableLiveData<String> findingNoteGetValue = viewModelObj.text;
                final boolean findingNoteJavaLangObjectNull = findingNoteGetValue == null;
                if (!findingNoteJavaLangObjectNull) {
                    findingNoteGetValue.setValue( usual);
                }
            }

        }
    };

    public AddPatientHistoryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root and fills an array of 6 views, which the private constructor
        // unpacks by slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private AddPatientHistoryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; id 0 is the text LiveData registered in
        // executeBindings.
        super(bindingComponent, root, 1,
                (CheckBox) bindings[4],
                (LinearLayout) bindings[3],
                (LinearLayout) bindings[2],
                (TextInputEditText) bindings[1],
                (Button) bindings[5]);
        this.dirtyFlags = -1L;

        // Clears the layout tags on bound views, and root then carries this binding under the
        // dataBinding key so it can be looked up from the view.
        this.noteInput.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets bit 0x4 and schedules the first executeBindings, which attaches the text watcher.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String textGetValue = null;
        // Taking and clearing the bits under the lock means a change reported while views are
        // being updated sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final StringStateViewModel viewModelObj = this.mViewModel;
        // Mask 0x7 covers a text change, a new view model and a full rebind; for example
        // setViewModel alone (0x2) re-registers the observer on the new model's LiveData and
        // rewrites the field, and a null model or LiveData writes null text.
        if ((dirtyFlags & 0x7L) != 0) {

            final androidx.lifecycle.MutableLiveData<String> textGetValueObj = viewModelObj != null ? viewModelObj.text : null;
            updateLiveDataRegistration(0, textGetValueObj);


            if (textGetValueObj != null) {
                textGetValue = textGetValueObj.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noteInput, textGetValue);
        }
        // Only the full-rebind bit attaches the watcher, so a view model swap keeps the one
        // already in place; the listener reads mViewModel when it fires, so it follows the new
        // model.
        if ((dirtyFlags & 0x4L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.noteInput, null, null, null, this.historyTextListener);
        }
    }
    @Override
    public  void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, since 0x4 alone already passes both masks in
            // executeBindings.
            this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from invalidateAll or any reported change until executeBindings clears the
            // bits.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                // Returning true from the handler makes the framework schedule a rebind; any other
                // id returns false and nothing is scheduled.
                return onChangeViewModelText((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    // fieldId 0 means that every property of the observed object changed
    private boolean onChangeViewModelText(androidx.lifecycle.MutableLiveData<String> viewModelText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x1 alone passes the 0x7 mask, so the text is reloaded without reattaching
                // the watcher.
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    @Override
    public void setViewModel( StringStateViewModel viewModel) {
        // mViewModel is assigned outside the lock; only the dirty bit is guarded.
        this.mViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        // Schedules the pass that re-reads text from the new model.
        super.requestRebind();
    }

}
