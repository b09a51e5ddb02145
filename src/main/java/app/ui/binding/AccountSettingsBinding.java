/*
 * Binds a ProfileViewModel's five LiveData values (load state, user email, stethoscope name,
 * location name and full name) to the account settings views, and sends bottom button clicks to
 * the view model's loadUser. Each LiveData change reaches onFieldChange and sets its own bit in
 * dirtyFlags. setViewModel sets 0x20 and invalidateAll sets 0x40. executeBindings takes a snapshot
 * of those bits and re-reads and re-applies only the values whose field bit, or one of those two
 * broader bits, is set. Every read and write of dirtyFlags is synchronized on the binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.ui.click.ClickListener;

import com.solveza.connect.R;
import com.google.android.material.button.MaterialButton;

public class AccountSettingsBinding extends AboutBaseBinding implements ClickListener.Callback {

    /**
     * Listener that a full rebind attaches to bottomButton; because it is final, every such pass
     * attaches the same instance.
     */
    public final View.OnClickListener callback3;

    /**
     * Maps layout view ids to slots 9 to 20 of the bindings array built by mapBindings; the
     * private constructor casts those slots to the views it passes to the superclass.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.guidelineL0, 9);
        viewIdMap.put(R.id.guidelineR0, 10);
        viewIdMap.put(R.id.guidelineT0, 11);
        viewIdMap.put(R.id.data_loc_head_tv, 12);
        viewIdMap.put(R.id.connection_error_tv, 13);
        viewIdMap.put(R.id.bottom_cl, 14);
        viewIdMap.put(R.id.guidelineL1, 15);
        viewIdMap.put(R.id.guidelineR1, 16);
        viewIdMap.put(R.id.bottom_ll, 17);
        viewIdMap.put(R.id.manage_ac_bt, 18);
        viewIdMap.put(R.id.change_pw_tv, 19);
        viewIdMap.put(R.id.log_out_tv, 20);
    }

    /**
     * The LinearLayout from slot 7; its visibility follows the load state in executeBindings.
     */
    public final LinearLayout accountContainer;

    public final RelativeLayout rootLayout;

    /**
     * Pending work as bits: 0x1 to 0x10 are the five LiveData fields in local-id order (0 to 4),
     * 0x20 is a new view model and 0x40 is a full rebind. Starting at -1 sets every bit, so
     * hasPendingBindings is true until the constructor's invalidateAll narrows it to 0x40.
     */
    public long dirtyFlags = -1;

    public AccountSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array has 21 slots, one for each index the private constructor reads (0 to 20).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, null, viewIdMap));
    }

    private AccountSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 5 matches the five LiveData registrations, ids 0 to 4, made in
        // executeBindings.
        super( bindingComponent, root, 5,
                (TextView) bindings[3],
                (ScrollView) bindings[1],
                (ConstraintLayout) bindings[14],
                (LinearLayout) bindings[17],
                (MaterialButton) bindings[19],
                (TextView) bindings[13],
                (TextView) bindings[12],
                (TextView) bindings[5],
                (Guideline) bindings[9],
                (Guideline) bindings[15],
                (Guideline) bindings[10],
                (Guideline) bindings[16],
                (Guideline) bindings[11],
                (MaterialButton) bindings[20],
                (Button) bindings[18],
                (TextView) bindings[4],
                (TextView) bindings[2],
                (ProgressBar) bindings[6],
                (Button) bindings[8]
        );
        // Each view that this binding writes to has its tag cleared once the bindings array has
        // been built.
        detailText.setTag(null);
        scrollView.setTag(null);
        titleText.setTag(null);
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        accountContainer = (LinearLayout) bindings[7];
        accountContainer.setTag(null);
        statusText.setTag(null);
        messageText.setTag(null);
        progressBar.setTag(null);
        bottomButton.setTag(null);
        // Lets the data binding library find this binding from the root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Click id 1 reaches onItemClick. It must be created before invalidateAll, because the
        // first binding pass attaches it to bottomButton.
        callback3 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so any pending bits are replaced. 0x40 alone still
            // passes every mask in executeBindings, so all five values and the click listener are
            // applied.
            dirtyFlags = 0x40;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the clear happen under the same lock, so a change that arrives during
        // the pass sets a new bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<app.network2.LoadState> profileViewModelState = null;
        java.lang.String viewModelStethoscopeNameD = null;
        androidx.lifecycle.LiveData<java.lang.String> profileViewModelUserEmail = null;
        app.network2.LoadState loadStateD = null;
        androidx.lifecycle.LiveData<java.lang.String> profileViewModelUserFullName = null;
        java.lang.String userEmailD = null;
        java.lang.String locationNameD = null;
        androidx.lifecycle.LiveData<java.lang.String> profileViewModelStethoscopeName = null;
        java.lang.String userFullNameD = null;
        androidx.lifecycle.LiveData<java.lang.String> profileViewModelLocationName = null;
        app.viewmodel.info.ProfileViewModel viewModel = this.mViewModel;
                // 0x7f covers every bit; with none set, no LiveData is read. Each inner mask is
                // one field bit plus 0x20 and 0x40. For example, 0x62 = 0x40 | 0x20 | 0x2 for the
                // email, so a new view model or a full rebind reloads every field.
                if ((dirtyFlags & 0x7fL) != 0) {
                if ((dirtyFlags & 0x61L) != 0) {
                        if (viewModel != null) {
                            // With a null viewModel, the LiveData and its value stay null, and the
                            // setters below receive null.
                            profileViewModelState = viewModel.getLoadState();
                        }
                        // Registers the current LiveData under local id 0, so a later change calls
                        // onFieldChange with localFieldId 0, which sets bit 0x1.
                        updateLiveDataRegistration(0, profileViewModelState);

                        if (profileViewModelState != null) {
                            loadStateD = profileViewModelState.getValue();
                        }
                    }
                if ((dirtyFlags & 0x62L) != 0) {
                        if (viewModel != null) {
                            profileViewModelUserEmail = viewModel.getUserEmail();
                        }
                        updateLiveDataRegistration(1, profileViewModelUserEmail);

                        if (profileViewModelUserEmail != null) {
                            userEmailD = profileViewModelUserEmail.getValue();
                        }
                    }
                if ((dirtyFlags & 0x64L) != 0) {
                        if (viewModel != null) {
                            profileViewModelStethoscopeName = viewModel.getStethoscopeName();
                        }
                        updateLiveDataRegistration(2, profileViewModelStethoscopeName);

                        if (profileViewModelStethoscopeName != null) {
                            viewModelStethoscopeNameD = profileViewModelStethoscopeName.getValue();
                        }
                    }
                if ((dirtyFlags & 0x68L) != 0) {
                        if (viewModel != null) {
                            profileViewModelLocationName = viewModel.getLocationName();
                        }
                        updateLiveDataRegistration(3, profileViewModelLocationName);

                        if (profileViewModelLocationName != null) {
                            locationNameD = profileViewModelLocationName.getValue();
                        }
                    }
                if ((dirtyFlags & 0x70L) != 0) {
                        if (viewModel != null) {
                            profileViewModelUserFullName = viewModel.getUserFullName();
                        }
                        updateLiveDataRegistration(4, profileViewModelUserFullName);

                        if (profileViewModelUserFullName != null) {
                            userFullNameD = profileViewModelUserFullName.getValue();
                        }
                    }
                }
                // Setters run only for bits in the snapshot. After an email-only change (flags
                // 0x2), only detailText is set; the other locals stay null and are not applied.
                if ((dirtyFlags & 0x62L) != 0) {
                    app.databinding.BindingAdapters.setText(this.detailText, userEmailD);
                }
                if ((dirtyFlags & 0x61L) != 0) {
                    // A single load state drives the visibility of three views, so all three
                    // change in the same pass.
                    app.databinding.BindingAdapters.setScrollVisibility(this.scrollView, loadStateD);
                    app.databinding.BindingAdapters.setAccountContainerVisibility(this.accountContainer, loadStateD);
                    app.databinding.BindingAdapters.setProgressVisibility(this.progressBar, loadStateD);
                }
                if ((dirtyFlags & 0x68L) != 0) {
                    app.databinding.BindingAdapters.setText(this.titleText, locationNameD);
                }
                if ((dirtyFlags & 0x64L) != 0) {
                    app.databinding.BindingAdapters.setText(this.statusText, viewModelStethoscopeNameD);
                }
                if ((dirtyFlags & 0x70L) != 0) {
                    app.databinding.BindingAdapters.setText(this.messageText, userFullNameD);
                }
                // Only invalidateAll sets 0x40, so the listener is attached on the first pass and
                // after later full invalidations, not on each data change.
                if ((dirtyFlags & 0x40L) != 0) {
                    this.bottomButton.setOnClickListener(callback3);
                }
    }

    /**
     * Reached through callback3 when bottomButton is clicked. It reads mViewModel at click time,
     * so loadUser goes to whichever view model is set at that moment.
     */
    @Override
    public final void onItemClick(int position, android.view.View view) {
        app.viewmodel.info.ProfileViewModel viewModel = this.mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // When no view model is set, the click does nothing.
        if (viewModelJavaLangObjectNull) {
            viewModel.loadUser();
        }
    }

    @Override
    public boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        // Local ids 0 to 4 are the ones given to updateLiveDataRegistration. Any other id returns
        // false, and no rebind is requested.
        switch (localFieldId){
        case 0:
            return onChangeViewModelLoadState((androidx.lifecycle.MutableLiveData) object, fieldId);
        case 1:
            return onChangeViewModelUserEmail((androidx.lifecycle.LiveData<java.lang.String>)object, fieldId);
        case 2:
            return onChangeViewModelStethoscopeName((androidx.lifecycle.LiveData<java.lang.String>)object, fieldId);
        case 3:
            return onChangeViewModelLocationName((androidx.lifecycle.LiveData<java.lang.String>)object, fieldId);
        case 4:
            return onChangeViewModelUserFullName((androidx.lifecycle.LiveData<java.lang.String>)object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the field dirty. Returning true tells the base class to request a
     * rebind; false leaves the flags untouched. The four handlers below follow the same rule for
     * bits 0x2, 0x4, 0x8 and 0x10.
     */
    private boolean onChangeViewModelLoadState(androidx.lifecycle.MutableLiveData ViewModelLoadState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserEmail(androidx.lifecycle.LiveData<java.lang.String> ViewModelUserEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStethoscopeName(androidx.lifecycle.LiveData<java.lang.String> ViewModelStethoscopeName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLocationName(androidx.lifecycle.LiveData<java.lang.String> ViewModelLocationName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserFullName(androidx.lifecycle.LiveData<java.lang.String> ViewModelUserFullName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(app.viewmodel.info.ProfileViewModel ViewModel) {
        // Bit 0x20 re-reads all five LiveData fields from the new viewModel. b(1) and requestRebind() then
        // report the change and schedule a rebind.
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x20;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

}
