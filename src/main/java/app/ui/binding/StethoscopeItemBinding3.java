/*
 * Binds a list-item layout that has connected and disconnected icons, a label and an ID text, and
 * no bindable variables. The constructor maps the seven views once, hands them to the
 * IncludedBinding parent and registers itself on the root. Afterwards invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear mDirtyFlags; executeBindings
 * never changes a view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solveza.connect.R;

public class StethoscopeItemBinding3 extends IncludedBinding {

    /**
     * IDs fill slots 1 to 6 of the seven-slot array. Slot 0 has no entry and is filled through the
     * layout's binding tags.
     */
    public static final SparseIntArray sViewsWithIds;
    // -1 marks every binding as pending until the first execution
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.stethoscope_rl, 1);
        sViewsWithIds.put(R.id.stethoscope_connected_icon, 2);
        sViewsWithIds.put(R.id.stethoscope_disconencted_icon, 3);
        sViewsWithIds.put(R.id.linearLayout7, 4);
        sViewsWithIds.put(R.id.label, 5);
        sViewsWithIds.put(R.id.stethoscope_id, 6);
    }

    public StethoscopeItemBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private StethoscopeItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent expects the views in its own order, not slot order: label (5), linearLayout7
        // (4), the two icons (2, 3), stethoscope_id (6), stethoscope_rl (1), and slot 0 last.
        super(bindingComponent, root, 0,
                (TextView) bindings[5],
                (LinearLayout) bindings[4],
                (ImageView) bindings[2],
                (ImageView) bindings[3],
                (TextView) bindings[6],
                (RelativeLayout) bindings[1],
                (RelativeLayout) bindings[0]);
        // Clears the tag on containerLayout, a field of the parent, once mapping no longer needs
        // it.
        this.containerLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Overwrites the starting -1 with 1 and schedules a rebind, so hasPendingBindings stays
        // true until executeBindings runs.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no bindable variables.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
