/*
 * Binds the onboarding layout. Eight views found by id, plus the LinearLayout in slot 1, go to
 * OnboardingBaseBinding, and the RelativeLayout root in slot 0 is kept here. It observes nothing,
 * so its passes only clear the pending bit that invalidateAll sets.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.solveza.connect.R;
import com.google.android.material.button.MaterialButton;

public class OnboardingBinding extends OnboardingBaseBinding  {

    public static final SparseIntArray viewIdMap;
    static {
        // These ids fill slots 2 to 9 of the ten-slot array; slots 0 and 1 are not looked up by
        // id.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.app_name_logo_view, 2);
        viewIdMap.put(R.id.guidelineL, 3);
        viewIdMap.put(R.id.guidelineR, 4);
        viewIdMap.put(R.id.bt_01, 5);
        viewIdMap.put(R.id.no_internet_tv, 6);
        viewIdMap.put(R.id.wel_Go_online_to_proceed_with_tv, 7);
        viewIdMap.put(R.id.bottom_ll, 8);
        viewIdMap.put(R.id.back_bt, 9);
    }

    public final RelativeLayout rootLayout;

    public long dirtyFlags = -1;

    public OnboardingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIdMap));
    }

    private OnboardingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base parameter order: slot 9 is backBt, slot 8 bottomLl, slot 5
        // bt01 and slot 1 linearLayoutBt01. So bottomLayout ends up as the slot 5 LinearLayout and
        // buttonRow as the slot 1 one.
        super( bindingComponent, root, 0, (View) bindings[2]
                , (MaterialButton) bindings[9]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[5]
                , (Guideline) bindings[3]
                , (Guideline) bindings[4]
                , (LinearLayout) bindings[1]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
        );
        // Only the two views not found by id, in slots 1 and 0, have their tags cleared.
        buttonRow.setTag(null);
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Replaces the starting -1 with 0x1 and schedules a pass, which only clears it.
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
            dirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        return false;
    }
}
