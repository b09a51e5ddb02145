/*
 * Data binding for a summary screen that pushes ten LiveData values of a SummaryViewModel into
 * text views, visibilities, a loading indicator and a check box, and writes the check box state
 * back. Each LiveData owns one observer slot n and one dirty bit 1 << n, for n from 0 to 9. Bit
 * 0x400 marks a new view model and bit 0x800 marks a full rebind. onFieldChange and setViewModel
 * only set bits, and executeBindings consumes them. The check box works both ways: an inverse
 * listener copies its state into isEditable, and a click also reaches onItemClick, which stores
 * that value in device preferences.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.anamnesis.viewmodel.SummaryViewModel;
import app.network2.LoadState;
import app.prefs.SessionData;
import app.ui.click.ClickListener;

import app.databinding.BindingAdapters;

import com.solveza.connect.R;

public class SummaryBinding extends ReportDetailBinding implements ClickListener.Callback {

    /**
     * Ids map to slots 12 to 19. Slots 0 to 11 are not listed, and those are the views whose tags
     * the constructor clears.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Inverse listener handed to the check box in executeBindings. It sets isEditable to the box's
     * checked state and does nothing when the view model or its isEditable is null.
     */
    public InverseBindingListener emailPdfCheckBoxandroidChecke;

    // bits 0x1-0x200: view model live data, 0x400: view model, 0x800: rebind everything
    public long mDirtyFlags = -1;

    public final LinearLayout mboundView0;
    public final CheckBox emailPdfCheckBox;
    /**
     * Click listener with source id 1 that forwards to onItemClick, which does not look at the id.
     */
    public final View.OnClickListener mCallback12;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.summary_cl, 12);
        sViewsWithIds.put(R.id.summary_ll, 13);
        sViewsWithIds.put(R.id.patient_ll, 14);
        sViewsWithIds.put(R.id.doc_recordings_head_tv, 15);
        sViewsWithIds.put(R.id.doc_anamnestic_head_summary_tv, 16);
        sViewsWithIds.put(R.id.doc_summary_add_note_head_tv, 17);
        sViewsWithIds.put(R.id.doc_bottom_ll, 18);
        sViewsWithIds.put(R.id.bottom_ll, 19);
    }

    public SummaryBinding(DataBindingComponent bindingComponent, View view) {
        // 20 slots: the eight id-mapped views plus slots 0 to 11.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 20, null, sViewsWithIds));
    }

    private SummaryBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The local field count 10 matches observer slots 0 to 9 used by the LiveData
        // registrations in executeBindings.
        super(bindingComponent, view, 10, (RelativeLayout) bindings[19], (TextView) bindings[8], (LinearLayout) bindings[7], (TextView) bindings[16], (TextView) bindings[6], (LinearLayout) bindings[4], (TextView) bindings[5], (LinearLayout) bindings[18], (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[15], (TextView) bindings[3], (Button) bindings[10], (ProgressBar) bindings[11], (TextView) bindings[17], (LinearLayout) bindings[14], (CoordinatorLayout) bindings[12], (LinearLayout) bindings[13]);

        // writes the check box state back into the view model
        emailPdfCheckBoxandroidChecke = new InverseBindingListener() {
            @Override
            public void onChange() {
                boolean isChecked = emailPdfCheckBox.isChecked();
                SummaryViewModel summaryViewModel = mViewModel;
                boolean hasData = false;
                boolean hasViewModel = summaryViewModel != null;
                if (hasViewModel) {
                    MutableLiveData<Boolean> checkedData = summaryViewModel.isEditable;
                    if (checkedData != null) {
                        hasData = true;
                    }
                    if (hasData) {
                        checkedData.setValue(isChecked);
                    }
                }
            }
        };
        this.recordingsTitleView.setTag(null);
        this.anamnesisRowLayout.setTag(null);
        this.anamnesticSummaryTV.setTag(null);
        this.linearLayout2.setTag(null);
        this.tv2.setTag(null);
        this.txtPatInfo.setTag(null);
        this.patientMetaSubTitleView.setTag(null);
        this.recordingsSummaryView.setTag(null);
        this.actionButton.setTag(null);
        this.reviewProgress.setTag(null);
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.mboundView0 = linearLayout;
        linearLayout.setTag(null);
        CheckBox checkBox = (CheckBox) bindings[9];
        this.emailPdfCheckBox = checkBox;
        checkBox.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // The click callback is created before invalidateAll, because the first full bind attaches
        // it to the check box.
        this.mCallback12 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // Copies the current isEditable value into the remember-me setting of the view model's
        // device preferences. The value is read from the LiveData, not from the check box. With no
        // view model the click does nothing.
        SummaryViewModel summaryViewModel = this.mViewModel;
        boolean hasViewModel = false;
        if (summaryViewModel != null) {
            hasViewModel = true;
        }
        if (hasViewModel) {
            SessionData devicePrefs = summaryViewModel.devicePreferences;
            boolean booleanValue = summaryViewModel.isEditable.getValue().booleanValue();
            devicePrefs.setRememberMe(booleanValue);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and reset under the lock, so changes arriving mid-bind are kept for the next
        // pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SummaryViewModel summaryViewModel = this.mViewModel;
        LoadState loadState = null;
        String recordingSummary = null;
        String patientInfo = null;
        String addNote = null;
        boolean isEditable = false;
        String anamnesticText = null;
        int noteVisibility = 0;
        String patientMeta = null;
        String anamnesticNote = null;
        int anamnesticInfoVisibility = 0;
        // 0xfff covers every data, view model and rebind bit. Each block below tests its own bit
        // together with 0xc00. A new view model or a full rebind therefore re-reads all ten
        // values, while a single change re-reads only its own.
        if ((dirtyFlags & 0xfff) != 0) {
            if ((dirtyFlags & 0xc01) != 0) {
                LiveData<LoadState> loadingStateData = summaryViewModel != null ? summaryViewModel.loadingState : null;
                // Re-registering slot 0 moves the observer from any previous view model's LiveData
                // to this one.
                updateLiveDataRegistration(0, loadingStateData);
                if (loadingStateData != null) {
                    loadState = loadingStateData.getValue();
                }
            }
            if ((dirtyFlags & 0xc02) != 0) {
                LiveData<String> recordingSummaryData = summaryViewModel != null ? summaryViewModel.recordingSummary : null;
                updateLiveDataRegistration(1, recordingSummaryData);
                if (recordingSummaryData != null) {
                    recordingSummary = recordingSummaryData.getValue();
                }
            }
            if ((dirtyFlags & 0xc04) != 0) {
                LiveData<String> patientInfoData = summaryViewModel != null ? summaryViewModel.patientInfo : null;
                updateLiveDataRegistration(2, patientInfoData);
                if (patientInfoData != null) {
                    patientInfo = patientInfoData.getValue();
                }
            }
            if ((dirtyFlags & 0xc08) != 0) {
                LiveData<String> addNoteData = summaryViewModel != null ? summaryViewModel.addNote : null;
                updateLiveDataRegistration(3, addNoteData);
                if (addNoteData != null) {
                    addNote = addNoteData.getValue();
                }
            }
            if ((dirtyFlags & 0xc10) != 0) {
                LiveData<Boolean> isEditableData = summaryViewModel != null ? summaryViewModel.isEditable : null;
                updateLiveDataRegistration(4, isEditableData);
                // safeUnbox turns a null Boolean into false, so a missing view model or value
                // unchecks the box.
                isEditable = safeUnbox(isEditableData != null ? isEditableData.getValue() : null);
            }
            if ((dirtyFlags & 0xc20) != 0) {
                LiveData<String> anamnesticTextData = summaryViewModel != null ? summaryViewModel.anamnesticText : null;
                updateLiveDataRegistration(5, anamnesticTextData);
                if (anamnesticTextData != null) {
                    anamnesticText = anamnesticTextData.getValue();
                }
            }
            // Example: if only hasNote changed, dirtyFlags is 0x40 and this is the only block that
            // reads. A true value gives visibility 0 (VISIBLE), and a false value gives 8 (GONE).
            long hasNoteFlags = dirtyFlags & 0xc40;
            if (hasNoteFlags != 0) {
                LiveData<Boolean> hasNoteData = summaryViewModel != null ? summaryViewModel.hasNote : null;
                updateLiveDataRegistration(6, hasNoteData);
                boolean hasNote = safeUnbox(hasNoteData != null ? hasNoteData.getValue() : null);
                if (hasNoteFlags != 0) {
                    // records the branch taken in bits above the dirty mask
                    dirtyFlags |= hasNote ? 0x8000 : 0x4000;
                }
                noteVisibility = hasNote ? 0 : 8;
            }
            if ((dirtyFlags & 0xc80) != 0) {
                LiveData<String> patientMetaData = summaryViewModel != null ? summaryViewModel.patientMeta : null;
                updateLiveDataRegistration(7, patientMetaData);
                if (patientMetaData != null) {
                    patientMeta = patientMetaData.getValue();
                }
            }
            // 0xd00 is the anamnesticNote bit 0x100 plus 0xc00.
            if ((dirtyFlags & 0xd00) != 0) {
                LiveData<String> anamnesticNoteData = summaryViewModel != null ? summaryViewModel.anamnesticNote : null;
                updateLiveDataRegistration(8, anamnesticNoteData);
                if (anamnesticNoteData != null) {
                    anamnesticNote = anamnesticNoteData.getValue();
                }
            }
            // 0xe00 is the hasAnamnesticInfo bit 0x200 plus 0xc00. The result shows or hides
            // linearLayout2 the same way hasNote drives the note row.
            long anamnesticInfoFlags = dirtyFlags & 0xe00;
            if (anamnesticInfoFlags != 0) {
                LiveData<Boolean> hasAnamnesticInfoData = summaryViewModel != null ? summaryViewModel.hasAnamnesticInfo : null;
                updateLiveDataRegistration(9, hasAnamnesticInfoData);
                boolean hasAnamnesticInfo = safeUnbox(hasAnamnesticInfoData != null ? hasAnamnesticInfoData.getValue() : null);
                if (anamnesticInfoFlags != 0) {
                    dirtyFlags |= hasAnamnesticInfo ? 0x2000 : 0x1000;
                }
                anamnesticInfoVisibility = hasAnamnesticInfo ? 0 : 8;
            }
        }
        // The write phase reuses each read mask. Locals left at their null or false defaults are
        // therefore never written to views whose data did not change.
        if ((dirtyFlags & 0xc08) != 0) {
            BindingAdapters.bindText(this.recordingsTitleView, addNote);
        }
        if ((dirtyFlags & 0xc40) != 0) {
            this.anamnesisRowLayout.setVisibility(noteVisibility);
        }
        if ((dirtyFlags & 0xd00) != 0) {
            BindingAdapters.bindText(this.anamnesticSummaryTV, anamnesticNote);
        }
        if ((dirtyFlags & 0xe00) != 0) {
            this.linearLayout2.setVisibility(anamnesticInfoVisibility);
        }
        if ((dirtyFlags & 0xc20) != 0) {
            BindingAdapters.bindText(this.tv2, anamnesticText);
        }
        if ((dirtyFlags & 0xc04) != 0) {
            BindingAdapters.bindText(this.txtPatInfo, patientInfo);
        }
        if ((dirtyFlags & 0xc80) != 0) {
            BindingAdapters.bindText(this.patientMetaSubTitleView, patientMeta);
        }
        if ((dirtyFlags & 0xc02) != 0) {
            BindingAdapters.bindText(this.recordingsSummaryView, recordingSummary);
        }
        if ((dirtyFlags & 0xc01) != 0) {
            View view = this.actionButton;
            // While loadState equals LOADING, the button is set to 4 (INVISIBLE), so it is hidden
            // but keeps its space. Any other state, including null, shows it with 0. The same
            // state is passed to the progress view.
            view.setVisibility((loadState != null && loadState.equals(LoadState.LOADING)) ? 4 : 0);
            BindingAdapters.bindLoadingState(this.reviewProgress, loadState);
        }
        if ((dirtyFlags & 0xc10) != 0) {
            BindingAdapters.bindChecked(this.emailPdfCheckBox, isEditable);
        }
        // Only a full rebind attaches the click listener and the inverse listener, so they are set
        // once per invalidateAll rather than on every data change.
        if ((dirtyFlags & 0x800) != 0) {
            this.emailPdfCheckBox.setOnClickListener(this.mCallback12);
            BindingAdapters.bindCheckedListeners(this.emailPdfCheckBox, null, this.emailPdfCheckBoxandroidChecke);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x800 alone selects every block in executeBindings, since each mask includes it.
            this.mDirtyFlags = 0x800;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Cases match the observer slots registered in executeBindings, and each handler sets bit
        // 1 << slot.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelLoadingState((MutableLiveData) object, fieldId);
            case 1:
                return onChangeViewModelRecordingSummary((MutableLiveData) object, fieldId);
            case 2:
                return onChangeViewModelPatientInfo((MutableLiveData) object, fieldId);
            case 3:
                return onChangeViewModelAddNote((MutableLiveData) object, fieldId);
            case 4:
                return onChangeViewModelIsEditable((MutableLiveData) object, fieldId);
            case 5:
                return onChangeViewModelAnamnesticText((LiveData) object, fieldId);
            case 6:
                return onChangeViewModelHasNote((LiveData) object, fieldId);
            case 7:
                return onChangeViewModelPatientMeta((MutableLiveData) object, fieldId);
            case 8:
                return onChangeViewModelAnamnesticNote((LiveData) object, fieldId);
            case 9:
                return onChangeViewModelHasAnamnesticInfo((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setViewModel(SummaryViewModel summaryViewModel) {
        this.mViewModel = summaryViewModel;
        synchronized (this) {
            // 0x400 is in every read mask, so all ten LiveData values of the new view model are
            // re-read and re-observed.
            this.mDirtyFlags |= 0x400;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    private boolean onChangeViewModelLoadingState(LiveData<LoadState> liveData, int fieldId) {
        // Only field id 0, the LiveData value change, sets a dirty bit, and the nine handlers
        // below keep the same rule.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelRecordingSummary(LiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelPatientInfo(LiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeViewModelAddNote(LiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeViewModelIsEditable(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeViewModelAnamnesticText(LiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    private boolean onChangeViewModelHasNote(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // 64 is 0x40, the hasNote bit tested by mask 0xc40.
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    private boolean onChangeViewModelPatientMeta(LiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    private boolean onChangeViewModelAnamnesticNote(LiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        return true;
    }

    private boolean onChangeViewModelHasAnamnesticInfo(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // 512 is 0x200, the last of the ten data bits, matched only by mask 0xe00 and the
            // catch-all 0xfff.
            this.mDirtyFlags |= 512;
        }
        return true;
    }
}
