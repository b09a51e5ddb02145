/*
 * Binds a login form to LoginViewModel in both directions. Four LiveData values drive the email
 * and password fields, the visibility of the action button and a progress bar, and edits in the
 * two text fields flow back into the email and password LiveData. setViewModel, or any observed
 * change, sets a bit in mDirtyFlags. executeBindings takes those bits, re-reads and re-observes
 * only the affected LiveData, and then updates the matching views. The inverse callbacks reach the
 * fields through setTextWatcher only on a full rebind, which the constructor triggers through
 * invalidateAll.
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

public class LoginBinding extends FormBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids in this table fill slots 6 to 12 of the mapBindings result. Slot 0 is the root, and
        // slots 1 to 5 are the views the layout tags for binding.
        sViewsWithIds.put(R.id.app_name_logo_view, 6);
        sViewsWithIds.put(R.id.login_view, 7);
        sViewsWithIds.put(R.id.forgot_pw_button, 8);
        sViewsWithIds.put(R.id.create_account_button, 9);
        sViewsWithIds.put(R.id.bottom_ll, 10);
        sViewsWithIds.put(R.id.I_am_patient_button, 11);
        sViewsWithIds.put(R.id.login_continuing_Terms_tv, 12);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    // listeners
    public InverseBindingListener usernameCallback = new InverseBindingListener() {
        // Runs when the email field reports an edit: it reads the current text and stores it in
        // the model's email LiveData. If no model is set, or the model returns no LiveData, the
        // edit stays only in the view. The setValue triggers onFieldChange for slot 3, so the pass
        // that follows writes the same text back through setText.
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
     * Same write-back as usernameCallback, for the password field and the password LiveData. The
     * resulting change sets flag 0x4, which reruns only the password setText.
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

    public LoginBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 13 slots, indexes 0 to 12, which matches the highest index in the id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includedLayouts, sViewsWithIds));
    }

    private LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares four observed fields: slot 0 is button visibility, 1 is loading state, 2 is
        // password and 3 is email, as dispatched in onFieldChange. The two null arguments fill the
        // positions where LoginGuidelineBinding passes its guidelines; this layout's id table has
        // none.
        super(bindingComponent, root, 4
        , (com.google.android.material.button.MaterialButton) bindings[11]
        , (android.view.View) bindings[6]
        , (android.widget.LinearLayout) bindings[10]
        , (com.google.android.material.button.MaterialButton) bindings[9]
        , (com.google.android.material.textfield.TextInputEditText) bindings[3]
        , (com.google.android.material.button.MaterialButton) bindings[8]
        , null
        , null
        , (android.widget.LinearLayout) bindings[1]
        , (com.google.android.material.button.MaterialButton) bindings[5]
        , (android.widget.TextView) bindings[12]
        , (android.widget.ProgressBar) bindings[2]
        , (android.widget.LinearLayout) bindings[7]
        , (com.google.android.material.textfield.TextInputEditText) bindings[4]
        );
        // These clears remove the marker tags that mapBindings used to find each view that carries
        // an expression.
        this.inputField.setTag(null);
        this.buttonBar.setTag(null);
        this.actionButton.setTag(null);
        this.progressBar.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.secondInputField.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Replaces the all-ones initial flags with 0x20, so the first pass reads every value and
        // hands over the inverse callbacks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x20 on its own passes every mask in executeBindings, including the 0x20-only test
            // for the callbacks, so a full rebind redoes everything.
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
        // localFieldId is the slot that was given to updateLiveDataRegistration. Each case sets
        // the matching bit (0x1, 0x2, 0x4 or 0x8) and returns true so that a rebind is scheduled.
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
        // Changes are reported with field id 0. Any other id leaves the flags untouched and
        // returns false; the three handlers below follow the same rule.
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
        synchronized(this) {
            // Snapshot and clear under the lock. Bits set by changes that arrive during this pass
            // survive for the next pass.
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

        // 0x3f is the union of flags 0 to 5. Every later mask lies inside it, so if none of these
        // bits is set, no LiveData is read and no view is updated.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 is loginButtonVisible (0x1), viewModel (0x10) or a full rebind (0x20). A new view
            // model must re-read every value, which is why 0x10 and 0x20 appear in each mask.
            if ((dirtyFlags & 0x31L) != 0) {
                        // read viewModel.getLoginButtonVisible()
                        viewModelLoginButtonVisible = viewModel != null ? viewModel.getLoginButtonVisible() : null;
                        // Re-observes slot 0 on the current model's LiveData, or drops the
                        // observer when the model or the LiveData is null. safeUnbox below turns a
                        // null Boolean into false, so a missing model or value gives
                        // View.INVISIBLE, while a value of true gives VISIBLE.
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
            // 0x32 covers the loading state, a new model or a full rebind. If the model has no
            // loading LiveData, the state stays null and setLoadState receives null.
            if ((dirtyFlags & 0x32L) != 0) {

                        // read viewModel != null ? viewModel.getLoadingState() : null
                        viewModelLoadingState1 = ((viewModel) != (null)) ? viewModel.getLoadingState() : null;

                        updateLiveDataRegistration(1, viewModelLoadingState1);


                        // read viewModel.getLoadingState().getValue()
                        if (viewModelLoadingState1 != null) {
                            viewModelLoadingState = viewModelLoadingState1.getValue();
                        }
            }
            // 0x34 covers the password LiveData, read and re-observed in slot 2 under the same
            // model and full-rebind bits.
            if ((dirtyFlags & 0x34L) != 0) {

                        // read viewModel.getPasswordText()
                        viewModelPasswordText1 = ((viewModel) != (null)) ? viewModel.getPasswordText() : null;

                        updateLiveDataRegistration(2, viewModelPasswordText1);


                        // read viewModel.getPasswordText().getValue()
                        if (viewModelPasswordText1 != null) {
                            viewModelPasswordTextJavaLangString = viewModelPasswordText1.getValue();
                        }
            }
            // 0x38 covers the email LiveData. For example, an edit in the email field sets 0x8
            // through the inverse callback. 0x8 & 0x38 is non-zero, but 0x8 misses 0x31, 0x32,
            // 0x34 and 0x20, so only this block and the email setText run.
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

            // Receives null when there is no model or no email value.
            app.databinding.BindingAdapters.setText(this.inputField, viewModelEmailTextJavaLangString);
        }
        // Only a full rebind passes the callbacks. setViewModel alone (0x10) does not, and the
        // callbacks read mViewModel when an edit happens, so they follow a model swap without
        // being handed over again.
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

            // INVISIBLE keeps the button's space in the layout, unlike GONE.
            this.actionButton.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelLoginButtonVisibleViewINVISIBLEViewVISIBLE);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            app.databinding.BindingAdapters.setLoadState(this.progressBar, viewModelLoadingState);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The password field is written only when flag 0x4, 0x10 or 0x20 is set, so email
            // edits never rewrite it.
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
        // Stored before the flag is set, so the scheduled pass reads the new model. 0x10 is part
        // of every read mask, so all four LiveData are re-read and re-registered against this
        // model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Notifies listeners under property id 1, then schedules the pass.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
}
