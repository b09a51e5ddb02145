/*
 * Connects a login form laid out between left and right guidelines to LoginViewModel in both
 * directions. The model's email and password LiveData fill the two text fields, its
 * button-visibility LiveData shows or hides the action button, and its loading-state LiveData goes
 * to the progress bar. The inverse callbacks copy field edits back into the email and password
 * LiveData. Every change becomes a bit in mDirtyFlags, and executeBindings re-reads only the
 * LiveData whose bits are set before it updates views. The callbacks reach the fields through
 * setTextWatcher only on a full rebind, which the constructor starts by calling invalidateAll.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.solveza.connect.R;

import app.login.LoginViewModel;

public class LoginGuidelineBinding extends FormBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These ids fill slots 6 to 14, including the two guidelines at slots 10 and 11. Slot 0 is
        // the root, and slots 1 to 5 are views the layout tags for binding.
        sViewsWithIds.put(R.id.app_name_logo_view, 6);
        sViewsWithIds.put(R.id.login_view, 7);
        sViewsWithIds.put(R.id.forgot_pw_button, 8);
        sViewsWithIds.put(R.id.create_account_button, 9);
        sViewsWithIds.put(R.id.guidelineL, 10);
        sViewsWithIds.put(R.id.guidelineR, 11);
        sViewsWithIds.put(R.id.bottom_ll, 12);
        sViewsWithIds.put(R.id.I_am_patient_button, 13);
        sViewsWithIds.put(R.id.login_continuing_Terms_tv, 14);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    // listeners
    public InverseBindingListener usernameCallback = new InverseBindingListener() {
        // Fires on an email edit and copies the field's text into the model's email LiveData. The
        // edit is dropped when there is no model or no LiveData. The resulting setValue sets flag
        // 0x8, and the pass that follows sends the same text back to the field through setText.
        @Override
        public void onChange(){
            // write the edited text back into viewModel.getEmailText()
            String __inverse_callback_value = app.databinding.BindingAdapters.getText(inputField);
            LoginViewModel viewModel = mViewModel;
            boolean vm_exist           = (viewModel) != (null);
            MutableLiveData<String> liveData = vm_exist ? viewModel.getEmailText() : null;
            boolean liveData_exist     = (liveData) != (null);
            if(vm_exist && liveData_exist) {
               // update live data email
               liveData.setValue(__inverse_callback_value);
            }
        }
    };
    /**
     * Password counterpart of usernameCallback. An edit ends in flag 0x4 and a rebind of the
     * password field only.
     */
    public InverseBindingListener passwordCallback = new InverseBindingListener() {
        @Override
        public void onChange(){
            // write the edited text back into viewModel.getPasswordText()
            String __inverse_callback_value = app.databinding.BindingAdapters.getText(secondInputField);
            LoginViewModel viewModel = mViewModel;
            boolean vm_exist           = (viewModel) != (null);
            MutableLiveData<String> liveData = vm_exist ? viewModel.getPasswordText() : null;
            boolean liveData_exist     = (liveData) != (null);
            if(vm_exist && liveData_exist) {
               // update live data password
               liveData.setValue(__inverse_callback_value);
            }
        }
    };

    public LoginGuidelineBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 15 slots, indexes 0 to 14, which covers the highest index in the id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, includedLayouts, sViewsWithIds));
    }

    private LoginGuidelineBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares four observed slots, as in onFieldChange: 0 is button visibility, 1 is loading
        // state, 2 is password and 3 is email. The guidelines from slots 10 and 11 go in the
        // positions where LoginBinding passes null.
        super(bindingComponent, root, 4
        , (com.google.android.material.button.MaterialButton) bindings[13]
        , (android.view.View) bindings[6]
        , (android.widget.LinearLayout) bindings[12]
        , (com.google.android.material.button.MaterialButton) bindings[9]
        , (com.google.android.material.textfield.TextInputEditText) bindings[3]
        , (com.google.android.material.button.MaterialButton) bindings[8]
        , (androidx.constraintlayout.widget.Guideline) bindings[10]
        , (androidx.constraintlayout.widget.Guideline) bindings[11]
        , (android.widget.LinearLayout) bindings[1]
        , (com.google.android.material.button.MaterialButton) bindings[5]
        , (android.widget.TextView) bindings[14]
        , (android.widget.ProgressBar) bindings[2]
        , (android.widget.LinearLayout) bindings[7]
        , (com.google.android.material.textfield.TextInputEditText) bindings[4]
        );
        // Clears the marker tags that mapBindings used to locate each view bound by an expression.
        this.inputField.setTag(null);
        this.buttonBar.setTag(null);
        this.actionButton.setTag(null);
        this.progressBar.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.secondInputField.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Overwrites the all-ones value left by the field initialiser with 0x20. The first pass
        // then reads every LiveData and hands over the inverse callbacks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A full rebind is just the bit 0x20, and every test in executeBindings includes that
            // bit.
            mDirtyFlags = 0x20L;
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the slot that was passed to updateLiveDataRegistration. Each handler sets
        // its own bit and returns true so the library schedules a pass.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoginButtonVisible((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelLoadingState((MutableLiveData<app.network2.LoadState>) object, fieldId);
            case 2 :
                return onChangeViewModelPasswordText((MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelEmailText((MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoginButtonVisible(MutableLiveData<Boolean> ViewModelLoginButtonVisible, int fieldId) {
        // Only field id 0, the id under which LiveData changes are reported, sets the bit; any
        // other id returns false. The other three handlers follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadingState(MutableLiveData<app.network2.LoadState> ViewModelLoadingState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPasswordText(MutableLiveData<java.lang.String> ViewModelPasswordText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmailText(MutableLiveData<java.lang.String> ViewModelEmailText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing together under the lock means a change arriving mid-pass sets new
        // bits for a later pass instead of being cleared unseen.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.network2.LoadState viewModelLoadingState = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelLoginButtonVisibleViewINVISIBLEViewVISIBLE = 0;
        LiveData<Boolean> viewModelLoginButtonVisible = null;
        LiveData<app.network2.LoadState> viewModelLoadingState1 = null;
        String viewModelPasswordTextJavaLangString = null;
        LiveData<java.lang.String> viewModelEmailText = null;
        app.login.LoginViewModel viewModel = mViewModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoginButtonVisible = false;
        java.lang.String viewModelEmailTextJavaLangString = null;
        LiveData<java.lang.String> viewModelPasswordText1 = null;

        // Nothing in the pass runs unless one of flags 0 to 5 is set, because every later mask
        // lies inside 0x3f.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Mask 0x31 means the visibility LiveData, a new model or a full rebind. The model and
            // rebind bits are part of every read mask, so a replaced model re-reads all values.
            if ((dirtyFlags & 0x31L) != 0) {
                        // read viewModel.getLoginButtonVisible()
                        viewModelLoginButtonVisible = viewModel != null ? viewModel.getLoginButtonVisible() : null;
                        // Binds slot 0 to the current LiveData, or clears it when there is no
                        // model. safeUnbox then maps a null Boolean to false, so the button stays
                        // INVISIBLE until the value is true.
                        updateLiveDataRegistration(0, viewModelLoginButtonVisible);


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getLoginButtonVisible().getValue())
                        androidxDatabindingViewDataBindingSafeUnboxViewModelLoginButtonVisible = ViewDataBinding.safeUnbox(viewModelLoginButtonVisible != null ? viewModelLoginButtonVisible.getValue() : null);
                    if((dirtyFlags & 0x31L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxViewModelLoginButtonVisible) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getLoginButtonVisible().getValue()) ? View.VISIBLE : View.INVISIBLE
                        androidxDatabindingViewDataBindingSafeUnboxViewModelLoginButtonVisibleViewINVISIBLEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelLoginButtonVisible) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // 0x32 covers the loading state. With no model or no LiveData, the state passed to
            // setLoadState is null.
            if ((dirtyFlags & 0x32L) != 0) {

                        // read viewModel != null ? viewModel.getLoadingState() : null
                        viewModelLoadingState1 = ((viewModel) != (null)) ? viewModel.getLoadingState() : null;

                        updateLiveDataRegistration(1, viewModelLoadingState1);


                        // read viewModel.getLoadingState().getValue()
                        if (viewModelLoadingState1 != null) {
                            viewModelLoadingState = viewModelLoadingState1.getValue();
                        }
            }
            // 0x34 covers the password LiveData, which is read and re-observed in slot 2.
            if ((dirtyFlags & 0x34L) != 0) {

                        // read viewModel.getPasswordText()
                        viewModelPasswordText1 = ((viewModel) != (null)) ? viewModel.getPasswordText() : null;

                        updateLiveDataRegistration(2, viewModelPasswordText1);


                        // read viewModel.getPasswordText().getValue()
                        if (viewModelPasswordText1 != null) {
                            viewModelPasswordTextJavaLangString = viewModelPasswordText1.getValue();
                        }
            }
            // 0x38 example: after an email edit the flags are 0x8. That value misses 0x31, 0x32,
            // 0x34 and 0x20, so only this read and the email setText run.
            if ((dirtyFlags & 0x38L) != 0) {

                        // read viewModel.getEmailText()
                        viewModelEmailText = ((viewModel) != (null)) ? viewModel.getEmailText() : null;

                        updateLiveDataRegistration(3, viewModelEmailText);


                        // read viewModel.getEmailText().getValue()
                        if (viewModelEmailText != null) {
                            viewModelEmailTextJavaLangString = viewModelEmailText.getValue();
                        }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x38L) != 0) {

            app.databinding.BindingAdapters.setText(this.inputField, viewModelEmailTextJavaLangString);
        }
        // setViewModel (0x10) does not trigger this branch, so the callbacks stay in place across
        // model swaps. They read mViewModel at the moment an edit happens.
        if ((dirtyFlags & 0x20L) != 0) {

            app.databinding.BindingAdapters.setTextWatcher(this.inputField
            , null
            , null
            , null
            , usernameCallback);
            app.databinding.BindingAdapters.setTextWatcher(this.secondInputField
            , null
            , null
            , null
            , passwordCallback);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // INVISIBLE still reserves the button's space in the layout.
            this.actionButton.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelLoginButtonVisibleViewINVISIBLEViewVISIBLE);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            app.databinding.BindingAdapters.setLoadState(this.progressBar, viewModelLoadingState);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // Receives null when no model or no password value is present.
            app.databinding.BindingAdapters.setText(this.secondInputField, viewModelPasswordTextJavaLangString);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getLoginButtonVisible()
        flag 1 (0x2L): viewModel.getLoadingState()
        flag 2 (0x4L): viewModel.getPasswordText()
        flag 3 (0x8L): viewModel.getEmailText()
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getLoginButtonVisible().getValue()) ? View.VISIBLE : View.INVISIBLE
        flag 7 (0x80L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getLoginButtonVisible().getValue()) ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
    @Override
    public void setViewModel(@Nullable app.login.LoginViewModel ViewModel) {
        // Assigned before the 0x10 bit is set. That bit is in every read mask, so the scheduled
        // pass re-registers all four LiveData on this model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Notifies under property id 1 first, then requests the pass.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
}
