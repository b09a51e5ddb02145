/*
 * Binds an arrhythmia entry screen to an ArrhythmiaInputViewModel in both directions: each
 * LiveData value is pushed into a check box, radio button or the notes field, and each user edit
 * is written back through an InverseBindingListener. A bit mask, dirtyFlags, records which values
 * need refreshing. onFieldChange and setViewModel set bits, invalidateAll sets the full-refresh
 * bit, and executeBindings takes and clears the mask under the same lock, then rereads and
 * reapplies only the marked values. The heart block, supraventricular and ventricular boxes also
 * show or hide their child groups. Clicks reach onItemClick by numeric id; there, unchecking a
 * parent clears its children, and each click calls saveArrhythmias when a view model is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.arrhythmia.ArrhythmiaInputViewModel;
import app.ui.click.ClickListener;
import com.solveza.connect.R;
import com.solveza.connect.common.view.UncheckableRadioButton;
import com.google.android.material.textfield.TextInputEditText;

public class ArrhythmiaBindingImpl extends SettingsBinding  implements ClickListener.Callback {

    /**
     * Maps views that have an id but no bound expression to their slots in the bindings array. The
     * bottom layout goes to slot 20 and the continue button to slot 21, after slots 0 to 19, which
     * hold the bound views.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottom_ll, 20);
        sViewsWithIds.put(R.id.continue_btn, 21);
    }
    // views
    public final RelativeLayout rootLayout;
    // listeners
    public final View.OnClickListener mCallback2;
    /**
     * Click listeners, one per clickable box or radio button. The number in each name is the id
     * given to its ClickListener in the constructor and the case it reaches in onItemClick. For
     * example, mCallback10 is attached to the heart block box and lands in case 10.
     */
    public final View.OnClickListener mCallback6;
    public final View.OnClickListener mCallback3;
    public final View.OnClickListener mCallback7;
    public final View.OnClickListener mCallback12;
    public final View.OnClickListener mCallback4;
    public final View.OnClickListener mCallback13;
    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback5;
    public final View.OnClickListener mCallback10;
    public final View.OnClickListener mCallback14;
    public final View.OnClickListener mCallback11;
    public final View.OnClickListener mCallback15;
    public final View.OnClickListener mCallback8;
    public final View.OnClickListener mCallback9;
    // Inverse Binding Event Handlers
    public InverseBindingListener bradycardiaCheckBoxCheckedAttrChanged = new InverseBindingListener() {
        // Fires whenever the bradycardia box changes state, from a tap or from setChecked during a
        // binding pass, and copies the new checked state into viewModel.bradycardia.
        @Override
        public void onChange() {
            boolean bradycardiaCheckBoxNewState = bradycardiaCheckBox.isChecked();
            ArrhythmiaInputViewModel viewModel = ArrhythmiaBindingImpl.this.mViewModel;
            // With no view model, or a null LiveData field, the new state is dropped and nothing
            // is stored.
            if (viewModel != null) {
                // read viewModel.bradycardia
                androidx.lifecycle.MutableLiveData<Boolean> viewModelBradycardia = viewModel.bradycardia;
                if (viewModelBradycardia != null) {
                    // LiveData.setValue must run on the main thread; this listener is called from
                    // a view callback, which runs there.
                    viewModelBradycardia.setValue(bradycardiaCheckBoxNewState);
                }
            }
        }
    };
    public InverseBindingListener heartBlockCheckBoxCheckedAttrChanged = new InverseBindingListener() {
        // Writes the heart block state to viewModel.heartBlock. That change returns through
        // onFieldChange with id 1, sets bit 0x2, and on the next executeBindings shows or hides
        // the degree radio group.
        @Override
        public void onChange() {
            boolean heartBlockCheckBoxNewState = heartBlockCheckBox.isChecked();
            ArrhythmiaInputViewModel viewModel = ArrhythmiaBindingImpl.this.mViewModel;
            if (viewModel != null) {
                // read viewModel.heartBlock
                androidx.lifecycle.MutableLiveData<Boolean> viewModelHeartBlock = viewModel.heartBlock;
                if (viewModelHeartBlock != null) {
                    viewModelHeartBlock.setValue(heartBlockCheckBoxNewState);
                }
            }
        }
    };
    public InverseBindingListener firstDegreeCheckBoxCheckedAttrChanged = new InverseBindingListener() {
        // Writes the first-degree box state to viewModel.firstDegreeHeartBlock, which comes back
        // as local field 4 and bit 0x10.
        @Override
        public void onChange() {
            boolean firstDegreeCheckBoxNewState = firstDegreeCheckBox.isChecked();
            ArrhythmiaInputViewModel viewModel = ArrhythmiaBindingImpl.this.mViewModel;
            if (viewModel != null) {
                // read viewModel.firstDegreeHeartBlock
                androidx.lifecycle.MutableLiveData<Boolean> viewModelFirstDegreeHeartBlock = viewModel.firstDegreeHeartBlock;
                if (viewModelFirstDegreeHeartBlock != null) {
                    viewModelFirstDegreeHeartBlock.setValue(firstDegreeCheckBoxNewState);
                }
            }
        }
    };
    public InverseBindingListener secondDegreeRadioCheckedAttrChanged = new InverseBindingListener() {
        // Writes the second-degree radio state to viewModel.secondDegreeHeartBlock, which comes
        // back as local field 9 and bit 0x200.
        @Override
        public void onChange() {
            boolean secondDegreeRadioNewState = secondDegreeRadio.isChecked();
            ArrhythmiaInputViewModel viewModel = ArrhythmiaBindingImpl.this.mViewModel;
            if (viewModel != null) {
                // read viewModel.secondDegreeHeartBlock
                androidx.lifecycle.MutableLiveData<Boolean> viewModelSecondDegreeHeartBlock = viewModel.secondDegreeHeartBlock;
                if (viewModelSecondDegreeHeartBlock != null) {
                    viewModelSecondDegreeHeartBlock.setValue(secondDegreeRadioNewState);
                }
            }
        }
    };
    public InverseBindingListener thirdDegreeRadioCheckedAttrChanged = new InverseBindingListener() {
        // Writes the third-degree radio state to viewModel.thirdDegreeHeartBlock, which comes back
        // as local field 13 and bit 0x2000.
        @Override
        public void onChange() {
            boolean thirdDegreeRadioNewState = thirdDegreeRadio.isChecked();
            ArrhythmiaInputViewModel viewModel = ArrhythmiaBindingImpl.this.mViewModel;
            if (viewModel != null) {
                // read viewModel.thirdDegreeHeartBlock
                androidx.lifecycle.MutableLiveData<Boolean> viewModelThirdDegreeHeartBlock = viewModel.thirdDegreeHeartBlock;
                if (viewModelThirdDegreeHeartBlock != null) {
                    viewModelThirdDegreeHeartBlock.setValue(thirdDegreeRadioNewState);
                }
            }
        }
    };
    public InverseBindingListener notesEditTextTextAttrChanged = new InverseBindingListener() {
        // Called by the text watcher set in executeBindings on each edit. getTextString reads the
        // current text as a String, and the result is stored in viewModel.note, which returns as
        // local field 5 and bit 0x20.
        @Override
        public void onChange() {
            String notesEditTextNewState = TextViewBindingAdapter.getTextString(notesEditText);
            ArrhythmiaInputViewModel viewModel = ArrhythmiaBindingImpl.this.mViewModel;
            if (viewModel != null) {
                // read viewModel.note
                androidx.lifecycle.MutableLiveData<String> viewModelNote = viewModel.note;
                if (viewModelNote != null) {
                    viewModelNote.setValue(notesEditTextNewState);
                }
            }
        }
    };
    public InverseBindingListener potsCheckBoxCheckedAttrChanged = new InverseBindingListener() {
        // Writes the pots box state to viewModel.pots, which comes back as local field 12 and bit
        // 0x1000.
        @Override
        public void onChange() {
            boolean potsCheckBoxNewState = potsCheckBox.isChecked();
            ArrhythmiaInputViewModel viewModel = ArrhythmiaBindingImpl.this.mViewModel;
            if (viewModel != null) {
                // read viewModel.pots
                androidx.lifecycle.MutableLiveData<Boolean> viewModelPots = viewModel.pots;
                if (viewModelPots != null) {
                    viewModelPots.setValue(potsCheckBoxNewState);
                }
            }
        }
    };
    public InverseBindingListener pacemakerCheckBoxCheckedAttrChanged = new InverseBindingListener() {
        // Writes the pacemaker box state to viewModel.pacemaker, which comes back as local field
        // 10 and bit 0x400.
        @Override
        public void onChange() {
            boolean pacemakerCheckBoxNewState = pacemakerCheckBox.isChecked();
            ArrhythmiaInputViewModel viewModel = ArrhythmiaBindingImpl.this.mViewModel;
            if (viewModel != null) {
                // read viewModel.pacemaker
                androidx.lifecycle.MutableLiveData<Boolean> viewModelPacemaker = viewModel.pacemaker;
                if (viewModelPacemaker != null) {
                    viewModelPacemaker.setValue(pacemakerCheckBoxNewState);
                }
            }
        }
    };
    public InverseBindingListener atrialFibrillationCheckBoxCheckedAttrChanged = new InverseBindingListener() {
        // Writes the atrial fibrillation box state to viewModel.atrialFibrillation, which comes
        // back as local field 8 and bit 0x100.
        @Override
        public void onChange() {
            boolean atrialFibrillationCheckBoxNewState = atrialFibrillationCheckBox.isChecked();
            ArrhythmiaInputViewModel viewModel = ArrhythmiaBindingImpl.this.mViewModel;
            if (viewModel != null) {
                // read viewModel.atrialFibrillation
                androidx.lifecycle.MutableLiveData<Boolean> viewModelAtrialFibrillation = viewModel.atrialFibrillation;
                if (viewModelAtrialFibrillation != null) {
                    viewModelAtrialFibrillation.setValue(atrialFibrillationCheckBoxNewState);
                }
            }
        }
    };
    public InverseBindingListener supraventricularArrhythmiaCheckBoxCheckedAttrChanged = new InverseBindingListener() {
        // Writes the supraventricular parent box state to viewModel.supraventricularArrhythmia. It
        // returns as local field 3 and bit 0x8, which also decides whether supraventricularGroup
        // is shown.
        @Override
        public void onChange() {
            boolean supraventricularArrhythmiaCheckBoxNewState = supraventricularArrhythmiaCheckBox.isChecked();
            ArrhythmiaInputViewModel viewModel = ArrhythmiaBindingImpl.this.mViewModel;
            if (viewModel != null) {
                // read viewModel.supraventricularArrhythmia
                androidx.lifecycle.MutableLiveData<Boolean> viewModelSupraventricularArrhythmia = viewModel.supraventricularArrhythmia;
                if (viewModelSupraventricularArrhythmia != null) {
                    viewModelSupraventricularArrhythmia.setValue(supraventricularArrhythmiaCheckBoxNewState);
                }
            }
        }
    };
    public InverseBindingListener otherSvaCheckBoxCheckedAttrChanged = new InverseBindingListener() {
        // Writes the other-supraventricular box state to viewModel.otherSupraventricular, which
        // comes back as local field 11 and bit 0x800.
        @Override
        public void onChange() {
            boolean otherSvaCheckBoxNewState = otherSvaCheckBox.isChecked();
            ArrhythmiaInputViewModel viewModel = ArrhythmiaBindingImpl.this.mViewModel;
            if (viewModel != null) {
                // read viewModel.otherSupraventricular
                androidx.lifecycle.MutableLiveData<Boolean> viewModelOtherSupraventricular = viewModel.otherSupraventricular;
                if (viewModelOtherSupraventricular != null) {
                    viewModelOtherSupraventricular.setValue(otherSvaCheckBoxNewState);
                }
            }
        }
    };
    public InverseBindingListener supraventricularTachycardiaCheckBoxCheckedAttrChanged = new InverseBindingListener() {
        // Writes the supraventricular tachycardia box state to its LiveData, which comes back as
        // local field 2 and bit 0x4.
        @Override
        public void onChange() {
            boolean supraventricularTachycardiaCheckBoxNewState = supraventricularTachycardiaCheckBox.isChecked();
            ArrhythmiaInputViewModel viewModel = ArrhythmiaBindingImpl.this.mViewModel;
            if (viewModel != null) {
                // read viewModel.supraventricularTachycardia
                androidx.lifecycle.MutableLiveData<Boolean> viewModelSupraventricularTachycardia = viewModel.supraventricularTachycardia;
                if (viewModelSupraventricularTachycardia != null) {
                    viewModelSupraventricularTachycardia.setValue(supraventricularTachycardiaCheckBoxNewState);
                }
            }
        }
    };
    public InverseBindingListener prematureVentricularCheckBoxCheckedAttrChanged = new InverseBindingListener() {
        // Writes the premature ventricular box state to viewModel.prematureVentricularContraction,
        // which comes back as local field 7 and bit 0x80.
        @Override
        public void onChange() {
            boolean prematureVentricularCheckBoxNewState = prematureVentricularCheckBox.isChecked();
            ArrhythmiaInputViewModel viewModel = ArrhythmiaBindingImpl.this.mViewModel;
            if (viewModel != null) {
                // read viewModel.prematureVentricularContraction
                androidx.lifecycle.MutableLiveData<Boolean> viewModelPrematureVentricularContraction = viewModel.prematureVentricularContraction;
                if (viewModelPrematureVentricularContraction != null) {
                    viewModelPrematureVentricularContraction.setValue(prematureVentricularCheckBoxNewState);
                }
            }
        }
    };
    public InverseBindingListener ventricularArrhythmiaCheckBoxCheckedAttrChanged = new InverseBindingListener() {
        // Writes the ventricular parent box state to viewModel.ventricularArrhythmia. It returns
        // as local field 6 and bit 0x40, which also decides whether ventricularGroup is shown.
        @Override
        public void onChange() {
            boolean ventricularArrhythmiaCheckBoxNewState = ventricularArrhythmiaCheckBox.isChecked();
            ArrhythmiaInputViewModel viewModel = ArrhythmiaBindingImpl.this.mViewModel;
            if (viewModel != null) {
                // read viewModel.ventricularArrhythmia
                androidx.lifecycle.MutableLiveData<Boolean> viewModelVentricularArrhythmia = viewModel.ventricularArrhythmia;
                if (viewModelVentricularArrhythmia != null) {
                    viewModelVentricularArrhythmia.setValue(ventricularArrhythmiaCheckBoxNewState);
                }
            }
        }
    };
    public InverseBindingListener ventricularFibrillationCheckBoxCheckedAttrChanged = new InverseBindingListener() {
        // Writes the ventricular fibrillation box state to its LiveData, which comes back as local
        // field 0 and bit 0x1.
        @Override
        public void onChange() {
            boolean ventricularFibrillationCheckBoxNewState = ventricularFibrillationCheckBox.isChecked();
            ArrhythmiaInputViewModel viewModel = ArrhythmiaBindingImpl.this.mViewModel;
            if (viewModel != null) {
                // read viewModel.ventricularFibrillation
                androidx.lifecycle.MutableLiveData<Boolean> viewModelVentricularFibrillation = viewModel.ventricularFibrillation;
                if (viewModelVentricularFibrillation != null) {
                    viewModelVentricularFibrillation.setValue(ventricularFibrillationCheckBoxNewState);
                }
            }
        }
    };
    public InverseBindingListener ventricularTachycardiaCheckBoxCheckedAttrChanged = new InverseBindingListener() {
        // Writes the ventricular tachycardia box state to its LiveData, which comes back as local
        // field 15 and bit 0x8000, the highest per-field bit.
        @Override
        public void onChange() {
            boolean ventricularTachycardiaCheckBoxNewState = ventricularTachycardiaCheckBox.isChecked();
            ArrhythmiaInputViewModel viewModel = ArrhythmiaBindingImpl.this.mViewModel;
            if (viewModel != null) {
                // read viewModel.ventricularTachycardia
                androidx.lifecycle.MutableLiveData<Boolean> viewModelVentricularTachycardia = viewModel.ventricularTachycardia;
                if (viewModelVentricularTachycardia != null) {
                    viewModelVentricularTachycardia.setValue(ventricularTachycardiaCheckBoxNewState);
                }
            }
        }
    };

    /**
     * mapBindings walks the inflated root and fills a 22-slot array: slots 0 to 19 come from the
     * views' binding tags, and slots 20 and 21 come from sViewsWithIds. The private constructor
     * below then casts each slot to its view type.
     */
    public ArrhythmiaBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, null, sViewsWithIds));
    }
    private ArrhythmiaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 16 is the number of observable local fields. It matches the LiveData slots 0 to 15 that
        // executeBindings registers and onFieldChange dispatches on.
        super(bindingComponent, root, 16
            , (LinearLayout) bindings[20]
            , (Button) bindings[21]
            , (CheckBox) bindings[18]
            , (CheckBox) bindings[12]
            , (UncheckableRadioButton) bindings[14]
            , (RadioGroup) bindings[13]
            , (UncheckableRadioButton) bindings[15]
            , (UncheckableRadioButton) bindings[16]
            , (TextInputEditText) bindings[19]
            , (CheckBox) bindings[11]
            , (CheckBox) bindings[17]
            , (CheckBox) bindings[9]
            , (CheckBox) bindings[6]
            , (LinearLayout) bindings[7]
            , (CheckBox) bindings[10]
            , (CheckBox) bindings[8]
            , (CheckBox) bindings[3]
            , (CheckBox) bindings[1]
            , (LinearLayout) bindings[2]
            , (CheckBox) bindings[5]
            , (CheckBox) bindings[4]
            );
        // Now that the views are mapped, the boxes and radio buttons get plain string tags. The
        // groups, the notes field and the root have their tags cleared.
        this.bradycardiaCheckBox.setTag("bradycardia");
        this.heartBlockCheckBox.setTag("heartBlock");
        this.firstDegreeCheckBox.setTag("firstDegree");
        this.symptomRadioGroup.setTag(null);
        this.secondDegreeRadio.setTag("secondDegree");
        this.thirdDegreeRadio.setTag("thirdDegree");
        this.notesEditText.setTag(null);
        this.potsCheckBox.setTag("pots");
        this.pacemakerCheckBox.setTag("pacemaker");
        this.atrialFibrillationCheckBox.setTag("atrialFibrillation");
        this.supraventricularArrhythmiaCheckBox.setTag("supraventricularArrhythmia");
        this.supraventricularGroup.setTag(null);
        this.otherSvaCheckBox.setTag("otherSva");
        this.supraventricularTachycardiaCheckBox.setTag("supraventricularTachycardia");
        this.prematureVentricularCheckBox.setTag("prematureVentricularContraction");
        this.ventricularArrhythmiaCheckBox.setTag("ventricularArrhythmia");
        this.ventricularGroup.setTag(null);
        this.ventricularFibrillationCheckBox.setTag("ventricularFibrillation");
        this.ventricularTachycardiaCheckBox.setTag("ventricularTachycardia");
        // Slot 0 is the root layout. setRootTag ties the root view to this binding object.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);

        // Each ClickListener carries its number, which comes back as callbackId in onItemClick.
        // The listeners are only created here; executeBindings attaches them to views under the
        // full-refresh bit 0x20000.
        this.mCallback2 = new ClickListener(this, 2);
        this.mCallback6 = new ClickListener(this, 6);
        this.mCallback3 = new ClickListener(this, 3);
        this.mCallback7 = new ClickListener(this, 7);
        this.mCallback12 = new ClickListener(this, 12);
        this.mCallback4 = new ClickListener(this, 4);
        this.mCallback13 = new ClickListener(this, 13);
        this.mCallback1 = new ClickListener(this, 1);
        this.mCallback5 = new ClickListener(this, 5);
        this.mCallback10 = new ClickListener(this, 10);
        this.mCallback14 = new ClickListener(this, 14);
        this.mCallback11 = new ClickListener(this, 11);
        this.mCallback15 = new ClickListener(this, 15);
        this.mCallback8 = new ClickListener(this, 8);
        this.mCallback9 = new ClickListener(this, 9);
    // Comes after every field is assigned, so the first binding pass finds all views and listeners
    // in place.
    invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, so pending bits are replaced by 0x20000. That still refreshes
        // everything, because every mask tested in executeBindings contains 0x20000. For example,
        // 0x30002 for heart block includes it, and so does the listener block's own mask.
        synchronized(this) {
                dirtyFlags = 0x20000L;
        }
        // requestRebind schedules executeBindings rather than running it at once, so several
        // invalidations before the next frame lead to a single pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a pass is due. The field starts at -1, with every bit set, until the
        // constructor's invalidateAll sets it to 0x20000, so a fresh binding reports pending work.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings, and
        // each handler sets bit 1 << localFieldId. For example, slot 0 is ventricular fibrillation
        // with bit 0x1, slot 5 is the note with 0x20, and slot 15 is ventricular tachycardia with
        // 0x8000. Any id outside 0 to 15 returns false and marks nothing. Each cast matches the
        // single LiveData type registered in that slot.
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelVentricularFibrillation((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        case 1 :
            return onChangeViewModelHeartBlock((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        case 2 :
            return onChangeViewModelSupraventricularTachycardia((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        case 3 :
            return onChangeViewModelSupraventricularArrhythmia((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        case 4 :
            return onChangeViewModelFirstDegreeHeartBlock((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        case 5 :
            return onChangeViewModelNote((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
        case 6 :
            return onChangeViewModelVentricularArrhythmia((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        case 7 :
            return onChangeViewModelPrematureVentricularContraction((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        case 8 :
            return onChangeViewModelAtrialFibrillation((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        case 9 :
            return onChangeViewModelSecondDegreeHeartBlock((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        case 10 :
            return onChangeViewModelPacemaker((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        case 11 :
            return onChangeViewModelOtherSupraventricular((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        case 12 :
            return onChangeViewModelPots((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        case 13 :
            return onChangeViewModelThirdDegreeHeartBlock((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        case 14 :
            return onChangeViewModelBradycardia((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        case 15 :
            return onChangeViewModelVentricularTachycardia((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change to the whole value, marks the bit; any other id returns false. The
     * bit is set under the same lock executeBindings uses to take and clear the mask, so a change
     * that arrives during a pass is kept for the next one. Returning true tells the caller a
     * rebind is needed.
     */
    private boolean onChangeViewModelVentricularFibrillation(androidx.lifecycle.MutableLiveData<Boolean> viewModelVentricularFibrillation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 reruns the heart block read block, which recomputes the degree group's visibility as
     * well as the checked state.
     */
    private boolean onChangeViewModelHeartBlock(androidx.lifecycle.MutableLiveData<Boolean> viewModelHeartBlock, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSupraventricularTachycardia(androidx.lifecycle.MutableLiveData<Boolean> viewModelSupraventricularTachycardia, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 reruns the supraventricular read block, which recomputes supraventricularGroup
     * visibility along with the parent box.
     */
    private boolean onChangeViewModelSupraventricularArrhythmia(androidx.lifecycle.MutableLiveData<Boolean> viewModelSupraventricularArrhythmia, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFirstDegreeHeartBlock(androidx.lifecycle.MutableLiveData<Boolean> viewModelFirstDegreeHeartBlock, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 rereads the note. This slot holds a String LiveData, so executeBindings does not
     * unbox it.
     */
    private boolean onChangeViewModelNote(androidx.lifecycle.MutableLiveData<String> viewModelNote, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 reruns the ventricular read block, which recomputes ventricularGroup visibility
     * along with the parent box.
     */
    private boolean onChangeViewModelVentricularArrhythmia(androidx.lifecycle.MutableLiveData<Boolean> viewModelVentricularArrhythmia, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPrematureVentricularContraction(androidx.lifecycle.MutableLiveData<Boolean> viewModelPrematureVentricularContraction, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAtrialFibrillation(androidx.lifecycle.MutableLiveData<Boolean> viewModelAtrialFibrillation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSecondDegreeHeartBlock(androidx.lifecycle.MutableLiveData<Boolean> viewModelSecondDegreeHeartBlock, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPacemaker(androidx.lifecycle.MutableLiveData<Boolean> viewModelPacemaker, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOtherSupraventricular(androidx.lifecycle.MutableLiveData<Boolean> viewModelOtherSupraventricular, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPots(androidx.lifecycle.MutableLiveData<Boolean> viewModelPots, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelThirdDegreeHeartBlock(androidx.lifecycle.MutableLiveData<Boolean> viewModelThirdDegreeHeartBlock, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBradycardia(androidx.lifecycle.MutableLiveData<Boolean> viewModelBradycardia, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x8000 is the last per-field bit. The next two bits, 0x10000 and 0x20000, belong to
     * setViewModel and invalidateAll.
     */
    private boolean onChangeViewModelVentricularTachycardia(androidx.lifecycle.MutableLiveData<Boolean> viewModelVentricularTachycardia, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(ArrhythmiaInputViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x10000L;
        }
        // Reports property id 1 as changed to observers of this binding before a rebind is
        // requested.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Copies the mask and clears it inside the lock, then works from the copy. A LiveData change
     * that lands while views are being updated sets a fresh bit and causes another pass instead of
     * being lost. The body has two phases: values are read under each mask, then applied to views
     * under the same masks.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field data values
        ArrhythmiaInputViewModel viewModel = this.mViewModel;
        // Defaults for values that are not read this pass. Each one reaches a view only under the
        // same mask as its read, so a skipped default is never applied.
        boolean viewModelVentricularFibrillationData = false;
        boolean viewModelHeartBlockData = false;
        int symptomRadioGroupVisibility = 0;
        boolean viewModelSupraventricularTachycardiaData = false;
        boolean viewModelSupraventricularArrhythmiaData = false;
        int supraventricularGroupVisibility = 0;
        boolean viewModelFirstDegreeHeartBlockData = false;
        String viewModelNoteData = null;
        boolean viewModelVentricularArrhythmiaData = false;
        int ventricularGroupVisibility = 0;
        boolean viewModelPrematureVentricularContractionData = false;
        boolean viewModelAtrialFibrillationData = false;
        boolean viewModelSecondDegreeHeartBlockData = false;
        boolean viewModelPacemakerData = false;
        boolean viewModelOtherSupraventricularData = false;
        boolean viewModelPotsData = false;
        boolean viewModelThirdDegreeHeartBlockData = false;
        boolean viewModelBradycardiaData = false;
        boolean viewModelVentricularTachycardiaData = false;

        // 0x3ffff covers the sixteen field bits plus 0x10000 and 0x20000, which is eighteen bits
        // in all. If none of them is set, nothing is read.
        if ((dirtyFlags & 0x3ffffL) != 0) {

            // Each mask is the field's own bit plus 0x30000. For ventricular fibrillation that is
            // 0x1 | 0x10000 | 0x20000 = 0x30001, so the value is reread when its LiveData changes,
            // when the model is replaced, or on a full refresh.
            if ((dirtyFlags & 0x30001L) != 0) {
                LiveData<Boolean> viewModelVentricularFibrillation = null;
                if (viewModel != null) {
                    // read viewModel.ventricularFibrillation
                    viewModelVentricularFibrillation = viewModel.ventricularFibrillation;
                }
                // Registering in slot 0 routes this LiveData's changes to onFieldChange with id 0.
                // Repeating the call on each pass lets the observed LiveData follow a replaced
                // model.
                updateLiveDataRegistration(0, viewModelVentricularFibrillation);
                // safeUnbox turns a null model, a null LiveData or a null value into false, so the
                // box shows unchecked until a value is set.
                viewModelVentricularFibrillationData = ViewDataBinding.safeUnbox(viewModelVentricularFibrillation != null ? viewModelVentricularFibrillation.getValue() : null);
            }

            // The heart block mask is 0x2 | 0x30000 = 0x30002.
            if ((dirtyFlags & 0x30002L) != 0) {
                LiveData<Boolean> viewModelHeartBlock = null;
                if (viewModel != null) {
                    // read viewModel.heartBlock
                    viewModelHeartBlock = viewModel.heartBlock;
                }
                // Slot 1 corresponds to heart block, matching case 1 in onFieldChange.
                updateLiveDataRegistration(1, viewModelHeartBlock);
                viewModelHeartBlockData = ViewDataBinding.safeUnbox(viewModelHeartBlock != null ? viewModelHeartBlock.getValue() : null);
                if((dirtyFlags & 0x30002L) != 0) {
                    if(viewModelHeartBlockData) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
                // the degree choices are only shown while heart block is checked
                if(viewModelHeartBlockData) {
                        // VISIBLE shows the degree radio group while heart block is true; GONE
                        // removes it from the layout otherwise.
                        symptomRadioGroupVisibility = View.VISIBLE;
                }
                else {
                        symptomRadioGroupVisibility = View.GONE;
                }
            }

            // The supraventricular tachycardia mask is 0x4 | 0x30000 = 0x30004.
            if ((dirtyFlags & 0x30004L) != 0) {
                LiveData<Boolean> viewModelSupraventricularTachycardia = null;
                if (viewModel != null) {
                    // read viewModel.supraventricularTachycardia
                    viewModelSupraventricularTachycardia = viewModel.supraventricularTachycardia;
                }
                updateLiveDataRegistration(2, viewModelSupraventricularTachycardia);
                viewModelSupraventricularTachycardiaData = ViewDataBinding.safeUnbox(viewModelSupraventricularTachycardia != null ? viewModelSupraventricularTachycardia.getValue() : null);
            }

            // Same pattern with bit 0x8. The value both checks the parent box and decides
            // supraventricularGroup visibility.
            if ((dirtyFlags & 0x30008L) != 0) {
                LiveData<Boolean> viewModelSupraventricularArrhythmia = null;
                if (viewModel != null) {
                    // read viewModel.supraventricularArrhythmia
                    viewModelSupraventricularArrhythmia = viewModel.supraventricularArrhythmia;
                }
                updateLiveDataRegistration(3, viewModelSupraventricularArrhythmia);
                viewModelSupraventricularArrhythmiaData = ViewDataBinding.safeUnbox(viewModelSupraventricularArrhythmia != null ? viewModelSupraventricularArrhythmia.getValue() : null);
                if((dirtyFlags & 0x30008L) != 0) {
                    if(viewModelSupraventricularArrhythmiaData) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                // Shows the supraventricular subtype group while the parent is true and removes it
                // from the layout with GONE otherwise.
                if(viewModelSupraventricularArrhythmiaData) {
                        supraventricularGroupVisibility = View.VISIBLE;
                }
                else {
                        supraventricularGroupVisibility = View.GONE;
                }
            }

            // The first-degree mask is 0x10 | 0x30000 = 0x30010, registered in slot 4.
            if ((dirtyFlags & 0x30010L) != 0) {
                LiveData<Boolean> viewModelFirstDegreeHeartBlock = null;
                if (viewModel != null) {
                    // read viewModel.firstDegreeHeartBlock
                    viewModelFirstDegreeHeartBlock = viewModel.firstDegreeHeartBlock;
                }
                updateLiveDataRegistration(4, viewModelFirstDegreeHeartBlock);
                viewModelFirstDegreeHeartBlockData = ViewDataBinding.safeUnbox(viewModelFirstDegreeHeartBlock != null ? viewModelFirstDegreeHeartBlock.getValue() : null);
            }

            // Unlike the boolean fields, the note is not unboxed. A null model, LiveData or value
            // leaves viewModelNoteData null, and null is what setText then receives.
            if ((dirtyFlags & 0x30020L) != 0) {
                LiveData<String> viewModelNote = null;
                if (viewModel != null) {
                    // read viewModel.note
                    viewModelNote = viewModel.note;
                }
                updateLiveDataRegistration(5, viewModelNote);
                if (viewModelNote != null) {
                    viewModelNoteData = viewModelNote.getValue();
                }
            }

            // Same pattern with bit 0x40. The value checks the ventricular parent box and decides
            // ventricularGroup visibility.
            if ((dirtyFlags & 0x30040L) != 0) {
                LiveData<Boolean> viewModelVentricularArrhythmia = null;
                if (viewModel != null) {
                    // read viewModel.ventricularArrhythmia
                    viewModelVentricularArrhythmia = viewModel.ventricularArrhythmia;
                }
                updateLiveDataRegistration(6, viewModelVentricularArrhythmia);
                viewModelVentricularArrhythmiaData = ViewDataBinding.safeUnbox(viewModelVentricularArrhythmia != null ? viewModelVentricularArrhythmia.getValue() : null);
                if((dirtyFlags & 0x30040L) != 0) {
                    if(viewModelVentricularArrhythmiaData) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                // Shows the ventricular subtype group while the parent is true and removes it with
                // GONE otherwise.
                if(viewModelVentricularArrhythmiaData) {
                        ventricularGroupVisibility = View.VISIBLE;
                }
                else {
                        ventricularGroupVisibility = View.GONE;
                }
            }

            // The premature ventricular mask is 0x80 | 0x30000 = 0x30080, registered in slot 7.
            if ((dirtyFlags & 0x30080L) != 0) {
                LiveData<Boolean> viewModelPrematureVentricularContraction = null;
                if (viewModel != null) {
                    // read viewModel.prematureVentricularContraction
                    viewModelPrematureVentricularContraction = viewModel.prematureVentricularContraction;
                }
                updateLiveDataRegistration(7, viewModelPrematureVentricularContraction);
                viewModelPrematureVentricularContractionData = ViewDataBinding.safeUnbox(viewModelPrematureVentricularContraction != null ? viewModelPrematureVentricularContraction.getValue() : null);
            }

            // The atrial fibrillation mask is 0x100 | 0x30000 = 0x30100, registered in slot 8.
            if ((dirtyFlags & 0x30100L) != 0) {
                LiveData<Boolean> viewModelAtrialFibrillation = null;
                if (viewModel != null) {
                    // read viewModel.atrialFibrillation
                    viewModelAtrialFibrillation = viewModel.atrialFibrillation;
                }
                updateLiveDataRegistration(8, viewModelAtrialFibrillation);
                viewModelAtrialFibrillationData = ViewDataBinding.safeUnbox(viewModelAtrialFibrillation != null ? viewModelAtrialFibrillation.getValue() : null);
            }

            // The second-degree mask is 0x200 | 0x30000 = 0x30200, registered in slot 9.
            if ((dirtyFlags & 0x30200L) != 0) {
                LiveData<Boolean> viewModelSecondDegreeHeartBlock = null;
                if (viewModel != null) {
                    // read viewModel.secondDegreeHeartBlock
                    viewModelSecondDegreeHeartBlock = viewModel.secondDegreeHeartBlock;
                }
                updateLiveDataRegistration(9, viewModelSecondDegreeHeartBlock);
                viewModelSecondDegreeHeartBlockData = ViewDataBinding.safeUnbox(viewModelSecondDegreeHeartBlock != null ? viewModelSecondDegreeHeartBlock.getValue() : null);
            }

            // The pacemaker mask is 0x400 | 0x30000 = 0x30400, registered in slot 10.
            if ((dirtyFlags & 0x30400L) != 0) {
                LiveData<Boolean> viewModelPacemaker = null;
                if (viewModel != null) {
                    // read viewModel.pacemaker
                    viewModelPacemaker = viewModel.pacemaker;
                }
                updateLiveDataRegistration(10, viewModelPacemaker);
                viewModelPacemakerData = ViewDataBinding.safeUnbox(viewModelPacemaker != null ? viewModelPacemaker.getValue() : null);
            }

            // The other-supraventricular mask is 0x800 | 0x30000 = 0x30800, registered in slot 11.
            if ((dirtyFlags & 0x30800L) != 0) {
                LiveData<Boolean> viewModelOtherSupraventricular = null;
                if (viewModel != null) {
                    // read viewModel.otherSupraventricular
                    viewModelOtherSupraventricular = viewModel.otherSupraventricular;
                }
                updateLiveDataRegistration(11, viewModelOtherSupraventricular);
                viewModelOtherSupraventricularData = ViewDataBinding.safeUnbox(viewModelOtherSupraventricular != null ? viewModelOtherSupraventricular.getValue() : null);
            }

            // The pots mask is 0x1000 | 0x30000 = 0x31000, registered in slot 12.
            if ((dirtyFlags & 0x31000L) != 0) {
                LiveData<Boolean> viewModelPots = null;
                if (viewModel != null) {
                    // read viewModel.pots
                    viewModelPots = viewModel.pots;
                }
                updateLiveDataRegistration(12, viewModelPots);
                viewModelPotsData = ViewDataBinding.safeUnbox(viewModelPots != null ? viewModelPots.getValue() : null);
            }

            // The third-degree mask is 0x2000 | 0x30000 = 0x32000, registered in slot 13.
            if ((dirtyFlags & 0x32000L) != 0) {
                LiveData<Boolean> viewModelThirdDegreeHeartBlock = null;
                if (viewModel != null) {
                    // read viewModel.thirdDegreeHeartBlock
                    viewModelThirdDegreeHeartBlock = viewModel.thirdDegreeHeartBlock;
                }
                updateLiveDataRegistration(13, viewModelThirdDegreeHeartBlock);
                viewModelThirdDegreeHeartBlockData = ViewDataBinding.safeUnbox(viewModelThirdDegreeHeartBlock != null ? viewModelThirdDegreeHeartBlock.getValue() : null);
            }

            // The bradycardia mask is 0x4000 | 0x30000 = 0x34000, registered in slot 14.
            if ((dirtyFlags & 0x34000L) != 0) {
                LiveData<Boolean> viewModelBradycardia = null;
                if (viewModel != null) {
                    // read viewModel.bradycardia
                    viewModelBradycardia = viewModel.bradycardia;
                }
                updateLiveDataRegistration(14, viewModelBradycardia);
                viewModelBradycardiaData = ViewDataBinding.safeUnbox(viewModelBradycardia != null ? viewModelBradycardia.getValue() : null);
            }

            // The ventricular tachycardia mask is 0x8000 | 0x30000 = 0x38000, registered in slot
            // 15, the last one.
            if ((dirtyFlags & 0x38000L) != 0) {
                LiveData<Boolean> viewModelVentricularTachycardia = null;
                if (viewModel != null) {
                    // read viewModel.ventricularTachycardia
                    viewModelVentricularTachycardia = viewModel.ventricularTachycardia;
                }
                updateLiveDataRegistration(15, viewModelVentricularTachycardia);
                viewModelVentricularTachycardiaData = ViewDataBinding.safeUnbox(viewModelVentricularTachycardia != null ? viewModelVentricularTachycardia.getValue() : null);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x34000L) != 0) {
            // The apply phase repeats each read mask. CompoundButtonBindingAdapter.setChecked
            // changes the box only when its state differs, so writing back a value the inverse
            // listener has just stored causes no further callback.
            CompoundButtonBindingAdapter.setChecked(this.bradycardiaCheckBox, viewModelBradycardiaData);
        }
        if ((dirtyFlags & 0x20000L) != 0) {
            // Listeners are attached only on a full refresh, bit 0x20000. Each box gets a click
            // listener for onItemClick and an OnCheckedChangeListener that forwards to its inverse
            // listener. These listeners read mViewModel when they fire, so they keep working after
            // setViewModel swaps the model.
            this.bradycardiaCheckBox.setOnClickListener(mCallback15);
            CompoundButtonBindingAdapter.setListeners(this.bradycardiaCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, bradycardiaCheckBoxCheckedAttrChanged);
            this.heartBlockCheckBox.setOnClickListener(mCallback10);
            CompoundButtonBindingAdapter.setListeners(this.heartBlockCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, heartBlockCheckBoxCheckedAttrChanged);
            this.firstDegreeCheckBox.setOnClickListener(mCallback11);
            CompoundButtonBindingAdapter.setListeners(this.firstDegreeCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, firstDegreeCheckBoxCheckedAttrChanged);
            this.secondDegreeRadio.setOnClickListener(mCallback12);
            CompoundButtonBindingAdapter.setListeners(this.secondDegreeRadio, (android.widget.CompoundButton.OnCheckedChangeListener)null, secondDegreeRadioCheckedAttrChanged);
            this.thirdDegreeRadio.setOnClickListener(mCallback13);
            CompoundButtonBindingAdapter.setListeners(this.thirdDegreeRadio, (android.widget.CompoundButton.OnCheckedChangeListener)null, thirdDegreeRadioCheckedAttrChanged);
            // The three TextWatcher callbacks are null and only the inverse listener is passed, so
            // each edit to the notes field is copied into viewModel.note.
            TextViewBindingAdapter.setTextWatcher(this.notesEditText, null, null, null, notesEditTextTextAttrChanged);
            this.potsCheckBox.setOnClickListener(mCallback9);
            CompoundButtonBindingAdapter.setListeners(this.potsCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, potsCheckBoxCheckedAttrChanged);
            this.pacemakerCheckBox.setOnClickListener(mCallback14);
            CompoundButtonBindingAdapter.setListeners(this.pacemakerCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, pacemakerCheckBoxCheckedAttrChanged);
            this.atrialFibrillationCheckBox.setOnClickListener(mCallback7);
            CompoundButtonBindingAdapter.setListeners(this.atrialFibrillationCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, atrialFibrillationCheckBoxCheckedAttrChanged);
            this.supraventricularArrhythmiaCheckBox.setOnClickListener(mCallback5);
            CompoundButtonBindingAdapter.setListeners(this.supraventricularArrhythmiaCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, supraventricularArrhythmiaCheckBoxCheckedAttrChanged);
            this.otherSvaCheckBox.setOnClickListener(mCallback8);
            CompoundButtonBindingAdapter.setListeners(this.otherSvaCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, otherSvaCheckBoxCheckedAttrChanged);
            this.supraventricularTachycardiaCheckBox.setOnClickListener(mCallback6);
            CompoundButtonBindingAdapter.setListeners(this.supraventricularTachycardiaCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, supraventricularTachycardiaCheckBoxCheckedAttrChanged);
            this.prematureVentricularCheckBox.setOnClickListener(mCallback2);
            CompoundButtonBindingAdapter.setListeners(this.prematureVentricularCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, prematureVentricularCheckBoxCheckedAttrChanged);
            this.ventricularArrhythmiaCheckBox.setOnClickListener(mCallback1);
            CompoundButtonBindingAdapter.setListeners(this.ventricularArrhythmiaCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, ventricularArrhythmiaCheckBoxCheckedAttrChanged);
            this.ventricularFibrillationCheckBox.setOnClickListener(mCallback4);
            CompoundButtonBindingAdapter.setListeners(this.ventricularFibrillationCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, ventricularFibrillationCheckBoxCheckedAttrChanged);
            this.ventricularTachycardiaCheckBox.setOnClickListener(mCallback3);
            CompoundButtonBindingAdapter.setListeners(this.ventricularTachycardiaCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, ventricularTachycardiaCheckBoxCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x30002L) != 0) {
            // Heart block is applied together with the degree group's visibility, because both
            // come from the same value and share mask 0x30002.
            CompoundButtonBindingAdapter.setChecked(this.heartBlockCheckBox, viewModelHeartBlockData);
            this.symptomRadioGroup.setVisibility(symptomRadioGroupVisibility);
        }
        if ((dirtyFlags & 0x30010L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.firstDegreeCheckBox, viewModelFirstDegreeHeartBlockData);
        }
        if ((dirtyFlags & 0x30200L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.secondDegreeRadio, viewModelSecondDegreeHeartBlockData);
        }
        if ((dirtyFlags & 0x32000L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.thirdDegreeRadio, viewModelThirdDegreeHeartBlockData);
        }
        if ((dirtyFlags & 0x30020L) != 0) {
            // The library's setText skips the update when the text already matches, so the user's
            // own edit coming back from viewModel.note does not replace the field's contents.
            TextViewBindingAdapter.setText(this.notesEditText, viewModelNoteData);
        }
        if ((dirtyFlags & 0x31000L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.potsCheckBox, viewModelPotsData);
        }
        if ((dirtyFlags & 0x30400L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.pacemakerCheckBox, viewModelPacemakerData);
        }
        if ((dirtyFlags & 0x30100L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.atrialFibrillationCheckBox, viewModelAtrialFibrillationData);
        }
        if ((dirtyFlags & 0x30008L) != 0) {
            // The parent box and supraventricularGroup visibility share mask 0x30008, so both
            // change in the same pass.
            CompoundButtonBindingAdapter.setChecked(this.supraventricularArrhythmiaCheckBox, viewModelSupraventricularArrhythmiaData);
            this.supraventricularGroup.setVisibility(supraventricularGroupVisibility);
        }
        if ((dirtyFlags & 0x30800L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.otherSvaCheckBox, viewModelOtherSupraventricularData);
        }
        if ((dirtyFlags & 0x30004L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.supraventricularTachycardiaCheckBox, viewModelSupraventricularTachycardiaData);
        }
        if ((dirtyFlags & 0x30080L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.prematureVentricularCheckBox, viewModelPrematureVentricularContractionData);
        }
        if ((dirtyFlags & 0x30040L) != 0) {
            // The parent box and ventricularGroup visibility share mask 0x30040, so both change in
            // the same pass.
            CompoundButtonBindingAdapter.setChecked(this.ventricularArrhythmiaCheckBox, viewModelVentricularArrhythmiaData);
            this.ventricularGroup.setVisibility(ventricularGroupVisibility);
        }
        if ((dirtyFlags & 0x30001L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.ventricularFibrillationCheckBox, viewModelVentricularFibrillationData);
        }
        if ((dirtyFlags & 0x38000L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.ventricularTachycardiaCheckBox, viewModelVentricularTachycardiaData);
        }
    }

	// Listeners
	@Override
	public final void onItemClick(int callbackId, View view) {
		// When a box is tapped, CompoundButton toggles it and fires its OnCheckedChangeListener
		// before the click listener. So by the time this runs, the inverse listener has already
		// stored the new state in the LiveData. callbackId is the number given to the
		// ClickListener in the constructor.
		switch(callbackId) {
			case 1: {
                // Case 1 is the ventricular arrhythmia box. With no model set, the click does
                // nothing.
                ArrhythmiaInputViewModel viewModel = this.mViewModel;
                if ((viewModel != null)) {
                    // read viewModel.ventricularArrhythmia.getValue()
                    Boolean viewModelVentricularArrhythmiaData = viewModel.ventricularArrhythmia.getValue();
                    // unchecking ventricular arrhythmia clears its subtypes
                    if (viewModelVentricularArrhythmiaData != null && Boolean.valueOf(!viewModelVentricularArrhythmiaData).equals(Boolean.TRUE)) {
                        androidx.lifecycle.MutableLiveData<Boolean> viewModelPrematureVentricularContraction = viewModel.prematureVentricularContraction;
                        // Each setValue reaches onFieldChange and sets its bit, so the subtype
                        // boxes are shown unchecked on the next pass. The group itself is hidden
                        // through the parent's bit 0x40.
                        viewModelPrematureVentricularContraction.setValue(false);
                        androidx.lifecycle.MutableLiveData<Boolean> viewModelVentricularTachycardia = viewModel.ventricularTachycardia;
                        viewModelVentricularTachycardia.setValue(false);
                        androidx.lifecycle.MutableLiveData<Boolean> viewModelVentricularFibrillation = viewModel.ventricularFibrillation;
                        viewModelVentricularFibrillation.setValue(false);
                    }
                    // Saving comes after clearing, so saveArrhythmias sees the subtypes already
                    // off.
                    viewModel.saveArrhythmias();
                }
                break;
            }
			// Cases 2, 3 and 4 are the premature ventricular, ventricular tachycardia and
			// ventricular fibrillation boxes. They only save, because the inverse listener has
			// already written their state.
			case 2: {
                ArrhythmiaInputViewModel viewModel = this.mViewModel;
                if ((viewModel != null)) {
                    viewModel.saveArrhythmias();
                }
                break;
            }
			case 3: {
                ArrhythmiaInputViewModel viewModel = this.mViewModel;
                if ((viewModel != null)) {
                    viewModel.saveArrhythmias();
                }
                break;
            }
			case 4: {
                ArrhythmiaInputViewModel viewModel = this.mViewModel;
                if ((viewModel != null)) {
                    viewModel.saveArrhythmias();
                }
                break;
            }
			// Case 5 is the supraventricular parent box and follows the same pattern as case 1.
			case 5: {
                ArrhythmiaInputViewModel viewModel = this.mViewModel;
                if ((viewModel != null)) {
                    // read viewModel.supraventricularArrhythmia.getValue()
                    Boolean viewModelSupraventricularArrhythmiaData = viewModel.supraventricularArrhythmia.getValue();
                    // unchecking supraventricular arrhythmia clears its subtypes
                    if (viewModelSupraventricularArrhythmiaData != null && Boolean.valueOf(!viewModelSupraventricularArrhythmiaData).equals(Boolean.TRUE)) {
                        androidx.lifecycle.MutableLiveData<Boolean> viewModelSupraventricularTachycardia = viewModel.supraventricularTachycardia;
                        viewModelSupraventricularTachycardia.setValue(false);
                        androidx.lifecycle.MutableLiveData<Boolean> viewModelAtrialFibrillation = viewModel.atrialFibrillation;
                        viewModelAtrialFibrillation.setValue(false);
                        androidx.lifecycle.MutableLiveData<Boolean> viewModelOtherSupraventricular = viewModel.otherSupraventricular;
                        viewModelOtherSupraventricular.setValue(false);
                    }
                    // Saves after any clearing, and also when the box was just checked.
                    viewModel.saveArrhythmias();
                }
                break;
            }
			// Cases 6, 7 and 8 are supraventricular tachycardia, atrial fibrillation and the
			// other-supraventricular box; each only saves.
			case 6: {
                ArrhythmiaInputViewModel viewModel = this.mViewModel;
                if ((viewModel != null)) {
                    viewModel.saveArrhythmias();
                }
                break;
            }
			case 7: {
                ArrhythmiaInputViewModel viewModel = this.mViewModel;
                if ((viewModel != null)) {
                    viewModel.saveArrhythmias();
                }
                break;
            }
			case 8: {
                ArrhythmiaInputViewModel viewModel = this.mViewModel;
                if ((viewModel != null)) {
                    viewModel.saveArrhythmias();
                }
                break;
            }
			// Case 9 is the pots box.
			case 9: {
                ArrhythmiaInputViewModel viewModel = this.mViewModel;
                if ((viewModel != null)) {
                    viewModel.saveArrhythmias();
                }
                break;
            }
			// Case 10 is the heart block box. It clears all three degree values when the box was
			// just unchecked.
			case 10: {
                ArrhythmiaInputViewModel viewModel = this.mViewModel;
                if ((viewModel != null)) {
                    // read viewModel.heartBlock.getValue()
                    Boolean viewModelHeartBlockData = viewModel.heartBlock.getValue();
                    // unchecking heart block clears the chosen degree
                    if (viewModelHeartBlockData != null && Boolean.valueOf(!viewModelHeartBlockData).equals(Boolean.TRUE)) {
                        androidx.lifecycle.MutableLiveData<Boolean> viewModelFirstDegreeHeartBlock = viewModel.firstDegreeHeartBlock;
                        // These three calls use the same setter as the other clearing branches.
                        viewModelFirstDegreeHeartBlock.setValue(false);
                        androidx.lifecycle.MutableLiveData<Boolean> viewModelSecondDegreeHeartBlock = viewModel.secondDegreeHeartBlock;
                        viewModelSecondDegreeHeartBlock.setValue(false);
                        androidx.lifecycle.MutableLiveData<Boolean> viewModelThirdDegreeHeartBlock = viewModel.thirdDegreeHeartBlock;
                        viewModelThirdDegreeHeartBlock.setValue(false);
                    }
                    // After saving, this case alone also sets saveEvent to true. It does so on
                    // every heart block tap, whether the box ends up checked or unchecked.
                    viewModel.saveArrhythmias();
                    // read viewModel.saveEvent
                    androidx.lifecycle.MutableLiveData<Boolean> viewModelSaveEvent = viewModel.saveEvent;
                    viewModelSaveEvent.setValue(true);
                }
                break;
            }
			// Cases 11, 12 and 13 are the first-degree box and the second- and third-degree radio
			// buttons; each only saves.
			case 11: {
                ArrhythmiaInputViewModel viewModel = this.mViewModel;
                if ((viewModel != null)) {
                    viewModel.saveArrhythmias();
                }
                break;
            }
			case 12: {
                ArrhythmiaInputViewModel viewModel = this.mViewModel;
                if ((viewModel != null)) {
                    viewModel.saveArrhythmias();
                }
                break;
            }
			case 13: {
                ArrhythmiaInputViewModel viewModel = this.mViewModel;
                if ((viewModel != null)) {
                    viewModel.saveArrhythmias();
                }
                break;
            }
			// Case 14 is the pacemaker box.
			case 14: {
                ArrhythmiaInputViewModel viewModel = this.mViewModel;
                if ((viewModel != null)) {
                    viewModel.saveArrhythmias();
                }
                break;
            }
			// Case 15 is the bradycardia box.
			case 15: {
                ArrhythmiaInputViewModel viewModel = this.mViewModel;
                if ((viewModel != null)) {
                    viewModel.saveArrhythmias();
                }
                break;
            }
		}
	}

	// dirty flag
	public long dirtyFlags = -1L;
}
