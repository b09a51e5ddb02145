/*
 * Links the historyInput text field to the stethoscope id LiveData of a StethoscopeIdViewModel in
 * both directions. setViewModel, invalidateAll and LiveData change notifications set bits in
 * dirtyFlags and request a rebind. executeBindings then takes and clears the bits under the lock,
 * re-registers the LiveData, pushes the current id into the field and installs the text watcher
 * when bit 2 is set. Edits in the field travel back through textChangedCallback, which writes the
 * text into the same LiveData.
 */
package app.ui.binding;

import app.databinding.BindingAdapters;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.solveza.connect.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.device.StethoscopeIdViewModel;

public class SerialNumberBinding extends FormBaseBinding {
    /**
     * Maps view ids to their slots in the array built by mapBindings; slots 0 and 1 are not listed
     * because those views are found by the tags the constructor clears afterwards.
     */
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    /**
     * Runs when the text watcher reports an edit: it reads the field's text and writes it to the
     * LiveData only if both the view model and its LiveData are non-null; otherwise the edit is
     * dropped.
     */
    public androidx.databinding.InverseBindingListener textChangedCallback = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String textValue = BindingAdapters.getTextValue(SerialNumberBinding.this.historyInput);
            StethoscopeIdViewModel viewModel = SerialNumberBinding.this.mViewModel;
            if ((viewModel != null ? 1 : 0) != 0) {
                androidx.lifecycle.MutableLiveData<String> stethoscopeId = viewModel.getStethoscopeId();
                if ((stethoscopeId == null ? 0 : 1) != 0) {
                    stethoscopeId.setValue(textValue);
                }
            }
        }
    };
    // bit 0: stethoscope id changed, bit 1: view model changed, bit 2: text watcher not yet bound
    public long dirtyFlags = -1;
    public final ConstraintLayout rootFragLayout;

    static {
        viewIndexMap.put(R.id.text_ll, 2);
        viewIndexMap.put(R.id.head_tv, 3);
        viewIndexMap.put(R.id.main_text_tv, 4);
        viewIndexMap.put(R.id.serial_no_ti_TIL, 5);
        viewIndexMap.put(R.id.proceed_without_btn, 6);
        viewIndexMap.put(R.id.bottom_nav_ll, 7);
        viewIndexMap.put(R.id.cancel_bt, 8);
        viewIndexMap.put(R.id.next_bt, 9);
    }

    public SerialNumberBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View view) {
        // mapBindings fills an array of 10 slots: index 0 is the root layout, 1 is the text field
        // and 2 to 9 come from viewIndexMap.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 10, null, viewIndexMap));
    }

    private SerialNumberBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Indexes must match viewIndexMap; for example bindings[7] is bottom_nav_ll, bindings[8]
        // is cancel_bt and bindings[9] is next_bt.
        super(dataBindingComponent, view, 1, (LinearLayout) bindings[7], (Button) bindings[8], (TextView) bindings[3], (TextView) bindings[4], (Button) bindings[9], (Button) bindings[6], (TextInputEditText) bindings[1], (TextInputLayout) bindings[5], (LinearLayout) bindings[2]);
        this.rootFragLayout = (ConstraintLayout) bindings[0];
        // Clearing the tags removes the markers mapBindings used to locate these two views.
        this.rootFragLayout.setTag(null);
        this.historyInput.setTag(null);
        // Stores this binding on the root under the library's dataBinding id, where
        // DataBindingUtil.getBinding looks it up.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets bit 2 and schedules the first pass, which shows the current id and installs the
        // watcher.
        invalidateAll();
    }

    private boolean onChangeViewModelStethoscopeId(androidx.lifecycle.MutableLiveData<String> stethoscopeId, int i) {
        // Only field id 0 marks bit 0; any other id returns false, so no rebind follows.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long j;
        String str;
        synchronized (this) {
            // Snapshot and reset happen under the lock, so a change that arrives during the pass
            // sets fresh bits and triggers another pass instead of being lost.
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        StethoscopeIdViewModel stethoscopeIdViewModel = this.mViewModel;
        String str2 = null;
        // Mask 7 covers all three bits, so any change reloads the id; for example, setViewModel
        // sets bit 1, so the new model's LiveData is registered and its value is shown.
        if ((j & 7) != 0) {
            androidx.lifecycle.MutableLiveData<String> stethoscopeId = stethoscopeIdViewModel != null ? stethoscopeIdViewModel.getStethoscopeId() : null;
            // Registering at slot 0 moves the observer to the current LiveData, or removes it when
            // the model or the LiveData is null.
            updateLiveDataRegistration(0, stethoscopeId);
            if (stethoscopeId != null) {
                str2 = (String) stethoscopeId.getValue();
            }
            str = str2;
        } else {
            str = null;
        }
        if ((j & 7) != 0) {
            // When there is no model or no LiveData, str stays null and is passed as the text.
            BindingAdapters.setTextIfChanged(this.historyInput, str);
        }
        if ((j & 4) != 0) {
            // Only bit 2 installs the watcher, so changes that set only bits 0 or 1 do not call
            // setTextWatcher again.
            BindingAdapters.setTextWatcher(this.historyInput, null, null, null, this.textChangedCallback);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial 4, means executeBindings still has work to do.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, dropping pending bits 0 and 1; the id is still reloaded
            // because 4 passes the 7 mask.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // Slot 0, the stethoscope id LiveData, is the only observed field; changes reported for
        // other slots are ignored.
        if (i != 0) {
            return false;
        }
        return onChangeViewModelStethoscopeId((androidx.lifecycle.MutableLiveData<String>) obj, i2);
    }

    @Override
    public void setViewModel(StethoscopeIdViewModel stethoscopeIdViewModel) {
        // The model is assigned before bit 1 is set, so the pass that requestRebind starts reads
        // the new model.
        this.mViewModel = stethoscopeIdViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        // Tells listeners on this binding that property 1, the view model, has changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
}
