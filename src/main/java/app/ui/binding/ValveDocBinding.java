/*
 * Binds a form of twelve heart-finding checkboxes and a comments field both ways to a
 * PathologyViewModel, and drives an included bottom-navigation layout. Each value lives in a
 * LiveData on the view model: an observer change lands in onFieldChange, which sets one bit in
 * dirtyFlags, and executeBindings later re-reads only the flagged LiveData and pushes the values
 * into the views. User edits flow back through InverseBindingListener objects that write the view
 * state into the same LiveData. Each checkbox click also reaches onItemClick, which asks the view
 * model to publishPathology. A lifecycle owner has to be set for LiveData changes to reach the
 * views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solveza.connect.R;
import com.google.android.material.textfield.TextInputEditText;

import app.findings.viewmodel.PathologyViewModel;
import app.ui.click.ClickListener;
import app.databinding.BindingAdapters;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

public class ValveDocBinding extends CheckboxFormBinding implements ClickListener.Callback {

    /**
     * Describes one include: bottom_nav_doc sits inside the root view (slot 0), and its binding
     * lands in slot 14 of the 20-slot array that mapBindings fills.
     */
    public static final IncludedLayouts INCLUDES;
    /**
     * These views are found by resource id rather than by binding tag; the five section header
     * TextViews go into slots 15 to 19.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = new IncludedLayouts(20);
        INCLUDES.setIncludes(0, new String[]{"bottom_nav_doc"}, new int[]{14}, new int[]{R.layout.bottom_nav_doc});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.doc_stenosis_head, 15);
        VIEW_IDS.put(R.id.doc_insufficiency_head, 16);
        VIEW_IDS.put(R.id.doc_regurgitation_head, 17);
        VIEW_IDS.put(R.id.doc_septal_defect_head, 18);
        VIEW_IDS.put(R.id.doc_pda_head, 19);
    }

    /**
     * Each click listener is a ClickListener that carries a source id and routes the click to
     * onItemClick; the ids are assigned in the constructor.
     */
    public final View.OnClickListener aorticInsufficiencyClickListener;
    public final View.OnClickListener aorticStenosisClickListener;
    public final View.OnClickListener atrialSeptalDefectClickListener;
    /**
     * Inverse listeners copy a view's current state back into the matching view model LiveData;
     * executeBindings attaches them to the views.
     */
    public InverseBindingListener aorticInsufficiencyCheckedListener;
    public InverseBindingListener aorticStenosisCheckedListener;
    public InverseBindingListener atrialSeptalDefectCheckedListener;
    public InverseBindingListener commentsTextListener;
    public InverseBindingListener mitralRegurgitationCheckedListener;
    public final View.OnClickListener mitralRegurgitationClickListener;
    public InverseBindingListener mitralStenosisCheckedListener;
    public final View.OnClickListener mitralStenosisClickListener;
    public final View.OnClickListener pdaClickListener;
    public InverseBindingListener pdaCheckedListener;
    public InverseBindingListener pulmonicInsufficiencyCheckedListener;
    public final View.OnClickListener pulmonicInsufficiencyClickListener;
    public InverseBindingListener pulmonicStenosisCheckedListener;
    public final View.OnClickListener pulmonicStenosisClickListener;
    public final RelativeLayout rootLayout;
    public InverseBindingListener tricuspidInsufficiencyCheckedListener;
    public final View.OnClickListener tricuspidInsufficiencyClickListener;
    public InverseBindingListener tricuspidRegurgitationCheckedListener;
    public final View.OnClickListener tricuspidRegurgitationClickListener;
    public InverseBindingListener tricuspidStenosisCheckedListener;
    public final View.OnClickListener tricuspidStenosisClickListener;
    public InverseBindingListener ventricularSeptalDefectCheckedListener;
    public final View.OnClickListener ventricularSeptalDefectClickListener;
    /**
     * One bit per kind of pending work: bit n (value 1 << n) for local field n, so 1 for atrial
     * septal defect through 8192 for mitral stenosis, plus 4 for the included layout, 16384 for a
     * new view model and 32768 for a full rebind. Every read and write happens under
     * synchronized(this).
     */
    public long dirtyFlags;

    public ValveDocBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and returns the 20 view and binding slots that
        // the private constructor casts and stores.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, INCLUDES, VIEW_IDS));
    }

    private ValveDocBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the slot layout: 1 to 12 are the checkboxes, 13 is the comments field,
        // 14 is the included binding and 15 to 19 are the headers. A slot holding another type
        // throws ClassCastException here. The count 14 matches local field ids 0 to 13 in
        // onFieldChange.
        super(bindingComponent, root, 14, (CheckBox) bindings[12], (ButtonBarBindingBase) bindings[14],
                (CheckBox) bindings[5], (CheckBox) bindings[6], (CheckBox) bindings[7], (TextView) bindings[16],
                (TextView) bindings[19], (CheckBox) bindings[8], (CheckBox) bindings[9], (TextView) bindings[17],
                (CheckBox) bindings[10], (CheckBox) bindings[11], (TextView) bindings[18], (CheckBox) bindings[1],
                (CheckBox) bindings[3], (CheckBox) bindings[2], (CheckBox) bindings[4], (TextView) bindings[15],
                (TextInputEditText) bindings[13]);
        // -1 sets every bit, but invalidateAll at the end of the constructor overwrites it with
        // the full-rebind bit alone.
        this.dirtyFlags = -1;
        // Reads isChecked and stores it in getHasPda(). With no view model, or a null LiveData,
        // the new state stays only in the view.
        this.pdaCheckedListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                boolean check = ValveDocBinding.this.pdaCheckBox.isChecked();
                PathologyViewModel viewModel = ValveDocBinding.this.mViewModel;
                if (viewModel != null && viewModel.getHasPda() != null) {
                    // Writing to the LiveData fires its observer, which calls onFieldChange(5, …)
                    // and sets bit 32, so the next pass re-reads this value into the box.
                    viewModel.getHasPda().setValue(Boolean.valueOf(check));
                }
            }
        };
        // Follows the same pattern as the PDA listener. The twelve checkbox listeners differ only
        // in which box they read and which LiveData they write.
        this.aorticInsufficiencyCheckedListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                boolean check = ValveDocBinding.this.aorticInsufficiencyCheckBox.isChecked();
                PathologyViewModel viewModel = ValveDocBinding.this.mViewModel;
                if (viewModel != null && viewModel.getHasAorticInsufficiency() != null) {
                    viewModel.getHasAorticInsufficiency().setValue(Boolean.valueOf(check));
                }
            }
        };
        this.pulmonicInsufficiencyCheckedListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                boolean check = ValveDocBinding.this.pulmonicInsufficiencyCheckBox.isChecked();
                PathologyViewModel viewModel = ValveDocBinding.this.mViewModel;
                if (viewModel != null && viewModel.getHasPulmonicInsufficiency() != null) {
                    // Pulmonic insufficiency is local field 12, so this write comes back as dirty
                    // bit 4096.
                    viewModel.getHasPulmonicInsufficiency().setValue(Boolean.valueOf(check));
                }
            }
        };
        this.tricuspidInsufficiencyCheckedListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                boolean check = ValveDocBinding.this.tricuspidInsufficiencyCheckBox.isChecked();
                PathologyViewModel viewModel = ValveDocBinding.this.mViewModel;
                if (viewModel != null && viewModel.getHasTricuspidInsufficiency() != null) {
                    viewModel.getHasTricuspidInsufficiency().setValue(Boolean.valueOf(check));
                }
            }
        };
        this.mitralRegurgitationCheckedListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                boolean check = ValveDocBinding.this.mitralRegurgitationCheckBox.isChecked();
                PathologyViewModel viewModel = ValveDocBinding.this.mViewModel;
                if (viewModel != null && viewModel.getHasMitralRegurgitation() != null) {
                    // Mitral regurgitation is local field 10, so this write comes back as dirty
                    // bit 1024.
                    viewModel.getHasMitralRegurgitation().setValue(Boolean.valueOf(check));
                }
            }
        };
        this.tricuspidRegurgitationCheckedListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                boolean check = ValveDocBinding.this.tricuspidRegurgitationCheckBox.isChecked();
                PathologyViewModel viewModel = ValveDocBinding.this.mViewModel;
                if (viewModel != null && viewModel.getHasTricuspidRegurgitation() != null) {
                    viewModel.getHasTricuspidRegurgitation().setValue(Boolean.valueOf(check));
                }
            }
        };
        this.atrialSeptalDefectCheckedListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                boolean check = ValveDocBinding.this.atrialSeptalDefectCheckBox.isChecked();
                PathologyViewModel viewModel = ValveDocBinding.this.mViewModel;
                if (viewModel != null && viewModel.getHasAtrialSeptalDefect() != null) {
                    viewModel.getHasAtrialSeptalDefect().setValue(Boolean.valueOf(check));
                }
            }
        };
        this.ventricularSeptalDefectCheckedListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                boolean check = ValveDocBinding.this.ventricularSeptalDefectCheckBox.isChecked();
                PathologyViewModel viewModel = ValveDocBinding.this.mViewModel;
                if (viewModel != null && viewModel.getHasVentricularSeptalDefect() != null) {
                    // Ventricular septal defect is local field 11, so this write comes back as
                    // dirty bit 2048.
                    viewModel.getHasVentricularSeptalDefect().setValue(Boolean.valueOf(check));
                }
            }
        };
        this.aorticStenosisCheckedListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                boolean check = ValveDocBinding.this.aorticStenosisCheckBox.isChecked();
                PathologyViewModel viewModel = ValveDocBinding.this.mViewModel;
                if (viewModel != null && viewModel.getHasAorticStenosis() != null) {
                    viewModel.getHasAorticStenosis().setValue(Boolean.valueOf(check));
                }
            }
        };
        this.mitralStenosisCheckedListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                boolean check = ValveDocBinding.this.mitralStenosisCheckBox.isChecked();
                PathologyViewModel viewModel = ValveDocBinding.this.mViewModel;
                if (viewModel != null && viewModel.getHasMitralStenosis() != null) {
                    viewModel.getHasMitralStenosis().setValue(Boolean.valueOf(check));
                }
            }
        };
        this.pulmonicStenosisCheckedListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                boolean check = ValveDocBinding.this.pulmonicStenosisCheckBox.isChecked();
                PathologyViewModel viewModel = ValveDocBinding.this.mViewModel;
                if (viewModel != null && viewModel.getHasPulmonicStenosis() != null) {
                    viewModel.getHasPulmonicStenosis().setValue(Boolean.valueOf(check));
                }
            }
        };
        this.tricuspidStenosisCheckedListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                boolean check = ValveDocBinding.this.tricuspidStenosisCheckBox.isChecked();
                PathologyViewModel viewModel = ValveDocBinding.this.mViewModel;
                if (viewModel != null && viewModel.getHasTricuspidStenosis() != null) {
                    viewModel.getHasTricuspidStenosis().setValue(Boolean.valueOf(check));
                }
            }
        };
        // Copies the comments field's text into getNote(), through BindingAdapters.getTextString.
        // executeBindings wires it to the field with setTextWatcher.
        this.commentsTextListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                String text = BindingAdapters.getTextString(ValveDocBinding.this.commentsEditText);
                PathologyViewModel viewModel = ValveDocBinding.this.mViewModel;
                if (viewModel != null && viewModel.getNote() != null) {
                    // The note is local field 3, so this write sets bit 8 and the next pass writes
                    // the same text back through the 49160 mask (49152 + 8).
                    viewModel.getNote().setValue(text);
                }
            }
        };
        // Each checkbox's tag becomes its finding name. mapBindings has already used the binding
        // tags to locate views, so overwriting them here does not disturb the slot mapping.
        this.pdaCheckBox.setTag("pda");
        this.aorticInsufficiencyCheckBox.setTag("aorticInsufficiency");
        this.pulmonicInsufficiencyCheckBox.setTag("pulmonicInsufficiency");
        this.tricuspidInsufficiencyCheckBox.setTag("tricuspidInsufficiency");
        this.mitralRegurgitationCheckBox.setTag("mitralRegurgitation");
        this.tricuspidRegurgitationCheckBox.setTag("tricuspidRegurgitation");
        this.atrialSeptalDefectCheckBox.setTag("atrialSeptalDefect");
        this.ventricularSeptalDefectCheckBox.setTag("ventricularSeptalDefect");
        this.aorticStenosisCheckBox.setTag("aorticStenosis");
        this.mitralStenosisCheckBox.setTag("mitralStenosis");
        this.pulmonicStenosisCheckBox.setTag("pulmonicStenosis");
        this.tricuspidStenosisCheckBox.setTag("tricuspidStenosis");
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root layout and comments field have their tags cleared to null instead of given a
        // name.
        this.rootLayout.setTag(null);
        this.commentsEditText.setTag(null);
        // Storing this binding under the dataBinding tag key lets DataBindingUtil.getBinding(root)
        // return it later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // The numbers are source ids passed back to onItemClick. They must stay
        // unique across these twelve listeners. In the shown code all twelve end in the same
        // publishPathology call.
        this.aorticStenosisClickListener = new ClickListener(this, 1);
        this.aorticInsufficiencyClickListener = new ClickListener(this, 5);
        this.tricuspidStenosisClickListener = new ClickListener(this, 4);
        this.pulmonicInsufficiencyClickListener = new ClickListener(this, 6);
        this.ventricularSeptalDefectClickListener = new ClickListener(this, 11);
        this.pulmonicStenosisClickListener = new ClickListener(this, 2);
        this.mitralStenosisClickListener = new ClickListener(this, 3);
        this.tricuspidRegurgitationClickListener = new ClickListener(this, 9);
        this.pdaClickListener = new ClickListener(this, 12);
        this.atrialSeptalDefectClickListener = new ClickListener(this, 10);
        this.tricuspidInsufficiencyClickListener = new ClickListener(this, 7);
        this.mitralRegurgitationClickListener = new ClickListener(this, 8);
        // Sets only the full-rebind bit and schedules the first executeBindings, which attaches
        // every listener and reads every LiveData.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelAtrialSeptalDefect((MutableLiveData) object, fieldId);
            case 1:
                return onChangeViewModelAorticStenosis((MutableLiveData) object, fieldId);
            case 2:
                return onChangeBottomNavInclude((ButtonBarBindingBase) object, fieldId);
            case 3:
                return onChangeViewModelComments((MutableLiveData) object, fieldId);
            case 4:
                return onChangeViewModelTricuspidStenosis((MutableLiveData) object, fieldId);
            case 5:
                return onChangeViewModelPda((MutableLiveData) object, fieldId);
            case 6:
                return onChangeViewModelAorticInsufficiency((MutableLiveData) object, fieldId);
            case 7:
                return onChangeViewModelTricuspidInsufficiency((MutableLiveData) object, fieldId);
            case 8:
                return onChangeViewModelTricuspidRegurgitation((MutableLiveData) object, fieldId);
            case 9:
                return onChangeViewModelPulmonicStenosis((MutableLiveData) object, fieldId);
            case 10:
                return onChangeViewModelMitralRegurgitation((MutableLiveData) object, fieldId);
            case 11:
                return onChangeViewModelVentricularSeptalDefect((MutableLiveData) object, fieldId);
            case 12:
                return onChangeViewModelPulmonicInsufficiency((MutableLiveData) object, fieldId);
            case 13:
                return onChangeViewModelMitralStenosis((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only fieldId 0 marks the whole included binding as changed. The bit it sets, 4, appears in
     * no mask in executeBindings, so its only effect comes through executeBindingsOn at the end of
     * the pass.
     */
    private boolean onChangeBottomNavInclude(ButtonBarBindingBase includedBinding, int fieldId) {
        if (fieldId == 0) {
            // This lock pairs with the one in executeBindings: a bit set during a pass is either
            // taken by that pass or left for the next one.
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 1, which the 49153 mask (49152 + 1) in executeBindings picks up. Any other fieldId
     * is ignored.
     */
    private boolean onChangeViewModelAtrialSeptalDefect(MutableLiveData<Boolean> viewModelAtrialSeptalDefect, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 2, picked up by mask 49154.
     */
    private boolean onChangeViewModelAorticStenosis(MutableLiveData<Boolean> viewModelAorticStenosis, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 8, picked up by mask 49160; this is the text LiveData, not a Boolean.
     */
    private boolean onChangeViewModelComments(MutableLiveData<String> viewModelComments, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 16, picked up by mask 49168.
     */
    private boolean onChangeViewModelTricuspidStenosis(MutableLiveData<Boolean> viewModelTricuspidStenosis, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 32, picked up by mask 49184.
     */
    private boolean onChangeViewModelPda(MutableLiveData<Boolean> viewModelPda, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 64, picked up by mask 49216.
     */
    private boolean onChangeViewModelAorticInsufficiency(MutableLiveData<Boolean> viewModelAorticInsufficiency, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 128, picked up by mask 49280.
     */
    private boolean onChangeViewModelTricuspidInsufficiency(MutableLiveData<Boolean> viewModelTricuspidInsufficiency, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 128;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 256, picked up by mask 49408.
     */
    private boolean onChangeViewModelTricuspidRegurgitation(MutableLiveData<Boolean> viewModelTricuspidRegurgitation, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 256;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 512, picked up by mask 49664.
     */
    private boolean onChangeViewModelPulmonicStenosis(MutableLiveData<Boolean> viewModelPulmonicStenosis, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 512;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 1024, picked up by mask 50176.
     */
    private boolean onChangeViewModelMitralRegurgitation(MutableLiveData<Boolean> viewModelMitralRegurgitation, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1024;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 2048, picked up by mask 51200.
     */
    private boolean onChangeViewModelVentricularSeptalDefect(MutableLiveData<Boolean> viewModelVentricularSeptalDefect, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2048;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 4096, picked up by mask 53248.
     */
    private boolean onChangeViewModelPulmonicInsufficiency(MutableLiveData<Boolean> viewModelPulmonicInsufficiency, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4096;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 8192, picked up by mask 57344, the largest single field bit in use.
     */
    private boolean onChangeViewModelMitralStenosis(MutableLiveData<Boolean> viewModelMitralStenosis, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8192;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags are replaced, not ORed. 32768 alone matches every mask in executeBindings,
            // because each mask includes that bit.
            this.dirtyFlags = 32768;
        }
        // The included binding is invalidated as well, so its views are rebound along with these.
        this.includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Work is pending when any bit is set here, or when the included binding has pending work
        // of its own.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock. Changes that arrive while views are being updated set
        // fresh bits and trigger another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Defaults used when the view model or a LiveData is absent: unchecked boxes and null
        // text.
        boolean pdaCheckBoxboolean = false;
        boolean aorticInsufficiencyCheckBoxboolean = false;
        boolean pulmonicInsufficiencyCheckBoxboolean = false;
        boolean tricuspidInsufficiencyCheckBoxboolean = false;
        boolean mitralRegurgitationCheckBoxboolean = false;
        boolean tricuspidRegurgitationCheckBoxboolean = false;
        boolean atrialSeptalDefectCheckBoxboolean = false;
        boolean ventricularSeptalDefectCheckBoxboolean = false;
        boolean aorticStenosisCheckBoxboolean = false;
        boolean mitralStenosisCheckBoxboolean = false;
        boolean pulmonicStenosisCheckBoxboolean = false;
        boolean tricuspidStenosisCheckBoxboolean = false;
        String commentsEditTextString = null;
        PathologyViewModel viewModel = this.mViewModel;
        MutableLiveData<Boolean> finding;
        MutableLiveData<String> comments;
        // Each mask is the field's own bit plus 0x4000 (view model replaced) and 0x8000 (full rebind)
        if ((65531 & dirtyFlags) != 0) {
            // Worked example: after setViewModel the flags hold 16384, and 49153 & 16384 is
            // nonzero, so this block runs. A lone PDA change (32) gives 49153 & 32 = 0 and skips
            // it.
            if ((49153 & dirtyFlags) != 0) {
                finding = viewModel != null ? viewModel.getHasAtrialSeptalDefect() : null;
                // The LiveData is fetched again and re-registered under id 0, so a replacement
                // view model moves the observer to the new object. Registering null drops the
                // observation.
                updateLiveDataRegistration(0, finding);
                if (finding != null) {
                    // safeUnbox turns a null Boolean into false, so an unset finding shows as
                    // unchecked.
                    atrialSeptalDefectCheckBoxboolean = ViewDataBinding.safeUnbox((Boolean) finding.getValue());
                }
            }
            if ((49154 & dirtyFlags) != 0) {
                finding = viewModel != null ? viewModel.getHasAorticStenosis() : null;
                updateLiveDataRegistration(1, finding);
                if (finding != null) {
                    aorticStenosisCheckBoxboolean = ViewDataBinding.safeUnbox((Boolean) finding.getValue());
                }
            }
            if ((49160 & dirtyFlags) != 0) {
                comments = viewModel != null ? viewModel.getNote() : null;
                updateLiveDataRegistration(3, comments);
                if (comments != null) {
                    // A null note value leaves commentsEditTextString null.
                    commentsEditTextString = (String) comments.getValue();
                }
            }
            if ((49168 & dirtyFlags) != 0) {
                finding = viewModel != null ? viewModel.getHasTricuspidStenosis() : null;
                updateLiveDataRegistration(4, finding);
                if (finding != null) {
                    tricuspidStenosisCheckBoxboolean = ViewDataBinding.safeUnbox((Boolean) finding.getValue());
                }
            }
            if ((49184 & dirtyFlags) != 0) {
                // PDA is local field 5; its mask 49184 is 49152 + 32.
                finding = viewModel != null ? viewModel.getHasPda() : null;
                updateLiveDataRegistration(5, finding);
                if (finding != null) {
                    pdaCheckBoxboolean = ViewDataBinding.safeUnbox((Boolean) finding.getValue());
                }
            }
            if ((49216 & dirtyFlags) != 0) {
                finding = viewModel != null ? viewModel.getHasAorticInsufficiency() : null;
                updateLiveDataRegistration(6, finding);
                if (finding != null) {
                    aorticInsufficiencyCheckBoxboolean = ViewDataBinding.safeUnbox((Boolean) finding.getValue());
                }
            }
            if ((49280 & dirtyFlags) != 0) {
                finding = viewModel != null ? viewModel.getHasTricuspidInsufficiency() : null;
                updateLiveDataRegistration(7, finding);
                if (finding != null) {
                    tricuspidInsufficiencyCheckBoxboolean = ViewDataBinding.safeUnbox((Boolean) finding.getValue());
                }
            }
            if ((49408 & dirtyFlags) != 0) {
                finding = viewModel != null ? viewModel.getHasTricuspidRegurgitation() : null;
                updateLiveDataRegistration(8, finding);
                if (finding != null) {
                    tricuspidRegurgitationCheckBoxboolean = ViewDataBinding.safeUnbox((Boolean) finding.getValue());
                }
            }
            if ((49664 & dirtyFlags) != 0) {
                finding = viewModel != null ? viewModel.getHasPulmonicStenosis() : null;
                updateLiveDataRegistration(9, finding);
                if (finding != null) {
                    pulmonicStenosisCheckBoxboolean = ViewDataBinding.safeUnbox((Boolean) finding.getValue());
                }
            }
            if ((50176 & dirtyFlags) != 0) {
                finding = viewModel != null ? viewModel.getHasMitralRegurgitation() : null;
                updateLiveDataRegistration(10, finding);
                if (finding != null) {
                    mitralRegurgitationCheckBoxboolean = ViewDataBinding.safeUnbox((Boolean) finding.getValue());
                }
            }
            if ((51200 & dirtyFlags) != 0) {
                finding = viewModel != null ? viewModel.getHasVentricularSeptalDefect() : null;
                updateLiveDataRegistration(11, finding);
                if (finding != null) {
                    ventricularSeptalDefectCheckBoxboolean = ViewDataBinding.safeUnbox((Boolean) finding.getValue());
                }
            }
            if ((53248 & dirtyFlags) != 0) {
                finding = viewModel != null ? viewModel.getHasPulmonicInsufficiency() : null;
                updateLiveDataRegistration(12, finding);
                if (finding != null) {
                    pulmonicInsufficiencyCheckBoxboolean = ViewDataBinding.safeUnbox((Boolean) finding.getValue());
                }
            }
            if ((57344 & dirtyFlags) != 0) {
                finding = viewModel != null ? viewModel.getHasMitralStenosis() : null;
                updateLiveDataRegistration(13, finding);
                if (finding != null) {
                    mitralStenosisCheckBoxboolean = ViewDataBinding.safeUnbox((Boolean) finding.getValue());
                }
            }
        }
        // Each write uses the same mask as the matching read, so a view is touched only when its
        // value was re-read in this pass.
        if ((49184 & dirtyFlags) != 0) {
            BindingAdapters.setChecked(this.pdaCheckBox, pdaCheckBoxboolean);
        }
        // listeners are attached only on a full rebind
        if ((32768 & dirtyFlags) != 0) {
            // Each box gets two listeners: the click listener reaches onItemClick, while the
            // checked listener writes the box state into its LiveData.
            this.pdaCheckBox.setOnClickListener(this.pdaClickListener);
            BindingAdapters.setListeners(this.pdaCheckBox, null, this.pdaCheckedListener);
            this.aorticInsufficiencyCheckBox.setOnClickListener(this.aorticInsufficiencyClickListener);
            BindingAdapters.setListeners(this.aorticInsufficiencyCheckBox, null, this.aorticInsufficiencyCheckedListener);
            this.pulmonicInsufficiencyCheckBox.setOnClickListener(this.pulmonicInsufficiencyClickListener);
            BindingAdapters.setListeners(this.pulmonicInsufficiencyCheckBox, null, this.pulmonicInsufficiencyCheckedListener);
            this.tricuspidInsufficiencyCheckBox.setOnClickListener(this.tricuspidInsufficiencyClickListener);
            BindingAdapters.setListeners(this.tricuspidInsufficiencyCheckBox, null, this.tricuspidInsufficiencyCheckedListener);
            this.mitralRegurgitationCheckBox.setOnClickListener(this.mitralRegurgitationClickListener);
            BindingAdapters.setListeners(this.mitralRegurgitationCheckBox, null, this.mitralRegurgitationCheckedListener);
            this.tricuspidRegurgitationCheckBox.setOnClickListener(this.tricuspidRegurgitationClickListener);
            BindingAdapters.setListeners(this.tricuspidRegurgitationCheckBox, null, this.tricuspidRegurgitationCheckedListener);
            this.atrialSeptalDefectCheckBox.setOnClickListener(this.atrialSeptalDefectClickListener);
            BindingAdapters.setListeners(this.atrialSeptalDefectCheckBox, null, this.atrialSeptalDefectCheckedListener);
            this.ventricularSeptalDefectCheckBox.setOnClickListener(this.ventricularSeptalDefectClickListener);
            BindingAdapters.setListeners(this.ventricularSeptalDefectCheckBox, null, this.ventricularSeptalDefectCheckedListener);
            this.aorticStenosisCheckBox.setOnClickListener(this.aorticStenosisClickListener);
            BindingAdapters.setListeners(this.aorticStenosisCheckBox, null, this.aorticStenosisCheckedListener);
            this.mitralStenosisCheckBox.setOnClickListener(this.mitralStenosisClickListener);
            BindingAdapters.setListeners(this.mitralStenosisCheckBox, null, this.mitralStenosisCheckedListener);
            this.pulmonicStenosisCheckBox.setOnClickListener(this.pulmonicStenosisClickListener);
            BindingAdapters.setListeners(this.pulmonicStenosisCheckBox, null, this.pulmonicStenosisCheckedListener);
            this.tricuspidStenosisCheckBox.setOnClickListener(this.tricuspidStenosisClickListener);
            BindingAdapters.setListeners(this.tricuspidStenosisCheckBox, null, this.tricuspidStenosisCheckedListener);
            // The comments field gets commentsTextListener through setTextWatcher, with null for
            // the other three arguments.
            BindingAdapters.setTextWatcher(this.commentsEditText, null, null, null, this.commentsTextListener);
        }
        if ((49216 & dirtyFlags) != 0) {
            BindingAdapters.setChecked(this.aorticInsufficiencyCheckBox, aorticInsufficiencyCheckBoxboolean);
        }
        // Pulmonic insufficiency uses mask 53248 (49152 + 4096), the same test as its read.
        if ((53248 & dirtyFlags) != 0) {
            BindingAdapters.setChecked(this.pulmonicInsufficiencyCheckBox, pulmonicInsufficiencyCheckBoxboolean);
        }
        if ((49280 & dirtyFlags) != 0) {
            BindingAdapters.setChecked(this.tricuspidInsufficiencyCheckBox, tricuspidInsufficiencyCheckBoxboolean);
        }
        if ((50176 & dirtyFlags) != 0) {
            BindingAdapters.setChecked(this.mitralRegurgitationCheckBox, mitralRegurgitationCheckBoxboolean);
        }
        if ((49408 & dirtyFlags) != 0) {
            BindingAdapters.setChecked(this.tricuspidRegurgitationCheckBox, tricuspidRegurgitationCheckBoxboolean);
        }
        if ((49153 & dirtyFlags) != 0) {
            BindingAdapters.setChecked(this.atrialSeptalDefectCheckBox, atrialSeptalDefectCheckBoxboolean);
        }
        if ((51200 & dirtyFlags) != 0) {
            BindingAdapters.setChecked(this.ventricularSeptalDefectCheckBox, ventricularSeptalDefectCheckBoxboolean);
        }
        if ((49154 & dirtyFlags) != 0) {
            BindingAdapters.setChecked(this.aorticStenosisCheckBox, aorticStenosisCheckBoxboolean);
        }
        // Mitral stenosis uses mask 57344 (49152 + 8192).
        if ((57344 & dirtyFlags) != 0) {
            BindingAdapters.setChecked(this.mitralStenosisCheckBox, mitralStenosisCheckBoxboolean);
        }
        if ((49664 & dirtyFlags) != 0) {
            BindingAdapters.setChecked(this.pulmonicStenosisCheckBox, pulmonicStenosisCheckBoxboolean);
        }
        if ((49168 & dirtyFlags) != 0) {
            BindingAdapters.setChecked(this.tricuspidStenosisCheckBox, tricuspidStenosisCheckBoxboolean);
        }
        if ((dirtyFlags & 49160) != 0) {
            // The note text is written through mask 49160, after every checkbox.
            BindingAdapters.setText(this.commentsEditText, commentsEditTextString);
        }
        // Runs on every pass, whatever bits were set, so the included bottom-navigation binding
        // can apply its own pending work.
        executeBindingsOn(this.includedBinding);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // LiveData observation needs a lifecycle owner. Passing it on keeps the included layout's
        // observers on the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        this.includedBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(PathologyViewModel viewModel) {
        // The field is stored before the flag is set, so the scheduled pass reads the new model.
        // Bit 16384 is in every field mask, so all thirteen LiveData are re-read and
        // re-registered.
        this.mViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 16384;
        }
        // Property listeners on this binding are notified before the rebind is requested.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1:
                PathologyViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.publishPathology();
                    return;
                }
                return;
            case 2:
                PathologyViewModel viewModel2 = this.mViewModel;
                if (viewModel2 != null) {
                    viewModel2.publishPathology();
                    return;
                }
                return;
            case 3:
                PathologyViewModel viewModel3 = this.mViewModel;
                if (viewModel3 != null) {
                    viewModel3.publishPathology();
                    return;
                }
                return;
            case 4:
                PathologyViewModel viewModel4 = this.mViewModel;
                if (viewModel4 != null) {
                    viewModel4.publishPathology();
                    return;
                }
                return;
            case 5:
                PathologyViewModel viewModel5 = this.mViewModel;
                if (viewModel5 != null) {
                    viewModel5.publishPathology();
                    return;
                }
                return;
            case 6:
                PathologyViewModel viewModel6 = this.mViewModel;
                if (viewModel6 != null) {
                    viewModel6.publishPathology();
                    return;
                }
                return;
            case 7:
                PathologyViewModel viewModel7 = this.mViewModel;
                if (viewModel7 != null) {
                    viewModel7.publishPathology();
                    return;
                }
                return;
            case 8:
                PathologyViewModel viewModel8 = this.mViewModel;
                if (viewModel8 != null) {
                    viewModel8.publishPathology();
                    return;
                }
                return;
            case 9:
                PathologyViewModel viewModel9 = this.mViewModel;
                if (viewModel9 != null) {
                    viewModel9.publishPathology();
                    return;
                }
                return;
            case 10:
                PathologyViewModel viewModel10 = this.mViewModel;
                if (viewModel10 != null) {
                    viewModel10.publishPathology();
                    return;
                }
                return;
            case 11:
                PathologyViewModel viewModel11 = this.mViewModel;
                if (viewModel11 != null) {
                    viewModel11.publishPathology();
                    return;
                }
                return;
            case 12:
                PathologyViewModel viewModel12 = this.mViewModel;
                if (viewModel12 != null) {
                    viewModel12.publishPathology();
                    return;
                }
                return;
            default:
                // Ids outside 1 to 12 fall through to here and return without effect.
                return;
        }
    }
}
