/*
 * Data binding for a recording screen that sets the alpha of two text views from two LiveData
 * values exposed by a RecordingViewModel. A 17-slot view array from mapBindings feeds the
 * superclass constructor. setViewModel, invalidateAll and the LiveData callbacks routed through
 * onFieldChange only OR bits into mDirtyFlags and request a rebind. executeBindings later
 * snapshots and clears those bits to decide which LiveData to re-observe and which alpha to apply.
 * Every read and write of the flags is synchronized on the binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import app.stream.rtc.recording.RecordingViewModel;

import com.solveza.connect.R;
import com.solveza.connect.recording.view.CustomSignalView;

public class RecordingBinding3 extends SignalRecordingBinding {

    /**
     * Maps view ids to their slots in the array mapBindings fills. Slots 0 to 2 are not listed,
     * and those are the root and the two faded text views whose tags the constructor clears.
     */
    public static final SparseIntArray sViewsWithIds;

    // bit 1: title alpha, bit 2: status alpha, bit 4: view model, bit 8: rebind everything
    public long mDirtyFlags = -1;

    public final RelativeLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.rec_rl, 3);
        sViewsWithIds.put(R.id.streaming_id_ll, 4);
        sViewsWithIds.put(R.id.streaming_id, 5);
        sViewsWithIds.put(R.id.rec_circle_ll, 6);
        sViewsWithIds.put(R.id.recordingCircle, 7);
        sViewsWithIds.put(R.id.rec_tv, 8);
        sViewsWithIds.put(R.id.zoom_btn, 9);
        sViewsWithIds.put(R.id.signal_plot_fl, 10);
        sViewsWithIds.put(R.id.progress_rl, 11);
        sViewsWithIds.put(R.id.connection_lost_rl, 12);
        sViewsWithIds.put(R.id.retry_btn, 13);
        sViewsWithIds.put(R.id.cancel_btn, 14);
        sViewsWithIds.put(R.id.real_time_sound_lv, 15);
        sViewsWithIds.put(R.id.end_streaming_btn, 16);
    }

    public RecordingBinding3(DataBindingComponent bindingComponent, View view) {
        // 17 is the total slot count: ids in slots 3 to 16 plus slots 0 to 2.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 17, null, sViewsWithIds));
    }

    private RecordingBinding3(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots 1 and 2 are the text views whose alpha is bound. The local field count 2 reserves
        // observer slots 0 and 1 for the two LiveData values.
        super(bindingComponent, view, 2, (Button) bindings[14], (TextView) bindings[1], (LinearLayout) bindings[12], (Button) bindings[16], (TextView) bindings[2], (LinearLayout) bindings[11], (CustomSignalView) bindings[15], (LinearLayout) bindings[6], (RelativeLayout) bindings[3], (TextView) bindings[8], (AppCompatButton) bindings[7], (Button) bindings[13], (FrameLayout) bindings[10], (TextView) bindings[5], (LinearLayout) bindings[4], (ImageView) bindings[9]);
        this.titleView.setTag(null);
        RelativeLayout relativeLayout = (RelativeLayout) bindings[0];
        this.mboundView0 = relativeLayout;
        relativeLayout.setTag(null);
        this.statusView.setTag(null);
        // Stores this binding on the root view, then invalidateAll schedules the first full bind.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Reads and resets the flags in one locked step, so a change arriving during the bind sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        RecordingViewModel recordingViewModel = this.mViewModel;
        Float titleAlphaValue = null;
        Float statusAlphaValue = null;
        if ((15 & dirtyFlags) != 0) {
            // Mask 13 is title alpha (1), view model (4) or full rebind (8). A new view model
            // re-registers observer slot 0 on its own title LiveData.
            if ((dirtyFlags & 13) != 0) {
                LiveData<Float> titleAlphaData = recordingViewModel != null ? recordingViewModel.titleAlpha : null;
                updateLiveDataRegistration(0, titleAlphaData);
                if (titleAlphaData != null) {
                    titleAlphaValue = titleAlphaData.getValue();
                }
            }
            // Mask 14 is the same test for status alpha (2), using observer slot 1.
            if ((dirtyFlags & 14) != 0) {
                LiveData<Float> statusAlphaData = recordingViewModel != null ? recordingViewModel.statusAlpha : null;
                updateLiveDataRegistration(1, statusAlphaData);
                if (statusAlphaData != null) {
                    statusAlphaValue = statusAlphaData.getValue();
                }
            }
        }
        if ((dirtyFlags & 13) != 0) {
            View timerView = this.titleView;
            // A null view model, LiveData or value leaves the view's current alpha untouched
            // rather than resetting it.
            if (titleAlphaValue != null) {
                timerView.setAlpha(titleAlphaValue);
            }
        }
        if ((dirtyFlags & 14) != 0) {
            View titleView = this.statusView;
            if (statusAlphaValue != null) {
                titleView.setAlpha(statusAlphaValue);
            }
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
            // Assigns rather than ORs, since bit 8 already passes both masks 13 and 14.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids are the observer slots used in executeBindings: 0 is title alpha and 1
        // is status alpha. Any other id is ignored.
        if (localFieldId == 0) {
            return onChangeViewModelTitleAlpha((LiveData) object, fieldId);
        }
        if (localFieldId != 1) {
            return false;
        }
        return onChangeViewModelStatusAlpha((LiveData) object, fieldId);
    }

    @Override
    public void setViewModel(RecordingViewModel recordingViewModel) {
        this.mViewModel = recordingViewModel;
        synchronized (this) {
            // Bit 4 is in both masks 13 and 14, so a new view model refreshes both alphas on the
            // next pass.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    private boolean onChangeViewModelTitleAlpha(LiveData<Float> liveData, int fieldId) {
        // Only field id 0, the value change a LiveData reports, marks bit 1. Any other id returns
        // false and leaves the flags alone.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelStatusAlpha(LiveData<Float> liveData, int fieldId) {
        // Same rule for status alpha, which marks bit 2.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }
}
