/*
 * Two-way binds a patient entry form to an AddPatientViewModel. Each of eight LiveData values from
 * the view model owns a dirty bit; when one changes, onFieldChange sets its bit, and
 * executeBindings later snapshots the bits and refreshes only the views tied to them, while the
 * view model bit and the initial bit refresh everything. Typed text flows back through three
 * InverseBindingListeners that write into the view model's LiveData, and three buttons route
 * clicks through ClickListener to onItemClick, which calls the view model. Until setViewModel is
 * called, every bound value stays null or false.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.solveza.connect.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.databinding.BindingAdapters;
import app.network2.LoadState;
import app.patient.edit.AddPatientViewModel;
import app.ui.click.ClickListener;

public class PatientFormBinding2 extends LoginFormBinding implements ClickListener.Callback {

    /**
     * Maps view ids to slots 8 to 25 of the mapBindings array; slots 0 to 7 hold the root and
     * views found by binding tag instead. For example, save_rl takes slot 25 and is passed last to
     * the parent constructor as the RelativeLayout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.guidelineL, 8);
        sViewsWithIds.put(R.id.guidelineR, 9);
        sViewsWithIds.put(R.id.patient_firstName_tv, 10);
        sViewsWithIds.put(R.id.patient_firstName_til, 11);
        sViewsWithIds.put(R.id.patient_lastName_tv, 12);
        sViewsWithIds.put(R.id.patient_lastName_til, 13);
        sViewsWithIds.put(R.id.patient_patient_id_tv, 14);
        sViewsWithIds.put(R.id.patient_patient_id_til, 15);
        sViewsWithIds.put(R.id.patient_gender_tv, 16);
        sViewsWithIds.put(R.id.patient_gender_ll, 17);
        sViewsWithIds.put(R.id.patient_gender_rg, 18);
        sViewsWithIds.put(R.id.male_rb, 19);
        sViewsWithIds.put(R.id.female_rb, 20);
        sViewsWithIds.put(R.id.non_binary_rb, 21);
        sViewsWithIds.put(R.id.dob_tv, 22);
        sViewsWithIds.put(R.id.dob_ll, 23);
        sViewsWithIds.put(R.id.bottom_ll, 24);
        sViewsWithIds.put(R.id.save_rl, 25);
    }
    // views
    public final ConstraintLayout mboundView0;
    /**
     * The LinearLayout in slot 1 receives the put, add and time load states through
     * BindingAdapters.
     */
    public final LinearLayout mboundView1;
    // listeners
    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback2;
    public final View.OnClickListener mCallback3;
    /**
     * Runs when firstNameInput's text changes, through the watcher installed in the initial bind.
     * It reads the current text and sets it on the LiveData returned by viewModel.getFirstName().
     * With no view model yet, or a null LiveData, the text is dropped.
     */
    public InverseBindingListener firstNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getFirstName()
            String firstNameinputText = BindingAdapters.getTextString(firstNameInput);
            AddPatientViewModel viewModel = PatientFormBinding2.this.mViewModel;
            MutableLiveData<String> viewModelFirstName = null;
            if (viewModel != null) {
                viewModelFirstName = viewModel.getFirstName();
            }
            if (viewModelFirstName != null) {
                viewModelFirstName.setValue(firstNameinputText);
            }
        }
    };
    /**
     * Follows the same pattern as firstNameListener, for lastNameInput: a null view model or
     * LiveData drops the text.
     */
    public InverseBindingListener lastNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getUsersPatientId()
            String lastNameinputText = BindingAdapters.getTextString(lastNameInput);
            String viewModelFirstName = lastNameinputText;
            AddPatientViewModel viewModel = PatientFormBinding2.this.mViewModel;
            MutableLiveData<String> viewModelUsersPatientId = null;
            if (viewModel != null) {
                viewModelUsersPatientId = viewModel.getUsersPatientId();
            }
            if (viewModelUsersPatientId != null) {
                viewModelUsersPatientId.setValue(viewModelFirstName);
            }
        }
    };
    /**
     * Follows the same pattern again, for patientIdInput, with the same null handling.
     */
    public InverseBindingListener patientIdListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getLastName()
            String patientIdinputText = BindingAdapters.getTextString(patientIdInput);
            String viewModelLastName = patientIdinputText;
            AddPatientViewModel viewModel = PatientFormBinding2.this.mViewModel;
            MutableLiveData<String> viewModelLastName1 = null;
            if (viewModel != null) {
                viewModelLastName1 = viewModel.getLastName();
            }
            if (viewModelLastName1 != null) {
                viewModelLastName1.setValue(viewModelLastName);
            }
        }
    };
    // Dirty Flags: 0x1-0x80 one per observed LiveData, 0x100 the view model, 0x200 the initial binding
    public long mDirtyFlags = 0xffffffffffffffffL;

    public PatientFormBinding2(DataBindingComponent bindingComponent, View root) {
        // Twenty-six slots: 0 is the root, 1 to 7 are tagged views, and 8 to 25 come from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, null, sViewsWithIds));
    }
    private PatientFormBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observed local field ids, matching cases 0 to 7 in onFieldChange
        // and the ids passed to updateLiveDataRegistration.
        super(bindingComponent, root, 8
            , (Button) bindings[5]
            , (LinearLayout) bindings[24]
            , (LinearLayout) bindings[23]
            , (TextView) bindings[22]
            , (RadioButton) bindings[20]
            , (Guideline) bindings[8]
            , (Guideline) bindings[9]
            , (RadioButton) bindings[19]
            , (RadioButton) bindings[21]
            , (Button) bindings[6]
            , (TextInputEditText) bindings[2]
            , (TextInputLayout) bindings[11]
            , (TextView) bindings[10]
            , (LinearLayout) bindings[17]
            , (RadioGroup) bindings[18]
            , (TextView) bindings[16]
            , (TextInputEditText) bindings[4]
            , (TextInputEditText) bindings[3]
            , (TextInputLayout) bindings[13]
            , (TextView) bindings[12]
            , (TextInputLayout) bindings[15]
            , (TextView) bindings[14]
            , (Button) bindings[7]
            , (RelativeLayout) bindings[25]
            );
        // Views located by binding tag have that tag cleared once they are mapped.
        this.cancelButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.nextButton.setTag(null);
        this.firstNameInput.setTag("doc_pat_first_name_lb");
        this.lastNameInput.setTag(null);
        this.patientIdInput.setTag(null);
        this.saveButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickListener(this, 2);
        mCallback3 = new ClickListener(this, 3);
        mCallback1 = new ClickListener(this, 1);
        // Runs last, so the first requested bind sees the listeners and the cleared tags already
        // in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 alone is enough for a full first pass, because every block in
                // executeBindings masks with 0x300 plus its own bit.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including one set by a LiveData change that has
            // not been bound yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(AddPatientViewModel ViewModel) {
        // The field is written before the flag is raised, so the next executeBindings reads the
        // new view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x100 is in every block's mask, so each LiveData is re-read from the new view model
            // and its observer is re-registered.
            mDirtyFlags |= 0x100L;
        }
        // Notifies this binding's listeners of property 1, then schedules the rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration for that LiveData, and each
        // case sets dirty bit 1 << id; for example, id 4 (formatted date of birth) sets 0x10.
        // Unknown ids return false and mark nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAddPatientState((MutableLiveData<LoadState>) object, fieldId);
            case 1 :
                return onChangeViewModelPutPatientState((MutableLiveData<LoadState>) object, fieldId);
            case 2 :
                return onChangeViewModelUsersPatientId((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeViewModelFirstName((MutableLiveData<String>) object, fieldId);
            case 4 :
                return onChangeViewModelFormattedDateOfBirth((LiveData<String>) object, fieldId);
            case 5 :
                return onChangeViewModelTimeState((MutableLiveData<LoadState>) object, fieldId);
            case 6 :
                return onChangeViewModelLastName((MutableLiveData<String>) object, fieldId);
            case 7 :
                return onChangeViewModelRetryPending((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAddPatientState(MutableLiveData<LoadState> ViewModelAddPatientState, int fieldId) {
        // Only fieldId 0, a change of the whole value, marks the bit; returning true tells the
        // caller that a rebind is needed. The same rule holds for the seven handlers below.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x2, after which the put state is reapplied to mboundView1.
     */
    private boolean onChangeViewModelPutPatientState(MutableLiveData<LoadState> ViewModelPutPatientState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUsersPatientId(MutableLiveData<String> ViewModelUsersPatientId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFirstName(MutableLiveData<String> ViewModelFirstName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x10, after which the date of birth value is re-read in the 0x310 block.
     */
    private boolean onChangeViewModelFormattedDateOfBirth(LiveData<String> ViewModelFormattedDateOfBirth, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTimeState(MutableLiveData<LoadState> ViewModelTimeState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLastName(MutableLiveData<String> ViewModelLastName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x80, which drives cancelButton's enabled state, colour and clickability.
     */
    private boolean onChangeViewModelRetryPending(LiveData<Boolean> ViewModelRetryPending, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the bits under the lock, so a LiveData change that arrives
            // while views are being set marks a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MutableLiveData<LoadState> viewModelAddPatientState = null;
        LoadState viewModelAddPatientStateGetValue = null;
        MutableLiveData<LoadState> viewModelPutPatientState = null;
        LoadState viewModelPutPatientStateGetValue = null;
        MutableLiveData<String> viewModelUsersPatientId = null;
        String viewModelUsersPatientIdGetValue = null;
        MutableLiveData<String> viewModelFirstName = null;
        String viewModelFirstNameGetValue = null;
        String viewModelFormattedDateOfBirthGetValue = null;
        MutableLiveData<LoadState> viewModelTimeState = null;
        LoadState viewModelTimeStateGetValue = null;
        boolean viewModelRetryPendingBoolean = false;
        int viewModelRetryButtonViewAndroidColorAccentViewAndroidColorStaticText = 0;
        // Read once; a null view model leaves every value below null or false.
        AddPatientViewModel viewModel = this.mViewModel;
        MutableLiveData<String> viewModelLastName = null;
        String viewModelLastNameGetValue = null;
        LiveData<Boolean> viewModelRetryPending = null;
        Boolean viewModelRetryPendingGetValue = null;
        boolean viewModelRetryPendingBoolean1 = false;
        LiveData<String> viewModelFormattedDateOfBirth = null;

        // 0x3ff spans the eight LiveData bits plus 0x100 and 0x200.
        if ((dirtyFlags & 0x3ffL) != 0) {
            // Each block re-reads one LiveData when its own bit, the view model bit or the initial
            // bit is set. For example, a first-name edit sets only 0x8, so just the 0x308 block
            // runs and only firstNameInput is rewritten.
            if ((dirtyFlags & 0x301L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getAddPatientState()
                    viewModelAddPatientState = viewModel.getAddPatientState();
                }
                // Called even when the LiveData is null, so that id 0 tracks the current view
                // model's LiveData, or none.
                updateLiveDataRegistration(0, viewModelAddPatientState);

                if (viewModelAddPatientState != null) {
                    // read viewModel.getAddPatientState() value
                    viewModelAddPatientStateGetValue = viewModelAddPatientState.getValue();
                }
            }

            if ((dirtyFlags & 0x302L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getPutPatientState()
                    viewModelPutPatientState = viewModel.getPutPatientState();
                }
                updateLiveDataRegistration(1, viewModelPutPatientState);

                if (viewModelPutPatientState != null) {
                    // read viewModel.getPutPatientState() value
                    viewModelPutPatientStateGetValue = viewModelPutPatientState.getValue();
                }
            }

            if ((dirtyFlags & 0x304L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getUsersPatientId()
                    viewModelUsersPatientId = viewModel.getUsersPatientId();
                }
                updateLiveDataRegistration(2, viewModelUsersPatientId);

                if (viewModelUsersPatientId != null) {
                    // read viewModel.getUsersPatientId() value
                    viewModelUsersPatientIdGetValue = viewModelUsersPatientId.getValue();
                }
            }

            if ((dirtyFlags & 0x308L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getFirstName()
                    viewModelFirstName = viewModel.getFirstName();
                }
                updateLiveDataRegistration(3, viewModelFirstName);

                if (viewModelFirstName != null) {
                    // read viewModel.getFirstName() value
                    viewModelFirstNameGetValue = viewModelFirstName.getValue();
                }
            }

            if ((dirtyFlags & 0x310L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getFormattedDateOfBirth()
                    viewModelFormattedDateOfBirth = viewModel.getFormattedDateOfBirth();
                }
                updateLiveDataRegistration(4, viewModelFormattedDateOfBirth);

                if (viewModelFormattedDateOfBirth != null) {
                    // read viewModel.getFormattedDateOfBirth() value
                    viewModelFormattedDateOfBirthGetValue = viewModelFormattedDateOfBirth.getValue();
                }
            }

            if ((dirtyFlags & 0x320L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getTimeState()
                    viewModelTimeState = viewModel.getTimeState();
                }
                updateLiveDataRegistration(5, viewModelTimeState);

                if (viewModelTimeState != null) {
                    // read viewModel.getTimeState() value
                    viewModelTimeStateGetValue = viewModelTimeState.getValue();
                }
            }

            if ((dirtyFlags & 0x340L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getLastName()
                    viewModelLastName = viewModel.getLastName();
                }
                updateLiveDataRegistration(6, viewModelLastName);

                if (viewModelLastName != null) {
                    // read viewModel.getLastName() value
                    viewModelLastNameGetValue = viewModelLastName.getValue();
                }
            }

            if ((dirtyFlags & 0x380L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getRetryPending()
                    viewModelRetryPending = viewModel.getRetryPending();
                }
                updateLiveDataRegistration(7, viewModelRetryPending);

                if (viewModelRetryPending != null) {
                    // read viewModel.getRetryPending() value
                    viewModelRetryPendingGetValue = viewModelRetryPending.getValue();
                }
                // safeUnbox turns a missing value into false, so with no view model or no retry
                // value, cancelButton is disabled and uses the static text colour.
                viewModelRetryPendingBoolean = safeUnbox(viewModelRetryPendingGetValue);
                // Both locals hold the same value; the first picks the colour, and the second
                // drives enabled and clickable below.
                viewModelRetryPendingBoolean1 = safeUnbox(viewModelRetryPendingGetValue);

                if(viewModelRetryPendingBoolean) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }

                // retryPending ? R.color.accent : R.color.static_text
                viewModelRetryButtonViewAndroidColorAccentViewAndroidColorStaticText = viewModelRetryPendingBoolean ? getColorFromResource(cancelButton, R.color.accent) : getColorFromResource(cancelButton, R.color.static_text);
            }
        }
        // View writes test the same masks as the reads above, so a view is set only when its value
        // was read in this pass. For example, a retry change (0x80) updates cancelButton's enabled
        // state, colour, click listener and clickability together.
        if ((dirtyFlags & 0x380L) != 0) {
            this.cancelButton.setEnabled(viewModelRetryPendingBoolean1);
            this.cancelButton.setTextColor(viewModelRetryButtonViewAndroidColorAccentViewAndroidColorStaticText);
            // The listener is reattached on every retry change; clicks reach onItemClick with id 1
            // only while the button is enabled and clickable.
            this.cancelButton.setOnClickListener(mCallback1);
            this.cancelButton.setClickable(viewModelRetryPendingBoolean1);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            // The formatted date of birth is shown on cancelButton; no other view receives it.
            BindingAdapters.setText(this.cancelButton, viewModelFormattedDateOfBirthGetValue);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            // Put, add and time states all target mboundView1 and are applied in that order when
            // several change in one pass.
            BindingAdapters.setPutPatientState(this.mboundView1, viewModelPutPatientStateGetValue);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            BindingAdapters.setAddPatientState(this.mboundView1, viewModelAddPatientStateGetValue);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            BindingAdapters.setTimeState(this.mboundView1, viewModelTimeStateGetValue);
        }
        // Watchers and click listeners are installed only in the initial pass (0x200), since they
        // do not depend on view model values; setViewModel raises 0x100, so it does not reinstall
        // them.
        if ((dirtyFlags & 0x200L) != 0) {
            this.nextButton.setOnClickListener(mCallback2);
            BindingAdapters.setTextWatcher(this.firstNameInput, null, null, null, firstNameListener);
            BindingAdapters.setTextWatcher(this.lastNameInput, null, null, null, lastNameListener);
            BindingAdapters.setTextWatcher(this.patientIdInput, null, null, null, patientIdListener);
            this.saveButton.setOnClickListener(mCallback3);
        }
        // Each input's text is rewritten only when its own LiveData bit, the view model bit or the
        // initial bit is set.
        if ((dirtyFlags & 0x308L) != 0) {
            BindingAdapters.setText(this.firstNameInput, viewModelFirstNameGetValue);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            BindingAdapters.setText(this.lastNameInput, viewModelUsersPatientIdGetValue);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            BindingAdapters.setText(this.patientIdInput, viewModelLastNameGetValue);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int callbackId, View callbackArg) {
        // Dispatches by the id given to each ClickListener in the constructor; with no view model,
        // every click is ignored.
        switch(callbackId) {
            case 1: {
                AddPatientViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    // Id 1 comes from cancelButton, which is enabled only while retryPending is
                    // true.
                    viewModel.retryIfNeeded();
                    return;
                }
                break;
            }
            case 2: {
                AddPatientViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    // Uses postValue rather than setValue, so the loading event is delivered later
                    // on the main thread and this line may run from any thread.
                    viewModel.getLoadingEvent().postValue(true);
                    break;
                }
                break;
            }
            case 3: {
                AddPatientViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    // Id 3 comes from saveButton.
                    viewModel.savePatient();
                    break;
                }
                break;
            }
            // Unknown ids do nothing.
            default: {
            }
        }
    }
}
