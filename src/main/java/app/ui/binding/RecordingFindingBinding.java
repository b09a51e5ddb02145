/*
 * Binds a lung-findings form to a LungFindingsViewModel in both directions: eight Boolean LiveData
 * and one String LiveData set seven radio buttons, the other-finding text field and a loading
 * layout, while inverse listeners copy each button's checked state and the field's text back into
 * that LiveData. Each observed LiveData has a slot from 0 to 8 whose change handler sets one bit
 * in dirtyFlags, and executeBindings snapshots and clears the bits and touches only the matching
 * views. Close and submit clicks go through onItemClick, where submit checks that a finding is
 * chosen, writes it and the trimmed text into the current recording's documentation and then calls
 * processPendingState.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.recording.viewmodel.AuscultationViewModel;
import app.recording.viewmodel.LungFindingsViewModel;
import app.ui.click.ClickListener;

import com.solveza.connect.R;
import com.solveza.connect.common.base.BaseApplication;
import com.solveza.connect.data.enums.findings.RecordingFindingLung;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class RecordingFindingBinding extends ProfileFormBinding2 implements ClickListener.Callback {

    /**
     * Maps ids of views with no binding expression to slots 16 to 20 of the 21-entry bindings
     * array; all five slots are passed to the superclass constructor.
     */
    public static final SparseIntArray viewIdMap;
    public final ConstraintLayout contentConstraintLayout;
    public final ConstraintLayout rootConstraintLayout;
    public final TextInputLayout otherFindingLayout;
    /**
     * The close and submit listeners route to onItemClick with ids 1 and 2, and they are attached
     * to their buttons only on a full rebind.
     */
    public final View.OnClickListener closeClickListener;
    public final View.OnClickListener submitClickListener;
    public final RelativeLayout mLine;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.guidelineL0, 16);
        viewIdMap.put(R.id.guidelineR0, 17);
        viewIdMap.put(R.id.tentative_diagnosis_head_tv, 18);
        viewIdMap.put(R.id.imageView, 19);
        viewIdMap.put(R.id.bottom_ll, 20);
    }

    /**
     * Bits 0x1 to 0x80 mark a new value in slots 0 to 7 (normal, other-finding text, wheezing,
     * ronchi, crackling, stridor, not-sure, other), 0x100 a new value of the slot 8 LiveData,
     * 0x200 a new view model and 0x400 a full rebind. All reads and writes hold the instance lock
     * so that executeBindings can take and clear the bits in one step.
     */
    public long dirtyFlags;

    public RecordingFindingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, null, viewIdMap));
    }

    private RecordingFindingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 9, (LinearLayout) bindings[20]
                , (RadioButton) bindings[4]
                , (TextInputEditText) bindings[9]
                , (RadioButton) bindings[2]
                , (RadioButton) bindings[10]
                , (RadioButton) bindings[7]
                , (RadioButton) bindings[6]
                , (RadioButton) bindings[5]
                , (RadioButton) bindings[3]
                , (Guideline) bindings[16]
                , (Guideline) bindings[17]
                , (ImageView) bindings[19]
                , (Button) bindings[15]
                , (TextView) bindings[13]
                , (ProgressBar) bindings[12]
                , (Button) bindings[14]
                , (TextView) bindings[18]
        );
        // Every bit stays set only until invalidateAll at the end of the constructor replaces the
        // mask with 0x400, which each update block in executeBindings includes in its mask.
        this.dirtyFlags = -1L;
        this.cracklingRadioButton.setTag(null);
        this.otherFindingEditText.setTag(null);
        this.normalRadioButton.setTag(null);
        this.notSureRadioButton.setTag(null);
        this.otherRadioButton.setTag(null);
        this.ronchiRadioButton.setTag(null);
        this.stridorRadioButton.setTag(null);
        this.wheezingRadioButton.setTag(null);
        this.mLine = (RelativeLayout) bindings[0];
        this.mLine.setTag(null);
        this.rootConstraintLayout = (ConstraintLayout) bindings[1];
        this.rootConstraintLayout.setTag(null);
        this.contentConstraintLayout = (ConstraintLayout) bindings[11];
        this.contentConstraintLayout.setTag(null);
        this.otherFindingLayout = (TextInputLayout) bindings[8];
        this.otherFindingLayout.setTag(null);
        this.submitButton.setTag(null);
        this.loadingTextView.setTag(null);
        this.loadingProgressBar.setTag(null);
        this.closeButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.closeClickListener = new ClickListener(this, 1);
        this.submitClickListener = new ClickListener(this, 2);
        invalidateAll();
    }

    /**
     * Handles slot 8, which executeBindings fills with the view model's loading LiveData; a value
     * change sets 0x100 so the visibility block reruns. In this handler and in each one below,
     * only field id 0 counts as a change.
     */
    private boolean onChangeViewModelBottomLayoutHidden(androidx.lifecycle.MutableLiveData<Boolean> p0, int p1) {
        if (p1 != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x100L;
        }
        return true;
    }

    /**
     * Slot 4 (cracklingFlag): bit 0x10 reruns only the crackling button's checked state.
     */
    private boolean onChangeViewModelCracklingFlag(androidx.lifecycle.MutableLiveData<Boolean> p0, int p1) {
        if (p1 != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        return true;
    }

    /**
     * Slot 0 (normalFlag): bit 0x1 reruns only the normal button's checked state.
     */
    private boolean onChangeViewModelNormalFlag(androidx.lifecycle.MutableLiveData<Boolean> p0, int p1) {
        if (p1 != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        return true;
    }

    /**
     * Slot 6 (notSureFlag): bit 0x40 reruns only the not-sure button's checked state.
     */
    private boolean onChangeViewModelNotSureFlag(androidx.lifecycle.MutableLiveData<Boolean> p0, int p1) {
        if (p1 != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x40L;
        }
        return true;
    }

    /**
     * Slot 1 (otherFindingText): bit 0x2 re-reads the text and writes it back into the edit field.
     */
    private boolean onChangeViewModelOtherFindingText(androidx.lifecycle.MutableLiveData<String> p0, int p1) {
        if (p1 != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        return true;
    }

    /**
     * Slot 7 (otherFlag): bit 0x80 reruns the other button's checked state and the visibility of
     * the other-finding input layout.
     */
    private boolean onChangeViewModelOtherFlag(androidx.lifecycle.MutableLiveData<Boolean> p0, int p1) {
        if (p1 != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x80L;
        }
        return true;
    }

    /**
     * Slot 3 (ronchiFlag): bit 0x8 reruns only the ronchi button's checked state.
     */
    private boolean onChangeViewModelRonchiFlag(androidx.lifecycle.MutableLiveData<Boolean> p0, int p1) {
        if (p1 != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        return true;
    }

    /**
     * Slot 5 (stridorFlag): bit 0x20 reruns only the stridor button's checked state.
     */
    private boolean onChangeViewModelStridorFlag(androidx.lifecycle.MutableLiveData<Boolean> p0, int p1) {
        if (p1 != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags = this.dirtyFlags | 0x20L;
        }
        return true;
    }

    /**
     * Slot 2 (wheezingFlag): bit 0x4 reruns only the wheezing button's checked state.
     */
    private boolean onChangeViewModelWheezingFlag(androidx.lifecycle.MutableLiveData<Boolean> p0, int p1) {
        if (p1 != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        return true;
    }

    /**
     * Id 1 (close) posts true to closeEvent and id 2 (submit) checks and saves the finding; with a
     * null view model either click does nothing. postValue hands the value to the main thread
     * later, not during the click.
     */
    @Override
    public final void onItemClick(int view, View callbackArg_0) {
        switch (view) {
            case 1:
                AuscultationViewModel auscultationViewModel = mViewModel;
                if (auscultationViewModel != null) {
                    auscultationViewModel.closeEvent.postValue(true);
                }
                break;
            case 2:

                LungFindingsViewModel lungFindingsViewModel = mViewModel;
                if (lungFindingsViewModel != null) {
                    // A missing value or noSelection posts the rec_diagnosis_required string as
                    // errorMessage and returns before anything is written to the session or
                    // processPendingState runs.
                    if (lungFindingsViewModel.findingLiveData.getValue() == null || lungFindingsViewModel.findingLiveData.getValue().equals(RecordingFindingLung.noSelection)) {
                        lungFindingsViewModel.errorMessage.postValue(((BaseApplication) lungFindingsViewModel.getApplication()).getString(R.string.rec_diagnosis_required));

                        return;
                    }

                    // The finding and the other-finding text are written to the session before the
                    // pending-state step runs, so that step reads the values that were just
                    // entered.
                    lungFindingsViewModel.getPatientSession().getRecordingCollection().getCurrentRecording().getRecording().documentation.recordingFindingLung = lungFindingsViewModel.findingLiveData.getValue();
                    // A null text stays null. A non-null text goes through trim before it is
                    // stored.
                    lungFindingsViewModel.getPatientSession().getRecordingCollection().getCurrentRecording().getRecording().documentation.otherFinding = (lungFindingsViewModel.otherFindingText.getValue() == null) ? null : kotlin.text.StringsKt.trim(lungFindingsViewModel.otherFindingText.getValue()).toString();

                    lungFindingsViewModel.processPendingState();
                }

                break;
            default:
                break;
        }
    }

    /**
     * The outer 0x7FF test covers bits 0x1 to 0x400, and inside it each LiveData is re-registered
     * and re-read only when its own bit, 0x200 or 0x400 is set. A single flag change therefore
     * touches one slot, while a new view model or a full rebind re-reads all nine. Locals keep
     * their false, null or 0 defaults when their block is skipped, and the setter blocks below use
     * the same masks, so those defaults are never applied.
     */
    @Override
    public void executeBindings() {
        String otherFindingTextD = null;
        boolean normflagB = false;
        LiveData wheezingFlag = null;
        boolean wheezingFlagD = false;
        int age0 = 0;
        LiveData cracklingFlag = null;
        boolean cracklingFlagD = false;
        boolean closeableFlagD = false;
        LiveData ronchiFlag = null;
        int age8 = 0;
        LiveData stridorFlag = null;
        boolean ronchiFlagD = false;
        boolean stridorFlagD = false;
        int age11 = 0;
        LiveData notSureFlag = null;
        LiveData otherFlag = null;
        boolean notSureFlagD = false;
        boolean otherFlagD = false;

        LiveData closeableFlag = null;
        // The pending bits are copied and cleared under the lock, so a change that arrives during
        // this pass sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        LungFindingsViewModel lungFindingsViewModel = this.mViewModel;

        if ((0x7FF & dirtyFlags) != 0) {


            // Slot 0: with no view model, normalFlag is null, the slot 0 registration is cleared
            // and safeUnbox turns the null into false, so the normal button shows unchecked.
            if ((dirtyFlags & 0x601L) != 0) {

                // LiveData var assignment
                LiveData normalFlag = lungFindingsViewModel != null ? lungFindingsViewModel.normalFlag : null;
                // updateLiveDataRegistration
                updateLiveDataRegistration(0, normalFlag);

                // var assignment using live data
                normflagB = ViewDataBinding.safeUnbox(normalFlag != null ? (Boolean) normalFlag.getValue() : null);
            }
            // Slot 1: a null view model or a null value leaves the text null, and setText below
            // writes that null to the field.
            if ((dirtyFlags & 0x602L) != 0) {
                // LiveData var assignment
                LiveData otherFindingText = lungFindingsViewModel != null ? lungFindingsViewModel.otherFindingText : null;
                // updateLiveDataRegistration
                updateLiveDataRegistration(1, otherFindingText);

                // var assignment using live data
                otherFindingTextD = otherFindingText != null ? (String) otherFindingText.getValue() : null;
            }
            // Slots 2 to 7 follow the same pattern: each flag is registered in its slot so later
            // changes reach onFieldChange, then unboxed with null read as false.
            if ((dirtyFlags & 0x604L) != 0) {
                // LiveData var assignment
                wheezingFlag = lungFindingsViewModel != null ? lungFindingsViewModel.wheezingFlag : null;
                // updateLiveDataRegistration
                updateLiveDataRegistration(2, wheezingFlag);

                // var assignment using live data
                wheezingFlagD = ViewDataBinding.safeUnbox(wheezingFlag != null ? (Boolean) wheezingFlag.getValue() : null);
            }
            if ((dirtyFlags & 0x608L) != 0) {
                // LiveData var assignment
                ronchiFlag = lungFindingsViewModel != null ? lungFindingsViewModel.ronchiFlag : null;
                // updateLiveDataRegistration
                updateLiveDataRegistration(3, ronchiFlag);

                // var assignment using live data
                ronchiFlagD = ViewDataBinding.safeUnbox(ronchiFlag != null ? (Boolean) ronchiFlag.getValue() : null);
            }
            if ((dirtyFlags & 0x610L) != 0) {
                // LiveData var assignment
                cracklingFlag = lungFindingsViewModel != null ? lungFindingsViewModel.cracklingFlag : null;
                // updateLiveDataRegistration
                updateLiveDataRegistration(4, cracklingFlag);

                // var assignment using live data
                cracklingFlagD = ViewDataBinding.safeUnbox(cracklingFlag != null ? (Boolean) cracklingFlag.getValue() : null);
            }
            if ((dirtyFlags & 0x620L) != 0) {
                // LiveData var assignment
                stridorFlag = lungFindingsViewModel != null ? lungFindingsViewModel.stridorFlag : null;
                // updateLiveDataRegistration
                updateLiveDataRegistration(5, stridorFlag);

                // var assignment using live data
                stridorFlagD = ViewDataBinding.safeUnbox(stridorFlag != null ? (Boolean) stridorFlag.getValue() : null);
            }
            if ((dirtyFlags & 0x640L) != 0) {
                // LiveData var assignment
                notSureFlag = lungFindingsViewModel != null ? lungFindingsViewModel.notSureFlag : null;
                // updateLiveDataRegistration
                updateLiveDataRegistration(6, notSureFlag);

                // var assignment using live data
                notSureFlagD = ViewDataBinding.safeUnbox(notSureFlag != null ? (Boolean) notSureFlag.getValue() : null);
            }
            if ((dirtyFlags & 0x680L) != 0) {
                // LiveData var assignment
                otherFlag = lungFindingsViewModel != null ? lungFindingsViewModel.otherFlag : null;
                // updateLiveDataRegistration
                updateLiveDataRegistration(7, otherFlag);

                // var assignment using live data
                otherFlagD = ViewDataBinding.safeUnbox(otherFlag != null ? (Boolean) otherFlag.getValue() : null);
                if ((dirtyFlags & 0x680L) != 0) {
                    dirtyFlags |= otherFlagD ? 0x40000L : 0x20000L;
                }
            }
            // 1792 is 0x700, which is the slot 8 bit, a new view model or a full rebind. The
            // loading LiveData is registered in slot 8 and its value picks three View visibility
            // values (VISIBLE 0, INVISIBLE 4, GONE 8): while loading, age11 is 8, age8 is 0 and
            // age0 is 4; when not loading or null they are 0, 8 and 0.
            if ((dirtyFlags & 1792L) != 0) {
                closeableFlag = lungFindingsViewModel != null ? lungFindingsViewModel.loading : null;
                updateLiveDataRegistration(8, closeableFlag);

                closeableFlagD = ViewDataBinding.safeUnbox(closeableFlag != null ? (Boolean) closeableFlag.getValue() : null);
                if ((dirtyFlags & 1792L) != 0) {

                    if (closeableFlagD) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                    }
                    if (closeableFlagD) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }

                age11 = closeableFlagD ? 8 : 0;
                age8 = closeableFlagD ? 0 : 8;
                age0 = closeableFlagD ? 4 : 0;
            }
        }
        // Each setter block uses the same mask as the read that filled its local, so a view is
        // updated only from a value read in this pass.
        if ((0x610L & dirtyFlags) != 0) {
            // setter / binding adapter
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cracklingRadioButton, cracklingFlagD);
        }
        // 0x400 is set only by invalidateAll, so the inverse and click listeners are attached once
        // per full rebind. They read mViewModel when they fire, so a later setViewModel needs no
        // new attachment. The null first argument to setListeners means no separate checked-change
        // callback, only the inverse listener.
        if ((0x400L & dirtyFlags) != 0) {
            // setter / binding adapter
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.cracklingRadioButton, null, this.normalCheckListener);
            // setter / binding adapter
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.otherFindingEditText, null, null, null, this.otherFindingTextListener);
            // setter / binding adapter
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.normalRadioButton, null, this.leftCheckListener);
            // setter / binding adapter
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.notSureRadioButton, null, this.rightCheckListener);
            // setter / binding adapter
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.otherRadioButton, null, this.bilateralCheckListener);
            // setter / binding adapter
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.ronchiRadioButton, null, this.ronchiCheckListener);
            // setter / binding adapter
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.stridorRadioButton, null, this.upperLobeCheckListener);
            // setter / binding adapter
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.wheezingRadioButton, null, this.lowerLobeCheckListener);

            this.submitButton.setOnClickListener(this.submitClickListener);
            this.closeButton.setOnClickListener(this.closeClickListener);
        }
        if ((0x602L & dirtyFlags) != 0) {
            // setter / binding adapter
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.otherFindingEditText, otherFindingTextD);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            // setter / binding adapter
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.normalRadioButton, normflagB);
        }
        if ((0x640L & dirtyFlags) != 0) {
            // setter / binding adapter
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.notSureRadioButton, notSureFlagD);
        }
        // When otherFlag is true the other-finding input layout is VISIBLE; when it is false or
        // null the layout is GONE and gives up its space.
        if ((0x680L & dirtyFlags) != 0) {
            // setter / binding adapter
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.otherRadioButton, otherFlagD);
            // setter / binding adapter
            this.otherFindingLayout.setVisibility(otherFlagD ? View.VISIBLE : View.GONE);
        }
        if ((0x608L & dirtyFlags) != 0) {
            // setter / binding adapter
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.ronchiRadioButton, ronchiFlagD);
        }
        if ((0x620L & dirtyFlags) != 0) {
            // setter / binding adapter
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.stridorRadioButton, stridorFlagD);
        }
        if ((0x604L & dirtyFlags) != 0) {
            // setter / binding adapter
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.wheezingRadioButton, wheezingFlagD);
        }
        // While loading, rootConstraintLayout is GONE, submitButton is INVISIBLE but keeps its
        // space, and the content layout, loading text and progress bar are VISIBLE. When not
        // loading the content layout and both loading views are GONE and the root and submit
        // button are VISIBLE.
        if ((0x700L & dirtyFlags) != 0) {
            // setter / binding adapter
            this.rootConstraintLayout.setVisibility(age11);
            // setter / binding adapter
            this.contentConstraintLayout.setVisibility(age8);
            // setter / binding adapter
            this.submitButton.setVisibility(age0);
            // setter / binding adapter
            this.loadingTextView.setVisibility(age8);
            // setter / binding adapter
            this.loadingProgressBar.setVisibility(age8);

        }
    }

    /**
     * Returns true right after construction, because invalidateAll leaves 0x400 set until the
     * first executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }


    /**
     * Sets 0x400 alone and replaces any other pending bits; this is enough because every update
     * block in executeBindings includes 0x400 in its mask.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * Slot numbers match the updateLiveDataRegistration calls in executeBindings; an unknown slot
     * returns false, reporting that nothing changed.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelNormalFlag((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelOtherFindingText((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 2:
                return onChangeViewModelWheezingFlag((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeViewModelRonchiFlag((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 4:
                return onChangeViewModelCracklingFlag((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 5:
                return onChangeViewModelStridorFlag((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 6:
                return onChangeViewModelNotSureFlag((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 7:
                return onChangeViewModelOtherFlag((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 8:
                return onChangeViewModelBottomLayoutHidden((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * Only stores the view model and sets 0x200; the views change when the requested rebind runs
     * executeBindings, which re-registers all nine LiveData against the new view model.
     */
    @Override
    public void setViewModel(LungFindingsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    // Listener Stub Implementations
    // callback impls
    public InverseBindingListener normalCheckListener = new InverseBindingListener() {
        // Copies the crackling button's checked state into cracklingFlag; with no view model or no
        // LiveData the change is dropped. Setting the flag also comes back through slot 4, so the
        // same value is applied to the button again.
        @Override
        public void onChange() {
            boolean isChecked = cracklingRadioButton.isChecked();

            // Specialized property setter
            LungFindingsViewModel vm = mViewModel;
            boolean vmNotNull = (vm != null);
            if (vmNotNull) {
                androidx.lifecycle.MutableLiveData<Boolean> liveData = vm.cracklingFlag;
                if (liveData != null) {
                    liveData.setValue(isChecked);
                }
            }
        }
    };
    /**
     * Stores the field's current text, read with getTextString, in otherFindingText; submit later
     * trims that value before saving it.
     */
    public InverseBindingListener otherFindingTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String string = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(otherFindingEditText);

            // Specialized property setter
            LungFindingsViewModel vm = mViewModel;
            boolean vmNotNull = (vm != null);
            if (vmNotNull) {
                androidx.lifecycle.MutableLiveData<String> liveData = vm.otherFindingText;
                if (liveData != null) {
                    liveData.setValue(string);
                }
            }
        }
    };
    /**
     * Copies normalRadioButton's checked state into normalFlag, dropped when there is no view
     * model.
     */
    public InverseBindingListener leftCheckListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean isChecked = normalRadioButton.isChecked();

            // Specialized property setter
            LungFindingsViewModel vm = mViewModel;
            boolean vmNotNull = (vm != null);
            if (vmNotNull) {
                androidx.lifecycle.MutableLiveData<Boolean> liveData = vm.normalFlag;
                if (liveData != null) {
                    liveData.setValue(isChecked);
                }
            }
        }
    };
    /**
     * Copies notSureRadioButton's checked state into notSureFlag, dropped when there is no view
     * model.
     */
    public InverseBindingListener rightCheckListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean isChecked = notSureRadioButton.isChecked();

            // Specialized property setter
            LungFindingsViewModel vm = mViewModel;
            boolean vmNotNull = (vm != null);
            if (vmNotNull) {
                androidx.lifecycle.MutableLiveData<Boolean> liveData = vm.notSureFlag;
                if (liveData != null) {
                    liveData.setValue(isChecked);
                }
            }
        }
    };
    /**
     * Copies otherRadioButton's checked state into otherFlag; through slot 7 this also shows or
     * hides the other-finding input layout.
     */
    public InverseBindingListener bilateralCheckListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean isChecked = otherRadioButton.isChecked();

            // Specialized property setter
            LungFindingsViewModel vm = mViewModel;
            boolean vmNotNull = (vm != null);
            if (vmNotNull) {
                androidx.lifecycle.MutableLiveData<Boolean> liveData = vm.otherFlag;
                if (liveData != null) {
                    liveData.setValue(isChecked);
                }
            }
        }
    };
    /**
     * Copies ronchiRadioButton's checked state into ronchiFlag, dropped when there is no view
     * model.
     */
    public InverseBindingListener ronchiCheckListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean isChecked = ronchiRadioButton.isChecked();

            // Specialized property setter
            LungFindingsViewModel vm = mViewModel;
            boolean vmNotNull = (vm != null);
            if (vmNotNull) {
                androidx.lifecycle.MutableLiveData<Boolean> liveData = vm.ronchiFlag;
                if (liveData != null) {
                    liveData.setValue(isChecked);
                }
            }
        }
    };
    /**
     * Copies stridorRadioButton's checked state into stridorFlag, dropped when there is no view
     * model.
     */
    public InverseBindingListener upperLobeCheckListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean isChecked = stridorRadioButton.isChecked();

            // Specialized property setter
            LungFindingsViewModel vm = mViewModel;
            boolean vmNotNull = (vm != null);
            if (vmNotNull) {
                androidx.lifecycle.MutableLiveData<Boolean> liveData = vm.stridorFlag;
                if (liveData != null) {
                    liveData.setValue(isChecked);
                }
            }
        }
    };
    /**
     * Copies wheezingRadioButton's checked state into wheezingFlag, dropped when there is no view
     * model.
     */
    public InverseBindingListener lowerLobeCheckListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean isChecked = wheezingRadioButton.isChecked();

            // Specialized property setter
            LungFindingsViewModel vm = mViewModel;
            boolean vmNotNull = (vm != null);
            if (vmNotNull) {
                androidx.lifecycle.MutableLiveData<Boolean> liveData = vm.wheezingFlag;
                if (liveData != null) {
                    liveData.setValue(isChecked);
                }
            }
        }
    };

}
