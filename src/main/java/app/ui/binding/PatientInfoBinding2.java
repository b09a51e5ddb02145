/*
 * Binds the patient update screen to a PatientUpdateViewModel: the model's state LiveData decides
 * how the progress bar and the content container are shown, and two buttons post true into
 * view-model LiveData. Setters and the LiveData callback set bits in mDirtyFlags and request a
 * rebind. executeBindings takes those bits, re-reads the state and passes it to the visibility
 * adapters, and attaches the click listeners only on a full invalidate. Clicks reach onItemClick
 * through ClickListener with ids 1 and 2.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.network2.LoadState;
import app.patient.edit.PatientUpdateViewModel;
import app.ui.click.ClickListener;

import com.solveza.connect.R;

public class PatientInfoBinding2 extends ButtonPanelBinding implements ClickListener.Callback {

    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 5–13 of the 14-slot array are located by view id; slots 0–4 are bound views found
        // by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guidelineL, 5);
        sViewsWithIds.put(R.id.guidelineR, 6);
        sViewsWithIds.put(R.id.guidelineL2, 7);
        sViewsWithIds.put(R.id.guidelineR2, 8);
        sViewsWithIds.put(R.id.textView, 9);
        sViewsWithIds.put(R.id.name_tv, 10);
        sViewsWithIds.put(R.id.pat_info_tv, 11);
        sViewsWithIds.put(R.id.assigned_ll, 12);
        sViewsWithIds.put(R.id.bottom_ll, 13);
    }

    public final RelativeLayout mboundView0;
    public final ProgressBar mboundView1;
    public final ConstraintLayout mboundView2;
    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback0;

    /**
     * -1 marks everything dirty until the constructor's invalidateAll replaces it with 0x4.
     */
    public long mDirtyFlags = -1L;

    public PatientInfoBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    private PatientInfoBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] o) {
        // The 1 is the number of observable fields tracked locally. Only viewModel.getState() is
        // tracked, and it uses local field id 0.
        super(bindingComponent, root, 1
                , (LinearLayout) o[12]
                , (LinearLayout) o[13]
                , (Guideline) o[5]
                , (Guideline) o[7]
                , (Guideline) o[6]
                , (Guideline) o[8]
                , (TextView) o[10]
                , (TextView) o[11]
                , (Button) o[3]
                , (Button) o[4]
                , (TextView) o[9]
        );
        // Clears the binding tags on the bound views once mapBindings has used them to fill the
        // array.
        this.mboundView0 = (RelativeLayout) o[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ProgressBar) o[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ConstraintLayout) o[2];
        this.mboundView2.setTag(null);
        this.buttonFirst.setTag(null);
        this.buttonSecond.setTag(null);
        // Registers this binding on the root so DataBindingUtil.getBinding(root) can find it.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // mCallback1 carries source id 2 and mCallback0 carries source id 1; match onItemClick
        // cases by that number, not by the field names.
        this.mCallback1 = new ClickListener(this, 2);
        this.mCallback0 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4 is set, and since the 0x7 mask in executeBindings contains it, a
                // full invalidate also re-reads the state.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(PatientUpdateViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 falls in mask 0x7, so the new model's state LiveData replaces the old
            // registration; the listeners are not re-attached because bit 0x4 is not set.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the state LiveData registered by updateLiveDataRegistration(0, ...) in d().
                return onChangeViewModelState((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.lifecycle.MutableLiveData ViewModelState, int fieldId) {
        // field id 0 stands for any change of the observed value
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x1 triggers only a re-read of the state and the visibility update; the
                    // listener block needs 0x4.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so any change made during this pass sets fresh
            // bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData viewModelState = null;
        LoadState ViewModelStateGetValue = null;
        PatientUpdateViewModel viewModel = mViewModel;

        // Any of the three bits means the state must be read again.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getState()
                    viewModelState = viewModel.getState();
                }
                // Registering null when there is no model drops the observer on the previous state
                // LiveData.
                updateLiveDataRegistration(0, viewModelState);

                if (viewModelState != null) {
                    // read viewModel.getState().getValue()
                    ViewModelStateGetValue = (LoadState) viewModelState.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Both adapters receive the same possibly null state, so the progress bar and the
            // content are always updated together.
            app.databinding.BindingAdapters.setLoadingVisibility(this.mboundView1, ViewModelStateGetValue);
            app.databinding.BindingAdapters.setContentVisibility(this.mboundView2, ViewModelStateGetValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // buttonFirst gets id 1, which posts to getAgeMismatchPrompt(), and buttonSecond gets
            // id 2, which posts to getDobValid().
            this.buttonFirst.setOnClickListener(mCallback0);
            this.buttonSecond.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // The model is read once, and each case skips its work when it is null; ids other than 1
        // and 2 fall through the switch and do nothing.
        PatientUpdateViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        switch(sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // postValue hands the value to the main thread later, so observers see the
                    // change after this call returns.
                    viewModel.getAgeMismatchPrompt().postValue(true);
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.getDobValid().postValue(true);
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.getState()
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
