/*
 * Connects the offline email form's layout to ProceedFormBinding's view fields without binding any
 * data: it locates the views once, observes no fields, and its binding pass only clears the
 * pending flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solveza.connect.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class OfflineEmailBinding extends ProceedFormBinding {

    /**
     * Maps the layout ids of views without binding expressions to slots 2 to 13 of the 14-slot
     * array; slots 0 and 1 are read back as rootLayout and a LinearLayout for the base class.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    public long dirtyFlags = -1L;

    public final RelativeLayout rootLayout;


    static {
        viewIds.put(R.id.app_name_logo_view, 2);
        viewIds.put(R.id.guidelineL, 3);
        viewIds.put(R.id.guidelineR, 4);
        viewIds.put(R.id.guidelineL2, 5);
        viewIds.put(R.id.guidelineR2, 6);
        viewIds.put(R.id.view01, 7);
        viewIds.put(R.id.textInputLayout, 8);
        viewIds.put(R.id.email_actv, 9);
        viewIds.put(R.id.wel_Go_online_to_proceed_with_tv, 10);
        viewIds.put(R.id.procced_to_offline_button, 11);
        viewIds.put(R.id.bottom_ll, 12);
        viewIds.put(R.id.back_bt, 13);
    }


    public OfflineEmailBinding(final DataBindingComponent component, final View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 14, null, viewIds));
    }

    private OfflineEmailBinding(final DataBindingComponent component, final View view, final Object[] bindings) {
        // 0 is the count of observed fields, consistent with onFieldChange always returning false.
        super(component, view, 0,
                (View) bindings[2],
                (MaterialButton) bindings[13],
                (LinearLayout) bindings[12],
                (TextInputEditText) bindings[9],
                (Guideline) bindings[3],
                (Guideline) bindings[5],
                (Guideline) bindings[4],
                (Guideline) bindings[6],
                (LinearLayout) bindings[1],
                (MaterialButton) bindings[11],
                (TextInputLayout) bindings[8],
                (LinearLayout) bindings[7],
                (TextView) bindings[10]
        );
        bottomNavLl.setTag(null);
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        // Stores this binding on the root view under the library's dataBinding id, so it can be
        // found from that view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);

        // Sets the single pending bit, so hasPendingBindings stays true until executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Nothing is bound, so the pass only clears the pending flag.
        synchronized (this) {
            dirtyFlags = 0L;
        }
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
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No fields are registered, so no change ever calls for a rebind.
        return false;
    }
}
