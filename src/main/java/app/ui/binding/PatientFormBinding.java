/*
 * Binds an add-patient form layout to an AddPatientViewModel. The first name, last name and
 * patient id edit texts are two-way bound to the view model's MutableLiveData. A button shows the
 * formatted date of birth, and its enabled state and colour follow getRetryPending, while three
 * load states drive a container through BindingAdapters. Changes travel through a dirty-flag word:
 * setViewModel, invalidateAll and the LiveData callbacks routed through onFieldChange set bits
 * under the object's lock, and executeBindings takes and clears them, then updates only the views
 * whose bits are set. Clicks come back through ClickListener objects numbered 1 to 3 into
 * onItemClick, which calls the view model.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.databinding.BindingAdapters;
import app.network2.LoadState;
import app.patient.edit.AddPatientViewModel;
import app.ui.click.ClickListener;

public class PatientFormBinding extends LoginFormBinding implements ClickListener.Callback {
    /**
     * Maps view ids that have no binding expression to fixed slots 8 to 23 of the bindings array,
     * so the private constructor can take them out by index. It is filled once in the static
     * block.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Two-way binding for the first name: copies the edit text back into viewModel.getFirstName(). Does
     * nothing while no view model, or no firstName LiveData, is set.
     */
    @NonNull
    public InverseBindingListener firstNameCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The text is read before the view model is checked. If mViewModel or its getFirstName
            // LiveData is null, the edit is simply dropped.
            @Nullable String firstNameValue = BindingAdapters.getText(firstNameInput);
            AddPatientViewModel viewModel1 = PatientFormBinding.this.mViewModel;
            boolean Objectviewmodel1 = viewModel1 != null;
            if (Objectviewmodel1) {
                MutableLiveData<String> firstNameGetter = viewModel1.getFirstName();
                boolean Objectfirst_name = firstNameGetter != null;
                if (Objectfirst_name) {
                    // setValue must run on the main thread. Once executeBindings has registered
                    // this LiveData as field 3, the change marks bit 0x008, and the next pass
                    // writes the value back into firstNameInput.
                    firstNameGetter.setValue(firstNameValue);
                }
            }
        }
    };
    /**
     * Two-way binding for the patient id field, written into viewModel.getUsersPatientId().
     */
    @NonNull
    public InverseBindingListener patientIdCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same null-guarded path as firstNameCallback. A stored value comes back through local
            // field 2, bit 0x004, once registered.
            @Nullable String patientIdValue = BindingAdapters.getText(patientIdInput);
            AddPatientViewModel viewModel1 = PatientFormBinding.this.mViewModel;
            boolean objectViewmodel2 = viewModel1 != null;
            if (objectViewmodel2) {
                MutableLiveData<String> patientIdGetter = viewModel1.getUsersPatientId();
                boolean Object_patient_id = patientIdGetter != null;
                if (Object_patient_id) {
                    patientIdGetter.setValue(patientIdValue);
                }
            }
        }
    };
    /**
     * Two-way binding for the last name field, written into viewModel.getLastName().
     */
    @NonNull
    public InverseBindingListener lastNameCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same pattern for the last name, which returns through local field 6, bit 0x040.
            @Nullable String lastNameValue = BindingAdapters.getText(lastNameInput);
            AddPatientViewModel viewModel1 = PatientFormBinding.this.mViewModel;
            boolean objectViewmodel2 = viewModel1 != null;
            if (objectViewmodel2) {
                MutableLiveData<String> lastNameGetter = viewModel1.getLastName();
                boolean Object_last_name = lastNameGetter != null;
                if (Object_last_name) {
                    lastNameGetter.setValue(lastNameValue);
                }
            }
        }
    };
    /**
     * Bits of pending work. Bits 0x001 to 0x080 are LiveData local fields 0 to 7, in the same
     * order as onFieldChange; 0x100 means a new view model and 0x200 means full invalidation. It
     * starts at -1, but the constructor's invalidateAll replaces it with 0x200. After construction
     * it is read and written only inside synchronized(this).
     */
    public long mDirtyFlags = -1L;

    /**
     * Root ConstraintLayout from slot 0. Its tag is reset in the constructor, and no binding
     * writes to it.
     */
    @NonNull
    public final ConstraintLayout mboundView0;
    /**
     * LinearLayout from slot 1. It is the target of all three LoadState adapters in
     * executeBindings.
     */
    @NonNull
    public final LinearLayout mboundView1;

    /**
     * Each listener wraps this binding with the source id that onItemClick switches on.
     * actionClickCallback (1) is set on cancelButton, dateOfBirthClickCallback (2) on nextButton
     * and bottomClickCallback (3) on saveButton.
     */
    @NonNull
    public final View.OnClickListener dateOfBirthClickCallback;
    @NonNull
    public final View.OnClickListener bottomClickCallback;
    @NonNull
    public final View.OnClickListener actionClickCallback;

    static {
        // Slot numbers here must match the casts in the private constructor. For example,
        // patient_gender_rg at 16 is cast to RadioGroup, so renumbering one side alone hands the
        // superclass the wrong view or throws ClassCastException.
        sViewsWithIds.put(com.solveza.connect.R.id.patient_firstName_tv, 8);
        sViewsWithIds.put(com.solveza.connect.R.id.patient_firstName_til, 9);
        sViewsWithIds.put(com.solveza.connect.R.id.patient_lastName_tv, 10);
        sViewsWithIds.put(com.solveza.connect.R.id.patient_lastName_til, 11);
        sViewsWithIds.put(com.solveza.connect.R.id.patient_patient_id_tv, 12);
        sViewsWithIds.put(com.solveza.connect.R.id.patient_patient_id_til, 13);
        sViewsWithIds.put(com.solveza.connect.R.id.patient_gender_tv, 14);
        sViewsWithIds.put(com.solveza.connect.R.id.patient_gender_ll, 15);
        sViewsWithIds.put(com.solveza.connect.R.id.patient_gender_rg, 16);
        sViewsWithIds.put(com.solveza.connect.R.id.male_rb, 17);
        sViewsWithIds.put(com.solveza.connect.R.id.female_rb, 18);
        sViewsWithIds.put(com.solveza.connect.R.id.non_binary_rb, 19);
        sViewsWithIds.put(com.solveza.connect.R.id.dob_tv, 20);
        sViewsWithIds.put(com.solveza.connect.R.id.dob_ll, 21);
        sViewsWithIds.put(com.solveza.connect.R.id.bottom_ll, 22);
        sViewsWithIds.put(com.solveza.connect.R.id.save_rl, 23);
    }

    public PatientFormBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree under root and fills a 24-element array. Ids listed in
        // sViewsWithIds go to their slots, and slots 0 to 7, which that map does not list, are
        // left to mapBindings's own tag lookup. Passing null for the includes means no included
        // layouts are mapped.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, null, sViewsWithIds));
    }

    private PatientFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 8 reserves ids 0 to 7, one for each LiveData that executeBindings
        // registers. Views are handed to LoginFormBinding by slot, and two arguments are null, so
        // the superclass receives null for those two views.
        super(bindingComponent, root, 8, (Button) bindings[5], (LinearLayout) bindings[22],
                (LinearLayout) bindings[21], (TextView) bindings[20], (RadioButton) bindings[18], null, null,
                (RadioButton) bindings[17], (RadioButton) bindings[19], (Button) bindings[6],
                (TextInputEditText) bindings[2], (TextInputLayout) bindings[9], (TextView) bindings[8],
                (LinearLayout) bindings[15], (RadioGroup) bindings[16], (TextView) bindings[14],
                (TextInputEditText) bindings[4], (TextInputEditText) bindings[3], (TextInputLayout) bindings[11],
                (TextView) bindings[10], (TextInputLayout) bindings[13], (TextView) bindings[12],
                (Button) bindings[7], (RelativeLayout) bindings[23]);
        // Resets the tags of the bound views to null once mapping is done. firstNameInput is the
        // one exception and is given a fixed string tag instead.
        this.cancelButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.nextButton.setTag(null);
        this.firstNameInput.setTag("doc_pat_first_name_lb");
        this.patientIdInput.setTag(null);
        this.lastNameInput.setTag(null);
        this.saveButton.setTag(null);
        // Stores this binding on the root under the data binding tag id, so the library can find
        // the binding again from the root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        // The numbers given here are the sourceId values that onItemClick switches on.
        this.dateOfBirthClickCallback = new ClickListener(this, 2);
        this.bottomClickCallback = new ClickListener(this, 3);
        this.actionClickCallback = new ClickListener(this, 1);
        // Sets 0x200 and schedules executeBindings. On the first pass it attaches all listeners
        // and reads every LiveData.
        invalidateAll();
    }

    /**
     * Each case reads mViewModel at click time and does nothing if it is null, so a click before
     * setViewModel is dropped. Case 2 uses postValue, so the loading event reaches observers later
     * on the main thread rather than during the click.
     */
    @Override
    public final void onItemClick(int sourceId, View view) {
        switch (sourceId) {
            case 1:
                AddPatientViewModel viewModel1 = this.mViewModel;
                boolean Objectviewmodel1 = viewModel1 != null;
                if (Objectviewmodel1) {
                    viewModel1.retryIfNeeded();
                }
                break;
            case 2:
                AddPatientViewModel viewModel2 = this.mViewModel;
                boolean Objectviewmodel2 = viewModel2 != null;
                if (Objectviewmodel2) {
                    viewModel2.getLoadingEvent().postValue(Boolean.TRUE);
                }
                break;
            case 3:
                AddPatientViewModel viewModel = this.mViewModel;
                boolean objectViewModel = viewModel != null;
                if (objectViewModel) {
                    viewModel.savePatient();
                }
                break;
        }
    }

    /**
     * Takes and clears the dirty bits under the lock before touching any view. A change that
     * arrives while views are being updated then sets fresh bits and schedules another pass
     * instead of being lost. Each LiveData block runs when its own bit, 0x100 or 0x200 is set. For
     * example, after setViewModel alone dirtyFlags is 0x100, every 0x3xx mask matches, and all
     * eight LiveData are re-read and re-registered.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean retryPendingValue1 = false;
        int retryPendingColor = 0;
        AddPatientViewModel viewModel = this.mViewModel;
        String formattedDateOfBirthGetter1 = null;
        String firstNameValue = null;
        String lastNameValue = null;
        String userPatientIdValue = null;
        LoadState Objectviewmodel13 = null;
        LoadState Objectviewmodel12 = null;
        LoadState Objectviewmodel11 = null;
        // 0x3ff covers bits 0x001 through 0x200. Every later mask is a subset of it, so with none
        // of these bits set there is nothing to read or write.
        if ((dirtyFlags & 0x3ffL) != 0) {

            if ((dirtyFlags & 0x301L) != 0) {
                // read viewModel.getAddPatientState()
                MutableLiveData<LoadState> addPatientStateGetter = null;
                if (viewModel != null) {
                    addPatientStateGetter = viewModel.getAddPatientState();
                }
                // Registers the LiveData as local field 0, replacing any earlier registration
                // under that id; passing null when there is no view model drops the registration.
                // Later changes come back through onFieldChange case 0.
                updateLiveDataRegistration(0, addPatientStateGetter);

                if (addPatientStateGetter != null) {
                    // read viewModel.getAddPatientState().getValue()
                    Objectviewmodel11 = addPatientStateGetter.getValue();
                }
            }
            // The blocks for fields 1 to 7 repeat the field-0 pattern, each with its own bit: put
            // state 0x002, patient id 0x004, first name 0x008, date of birth 0x010, time state
            // 0x020, last name 0x040 and retry pending 0x080. These ids must match the cases in
            // onFieldChange.
            if ((dirtyFlags & 0x302L) != 0) {
                // read viewModel.getPutPatientState()
                MutableLiveData<LoadState> putPatientStateGetter = null;
                if (viewModel != null) {
                    putPatientStateGetter = viewModel.getPutPatientState();
                }
                updateLiveDataRegistration(1, putPatientStateGetter);

                if (putPatientStateGetter != null) {
                    // read viewModel.getPutPatientState().getValue()
                    Objectviewmodel12 = putPatientStateGetter.getValue();
                }
            }
            if ((dirtyFlags & 0x304L) != 0) {
                // read viewModel.getUsersPatientId()
                MutableLiveData<String> patientIdGetter = null;
                if (viewModel != null) {
                    patientIdGetter = viewModel.getUsersPatientId();
                }
                updateLiveDataRegistration(2, patientIdGetter);

                if (patientIdGetter != null) {
                    // read viewModel.getUsersPatientId().getValue()
                    userPatientIdValue = patientIdGetter.getValue();
                }
            }
            if ((dirtyFlags & 0x308L) != 0) {
                // read viewModel.getFirstName()
                MutableLiveData<String> firstNameGetter = null;
                if (viewModel != null) {
                    firstNameGetter = viewModel.getFirstName();
                }
                updateLiveDataRegistration(3, firstNameGetter);

                if (firstNameGetter != null) {
                    // read viewModel.getFirstName().getValue()
                    firstNameValue = firstNameGetter.getValue();
                }
            }
            if ((dirtyFlags & 0x310L) != 0) {
                // read viewModel.getFormattedDateOfBirth()
                LiveData<String> formattedDateOfBirthGetter = null;
                if (viewModel != null) {
                    formattedDateOfBirthGetter = viewModel.getFormattedDateOfBirth();
                }
                updateLiveDataRegistration(4, formattedDateOfBirthGetter);

                if (formattedDateOfBirthGetter != null) {
                    // read viewModel.getFormattedDateOfBirth().getValue()
                    formattedDateOfBirthGetter1 = formattedDateOfBirthGetter.getValue();
                }
            }
            if ((dirtyFlags & 0x320L) != 0) {
                // read viewModel.getTimeState()
                MutableLiveData<LoadState> timeStateGetter = null;
                if (viewModel != null) {
                    timeStateGetter = viewModel.getTimeState();
                }
                updateLiveDataRegistration(5, timeStateGetter);

                if (timeStateGetter != null) {
                    // read viewModel.getTimeState().getValue()
                    Objectviewmodel13 = timeStateGetter.getValue();
                }
            }
            if ((dirtyFlags & 0x340L) != 0) {
                // read viewModel.getLastName()
                MutableLiveData<String> lastNameGetter = null;
                if (viewModel != null) {
                    lastNameGetter = viewModel.getLastName();
                }
                updateLiveDataRegistration(6, lastNameGetter);

                if (lastNameGetter != null) {
                    // read viewModel.getLastName().getValue()
                    lastNameValue = lastNameGetter.getValue();
                }
            }
            if ((dirtyFlags & 0x380L) != 0) {
                // read viewModel.getRetryPending()
                LiveData<Boolean> retryPendingGetter = null;
                if (viewModel != null) {
                    retryPendingGetter = viewModel.getRetryPending();
                }
                updateLiveDataRegistration(7, retryPendingGetter);

                Boolean retryPendingBoxed = null;
                if (retryPendingGetter != null) {
                    // read viewModel.getRetryPending().getValue()
                    retryPendingBoxed = retryPendingGetter.getValue();
                }

                // read safeUnbox(viewModel.getRetryPending().getValue())
                boolean retryPendingValue = ViewDataBinding.safeUnbox(retryPendingBoxed);
                // safeUnbox turns a null Boolean into false. A null view model, a null LiveData or
                // an unset value therefore leaves the cancel button disabled and unclickable.
                retryPendingValue1 = ViewDataBinding.safeUnbox(retryPendingBoxed);
                if ((dirtyFlags & 0x380L) != 0) {
                    if (retryPendingValue) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }

                // safeUnbox(viewModel.getRetryPending().getValue()) ? @color/accent : @color/static_text
                int retryPendingColorRes = retryPendingValue ? com.solveza.connect.R.color.accent : com.solveza.connect.R.color.static_text;
                // Resolves the colour through cancelButton's context. It is accent while a retry
                // is pending and static_text otherwise.
                retryPendingColor = ViewDataBinding.getColorFromResource(this.cancelButton, retryPendingColorRes);
            }
        }
        // Enabled state, clickable state and text colour all come from the same retry-pending
        // value, so they change together. The click listener is set again on every such pass.
        if ((dirtyFlags & 0x380L) != 0) {
            this.cancelButton.setEnabled(retryPendingValue1);
            this.cancelButton.setTextColor(retryPendingColor);
            this.cancelButton.setOnClickListener(this.actionClickCallback);
            this.cancelButton.setClickable(retryPendingValue1);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            // The formatted date of birth is written to cancelButton, not nextButton, so
            // changing the target moves where the date shows.
            BindingAdapters.setText(this.cancelButton, formattedDateOfBirthGetter1);
        }

        // All three LoadState adapters target mboundView1. When their bits are set together, as on
        // the first pass, they run in the order put, add, time.
        if ((dirtyFlags & 0x302L) != 0) {
            BindingAdapters.bindPutPatientState(this.mboundView1, Objectviewmodel12);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            BindingAdapters.bindAddPatientState(this.mboundView1, Objectviewmodel11);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            BindingAdapters.bindTimeState(this.mboundView1, Objectviewmodel13);
        }

        // 0x200 is only set by invalidateAll(): listeners are attached once
        if ((dirtyFlags & 0x200L) != 0) {
            // bindTextAttrChanged hooks each InverseBindingListener to its edit text, so editing a
            // field runs the matching callback and writes into the view model.
            this.nextButton.setOnClickListener(this.dateOfBirthClickCallback);
            BindingAdapters.bindTextAttrChanged(this.firstNameInput, null, null, null, firstNameCallback);
            BindingAdapters.bindTextAttrChanged(this.patientIdInput, null, null, null, patientIdCallback);
            BindingAdapters.bindTextAttrChanged(this.lastNameInput, null, null, null, lastNameCallback);
            this.saveButton.setOnClickListener(this.bottomClickCallback);
        }
        // View-model text is pushed into a field only when that field's LiveData or the view model
        // changed, so unrelated updates do not rewrite the field.
        if ((dirtyFlags & 0x308L) != 0) {
            BindingAdapters.setText(this.firstNameInput, firstNameValue);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            BindingAdapters.setText(this.patientIdInput, userPatientIdValue);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            BindingAdapters.setText(this.lastNameInput, lastNameValue);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        boolean retryPendingValue = false;
        synchronized (this) {
            retryPendingValue = this.mDirtyFlags != 0;
        }
        return retryPendingValue;

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelAddPatientState((MutableLiveData<LoadState>) object, fieldId);
            case 1:
                return onChangeViewModelPutPatientState((MutableLiveData<LoadState>) object, fieldId);
            case 2:
                return onChangeViewModelUsersPatientId((MutableLiveData<String>) object, fieldId);
            case 3:
                return onChangeViewModelFirstName((MutableLiveData<String>) object, fieldId);
            case 4:
                return onChangeViewModelFormattedDateOfBirth((LiveData<String>) object, fieldId);
            case 5:
                return onChangeViewModelTimeState((MutableLiveData<LoadState>) object, fieldId);
            case 6:
                return onChangeViewModelLastName((MutableLiveData<String>) object, fieldId);
            case 7:
                return onChangeViewModelRetryPending((LiveData<Boolean>) object, fieldId);
            default:
                return false;
        }
    }


    /**
     * Only fieldId 0, the whole-value change that a LiveData observer reports, sets the bit. Any
     * other fieldId is ignored and triggers no rebind.
     */
    private boolean onChangeViewModelAddPatientState(MutableLiveData<LoadState> viewModelAddPatientState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x001L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPutPatientState(MutableLiveData<LoadState> viewModelPutPatientState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x002L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelFirstName(MutableLiveData<String> viewModelFirstName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x008L;
            }
            return true;
        }
        return false;
    }

    /**
     * The formatted date of birth is read-only LiveData. Its bit 0x010 controls only the
     * cancelButton text.
     */
    private boolean onChangeViewModelFormattedDateOfBirth(LiveData<String> viewModelFormattedDateOfBirth, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x010L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLastName(MutableLiveData<String> viewModelLastName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x040L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelUsersPatientId(MutableLiveData<String> viewModelUsersPatientId, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x004L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTimeState(MutableLiveData<LoadState> viewModelTimeState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x020L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x080 controls cancelButton's enabled state, clickable state, text colour and click
     * listener.
     */
    private boolean onChangeViewModelRetryPending(LiveData<Boolean> viewModelRetryPending, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x080L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks 0x100, which matches every LiveData block in executeBindings. All eight registrations
     * therefore move to the new view model's LiveData, and with null they are dropped and the
     * fields receive null text. notifyPropertyChanged(1) tells property listeners about property
     * id 1, and requestRebind schedules the pass.
     */
    @Override
    public void setViewModel(@Nullable AddPatientViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
}
