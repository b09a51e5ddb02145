/*
 * Drives a date-of-birth keypad screen. It shows the DobInputViewModel's DOB text in an input
 * field and routes eleven keypad buttons to appendDigit or deleteDigit. The public constructor
 * maps the inflated view tree into a 22-slot array, and the private one casts the slots into the
 * base class fields and creates one ClickListener per button. LiveData and child changes arrive
 * through onFieldChange, which sets bits in mDirtyFlags and requests a rebind. executeBindings
 * later reads and clears those bits, re-reads only what they cover, and updates the text, the
 * listeners and the bottom_nav_doc include.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.solveza.connect.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.patient.edit.DobInputViewModel;
import app.ui.click.ClickListener;

public class DobEntryBinding extends PatientDobBindingBase implements ClickListener.Callback {

    /**
     * Row 0 is the root layout; it includes bottom_nav_doc, whose binding is stored at slot 13 of
     * the mapped array.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIdMap;

    static {
        includedLayouts =
                new ViewDataBinding.IncludedLayouts(
                        22);
        includedLayouts.setIncludes(
                0,
                new String[]{"bottom_nav_doc"},
                new int[]{13},
                new int[]{R.layout.bottom_nav_doc});
        // Views located by resource id rather than by binding tag go to slots 14 to 21. Each slot
        // number here must equal the index the private constructor casts, or a view lands in the
        // wrong field.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.guidelineL, 14);
        viewIdMap.put(R.id.guidelineR, 15);
        viewIdMap.put(R.id.head_ll, 16);
        viewIdMap.put(R.id.enter_patients_dob_tv, 17);
        viewIdMap.put(R.id.example_tv, 18);
        viewIdMap.put(R.id.date_ti, 19);
        viewIdMap.put(R.id.Keypad_ll, 20);
        viewIdMap.put(R.id.key_empty, 21);
    }

    public final View.OnClickListener clickHandler1;
    public final View.OnClickListener clickHandler2;
    public final View.OnClickListener clickHandler3;
    public final View.OnClickListener clickHandler4;
    public final View.OnClickListener clickHandler5;
    public final View.OnClickListener clickHandler6;
    public final View.OnClickListener clickHandler7;
    public final View.OnClickListener clickHandler8;

    public final RelativeLayout rootLayout;

    public final View.OnClickListener clickHandler9;
    public final View.OnClickListener clickHandler10;
    public final View.OnClickListener clickHandler11;

    /**
     * mapBindings walks the view tree once and returns the 22-element array that the private
     * constructor unpacks by index.
     */
    public DobEntryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 22, includedLayouts, viewIdMap));
    }

    private DobEntryBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // The 2 is the local field count: slot 0 observes viewModel.getDobText() and slot 1 observes
        // the included binding. This matches the cases in onFieldChange.
        super(bindingComponent, root, 2
                , (LinearLayout) objects[20]
                , (ButtonBarBindingBase) objects[13]
                , (TextInputEditText) objects[1]
                , (TextInputLayout) objects[19]
                , (TextView) objects[17]
                , (TextView) objects[18]
                , (Guideline) objects[14]
                , (Guideline) objects[15]
                , (LinearLayout) objects[16]
                , (Button) objects[11]
                , (Button) objects[2]
                , (Button) objects[3]
                , (Button) objects[4]
                , (Button) objects[5]
                , (Button) objects[6]
                , (Button) objects[7]
                , (Button) objects[8]
                , (Button) objects[9]
                , (Button) objects[10]
                , (ImageButton) objects[12]
                , (Button) objects[21]
        );
        // These views were tagged only so mapBindings could find them. Clearing the tags leaves
        // them free for other uses.
        this.dateInput.setTag(null);
        this.digit0Button.setTag(null);
        this.digit1Button.setTag(null);
        this.digit2Button.setTag(null);
        this.digit3Button.setTag(null);
        this.digit4Button.setTag(null);
        this.digit5Button.setTag(null);
        this.digit6Button.setTag(null);
        this.digit7Button.setTag(null);
        this.digit8Button.setTag(null);
        this.digit9Button.setTag(null);
        this.deleteButton.setTag(null);
        this.rootLayout = (RelativeLayout) objects[0];
        this.rootLayout.setTag(null);
        // Attaching this binding to the root view lets the data binding library return this
        // instance for the view instead of building another.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // listeners
        this.clickHandler10 = new ClickListener(this, 10);
        // Each listener id is the value that onItemClick switches on. Id 10 means
        // digit 0 and id 11 means delete, so renumbering must change both places together.
        this.clickHandler8 = new ClickListener(this, 8);
        this.clickHandler6 = new ClickListener(this, 6);
        this.clickHandler3 = new ClickListener(this, 3);
        this.clickHandler1 = new ClickListener(this, 1);
        this.clickHandler11 = new ClickListener(this, 11);
        this.clickHandler9 = new ClickListener(this, 9);
        this.clickHandler7 = new ClickListener(this, 7);
        this.clickHandler5 = new ClickListener(this, 5);
        this.clickHandler4 = new ClickListener(this, 4);
        this.clickHandler2 = new ClickListener(this, 2);
        // Sets the full-rebind flag 0x8. In executeBindings only that flag attaches the keypad
        // listeners, so without this call the buttons would never get their handlers.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observed slot: 0 for the DOB LiveData and 1 for the included
        // binding. Any other slot is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelDobText((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1:
                return onChangeIncludedBinding((ButtonBarBindingBase) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelDobText(androidx.lifecycle.MutableLiveData ViewModelDobText, int fieldId) {
        // fieldId 0 is the whole-object change. Any other property id returns false, so no rebind
        // is requested for it.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIncludedBinding(ButtonBarBindingBase IncludedBinding, int fieldId) {
        // A child change sets 0x2, which no mask in executeBindings tests. The child itself is
        // refreshed by executeBindingsOn.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, replacing any pending bits with 0x8. Every mask in
            // executeBindings includes 0x8, so all bound values are reapplied.
            mDirtyFlags = 0x8L;
        }
        bottomNavDoc.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work exists if this binding or the bottom_nav_doc child still has dirty
            // bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (bottomNavDoc.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(DobInputViewModel ViewModel) {
        // Sets 0x4, so the next pass re-reads getDobText and moves the slot 0 observer to the new
        // model's LiveData. The listeners stay attached because onItemClick reads mViewModel at
        // click time.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner so its LiveData observers follow the same lifecycle.
        bottomNavDoc.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Read and clear happen under one lock, so a bit set by an observer during this pass
        // survives for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelDobTextD = null;
        DobInputViewModel viewModel = this.mViewModel;

        // 0xd covers 0x1, 0x4 and 0x8. For example, setViewModel leaves 0x4, and 0x4 & 0xd is 4,
        // so the text is re-read; 0x4 & 0x8 is 0, so the listeners are left alone.
        if ((dirtyFlags & 0xdL) != 0) {
            LiveData viewModelDobText = null;
            if (viewModel != null) {
                // read viewModel.getDobText()
                viewModelDobText = viewModel.getDobText();
            }
            // Called even with null, so a removed model also drops the old LiveData observer. The
            // registration lets later values reach onFieldChange slot 0.
            updateLiveDataRegistration(0, viewModelDobText);

            if (viewModelDobText != null) {
                // read viewModel.getDobText().getValue()
                viewModelDobTextD = (String) viewModelDobText.getValue();
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // A null model or a null LiveData value passes null text to the input.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateInput, viewModelDobTextD);
        }
        // Runs only after invalidateAll. Each button is paired with the listener whose id
        // onItemClick maps to that digit.
        if ((dirtyFlags & 0x8L) != 0) {
            this.digit0Button.setOnClickListener(this.clickHandler10);
            this.digit1Button.setOnClickListener(this.clickHandler1);
            this.digit2Button.setOnClickListener(this.clickHandler2);
            this.digit3Button.setOnClickListener(this.clickHandler3);
            this.digit4Button.setOnClickListener(this.clickHandler4);
            this.digit5Button.setOnClickListener(this.clickHandler5);
            this.digit6Button.setOnClickListener(this.clickHandler6);
            this.digit7Button.setOnClickListener(this.clickHandler7);
            this.digit8Button.setOnClickListener(this.clickHandler8);
            this.digit9Button.setOnClickListener(this.clickHandler9);
            this.deleteButton.setOnClickListener(this.clickHandler11);
        }
        // Runs the child's pending bindings in the same pass, after this binding's own views.
        executeBindingsOn(bottomNavDoc);
    }

    // callbacks
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // Read once per click. With no model set, every key is ignored, and ids missing from the
        // switch do nothing.
        DobInputViewModel viewModel = mViewModel;

        switch (sourceId) {
            case 10: {
                if (viewModel != null) {
                    viewModel.appendDigit(0);
                }
                break;
            }
            case 8: {
                if (viewModel != null) {
                    viewModel.appendDigit(8);
                }
                break;
            }
            case 6: {
                if (viewModel != null) {
                    viewModel.appendDigit(6);
                }
                break;
            }
            case 3: {
                if (viewModel != null) {
                    viewModel.appendDigit(3);
                }
                break;
            }
            case 1: {
                if (viewModel != null) {
                    viewModel.appendDigit(1);
                }
                break;
            }
            case 11: {
                if (viewModel != null) {
                    viewModel.deleteDigit();
                }
                break;
            }
            case 9: {
                if (viewModel != null) {
                    viewModel.appendDigit(9);
                }
                break;
            }
            case 7: {
                if (viewModel != null) {
                    viewModel.appendDigit(7);
                }
                break;
            }
            case 5: {
                if (viewModel != null) {
                    viewModel.appendDigit(5);
                }
                break;
            }
            case 4: {
                if (viewModel != null) {
                    viewModel.appendDigit(4);
                }
                break;
            }
            case 2: {
                if (viewModel != null) {
                    viewModel.appendDigit(2);
                }
                break;
            }
        }
    }

    // dirty flags: 0x1 viewModel.getDobText(), 0x2 bottomNavDoc, 0x4 viewModel, 0x8 invalidate all
    public long mDirtyFlags = -1L;

}
