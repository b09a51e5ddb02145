/*
 * Binds a home screen to a UserModeViewModel, showing or hiding two layouts from the model's
 * canEdit and isOwner LiveData. The constructor maps a 24-slot view array into the base fields and
 * marks everything dirty. onFieldChange turns LiveData and included-toolbar notifications into
 * dirty bits, and setViewModel adds its own bit. executeBindings takes the bits, re-reads only the
 * affected LiveData, turns each Boolean into View.VISIBLE or View.GONE, and then rebinds the
 * included toolbar.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.solveza.connect.R;

import app.viewmodel.info.UserModeViewModel;

public class HomeScreenBinding extends PostureScreenBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIdMap;

    static {
        // Twenty-four slots. Slot 3 holds the home_risonic include, passed to the base class as
        // LinearBaseBinding.
        includedLayouts =
                new ViewDataBinding.IncludedLayouts(
                        24);
        includedLayouts.setIncludes(
                0,
                new String[]{"home_risonic"},
                new int[]{3},
                new int[]{R.layout.home_risonic});
        // Views found by id go to slots 4 to 23. Each slot must match the cast index in the
        // private constructor.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.home_screen_rl, 4);
        viewIdMap.put(R.id.guidelineL1, 5);
        viewIdMap.put(R.id.guidelineR1, 6);
        viewIdMap.put(R.id.linearLayout8, 7);
        viewIdMap.put(R.id.user_name_tv, 8);
        viewIdMap.put(R.id.connection_state_rl, 9);
        viewIdMap.put(R.id.connected_rl, 10);
        viewIdMap.put(R.id.disconnected_rl, 11);
        viewIdMap.put(R.id.guidelineT, 12);
        viewIdMap.put(R.id.guidelineB, 13);
        viewIdMap.put(R.id.guidelineL, 14);
        viewIdMap.put(R.id.guidelineR, 15);
        viewIdMap.put(R.id.home_pat_lits_tv, 16);
        viewIdMap.put(R.id.patients_iv, 17);
        viewIdMap.put(R.id.home_quickConnect_LL, 18);
        viewIdMap.put(R.id.clin_quick_tv, 19);
        viewIdMap.put(R.id.recordingCircle, 20);
        viewIdMap.put(R.id.rec_im_tv, 21);
        viewIdMap.put(R.id.live_streaming_tv, 22);
        viewIdMap.put(R.id.imageView2, 23);
    }

    public final LinearLayout rootLayout;

    /**
     * mapBindings walks the tree once and returns the 24-element array the private constructor
     * unpacks.
     */
    public HomeScreenBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 24, includedLayouts, viewIdMap));
    }

    private HomeScreenBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // Three observed slots: 0 for the canEdit LiveData, 1 for the included toolbar and 2 for
        // the isOwner LiveData, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
                , (TextView) objects[19]
                , (RelativeLayout) objects[1]
                , (RelativeLayout) objects[10]
                , (RelativeLayout) objects[9]
                , (RelativeLayout) objects[11]
                , (Guideline) objects[13]
                , (Guideline) objects[14]
                , (Guideline) objects[5]
                , (Guideline) objects[15]
                , (Guideline) objects[6]
                , (Guideline) objects[12]
                , (TextView) objects[16]
                , (RelativeLayout) objects[18]
                , (LinearBaseBinding) objects[3]
                , (LinearLayout) objects[4]
                , (ImageView) objects[23]
                , (LinearLayout) objects[7]
                , (RelativeLayout) objects[2]
                , (TextView) objects[22]
                , (ImageView) objects[17]
                , (TextView) objects[21]
                , (ImageButton) objects[20]
                , (TextView) objects[8]
        );
        // The field has no initializer and starts at 0. Setting every bit marks the binding dirty
        // until invalidateAll narrows it to 0x10.
        mDirtyFlags = -1L;
        this.topLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.rootLayout = (LinearLayout) objects[0];
        this.rootLayout.setTag(null);
        // Lets the data binding library return this instance for the root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Schedules the first pass with 0x10, which both masks in executeBindings include.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers here must match the first argument of each updateLiveDataRegistration call
        // in executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelCanEditLiveData((LiveData) object, fieldId);
            case 1:
                return onChangeIncludedToolbar((LinearBaseBinding) object, fieldId);
            case 2:
                return onChangeViewModelIsOwnerLiveData((LiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelCanEditLiveData(LiveData ViewModelCanEditLiveData, int fieldId) {
        // Only the whole-object change id 0 marks the slot dirty. Other ids return false and
        // request no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIncludedToolbar(LinearBaseBinding IncludedToolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x2 is not in either mask, so a toolbar change only reaches the toolbar through
                // executeBindingsOn.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsOwnerLiveData(LiveData ViewModelIsOwnerLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 0x10 and forces the toolbar to rebind fully as well.
            mDirtyFlags = 0x10L;
        }
        includedToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while this binding or the included toolbar has unprocessed bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(UserModeViewModel ViewModel) {
        // 0x8 is in both masks, so a new model re-reads both LiveData and re-registers their
        // observers.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the toolbar's own LiveData observers use the same lifecycle.
        includedToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under one lock, so a bit set during the pass is kept for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelCanEditLiveDataDBooleanBooleanTrueViewVISIBLEViewGONE = 0;
        UserModeViewModel viewModel = this.mViewModel;
        int viewModelIsOwnerLiveDataDBooleanBooleanTrueViewVISIBLEViewGONE = 0;
        boolean viewModelCanEditLiveDataDBooleanBoolean = false;
        boolean viewModelIsOwnerLiveDataDBooleanBoolean = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsOwnerLiveData = null;
        java.lang.Boolean viewModelIsOwnerLiveDataD = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCanEditLiveData = null;
        java.lang.Boolean viewModelCanEditLiveDataD = null;

        // 0x19 covers canEdit (0x1), a new model (0x8) and full invalidation (0x10). A change to
        // isOwner alone (0x4) skips this block.
        if ((dirtyFlags & 0x19L) != 0) {


            if (viewModel != null) {
                // read viewModel.getCanEditLiveData()
                viewModelCanEditLiveData = viewModel.getCanEditLiveData();
            }
            // Passing null when the model or LiveData is missing removes the previous observer
            // from slot 0.
            updateLiveDataRegistration(0, viewModelCanEditLiveData);


            if (viewModelCanEditLiveData != null) {
                // read viewModel.getCanEditLiveData().getValue()
                viewModelCanEditLiveDataD = viewModelCanEditLiveData.getValue();
            }


            // read ViewDataBinding.safeUnbox(viewModel.getCanEditLiveData().getValue())
            viewModelCanEditLiveDataDBooleanBoolean = ViewDataBinding.safeUnbox(viewModelCanEditLiveDataD);
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModelCanEditLiveDataDBooleanBoolean) {
                        // These bits go only into the local copy to record which branch was taken.
                        // mDirtyFlags is not changed.
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


            // read ViewDataBinding.safeUnbox(viewModel.getCanEditLiveData().getValue()) ? View.VISIBLE : View.GONE
            viewModelCanEditLiveDataDBooleanBooleanTrueViewVISIBLEViewGONE = ((viewModelCanEditLiveDataDBooleanBoolean) ? (View.VISIBLE) : (View.GONE));
        }
        // 0x1c covers isOwner (0x4), a new model (0x8) and full invalidation (0x10). For example,
        // isOwner becoming true sets 0x4; the block reads true and yields View.VISIBLE for
        // contentLayout.
        if ((dirtyFlags & 0x1cL) != 0) {


            if (viewModel != null) {
                // read viewModel.isOwnerLiveData()
                viewModelIsOwnerLiveData = viewModel.isOwnerLiveData();
            }
            updateLiveDataRegistration(2, viewModelIsOwnerLiveData);


            if (viewModelIsOwnerLiveData != null) {
                // read viewModel.isOwnerLiveData().getValue()
                viewModelIsOwnerLiveDataD = viewModelIsOwnerLiveData.getValue();
            }


            // read ViewDataBinding.safeUnbox(viewModel.isOwnerLiveData().getValue())
            viewModelIsOwnerLiveDataDBooleanBoolean = ViewDataBinding.safeUnbox(viewModelIsOwnerLiveDataD);
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModelIsOwnerLiveDataDBooleanBoolean) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


            // read ViewDataBinding.safeUnbox(viewModel.isOwnerLiveData().getValue()) ? View.VISIBLE : View.GONE
            viewModelIsOwnerLiveDataDBooleanBooleanTrueViewVISIBLEViewGONE = ((viewModelIsOwnerLiveDataDBooleanBoolean) ? (View.VISIBLE) : (View.GONE));
        }
        // Visibility is applied only under the same mask that computed it. Otherwise the default
        // 0, which equals View.VISIBLE, would overwrite the layout.
        if ((dirtyFlags & 0x19L) != 0) {
            this.topLayout.setVisibility(viewModelCanEditLiveDataDBooleanBooleanTrueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.contentLayout.setVisibility(viewModelIsOwnerLiveDataDBooleanBooleanTrueViewVISIBLEViewGONE);
        }
        // Runs the included toolbar's own pending bindings after this screen's views.
        executeBindingsOn(includedToolbar);
    }

    // dirty flags: 0x1 viewModel.getCanEditLiveData(), 0x2 includedToolbar, 0x4 viewModel.isOwnerLiveData(),
    // 0x8 viewModel, 0x10 invalidate all
    public long mDirtyFlags;
}
