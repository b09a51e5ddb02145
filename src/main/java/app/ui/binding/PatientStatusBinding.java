/*
 * Binds the add-patient status screen to an AddPatientViewModel. Three LiveData<LoadState> values
 * from the model drive a progress bar, an error panel and a scroll view, and a click on titleView
 * asks the model for the server time. Observers, the included header and setViewModel each set a
 * dirty bit. executeBindings snapshots the bits, re-reads only the LiveData whose mask is hit,
 * applies the matching view changes and then runs the include. The four observed slots are time
 * state, header include, add-patient state and put-patient state.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.databinding.BindingAdapters;
import app.network2.LoadState;
import app.patient.edit.AddPatientViewModel;
import app.ui.click.ClickListener;

import com.solveza.connect.R;

public class PatientStatusBinding extends ItemHeaderBinding implements ClickListener.Callback {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    /**
     * Wraps this binding as its callback with id 1; it is attached to titleView only on a full
     * rebind.
     */
    public final View.OnClickListener mCallback1;
    // Bits: 0 time state, 1 header include, 2 add-patient state, 3 put-patient state, 4 view model, 5 full rebind
    public long mDirtyFlags;

    public final RelativeLayout mboundView0;

    public final ProgressBar mboundView1;

    public final LinearLayout mboundView2;

    public final ScrollView mboundView4;

    static {
        // Seven slots; inside slot 4 (the ScrollView) the layout_patient include fills slot 5.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(7);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(4, new String[]{"layout_patient"}, new int[]{5}, new int[]{R.layout.layout_patient});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Only the connection-error text is located by id, in slot 6; the remaining slots rely on
        // binding tags.
        sparseIntArray.put(R.id.connection_error_tv, 6);
    }

    public PatientStatusBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PatientStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observed fields, matching the four cases handled by onFieldChange.
        super(bindingComponent, root, 4, (TextView) bindings[6], (LoginFormBinding) bindings[5], (TextView) bindings[3]);
        // All bits are set while fields are wired; invalidateAll below replaces them with bit 5.
        this.mDirtyFlags = -1L;
        RelativeLayout bindings2 = (RelativeLayout) bindings[0];
        this.mboundView0 = bindings2;
        bindings2.setTag(null);
        ProgressBar bindings3 = (ProgressBar) bindings[1];
        this.mboundView1 = bindings3;
        bindings3.setTag(null);
        LinearLayout bindings4 = (LinearLayout) bindings[2];
        this.mboundView2 = bindings4;
        bindings4.setTag(null);
        ScrollView bindings5 = (ScrollView) bindings[4];
        this.mboundView4 = bindings5;
        bindings5.setTag(null);
        this.titleView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Created before invalidateAll so the full rebind it requests has a listener to attach.
        this.mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void onItemClick(int pos, View view) {
        boolean z = true;
        AddPatientViewModel viewModel2 = this.mViewModel;
        if (viewModel2 == null) {
            z = false;
        }
        // A click with no model bound does nothing.
        if (z) {
            viewModel2.requestServerTime();
        }
    }

    @Override
    public void executeBindings() {
        long j;
        LiveData<LoadState> timeState;
        // Held once and compared by equals in the visibility checks below.
        LoadState loadStateLOADING = LoadState.LOADING;
        LoadState loadStateTimestate;
        LoadState loadStateAddPatientState;
        LoadState loadStatePutPatientState;
        // Clearing under the lock lets LiveData emissions during this pass set new bits for the
        // following pass.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AddPatientViewModel viewModel2 = this.mViewModel;
        // 61 covers every bit except 1, so a change reported only by the header include skips the
        // model reads and just reaches executeBindingsOn.
        if ((61 & j) != 0) {
            // 49 combines bits 0, 4 and 5, so the time state is re-read when it emits, when a
            // model is set or on a full rebind. Masks 52 and 56 follow the same pattern for the
            // add-patient and put-patient states. Example: the time LiveData emits, bit 0 is set,
            // j = 1, and only this block runs; the other two states stay null and are not applied.
            if ((j & 49) != 0) {
                timeState = viewModel2 != null ? viewModel2.getTimeState() : null;
                // Slot 0 now tracks this LiveData, so its emissions come back through
                // onChangeViewModelTimeState; a new model swaps the observed instance.
                updateLiveDataRegistration(0, timeState);
                if (timeState != null) {
                    loadStateTimestate = timeState.getValue();
                } else {
                    loadStateTimestate = null;
                }
            } else {
                loadStateTimestate = null;
            }
            if ((j & 52) != 0) {
                timeState = viewModel2 != null ? viewModel2.getAddPatientState() : null;
                // The local variable is reused, but this LiveData is registered in slot 2.
                updateLiveDataRegistration(2, timeState);
                if (timeState != null) {
                    loadStateAddPatientState = timeState.getValue();
                } else {
                    loadStateAddPatientState = null;
                }
            } else {
                loadStateAddPatientState = null;
            }
            if ((j & 56) != 0) {
                timeState = viewModel2 != null ? viewModel2.getPutPatientState() : null;
                // Registered in slot 3, matching onChangeViewModelPutPatientState.
                updateLiveDataRegistration(3, timeState);
                if (timeState != null) {
                    loadStatePutPatientState = timeState.getValue();
                } else {
                    loadStatePutPatientState = null;
                }
            } else {
                loadStatePutPatientState = null;
            }
        } else {
            loadStateTimestate = null;
            loadStateAddPatientState = null;
            loadStatePutPatientState = null;
        }
        if ((j & 56) != 0) {
            // 0 and 8 are View.VISIBLE and View.GONE; the progress bar shows only while the
            // put-patient state equals LOADING, and null hides it.
            this.mboundView1.setVisibility(loadStatePutPatientState != null && loadStatePutPatientState.equals(loadStateLOADING) ? 0 : 8);
            BindingAdapters.setScrollLoadState(this.mboundView4, loadStatePutPatientState);
        }
        // The same progress bar is written again in this block and the next, so when several masks
        // are hit the last write counts. On a full rebind (j = 32) the time-state result overrides
        // the put-patient one, and setLoadingVisibility is applied last.
        if ((j & 49) != 0) {
            this.mboundView1.setVisibility(loadStateTimestate != null && loadStateTimestate.equals(loadStateLOADING) ? 0 : 8);
            LinearLayout linearLayout = this.mboundView2;
            // The error panel is visible only for LoadState.ERROR; a null state hides it.
            linearLayout.setVisibility(loadStateTimestate != null && loadStateTimestate.equals(LoadState.ERROR) ? 0 : 8);
            BindingAdapters.setScrollErrorState(this.mboundView4, loadStateTimestate);
        }
        if ((j & 52) != 0) {
            BindingAdapters.setLoadingVisibility(this.mboundView1, loadStateAddPatientState);
            BindingAdapters.setScrollLoadingState(this.mboundView4, loadStateAddPatientState);
        }
        // The listener never changes after construction, so it is attached only on a full rebind.
        if ((j & 32) != 0) {
            this.titleView.setOnClickListener(this.mCallback1);
        }
        // Runs the included header's pending bindings after this layout's own updates.
        executeBindingsOn(this.headerInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // A dirty header include alone is enough to report pending work.
        return this.headerInclude.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 5 is contained in masks 49, 52, 56 and 32, so the next pass re-reads every state
            // and reattaches the click listener.
            this.mDirtyFlags = 32;
        }
        this.headerInclude.invalidateAll();
        requestRebind();
    }

    /**
     * Any fieldId other than 0 is ignored; bit 0 selects the time-state block through mask 49.
     */
    private boolean onChangeViewModelTimeState(LiveData< LoadState > viewModelTimeState, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.headerInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(AddPatientViewModel viewModel2) {
        this.mViewModel = viewModel2;
        synchronized (this) {
            // Bit 4 is in masks 49, 52 and 56, so a new model re-registers and re-reads all three
            // LiveData, while the click listener, tied to bit 5, is left as is.
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration (0, 2, 3) or the header
        // include (1); unknown ids report no change.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTimeState((LiveData) object, fieldId);
            case 1:
                return onChangeHeaderInclude((LoginFormBinding) object, fieldId);
            case 2:
                return onChangeViewModelAddPatientState((LiveData) object, fieldId);
            case 3:
                return onChangeViewModelPutPatientState((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeHeaderInclude(LoginFormBinding statusBarBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 1 is in none of the masks, so it only makes hasPendingBindings true; the header
            // is refreshed by executeBindingsOn.
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelAddPatientState(LiveData<LoadState> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 2 selects the add-patient block through mask 52.
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeViewModelPutPatientState(LiveData<LoadState> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 3 selects the put-patient block through mask 56.
            this.mDirtyFlags |= 8;
        }
        return true;
    }
}
