/*
 * Binds one dynamic value, a version string taken from the view model, to subtitleText and keeps
 * it current. setViewModel marks the model dirty and schedules a rebind. executeBindings then
 * fetches the model's version LiveData, registers an observer on it in slot 0, and pushes its
 * value to the view. A later change to that LiveData comes back through onFieldChange, which sets
 * a dirty bit so the next pass repeats the read. Every read and write of the dirty flags happens
 * under a lock on this object.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.solveza.connect.R;

public class AboutBinding extends AboutBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Keys are layout view ids and values are slots in the array that mapBindings returns.
        // This table fills slots 2 to 12, while slots 0 and 1 come from the root and from the
        // layout's binding tags.
        sViewsWithIds.put(R.id.appName_tv, 2);
        sViewsWithIds.put(R.id.about_udi_tv, 3);
        sViewsWithIds.put(R.id.about_solveza_logo, 4);
        sViewsWithIds.put(R.id.go_online_cl, 5);
        sViewsWithIds.put(R.id.links_sr, 6);
        sViewsWithIds.put(R.id.about_terms_of_use_tv, 7);
        sViewsWithIds.put(R.id.about_privacy_policy_tv, 8);
        sViewsWithIds.put(R.id.about_licenses_tv, 9);
        sViewsWithIds.put(R.id.about_Regulatory_tv, 10);
        sViewsWithIds.put(R.id.bottom_ll, 11);
        sViewsWithIds.put(R.id.about_copyright_tv, 12);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout rootLayout4;

    public AboutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns 13 entries, indexes 0 to 12, which
        // the private constructor reads by slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includedLayouts, sViewsWithIds));
    }

    private AboutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[12]
        , (android.widget.ImageView) bindings[4]
        , (com.google.android.material.button.MaterialButton) bindings[9]
        , (com.google.android.material.button.MaterialButton) bindings[8]
        , (com.google.android.material.button.MaterialButton) bindings[10]
        , (com.google.android.material.button.MaterialButton) bindings[7]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (android.widget.LinearLayout) bindings[11]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (android.widget.ScrollView) bindings[6]
        );
        // Removes the marker tag that mapBindings used to find this view, which leaves the view's
        // tag free for other use.
        this.subtitleText.setTag(null);
        this.rootLayout4 = (android.widget.FrameLayout) bindings[0];
        this.rootLayout4.setTag(null);
        // Attaches this binding to the root view so the library can look it up from that view
        // later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // The field initialiser has already set mDirtyFlags to all ones. This call replaces that
        // value with 0x4, so the first pass runs as a full rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so any pending bits are replaced by the full-rebind bit.
            // That bit on its own passes the 0x7 test in executeBindings.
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the version LiveData registered in executeBindings. Any other slot is
                // not observed here and returns false.
                return onChangeViewModelVersionText((MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVersionText(MutableLiveData<java.lang.String> ViewModelVersionText, int fieldId) {
        // Only field id 0, the id under which LiveData changes are reported, sets the bit.
        // Returning true tells the library that this binding needs another pass.
        if (fieldId == 0) {
            synchronized(this) {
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
            // Takes and clears the flags in one locked step. A change that lands during the pass
            // therefore sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.viewmodel.info.AboutViewModel viewModel = mViewModel;
        LiveData<java.lang.String> viewModelVersionText = null;
        java.lang.String viewModelVersionTextJavaLangString = null;

        // 0x7 covers the version value, the view model and a full rebind. For example, after
        // setViewModel the flags are 0x2; 0x2 & 0x7 is non-zero, so both the read and the setText
        // run.
        if ((dirtyFlags & 0x7L) != 0) {


                    // read viewModel.getVersionText()
                    viewModelVersionText = viewModel != null ? viewModel.getVersionText() : null;

                    // Points slot 0 at the current LiveData. Passing null, as happens when no
                    // model is set, drops the old observer, so a replaced model's LiveData no
                    // longer triggers passes.
                    updateLiveDataRegistration(0, viewModelVersionText);


                    // read viewModel.getVersionText().getValue()
                    viewModelVersionTextJavaLangString = viewModelVersionText != null ? viewModelVersionText.getValue() : null;
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // Receives null when there is no model, no LiveData, or no value yet.
            app.databinding.BindingAdapters.setText(this.subtitleText, viewModelVersionTextJavaLangString);
        }
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getVersionText()
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
    @Override
    public void setViewModel(@Nullable app.viewmodel.info.AboutViewModel ViewModel) {
        // Stored before the flag is set, so the pass scheduled below reads this model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners under property id 1 before asking for the rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
}
