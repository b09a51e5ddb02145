/*
 * Binds the about screen to an AboutViewModel, and its one dynamic value is the version text shown
 * in subtitleText. Three events set bits in mDirtyFlags: a new model, an emission from the version
 * LiveData, and invalidateAll. executeBindings snapshots and clears those bits. When any of them
 * is set, it fetches the LiveData again, observes it in slot 0 and writes its current value
 * through BindingAdapters.setTextValue. The constructor maps thirteen view slots and hands them to
 * the base class.
 */
package app.ui.binding;

import app.databinding.BindingAdapters;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import app.viewmodel.info.AboutViewModel;

import com.solveza.connect.R;
import com.google.android.material.button.MaterialButton;

public class AboutScreenBinding extends AboutBindingBase {
    /**
     * Maps layout ids to their index in the array mapBindings returns. Slots 0 and 1 are absent,
     * so those two views are located through their binding tags instead.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit 1 means the version LiveData changed, bit 2 a new view model, bit 4 a full invalidation.
     * All three fall under mask 7 in executeBindings.
     */
    public long mDirtyFlags;

    public final FrameLayout rootLayout3;

    static {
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

    public AboutScreenBinding(DataBindingComponent bindingComponent, View root) {
        // Thirteen slots cover indices 0 to 12, the highest id mapping and the two tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private AboutScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 because the version LiveData is the only observed object, in slot 0.
        // The base constructor takes views by position, so indices do not follow field order:
        // bindings[1] becomes subtitleText and bindings[3] becomes titleText.
        super(bindingComponent, root, 1, (TextView) bindings[12], (ImageView) bindings[4], (MaterialButton) bindings[9], (MaterialButton) bindings[8], (MaterialButton) bindings[10], (MaterialButton) bindings[7], (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[1], (LinearLayout) bindings[11], (ConstraintLayout) bindings[5], (ScrollView) bindings[6]);
        // All bits are set while fields are wired; invalidateAll below replaces them with the
        // single full-rebind bit 4.
        this.mDirtyFlags = -1;
        this.subtitleText.setTag(null);
        FrameLayout bindings2 = (FrameLayout) bindings[0];
        this.rootLayout3 = bindings2;
        bindings2.setTag(null);
        // Stores this binding on the root view under the library's dataBinding tag, so the binding
        // can later be retrieved from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long j;
        LiveData<String> versionText;
        // Reading and clearing under the lock means a change arriving mid-pass sets a fresh bit
        // and triggers another pass instead of being lost.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String str = null;
        AboutViewModel viewModel2 = this.mViewModel;
        // Example: after setViewModel only bit 2 is set, 2 & 7 = 2, so the LiveData is fetched
        // from the new model and registered again.
        if ((j & 7) != 0) {
            versionText = viewModel2 != null ? viewModel2.getVersionText() : null;
            // Slot 0 now tracks this LiveData, so its later emissions reach onFieldChange with
            // localFieldId 0; a different model swaps the observed instance.
            updateLiveDataRegistration(0, versionText);
            if (versionText != null) {
                // With no model or no LiveData, str stays null and that null is still passed to
                // setTextValue.
                str = versionText.getValue();
            }
        }
        if ((j & 7) != 0) {
            BindingAdapters.setTextValue(this.subtitleText, str);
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
            // Assigns instead of ORing; bit 4 alone is enough to pass the mask-7 test on the next
            // pass.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewmodelVersionText((LiveData) object, fieldId);
    }

    private boolean onChangeViewmodelVersionText(LiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 1 makes the next executeBindings read the current version text again.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void setViewModel(AboutViewModel viewModel) {
        // The model is stored before the flag so the rebind that follows reads the new instance.
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
}
