/*
 * Binds a patient detail card whose views are all found by id and handed to ItemBaseBinding. It
 * observes no fields and binds no expressions: executeBindings only clears dirtyFlags, so nothing
 * here writes to the views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.solveza.connect.R;

public class PatientDetailBinding extends ItemBaseBinding
{
    /**
     * Slots 1 to 11 are views located by id; slot 0 is the tagged root layout.
     */
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;
    @NonNull
    public final RelativeLayout rootLayout;

    static
    {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.patient_ll, 1);
        viewIdMap.put(R.id.patient_name, 2);
        viewIdMap.put(R.id.birth_day_tv, 3);
        viewIdMap.put(R.id.id_type_tv, 4);
        viewIdMap.put(R.id.patient_ID, 5);
        viewIdMap.put(R.id.provider_head_tv, 6);
        viewIdMap.put(R.id.provider_tv, 7);
        viewIdMap.put(R.id.last_vist_tv, 8);
        viewIdMap.put(R.id.last_vist_data_tv, 9);
        viewIdMap.put(R.id.pat_rec_ll, 10);
        viewIdMap.put(R.id.recordingCircle, 11);
    }

    public PatientDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
    {
        // Twelve slots cover indices 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, viewIdMap));
    }

    private PatientDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // The slots are passed out of numeric order; that order must match the superclass
        // constructor's parameters, since each slot is cast to the type in its position.
        // localFieldCount 0 means no LiveData or observable fields are registered.
        super(bindingComponent, root, 0, (TextView) bindings
                [3], (TextView) bindings[4], (TextView)
                bindings[9], (TextView) bindings[8], (LinearLayout) bindings[10], (TextView) bindings[5], (LinearLayout) bindings[1], (TextView) bindings[2], (TextView) bindings[6], (TextView) bindings[7], (ImageButton) bindings[11]);
        this.dirtyFlags = -1L;


        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // Bit 1 is the only flag; hasPendingBindings reports true until the next
            // executeBindings clears it.
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // With no registered fields, no change ever requests a rebind.
        return false;
    }

    @Override
    public void executeBindings()
    {
        synchronized (this)
        {
            this.dirtyFlags = 0L;
        }

    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            return this.dirtyFlags != 0L;
        }
    }
}
