/*
 * Connects a recording screen's views to a SignalViewModel. Eight LiveData fields of the view
 * model are observed under local ids 0–7, and each change sets one bit in mDirtyFlags.
 * executeBindings later reads only the values whose bits are set and pushes them into text views,
 * chips, a progress bar and two buttons. Setting a new view model sets bit 0x100 and invalidateAll
 * sets bit 0x200; either one reruns every LiveData section, but only 0x200 also attaches the click
 * listeners. Clicks on the record and cancel buttons come back through onItemClick, which calls
 * into the view model.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.ui.click.ClickListener;
import app.recording.viewmodel.SignalViewModel;
import com.solveza.connect.BR;
import com.solveza.connect.R;
import com.solveza.connect.data.enums.recording.SoundFileType;
import com.solveza.connect.recording.view.CustomSignalView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

/**
 * Implements ClickListener.Callback so both ClickListener instances built in the constructor send
 * their clicks back to onItemClick, each tagged with its own source id.
 */
public class RecordingBinding2 extends RecordingBinding implements ClickListener.Callback {

    /**
     * Maps layout view ids to fixed slots 14–24 of the 25-slot array that mapBindings fills. These
     * slot numbers must match the indices the private constructor casts from; for example,
     * R.id.audioOut_btn at 22 becomes the first ImageView argument.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.rec_rl, 14);
        VIEW_IDS.put(R.id.recording_topbar_rl, 15);
        VIEW_IDS.put(R.id.recordingCount_rl, 16);
        VIEW_IDS.put(R.id.rec_circle_ll, 17);
        VIEW_IDS.put(R.id.rec_tv, 18);
        VIEW_IDS.put(R.id.rec_heart_lung_ll, 19);
        VIEW_IDS.put(R.id.signal_plot_fl, 20);
        VIEW_IDS.put(R.id.real_time_sound_lv, 21);
        VIEW_IDS.put(R.id.audioOut_btn, 22);
        VIEW_IDS.put(R.id.zoom_btn, 23);
        VIEW_IDS.put(R.id.progress_rl, 24);
    }
    // views
    public final RelativeLayout rootView;
    // listeners
    public final View.OnClickListener recordClickListener;
    /**
     * Both listeners are attached only when the invalidate-all bit 0x200 is set.
     * cancelClickListener goes on button and recordClickListener goes on appButton.
     */
    public final View.OnClickListener cancelClickListener;

    public RecordingBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root once and collects 25 views into an array, which the private
        // constructor then casts slot by slot into typed fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, null, VIEW_IDS));
    }

    private RecordingBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observable local ids the base binding tracks, matching slots 0–7
        // in onFieldChange and executeBindings. Each bindings index below has to line up with
        // VIEW_IDS or with the layout's binding tags.
        super(bindingComponent, root, 8
                , (ImageView) bindings[22]
                , (Chip) bindings[6]
                , (Button) bindings[13]
                , (TextView) bindings[8]
                , (Chip) bindings[4]
                , (Chip) bindings[5]
                , (TextView) bindings[9]
                , (TextView) bindings[11]
                , (RelativeLayout) bindings[24]
                , (CustomSignalView) bindings[21]
                , (AppCompatButton) bindings[12]
                , (LinearLayout) bindings[17]
                , (TextView) bindings[7]
                , (LinearLayout) bindings[19]
                , (RelativeLayout) bindings[14]
                , (TextView) bindings[18]
                , (ImageButton) bindings[2]
                , (TextView) bindings[1]
                , (LinearLayout) bindings[16]
                , (RelativeLayout) bindings[15]
                , (FrameLayout) bindings[20]
                , (ProgressBar) bindings[10]
                , (ChipGroup) bindings[3]
                , (ImageView) bindings[23]
                );
        // Clearing the tags mapBindings used to find these views frees them for other use.
        // appButton's tag is set again on every sound-type rebind.
        this.chipFirst.setTag(null);
        this.button.setTag(null);
        this.textLabel.setTag(null);
        this.chipSecond.setTag(null);
        this.chipThird.setTag(null);
        // Slot 0 holds the layout root.
        this.rootView = (RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        this.textStatus.setTag(null);
        this.textTimer.setTag(null);
        this.appButton.setTag(null);
        this.textCount.setTag(null);
        this.buttonClose.setTag(null);
        this.textHint.setTag(null);
        this.progressBar.setTag(null);
        this.chipGroup.setTag(null);
        // Storing this binding on the root view under the library's dataBinding key lets the
        // library look the binding up again from that view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // The ids 1 and 2 are the sourceId values dispatched in onItemClick.
        // Renumbering one side without the other swaps the record and cancel actions.
        this.recordClickListener = new ClickListener(this, 1);
        this.cancelClickListener = new ClickListener(this, 2);
        // Replaces the all-ones initial flags with the invalidate-all bit and schedules the first
        // executeBindings pass, which also attaches both click listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Work is pending while any dirty bit remains. executeBindings clears all bits at once
        // under the same lock.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns the flags rather than ORing them. 0x200 on its own is enough because
            // every section mask in executeBindings includes it, so any earlier bits would add
            // nothing.
            mDirtyFlags = 512L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, and each handler sets bit
        // 1 << slot; for example, slot 3 (maxValue) sets 0x8. A true result tells the library to
        // schedule a rebind, while unknown slots return false and mark nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPatientNumberText((LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelQualityPercent((LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelPatientName((LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelMaxValue((LiveData<java.lang.Float>) object, fieldId);
            case 4 :
                return onChangeViewModelQualityPercentText((LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelStatusAlpha((LiveData<java.lang.Float>) object, fieldId);
            case 6 :
                return onChangeViewModelIsRecording((LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelSoundType((LiveData<SoundFileType>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPatientNumberText(LiveData<java.lang.String> ViewModelPatientNumberText, int fieldId) {
        // Only BR._all counts, which is the field id a LiveData observer reports for a new value.
        // Any other id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelQualityPercent(LiveData<java.lang.Integer> ViewModelQualityPercent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPatientName(LiveData<java.lang.String> ViewModelPatientName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMaxValue(LiveData<java.lang.Float> ViewModelMaxValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelQualityPercentText(LiveData<java.lang.String> ViewModelQualityPercentText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatusAlpha(LiveData<java.lang.Float> ViewModelStatusAlpha, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsRecording(LiveData<java.lang.Boolean> ViewModelIsRecording, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSoundType(LiveData<SoundFileType> ViewModelSoundType, int fieldId) {
        // Bit 0x80 drives both the chip selection and the backgrounds of appButton and
        // buttonClose.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SignalViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x100 is in every LiveData mask, so the next pass re-reads all eight values from
            // the new view model and moves each observer onto its LiveData.
            mDirtyFlags |= 0x100L;
        }
        // Tells anything observing this binding's properties that property id 1 changed, then asks
        // for a rebind so the new model gets applied.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change arriving while views are being updated
        // sets a fresh bit for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Values start as null (or 0). A section skipped because its bit is clear leaves them
        // unset, and the matching view update below is skipped by the same mask.
        java.lang.String viewModelPatientNumberTextViewModelPatientNumberTextD = null;
        java.lang.String viewModelQualityPercentText = null;
        java.lang.Float viewModelStatusAlpha = null;
        SoundFileType viewModelSoundType = null;
        java.lang.Integer viewModelQualityPercentViewModelQualityPercentD = null;
        SignalViewModel viewModel = mViewModel;
        java.lang.Float viewModelMaxValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelQualityPercentViewModelQualityPercentD = 0;
        java.lang.String viewModelPatientNameViewModelPatientNameD = null;
        java.lang.Boolean viewModelIsRecording = null;

        // 0x3ff covers bits 0–9. Each inner mask is one LiveData bit plus 0x100 (view model
        // replaced) and 0x200 (invalidate all). For example, a new qualityPercent value sets 0x2;
        // 0x2 & 0x302 is nonzero, while every other mask ANDs to zero, so only this read and the
        // progress bar update run.
        if ((dirtyFlags & 0x3ffL) != 0) {
            if ((dirtyFlags & 0x301L) != 0) {
                // read ViewModel.patientNumberText.value
                LiveData<java.lang.String> patientNumberTextData = viewModel != null ? viewModel.patientNumberText : null;
                // Moves the slot-0 observer onto the current LiveData, or drops it when the view
                // model or its field is null. Values posted to a replaced LiveData then no longer
                // set bits.
                updateLiveDataRegistration(0, patientNumberTextData);
                viewModelPatientNumberTextViewModelPatientNumberTextD = patientNumberTextData != null ? patientNumberTextData.getValue() : null;
            }
            if ((dirtyFlags & 0x302L) != 0) {
                // read ViewModel.qualityPercent.value
                LiveData<java.lang.Integer> qualityPercentData = viewModel != null ? viewModel.qualityPercent : null;
                updateLiveDataRegistration(1, qualityPercentData);
                viewModelQualityPercentViewModelQualityPercentD = qualityPercentData != null ? qualityPercentData.getValue() : null;
                // safeUnbox turns a null Integer into 0, so the progress bar falls to 0 when no
                // quality value exists.
                androidxDatabindingViewDataBindingSafeUnboxViewModelQualityPercentViewModelQualityPercentD = androidx.databinding.ViewDataBinding.safeUnbox(viewModelQualityPercentViewModelQualityPercentD);
            }
            if ((dirtyFlags & 0x304L) != 0) {
                // read ViewModel.patientName.value
                LiveData<java.lang.String> patientNameData = viewModel != null ? viewModel.patientName : null;
                updateLiveDataRegistration(2, patientNameData);
                viewModelPatientNameViewModelPatientNameD = patientNameData != null ? patientNameData.getValue() : null;
            }
            if ((dirtyFlags & 0x308L) != 0) {
                // read ViewModel.maxValue.value
                LiveData<java.lang.Float> maxValueData = viewModel != null ? viewModel.maxValue : null;
                updateLiveDataRegistration(3, maxValueData);
                // Read as a Float here, but applied further down as textLabel's alpha.
                viewModelMaxValue = maxValueData != null ? maxValueData.getValue() : null;
            }
            if ((dirtyFlags & 0x310L) != 0) {
                // read ViewModel.qualityPercentText.value
                LiveData<java.lang.String> qualityPercentTextData = viewModel != null ? viewModel.qualityPercentText : null;
                updateLiveDataRegistration(4, qualityPercentTextData);
                viewModelQualityPercentText = qualityPercentTextData != null ? qualityPercentTextData.getValue() : null;
            }
            if ((dirtyFlags & 0x320L) != 0) {
                // read ViewModel.statusAlpha.value
                LiveData<java.lang.Float> statusAlphaData = viewModel != null ? viewModel.statusAlpha : null;
                updateLiveDataRegistration(5, statusAlphaData);
                viewModelStatusAlpha = statusAlphaData != null ? statusAlphaData.getValue() : null;
            }
            if ((dirtyFlags & 0x340L) != 0) {
                // read ViewModel.isRecording.value
                LiveData<java.lang.Boolean> isRecordingData = viewModel != null ? viewModel.isRecording : null;
                updateLiveDataRegistration(6, isRecordingData);
                viewModelIsRecording = isRecordingData != null ? isRecordingData.getValue() : null;
            }
            if ((dirtyFlags & 0x380L) != 0) {
                // read ViewModel.soundType.value
                LiveData<SoundFileType> soundTypeData = viewModel != null ? viewModel.soundType : null;
                updateLiveDataRegistration(7, soundTypeData);
                viewModelSoundType = soundTypeData != null ? soundTypeData.getValue() : null;
            }
        }

        // Bits 0x80, 0x100 or 0x200 rerun this block. A null type unchecks all three chips, while
        // bowelSound, garnoBex or lungSound checks exactly one of them.
        if ((dirtyFlags & 0x380L) != 0) {
            this.chipFirst.setChecked(viewModelSoundType == null ? false : viewModelSoundType.equals(SoundFileType.bowelSound));
            this.chipSecond.setChecked(viewModelSoundType == null ? false : viewModelSoundType.equals(SoundFileType.garnoBex));
            this.chipThird.setChecked(viewModelSoundType == null ? false : viewModelSoundType.equals(SoundFileType.lungSound));
            // the tag marks which background the record button has
            if (viewModelSoundType != null && viewModelSoundType.equals(SoundFileType.lungSound)) {
                this.appButton.setBackground(AppCompatResources.getDrawable(this.appButton.getContext(), R.drawable.round_button_lung_rec));
                this.appButton.setTag("2131165390");
            } else if (viewModelSoundType != null && viewModelSoundType.equals(SoundFileType.bowelSound)) {
                this.appButton.setBackground(AppCompatResources.getDrawable(this.appButton.getContext(), R.drawable.round_button_bowel_rec));
                this.appButton.setTag("2131165388");
            } else {
                this.appButton.setBackground(AppCompatResources.getDrawable(this.appButton.getContext(), R.drawable.round_button_heart_rec));
                this.appButton.setTag("2131165389");
            }
            // buttonClose follows the same three-way choice as appButton but gets no tag.
            if (viewModelSoundType != null && viewModelSoundType.equals(SoundFileType.lungSound)) {
                this.buttonClose.setBackground(AppCompatResources.getDrawable(this.buttonClose.getContext(), R.drawable.round_button_lung_rec));
            } else if (viewModelSoundType != null && viewModelSoundType.equals(SoundFileType.bowelSound)) {
                this.buttonClose.setBackground(AppCompatResources.getDrawable(this.buttonClose.getContext(), R.drawable.round_button_bowel_rec));
            } else {
                this.buttonClose.setBackground(AppCompatResources.getDrawable(this.buttonClose.getContext(), R.drawable.round_button_heart_rec));
            }
        }
        // Only invalidateAll sets 0x200, so the listeners are attached on the first pass and after
        // any later invalidateAll, never just from setViewModel.
        if ((dirtyFlags & 0x200L) != 0) {
            this.button.setOnClickListener(this.cancelClickListener);
            this.appButton.setOnClickListener(this.recordClickListener);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            // A null value skips the call, and textLabel keeps whatever alpha it already had.
            if (viewModelMaxValue != null) {
                this.textLabel.setAlpha(viewModelMaxValue);
            }
        }
        if ((dirtyFlags & 0x320L) != 0) {
            // Same rule for the status alpha: a null value leaves textStatus unchanged.
            if (viewModelStatusAlpha != null) {
                this.textStatus.setAlpha(viewModelStatusAlpha);
            }
        }
        if ((dirtyFlags & 0x310L) != 0) {
            // textTimer shows the qualityPercentText string.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTimer, viewModelQualityPercentText);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            // Boolean.TRUE.equals treats null as not recording. While recording, the button fades
            // out over 300 ms; otherwise it fades back in over 1000 ms and is raised to the top of
            // its parent's drawing order.
            if (Boolean.TRUE.equals(viewModelIsRecording)) {
                this.appButton.animate().alpha(0.0F).setDuration(300L);
            } else {
                this.appButton.animate().alpha(1.0F).setDuration(1000L);
                this.appButton.bringToFront();
            }
            if (Boolean.TRUE.equals(viewModelIsRecording)) {
                // INVISIBLE, unlike GONE, keeps the chip group's space, so nearby views do not
                // shift when recording starts.
                this.chipGroup.setVisibility(View.INVISIBLE);
            } else {
                this.chipGroup.setVisibility(View.VISIBLE);
            }
        }
        if ((dirtyFlags & 0x304L) != 0) {
            // textCount shows patientName, and textHint below shows patientNumberText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textCount, viewModelPatientNameViewModelPatientNameD);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textHint, viewModelPatientNumberTextViewModelPatientNumberTextD);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            this.progressBar.setProgress(androidxDatabindingViewDataBindingSafeUnboxViewModelQualityPercentViewModelQualityPercentD);
        }
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {

        switch(sourceId) {
            case 2: {
                // ViewModel
                SignalViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // viewModel.isRecording.value
                    java.lang.Boolean viewModelIsRecordingValue = viewModel.isRecording.getValue();
                    boolean viewModelIsRecordingValueBoolean = Boolean.TRUE.equals(viewModelIsRecordingValue);
                    if (viewModelIsRecordingValueBoolean) {

                        viewModel.stopRecording();
                    } else {
                        // viewModel.finishFragment.postValue(Activity.RESULT_CANCELED)
                        viewModel.finishFragment.postValue(android.app.Activity.RESULT_CANCELED);
                        // log viewModel.finishFragment.postValue(RESULT_CANCELED)
                        timber.log.Timber.d("Timber" + SignalViewModel.class.getSimpleName() +  "finishFragment.postValue(RESULT_CANCELED)");
                    }
                }
                break;
            }
            case 1: {
                // ViewModel
                SignalViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Starts recording with no check here on whether a recording is already
                    // running.
                    viewModel.startRecording();
                }
                break;
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
