/*
 * Keeps a murmur-characteristics form and a MurmurCharacteristicsViewModel2 in step in both
 * directions. Each of the 32 bound inputs (two checkboxes, the option buttons and the notes field)
 * writes its state into a MutableLiveData of the view model through an InverseBindingListener.
 * executeBindings copies those LiveData values back onto the views. Pending work is kept as bits
 * in mDirtyFlags: bits 0–31 are set by onFieldChange for the observed LiveData slots, bit 32 by
 * setViewModel and bit 33 by invalidateAll, which also makes the next pass attach every listener.
 * Clicks reach onItemClick as numeric source ids, which clears dependent options when a systolic
 * or diastolic box ends unchecked and then calls publishCharacteristics.
 */
package app.ui.binding;

import app.databinding.BindingAdapters;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.findings.viewmodel.MurmurCharacteristicsViewModel2;
import app.ui.click.ClickListener;

import com.solveza.connect.R;
import com.solveza.connect.common.view.UncheckableRadioButton;
import com.google.android.material.textfield.TextInputEditText;

public class MurmurFormBinding2 extends SurveyFormBinding implements ClickListener.Callback {

    /**
     * Maps the layout ids of views that have no binding expression to slots 35–43 of the 44-entry
     * array built by mapBindings. The private constructor then casts those slots to radio groups,
     * buttons, a linear layout and a text view.
     */
    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    /**
     * Writes diastolicGrade1Rb's checked state into hasDiastolicGrade1. With no view model, or
     * with a null field, the user's change is dropped and not stored. A stored value comes back
     * through slot 22 (bit 0x400000), and executeBindings re-applies it to the button. A click on
     * the same button reaches onItemClick as source id 17.
     */
    public InverseBindingListener diastolicGrade1RbCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = diastolicGrade1Rb.isChecked();
            // mViewModel is read when the change fires, not when the listener is attached. After
            // setViewModel swaps the model, these listeners write into the new one without being
            // attached again.
            MurmurCharacteristicsViewModel2 model = mViewModel;
            if (model != null) {
                MutableLiveData<Boolean> liveData = model.hasDiastolicGrade1;
                if (liveData != null) {
                    liveData.setValue(checked);
                }
            }
        }
    };

    /**
     * Same pattern for diastolicGrade2Rb: writes hasDiastolicGrade2, which returns through slot 11
     * (bit 0x800). The button's click is source id 18.
     */
    public InverseBindingListener diastolicGrade2RbCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = diastolicGrade2Rb.isChecked();
            MurmurCharacteristicsViewModel2 model = mViewModel;
            if (model != null) {
                MutableLiveData<Boolean> liveData = model.hasDiastolicGrade2;
                if (liveData != null) {
                    liveData.setValue(checked);
                }
            }
        }
    };

    /**
     * diastolicGrade3Rb feeds hasDiastolicGrade3, observed in slot 2 (bit 0x4). Its click arrives
     * as source id 19.
     */
    public InverseBindingListener diastolicGrade3RbCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = diastolicGrade3Rb.isChecked();
            MurmurCharacteristicsViewModel2 model = mViewModel;
            if (model != null) {
                MutableLiveData<Boolean> liveData = model.hasDiastolicGrade3;
                if (liveData != null) {
                    liveData.setValue(checked);
                }
            }
        }
    };

    /**
     * diastolicGrade4Rb feeds hasDiastolicGrade4, observed in slot 26 (bit 0x4000000). Its click
     * is source id 20, the last diastolic id.
     */
    public InverseBindingListener diastolicGrade4RbCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = diastolicGrade4Rb.isChecked();
            MurmurCharacteristicsViewModel2 model = mViewModel;
            if (model != null) {
                MutableLiveData<Boolean> liveData = model.hasDiastolicGrade4;
                if (liveData != null) {
                    liveData.setValue(checked);
                }
            }
        }
    };

    /**
     * Writes the optInCheckBox state into hasDiastolic. That value, in slot 6 (bit 0x40), also
     * decides secondGroupLayout's visibility. onItemClick source 12 reads it to decide whether the
     * diastolic options are cleared.
     */
    public InverseBindingListener optInCheckBoxCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = optInCheckBox.isChecked();
            MurmurCharacteristicsViewModel2 model = mViewModel;
            if (model != null) {
                MutableLiveData<Boolean> liveData = model.hasDiastolic;
                if (liveData != null) {
                    liveData.setValue(checked);
                }
            }
        }
    };

    /**
     * Takes the text through BindingAdapters.getTextString and stores it in note (slot 10, bit
     * 0x400). notesInput has no click handler, so typing never calls publishCharacteristics from
     * this class.
     */
    public InverseBindingListener notesInputTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = BindingAdapters.getTextString(notesInput);
            MurmurCharacteristicsViewModel2 model = mViewModel;
            if (model != null) {
                MutableLiveData<String> liveData = model.note;
                if (liveData != null) {
                    liveData.setValue(text);
                }
            }
        }
    };

    /**
     * Writes optOutCheckBox's state into hasSystolic (slot 30, bit 0x40000000). That value sets
     * firstGroupLayout's visibility, and onItemClick source 1 tests it before clearing the
     * systolic options.
     */
    public InverseBindingListener optOutCheckBoxCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = optOutCheckBox.isChecked();
            MurmurCharacteristicsViewModel2 model = mViewModel;
            if (model != null) {
                MutableLiveData<Boolean> liveData = model.hasSystolic;
                if (liveData != null) {
                    liveData.setValue(checked);
                }
            }
        }
    };

    /**
     * diastolicEarlyRb feeds hasDiastolicEarly, observed in slot 0 (bit 0x1), with click source id
     * 13. It shares the tag "early" with systolicEarlyRb but writes a separate field.
     */
    public InverseBindingListener diastolicEarlyRbCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = diastolicEarlyRb.isChecked();
            MurmurCharacteristicsViewModel2 model = mViewModel;
            if (model != null) {
                MutableLiveData<Boolean> liveData = model.hasDiastolicEarly;
                if (liveData != null) {
                    liveData.setValue(checked);
                }
            }
        }
    };

    /**
     * systolicEarlyRb feeds hasSystolicEarly, observed in slot 28 (bit 0x10000000), with click
     * source id 2.
     */
    public InverseBindingListener systolicEarlyRbCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = systolicEarlyRb.isChecked();
            MurmurCharacteristicsViewModel2 model = mViewModel;
            if (model != null) {
                MutableLiveData<Boolean> liveData = model.hasSystolicEarly;
                if (liveData != null) {
                    liveData.setValue(checked);
                }
            }
        }
    };

    /**
     * diastolicHoloRb feeds hasDiastolicHolo in slot 3 (bit 0x8). Its click is source id 16.
     */
    public InverseBindingListener diastolicHoloRbCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = diastolicHoloRb.isChecked();
            MurmurCharacteristicsViewModel2 model = mViewModel;
            if (model != null) {
                MutableLiveData<Boolean> liveData = model.hasDiastolicHolo;
                if (liveData != null) {
                    liveData.setValue(checked);
                }
            }
        }
    };

    /**
     * systolicHoloRb feeds hasSystolicHolo in slot 29 (bit 0x20000000). Its click is source id 5.
     */
    public InverseBindingListener systolicHoloRbCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = systolicHoloRb.isChecked();
            MurmurCharacteristicsViewModel2 model = mViewModel;
            if (model != null) {
                MutableLiveData<Boolean> liveData = model.hasSystolicHolo;
                if (liveData != null) {
                    liveData.setValue(checked);
                }
            }
        }
    };

    /**
     * diastolicLateRb feeds hasDiastolicLate in slot 5 (bit 0x20), with click source id 15.
     */
    public InverseBindingListener diastolicLateRbCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = diastolicLateRb.isChecked();
            MurmurCharacteristicsViewModel2 model = mViewModel;
            if (model != null) {
                MutableLiveData<Boolean> liveData = model.hasDiastolicLate;
                if (liveData != null) {
                    liveData.setValue(checked);
                }
            }
        }
    };

    /**
     * systolicLateRb feeds hasSystolicLate in slot 31 (bit 0x80000000), the highest observed slot.
     * Its click is source id 4.
     */
    public InverseBindingListener systolicLateRbCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = systolicLateRb.isChecked();
            MurmurCharacteristicsViewModel2 model = mViewModel;
            if (model != null) {
                MutableLiveData<Boolean> liveData = model.hasSystolicLate;
                if (liveData != null) {
                    liveData.setValue(checked);
                }
            }
        }
    };

    /**
     * diastolicMidRb feeds hasDiastolicMid in slot 21 (bit 0x200000), with click source id 14.
     */
    public InverseBindingListener diastolicMidRbCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = diastolicMidRb.isChecked();
            MurmurCharacteristicsViewModel2 model = mViewModel;
            if (model != null) {
                MutableLiveData<Boolean> liveData = model.hasDiastolicMid;
                if (liveData != null) {
                    liveData.setValue(checked);
                }
            }
        }
    };

    /**
     * systolicMidRb feeds hasSystolicMid in slot 19 (bit 0x80000), with click source id 3.
     */
    public InverseBindingListener systolicMidRbCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = systolicMidRb.isChecked();
            MurmurCharacteristicsViewModel2 model = mViewModel;
            if (model != null) {
                MutableLiveData<Boolean> liveData = model.hasSystolicMid;
                if (liveData != null) {
                    liveData.setValue(checked);
                }
            }
        }
    };

    /**
     * pitchHighRb feeds hasPitchHigh in slot 24 (bit 0x1000000). Its click is source id 23, the
     * highest id onItemClick handles.
     */
    public InverseBindingListener pitchHighRbCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = pitchHighRb.isChecked();
            MurmurCharacteristicsViewModel2 model = mViewModel;
            if (model != null) {
                MutableLiveData<Boolean> liveData = model.hasPitchHigh;
                if (liveData != null) {
                    liveData.setValue(checked);
                }
            }
        }
    };

    /**
     * pitchLowRb feeds hasPitchLow in slot 4 (bit 0x10), with click source id 21.
     */
    public InverseBindingListener pitchLowRbCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = pitchLowRb.isChecked();
            MurmurCharacteristicsViewModel2 model = mViewModel;
            if (model != null) {
                MutableLiveData<Boolean> liveData = model.hasPitchLow;
                if (liveData != null) {
                    liveData.setValue(checked);
                }
            }
        }
    };

    /**
     * pitchMediumRb feeds hasPitchMedium in slot 15 (bit 0x8000), with click source id 22.
     */
    public InverseBindingListener pitchMediumRbCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = pitchMediumRb.isChecked();
            MurmurCharacteristicsViewModel2 model = mViewModel;
            if (model != null) {
                MutableLiveData<Boolean> liveData = model.hasPitchMedium;
                if (liveData != null) {
                    liveData.setValue(checked);
                }
            }
        }
    };

    /**
     * shapeCrescendoRb feeds hasShapeCrescendo, observed in slot 16 (bit 0x10000).
     */
    public InverseBindingListener shapeCrescendoRbCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = shapeCrescendoRb.isChecked();
            MurmurCharacteristicsViewModel2 model = mViewModel;
            if (model != null) {
                MutableLiveData<Boolean> liveData = model.hasShapeCrescendo;
                if (liveData != null) {
                    liveData.setValue(checked);
                }
            }
        }
    };

    /**
     * shapeCresDecresRb feeds hasShapeCresDecres, observed in slot 17 (bit 0x20000).
     */
    public InverseBindingListener shapeCresDecresRbCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = shapeCresDecresRb.isChecked();
            MurmurCharacteristicsViewModel2 model = mViewModel;
            if (model != null) {
                MutableLiveData<Boolean> liveData = model.hasShapeCresDecres;
                if (liveData != null) {
                    liveData.setValue(checked);
                }
            }
        }
    };

    /**
     * shapeDecrescendoRb feeds hasShapeDecrescendo, observed in slot 27 (bit 0x8000000).
     */
    public InverseBindingListener shapeDecrescendoRbCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = shapeDecrescendoRb.isChecked();
            MurmurCharacteristicsViewModel2 model = mViewModel;
            if (model != null) {
                MutableLiveData<Boolean> liveData = model.hasShapeDecrescendo;
                if (liveData != null) {
                    liveData.setValue(checked);
                }
            }
        }
    };

    /**
     * shapePlateauRb feeds hasShapePlateau, observed in slot 7 (bit 0x80).
     */
    public InverseBindingListener shapePlateauRbCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = shapePlateauRb.isChecked();
            MurmurCharacteristicsViewModel2 model = mViewModel;
            if (model != null) {
                MutableLiveData<Boolean> liveData = model.hasShapePlateau;
                if (liveData != null) {
                    liveData.setValue(checked);
                }
            }
        }
    };

    /**
     * systolicGrade1Rb feeds hasSystolicGrade1 in slot 8 (bit 0x100). Its click is source id 6,
     * the first of the six systolic grade ids.
     */
    public InverseBindingListener systolicGrade1RbCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = systolicGrade1Rb.isChecked();
            MurmurCharacteristicsViewModel2 model = mViewModel;
            if (model != null) {
                MutableLiveData<Boolean> liveData = model.hasSystolicGrade1;
                if (liveData != null) {
                    liveData.setValue(checked);
                }
            }
        }
    };

    /**
     * systolicGrade2Rb feeds hasSystolicGrade2 in slot 20 (bit 0x100000), with click source id 7.
     */
    public InverseBindingListener systolicGrade2RbCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = systolicGrade2Rb.isChecked();
            MurmurCharacteristicsViewModel2 model = mViewModel;
            if (model != null) {
                MutableLiveData<Boolean> liveData = model.hasSystolicGrade2;
                if (liveData != null) {
                    liveData.setValue(checked);
                }
            }
        }
    };

    /**
     * systolicGrade3Rb feeds hasSystolicGrade3 in slot 14 (bit 0x4000), with click source id 8.
     */
    public InverseBindingListener systolicGrade3RbCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = systolicGrade3Rb.isChecked();
            MurmurCharacteristicsViewModel2 model = mViewModel;
            if (model != null) {
                MutableLiveData<Boolean> liveData = model.hasSystolicGrade3;
                if (liveData != null) {
                    liveData.setValue(checked);
                }
            }
        }
    };

    /**
     * systolicGrade4Rb feeds hasSystolicGrade4 in slot 1 (bit 0x2), with click source id 9.
     */
    public InverseBindingListener systolicGrade4RbCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = systolicGrade4Rb.isChecked();
            MurmurCharacteristicsViewModel2 model = mViewModel;
            if (model != null) {
                MutableLiveData<Boolean> liveData = model.hasSystolicGrade4;
                if (liveData != null) {
                    liveData.setValue(checked);
                }
            }
        }
    };

    /**
     * systolicGrade5Rb feeds hasSystolicGrade5 in slot 25 (bit 0x2000000), with click source id
     * 10.
     */
    public InverseBindingListener systolicGrade5RbCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = systolicGrade5Rb.isChecked();
            MurmurCharacteristicsViewModel2 model = mViewModel;
            if (model != null) {
                MutableLiveData<Boolean> liveData = model.hasSystolicGrade5;
                if (liveData != null) {
                    liveData.setValue(checked);
                }
            }
        }
    };

    /**
     * systolicGrade6Rb feeds hasSystolicGrade6 in slot 18 (bit 0x40000), with click source id 11.
     * This grade exists only on the systolic side.
     */
    public InverseBindingListener systolicGrade6RbCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = systolicGrade6Rb.isChecked();
            MurmurCharacteristicsViewModel2 model = mViewModel;
            if (model != null) {
                MutableLiveData<Boolean> liveData = model.hasSystolicGrade6;
                if (liveData != null) {
                    liveData.setValue(checked);
                }
            }
        }
    };

    /**
     * toneBlowingRb feeds hasToneBlowing, observed in slot 9 (bit 0x200).
     */
    public InverseBindingListener toneBlowingRbCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = toneBlowingRb.isChecked();
            MurmurCharacteristicsViewModel2 model = mViewModel;
            if (model != null) {
                MutableLiveData<Boolean> liveData = model.hasToneBlowing;
                if (liveData != null) {
                    liveData.setValue(checked);
                }
            }
        }
    };

    /**
     * toneDullRb feeds hasToneDull, observed in slot 13 (bit 0x2000).
     */
    public InverseBindingListener toneDullRbCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = toneDullRb.isChecked();
            MurmurCharacteristicsViewModel2 model = mViewModel;
            if (model != null) {
                MutableLiveData<Boolean> liveData = model.hasToneDull;
                if (liveData != null) {
                    liveData.setValue(checked);
                }
            }
        }
    };

    /**
     * toneHarshRb feeds hasToneHarsh, observed in slot 12 (bit 0x1000).
     */
    public InverseBindingListener toneHarshRbCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = toneHarshRb.isChecked();
            MurmurCharacteristicsViewModel2 model = mViewModel;
            if (model != null) {
                MutableLiveData<Boolean> liveData = model.hasToneHarsh;
                if (liveData != null) {
                    liveData.setValue(checked);
                }
            }
        }
    };

    /**
     * toneMusicalRb feeds hasToneMusical, observed in slot 23 (bit 0x800000).
     */
    public InverseBindingListener toneMusicalRbCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = toneMusicalRb.isChecked();
            MurmurCharacteristicsViewModel2 model = mViewModel;
            if (model != null) {
                MutableLiveData<Boolean> liveData = model.hasToneMusical;
                if (liveData != null) {
                    liveData.setValue(checked);
                }
            }
        }
    };

    /**
     * Pending-change bits: one per observed LiveData slot in bits 0–31, bit 32 (0x100000000) for a
     * new view model, and bit 33 (0x200000000) for a full invalidation. It starts at -1L, every
     * bit set, and the constructor's invalidateAll replaces that with bit 33 alone. After
     * construction, all shown reads and writes happen under synchronized(this).
     */
    public long mDirtyFlags = -1L;
    /**
     * The root view from slot 0. It is not among the base constructor's views, so this class holds
     * it itself.
     */
    public final RelativeLayout rootLayout;

    // Listeners / Callbacks
    public final View.OnClickListener clickHandler1;
    /**
     * Each handler wraps this binding with a fixed source id that onItemClick switches on; the
     * handler number and the id differ. clickHandler1 carries id 4 and goes on systolicLateRb.
     * This one carries id 16 and goes on diastolicHoloRb.
     */
    public final View.OnClickListener clickHandler2;
    /**
     * Id 17, set on diastolicGrade1Rb.
     */
    public final View.OnClickListener clickHandler3;
    /**
     * Id 5, set on systolicHoloRb.
     */
    public final View.OnClickListener clickHandler4;
    /**
     * Id 14, set on diastolicMidRb.
     */
    public final View.OnClickListener clickHandler5;
    /**
     * Id 15, set on diastolicLateRb.
     */
    public final View.OnClickListener clickHandler6;
    /**
     * Id 3, set on systolicMidRb.
     */
    public final View.OnClickListener clickHandler7;
    /**
     * Id 1, set on optOutCheckBox. This id triggers the systolic clearing in onItemClick.
     */
    public final View.OnClickListener clickHandler8;
    /**
     * Id 13, set on diastolicEarlyRb.
     */
    public final View.OnClickListener clickHandler9;
    /**
     * Id 2, set on systolicEarlyRb.
     */
    public final View.OnClickListener clickHandler10;
    /**
     * Id 23, set on pitchHighRb.
     */
    public final View.OnClickListener clickHandler11;
    /**
     * Id 11, set on systolicGrade6Rb.
     */
    public final View.OnClickListener clickHandler12;
    /**
     * Id 12, set on optInCheckBox. This id triggers the diastolic clearing in onItemClick.
     */
    public final View.OnClickListener clickHandler13;
    /**
     * Id 21, set on pitchLowRb.
     */
    public final View.OnClickListener clickHandler14;
    /**
     * Id 8, set on systolicGrade3Rb.
     */
    public final View.OnClickListener clickHandler15;
    /**
     * Id 20, set on diastolicGrade4Rb.
     */
    public final View.OnClickListener clickHandler16;
    /**
     * Id 10, set on systolicGrade5Rb.
     */
    public final View.OnClickListener clickHandler17;
    /**
     * Id 22, set on pitchMediumRb.
     */
    public final View.OnClickListener clickHandler18;
    /**
     * Id 9, set on systolicGrade4Rb.
     */
    public final View.OnClickListener clickHandler19;
    /**
     * Id 6, set on systolicGrade1Rb.
     */
    public final View.OnClickListener clickHandler20;
    /**
     * Id 18, set on diastolicGrade2Rb.
     */
    public final View.OnClickListener clickHandler21;
    /**
     * Id 19, set on diastolicGrade3Rb.
     */
    public final View.OnClickListener clickHandler22;
    /**
     * Id 7, set on systolicGrade2Rb.
     */
    public final View.OnClickListener clickHandler23;

    static {
        // Slots 35–43 follow the 35 entries 0–34 used by the root and the bound inputs. This is
        // why mapBindings is asked for 44 entries.
        viewIndexMap.put(R.id.timing_rg, 35);
        viewIndexMap.put(R.id.systolic_grade_rg, 36);
        viewIndexMap.put(R.id.diastolic_rg, 37);
        viewIndexMap.put(R.id.diastolic_grade_rg, 38);
        viewIndexMap.put(R.id.doc_arr_supr, 39);
        viewIndexMap.put(R.id.pitch_range_rg, 40);
        viewIndexMap.put(R.id.bottom_nav_ll, 41);
        viewIndexMap.put(R.id.doc_skip_bt, 42);
        viewIndexMap.put(R.id.doc_next_bt, 43);
    }

    /**
     * Builds the 44-slot view array from the inflated view with mapBindings and hands it to the
     * private constructor, which casts each slot.
     */
    public MurmurFormBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 44, null, viewIndexMap));
    }

    /**
     * Passes 32 to the base as the number of observable slots, matching the
     * updateLiveDataRegistration ids 0–31 used in executeBindings. The views follow in the base
     * constructor's parameter order, paired with array slots only by position. Adding or moving a
     * view therefore means changing the index map, this list and the slot count passed to
     * mapBindings together.
     */
    private MurmurFormBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 32
                , (LinearLayout) bindings[41]
                , (UncheckableRadioButton) bindings[19]
                , (UncheckableRadioButton) bindings[20]
                , (UncheckableRadioButton) bindings[21]
                , (UncheckableRadioButton) bindings[22]
                , (RadioGroup) bindings[38]
                , (RadioGroup) bindings[37]
                , (TextView) bindings[39]
                , (CheckBox) bindings[13]
                , (Button) bindings[43]
                , (TextInputEditText) bindings[34]
                , (Button) bindings[42]
                , (CheckBox) bindings[1]
                , (UncheckableRadioButton) bindings[15]
                , (UncheckableRadioButton) bindings[3]
                , (UncheckableRadioButton) bindings[18]
                , (UncheckableRadioButton) bindings[6]
                , (UncheckableRadioButton) bindings[17]
                , (UncheckableRadioButton) bindings[5]
                , (UncheckableRadioButton) bindings[16]
                , (UncheckableRadioButton) bindings[4]
                , (UncheckableRadioButton) bindings[25]
                , (UncheckableRadioButton) bindings[23]
                , (UncheckableRadioButton) bindings[24]
                , (RadioGroup) bindings[40]
                , (UncheckableRadioButton) bindings[26]
                , (UncheckableRadioButton) bindings[27]
                , (UncheckableRadioButton) bindings[28]
                , (UncheckableRadioButton) bindings[29]
                , (UncheckableRadioButton) bindings[7]
                , (UncheckableRadioButton) bindings[8]
                , (UncheckableRadioButton) bindings[9]
                , (UncheckableRadioButton) bindings[10]
                , (UncheckableRadioButton) bindings[11]
                , (UncheckableRadioButton) bindings[12]
                , (RadioGroup) bindings[36]
                , (LinearLayout) bindings[14]
                , (RadioGroup) bindings[35]
                , (LinearLayout) bindings[2]
                , (UncheckableRadioButton) bindings[32]
                , (UncheckableRadioButton) bindings[33]
                , (UncheckableRadioButton) bindings[31]
                , (UncheckableRadioButton) bindings[30]
        );
        // Option buttons get string tags naming their value: "1" to "4" for diastolic grades and
        // "1" to "6" for systolic grades. Buttons for the same timing in both sections share a
        // tag; for example, diastolicEarlyRb and systolicEarlyRb both carry "early".
        diastolicGrade1Rb.setTag("1");
        diastolicGrade2Rb.setTag("2");
        diastolicGrade3Rb.setTag("3");
        diastolicGrade4Rb.setTag("4");
        // Views without a value tag get null, which clears any tag the layout gave them.
        optInCheckBox.setTag(null);
        notesInput.setTag(null);
        optOutCheckBox.setTag(null);
        diastolicEarlyRb.setTag("early");
        systolicEarlyRb.setTag("early");
        diastolicHoloRb.setTag("holo");
        systolicHoloRb.setTag("holo");
        diastolicLateRb.setTag("late");
        systolicLateRb.setTag("late");
        // The root is taken from slot 0 here, after the base constructor has received the other
        // views.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        diastolicMidRb.setTag("mid");
        systolicMidRb.setTag("mid");
        pitchHighRb.setTag("high");
        pitchLowRb.setTag("low");
        pitchMediumRb.setTag("medium");
        shapeCrescendoRb.setTag("crescendo");
        shapeCresDecresRb.setTag("cresDecres");
        shapeDecrescendoRb.setTag("decrescendo");
        shapePlateauRb.setTag("plateau");
        systolicGrade1Rb.setTag("1");
        systolicGrade2Rb.setTag("2");
        systolicGrade3Rb.setTag("3");
        systolicGrade4Rb.setTag("4");
        systolicGrade5Rb.setTag("5");
        systolicGrade6Rb.setTag("6");
        secondGroupLayout.setTag(null);
        firstGroupLayout.setTag(null);
        toneBlowingRb.setTag("blowing");
        toneDullRb.setTag("dull");
        toneHarshRb.setTag("harsh");
        toneMusicalRb.setTag("musical");
        // Stores this binding on the root view under the data-binding tag id, so the binding can
        // be looked up from that view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // listeners
        clickHandler1 = new ClickListener(this, 4);
        // Ids 1–11 cover the systolic section (box, four timings, six grades). Ids 12–20 cover the
        // diastolic section (box, four timings, four grades), and ids 21–23 cover pitch low,
        // medium and high. Shape and tone buttons get no handler.
        clickHandler2 = new ClickListener(this, 16);
        clickHandler3 = new ClickListener(this, 17);
        clickHandler4 = new ClickListener(this, 5);
        clickHandler5 = new ClickListener(this, 14);
        clickHandler6 = new ClickListener(this, 15);
        clickHandler7 = new ClickListener(this, 3);
        clickHandler8 = new ClickListener(this, 1);
        clickHandler9 = new ClickListener(this, 13);
        clickHandler10 = new ClickListener(this, 2);
        clickHandler11 = new ClickListener(this, 23);
        clickHandler12 = new ClickListener(this, 11);
        clickHandler13 = new ClickListener(this, 12);
        clickHandler14 = new ClickListener(this, 21);
        clickHandler15 = new ClickListener(this, 8);
        clickHandler16 = new ClickListener(this, 20);
        clickHandler17 = new ClickListener(this, 10);
        clickHandler18 = new ClickListener(this, 22);
        clickHandler19 = new ClickListener(this, 9);
        clickHandler20 = new ClickListener(this, 6);
        clickHandler21 = new ClickListener(this, 18);
        clickHandler22 = new ClickListener(this, 19);
        clickHandler23 = new ClickListener(this, 7);
        // Sets bit 33 and requests a rebind, so the first executeBindings pass both fills every
        // view and attaches all listeners.
        invalidateAll();
    }

    /**
     * Runs for every ClickListener built in the constructor, keyed by its source id. Each case
     * does nothing without a view model. Ids other than 1 and 12 only call publishCharacteristics,
     * and ids outside 1–23 fall to the default and are ignored.
     */
    @Override
    public final void onItemClick(int sourceId, View view) {
        switch (sourceId) {
            case 1: {
                MurmurCharacteristicsViewModel2 model = mViewModel;
                if (model != null) {
                    // hasSystolic is written by the optOutCheckBox inverse listener when the box's
                    // checked state changes, and this test relies on that write already reflecting
                    // the click. A null value counts as neither state: nothing is cleared, and
                    // only the publish below runs.
                    Boolean checked = model.hasSystolic.getValue();
                    // Unchecking the systolic box clears all systolic options
                    if (checked != null && !checked.booleanValue()) {
                        model.hasSystolicEarly.setValue(Boolean.FALSE);
                        model.hasSystolicMid.setValue(Boolean.FALSE);
                        model.hasSystolicLate.setValue(Boolean.FALSE);
                        model.hasSystolicHolo.setValue(Boolean.FALSE);
                        model.hasSystolicGrade1.setValue(Boolean.FALSE);
                        model.hasSystolicGrade2.setValue(Boolean.FALSE);
                        model.hasSystolicGrade3.setValue(Boolean.FALSE);
                        model.hasSystolicGrade4.setValue(Boolean.FALSE);
                        model.hasSystolicGrade5.setValue(Boolean.FALSE);
                        model.hasSystolicGrade6.setValue(Boolean.FALSE);
                        // The event is set only after all ten systolic fields are false, so it
                        // follows a completed clearing. Pitch, shape and tone values are left as
                        // they are.
                        model.getSystolicClearedEvent().setValue(Boolean.TRUE);
                    }
                    // Runs whether or not anything was cleared, so checking the box also
                    // publishes.
                    model.publishCharacteristics();
                }
                break;
            }
            // Ids 2–5 are the systolic early, mid, late and holo timing buttons.
            case 2: {
                MurmurCharacteristicsViewModel2 model = mViewModel;
                if (model != null) {
                    model.publishCharacteristics();
                }
                break;
            }
            case 3: {
                MurmurCharacteristicsViewModel2 model = mViewModel;
                if (model != null) {
                    model.publishCharacteristics();
                }
                break;
            }
            case 4: {
                MurmurCharacteristicsViewModel2 model = mViewModel;
                if (model != null) {
                    model.publishCharacteristics();
                }
                break;
            }
            case 5: {
                MurmurCharacteristicsViewModel2 model = mViewModel;
                if (model != null) {
                    model.publishCharacteristics();
                }
                break;
            }
            // Ids 6–11 are systolic grades 1 to 6, in order.
            case 6: {
                MurmurCharacteristicsViewModel2 model = mViewModel;
                if (model != null) {
                    model.publishCharacteristics();
                }
                break;
            }
            case 7: {
                MurmurCharacteristicsViewModel2 model = mViewModel;
                if (model != null) {
                    model.publishCharacteristics();
                }
                break;
            }
            case 8: {
                MurmurCharacteristicsViewModel2 model = mViewModel;
                if (model != null) {
                    model.publishCharacteristics();
                }
                break;
            }
            case 9: {
                MurmurCharacteristicsViewModel2 model = mViewModel;
                if (model != null) {
                    model.publishCharacteristics();
                }
                break;
            }
            case 10: {
                MurmurCharacteristicsViewModel2 model = mViewModel;
                if (model != null) {
                    model.publishCharacteristics();
                }
                break;
            }
            case 11: {
                MurmurCharacteristicsViewModel2 model = mViewModel;
                if (model != null) {
                    model.publishCharacteristics();
                }
                break;
            }
            case 12: {
                MurmurCharacteristicsViewModel2 model = mViewModel;
                if (model != null) {
                    // Same pattern as id 1, for optInCheckBox, whose inverse listener writes
                    // hasDiastolic. Eight fields are cleared here because the diastolic section
                    // has only four grades.
                    Boolean checked = model.hasDiastolic.getValue();
                    // Unchecking the diastolic box clears all diastolic options
                    if (checked != null && !checked.booleanValue()) {
                        model.hasDiastolicEarly.setValue(Boolean.FALSE);
                        model.hasDiastolicMid.setValue(Boolean.FALSE);
                        model.hasDiastolicLate.setValue(Boolean.FALSE);
                        model.hasDiastolicHolo.setValue(Boolean.FALSE);
                        model.hasDiastolicGrade1.setValue(Boolean.FALSE);
                        model.hasDiastolicGrade2.setValue(Boolean.FALSE);
                        model.hasDiastolicGrade3.setValue(Boolean.FALSE);
                        model.hasDiastolicGrade4.setValue(Boolean.FALSE);
                        // Set after the eight diastolic fields are false, mirroring the systolic
                        // cleared event.
                        model.getDiastolicClearedEvent().setValue(Boolean.TRUE);
                    }
                    model.publishCharacteristics();
                }
                break;
            }
            // Ids 13–16 are the diastolic early, mid, late and holo timing buttons.
            case 13: {
                MurmurCharacteristicsViewModel2 model = mViewModel;
                if (model != null) {
                    model.publishCharacteristics();
                }
                break;
            }
            case 14: {
                MurmurCharacteristicsViewModel2 model = mViewModel;
                if (model != null) {
                    model.publishCharacteristics();
                }
                break;
            }
            case 15: {
                MurmurCharacteristicsViewModel2 model = mViewModel;
                if (model != null) {
                    model.publishCharacteristics();
                }
                break;
            }
            case 16: {
                MurmurCharacteristicsViewModel2 model = mViewModel;
                if (model != null) {
                    model.publishCharacteristics();
                }
                break;
            }
            // Ids 17–20 are diastolic grades 1 to 4.
            case 17: {
                MurmurCharacteristicsViewModel2 model = mViewModel;
                if (model != null) {
                    model.publishCharacteristics();
                }
                break;
            }
            case 18: {
                MurmurCharacteristicsViewModel2 model = mViewModel;
                if (model != null) {
                    model.publishCharacteristics();
                }
                break;
            }
            case 19: {
                MurmurCharacteristicsViewModel2 model = mViewModel;
                if (model != null) {
                    model.publishCharacteristics();
                }
                break;
            }
            case 20: {
                MurmurCharacteristicsViewModel2 model = mViewModel;
                if (model != null) {
                    model.publishCharacteristics();
                }
                break;
            }
            // Ids 21–23 are pitch low, medium and high.
            case 21: {
                MurmurCharacteristicsViewModel2 model = mViewModel;
                if (model != null) {
                    model.publishCharacteristics();
                }
                break;
            }
            case 22: {
                MurmurCharacteristicsViewModel2 model = mViewModel;
                if (model != null) {
                    model.publishCharacteristics();
                }
                break;
            }
            case 23: {
                MurmurCharacteristicsViewModel2 model = mViewModel;
                if (model != null) {
                    model.publishCharacteristics();
                }
                break;
            }
            // Ids with no case, such as 0 or 24, are ignored.
            default:
                break;
        }
    }

    /**
     * Works in two phases. First, each LiveData whose own bit, bit 32 or bit 33 is set is
     * registered again and read into a local. Then each view whose mask matches gets the new
     * value. Each value uses the same mask for its read and for its apply step, so the false or
     * null defaults of skipped branches never reach a view.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are copied and zeroed under the lock, so a change arriving during this pass
        // sets a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // mViewModel is read once. With a null model, every LiveData below resolves to null, its
        // slot registration is dropped, and values fall back to false or null.
        MurmurCharacteristicsViewModel2 model = mViewModel;
        boolean hasDiastolic;
        int diastolicVisibility;
        boolean hasSystolicLate;
        boolean hasPitchLow;
        boolean hasDiastolicLate;
        boolean hasSystolicGrade4;
        boolean hasShapePlateau;
        int systolicVisibility;
        boolean hasToneBlowing;
        boolean hasDiastolicGrade2;
        boolean hasToneHarsh;
        boolean hasToneDull;
        boolean hasSystolicGrade3;
        boolean hasPitchMedium;
        boolean hasShapeCrescendo;
        boolean hasShapeCresDecres;
        boolean hasSystolicGrade6;
        boolean hasSystolicMid;
        boolean hasSystolicGrade2;
        boolean hasDiastolicMid;
        boolean hasDiastolicGrade1;
        boolean hasToneMusical;
        boolean hasPitchHigh;
        boolean hasSystolicGrade5;
        boolean hasDiastolicGrade4;
        boolean hasShapeDecrescendo;
        boolean hasSystolicEarly;
        boolean hasSystolicGrade1;
        boolean hasSystolic;
        boolean hasDiastolicEarly;
        boolean hasDiastolicGrade3;
        String note;
        boolean hasSystolicHolo;
        boolean hasDiastolicHolo;
        // 0x3ffffffff covers bits 0–33. If none of them is set, no mask below can match either.
        if ((0x3ffffffffL & dirtyFlags) != 0L) {
            // Each block tests its own bit or'd with 0x300000000. Here hasDiastolicEarly is
            // re-read for bit 0 (its LiveData changed), bit 32 (new model) or bit 33 (full
            // invalidation). updateLiveDataRegistration ties the LiveData to slot 0, so later
            // changes arrive at onFieldChange case 0. safeUnbox turns a null Boolean into false.
            if ((dirtyFlags & 0x300000001L) != 0L) {
                LiveData data;
                if (model != null) {
                    data = model.hasDiastolicEarly;
                } else {
                    data = null;
                }
                updateLiveDataRegistration(0, data);
                hasDiastolicEarly = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
            } else {
                hasDiastolicEarly = false;
            }
            // Slot 1, bit 0x2: hasSystolicGrade4.
            if ((dirtyFlags & 0x300000002L) != 0L) {
                LiveData data;
                if (model != null) {
                    data = model.hasSystolicGrade4;
                } else {
                    data = null;
                }
                updateLiveDataRegistration(1, data);
                hasSystolicGrade4 = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
            } else {
                hasSystolicGrade4 = false;
            }
            // Slot 2, bit 0x4: hasDiastolicGrade3.
            if ((dirtyFlags & 0x300000004L) != 0L) {
                LiveData data;
                if (model != null) {
                    data = model.hasDiastolicGrade3;
                } else {
                    data = null;
                }
                updateLiveDataRegistration(2, data);
                hasDiastolicGrade3 = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
            } else {
                hasDiastolicGrade3 = false;
            }
            // Slot 3, bit 0x8: hasDiastolicHolo.
            if ((dirtyFlags & 0x300000008L) != 0L) {
                LiveData data;
                if (model != null) {
                    data = model.hasDiastolicHolo;
                } else {
                    data = null;
                }
                updateLiveDataRegistration(3, data);
                hasDiastolicHolo = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
            } else {
                hasDiastolicHolo = false;
            }
            // Slot 4, bit 0x10: hasPitchLow.
            if ((dirtyFlags & 0x300000010L) != 0L) {
                LiveData data;
                if (model != null) {
                    data = model.hasPitchLow;
                } else {
                    data = null;
                }
                updateLiveDataRegistration(4, data);
                hasPitchLow = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
            } else {
                hasPitchLow = false;
            }
            // Slot 5, bit 0x20: hasDiastolicLate.
            if ((dirtyFlags & 0x300000020L) != 0L) {
                LiveData data;
                if (model != null) {
                    data = model.hasDiastolicLate;
                } else {
                    data = null;
                }
                updateLiveDataRegistration(5, data);
                hasDiastolicLate = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
            } else {
                hasDiastolicLate = false;
            }
            // Slot 6, bit 0x40: hasDiastolic. The masked value is kept so the same test can gate
            // the branch bits below.
            long diastolicFlags = dirtyFlags & 0x300000040L;
            if (diastolicFlags != 0L) {
                LiveData data;
                if (model != null) {
                    data = model.hasDiastolic;
                } else {
                    data = null;
                }
                updateLiveDataRegistration(6, data);
                // Example: a model that never set hasDiastolic gives null, and safeUnbox turns it
                // into false. The box is then shown unchecked and the diastolic options get
                // visibility 8 (View.GONE).
                hasDiastolic = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
                if (diastolicFlags != 0L) {
                    // A true value or's 0x2000000000 (bit 37) into the local flags and a false one
                    // 0x1000000000 (bit 36). Both lie outside every mask tested later in this
                    // method.
                    dirtyFlags |= hasDiastolic ? 137438953472L : 68719476736L;
                }
                // The diastolic options are hidden while the diastolic box is unchecked
                if (!hasDiastolic) {
                    diastolicVisibility = 8;
                } else {
                    diastolicVisibility = 0;
                }
            } else {
                // When slot 6 is clean, this default 0 is not applied, because the optInCheckBox
                // and secondGroupLayout update below uses the same 0x300000040 mask.
                hasDiastolic = false;
                diastolicVisibility = 0;
            }
            // Slot 7, bit 0x80: hasShapePlateau.
            if ((dirtyFlags & 0x300000080L) != 0L) {
                LiveData data;
                if (model != null) {
                    data = model.hasShapePlateau;
                } else {
                    data = null;
                }
                updateLiveDataRegistration(7, data);
                hasShapePlateau = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
            } else {
                hasShapePlateau = false;
            }
            // Slot 8, bit 0x100: hasSystolicGrade1.
            if ((dirtyFlags & 0x300000100L) != 0L) {
                LiveData data;
                if (model != null) {
                    data = model.hasSystolicGrade1;
                } else {
                    data = null;
                }
                updateLiveDataRegistration(8, data);
                hasSystolicGrade1 = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
            } else {
                hasSystolicGrade1 = false;
            }
            // Slot 9, bit 0x200: hasToneBlowing.
            if ((dirtyFlags & 0x300000200L) != 0L) {
                LiveData data;
                if (model != null) {
                    data = model.hasToneBlowing;
                } else {
                    data = null;
                }
                updateLiveDataRegistration(9, data);
                hasToneBlowing = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
            } else {
                hasToneBlowing = false;
            }
            // Slot 10, bit 0x400: the note is read as a plain String with no unboxing, so a null
            // value is passed to BindingAdapters.setText as null.
            if ((dirtyFlags & 0x300000400L) != 0L) {
                LiveData data;
                if (model != null) {
                    data = model.note;
                } else {
                    data = null;
                }
                updateLiveDataRegistration(10, data);
                if (data != null) {
                    note = (String) data.getValue();
                } else {
                    note = null;
                }
            } else {
                note = null;
            }
            // Slot 11, bit 0x800: hasDiastolicGrade2.
            if ((dirtyFlags & 0x300000800L) != 0L) {
                LiveData data;
                if (model != null) {
                    data = model.hasDiastolicGrade2;
                } else {
                    data = null;
                }
                updateLiveDataRegistration(11, data);
                hasDiastolicGrade2 = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
            } else {
                hasDiastolicGrade2 = false;
            }
            // Slot 12, bit 0x1000: hasToneHarsh.
            if ((dirtyFlags & 0x300001000L) != 0L) {
                LiveData data;
                if (model != null) {
                    data = model.hasToneHarsh;
                } else {
                    data = null;
                }
                updateLiveDataRegistration(12, data);
                hasToneHarsh = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
            } else {
                hasToneHarsh = false;
            }
            // Slot 13, bit 0x2000: hasToneDull.
            if ((dirtyFlags & 0x300002000L) != 0L) {
                LiveData data;
                if (model != null) {
                    data = model.hasToneDull;
                } else {
                    data = null;
                }
                updateLiveDataRegistration(13, data);
                hasToneDull = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
            } else {
                hasToneDull = false;
            }
            // Slot 14, bit 0x4000: hasSystolicGrade3.
            if ((dirtyFlags & 0x300004000L) != 0L) {
                LiveData data;
                if (model != null) {
                    data = model.hasSystolicGrade3;
                } else {
                    data = null;
                }
                updateLiveDataRegistration(14, data);
                hasSystolicGrade3 = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
            } else {
                hasSystolicGrade3 = false;
            }
            // Slot 15, bit 0x8000: hasPitchMedium.
            if ((dirtyFlags & 0x300008000L) != 0L) {
                LiveData data;
                if (model != null) {
                    data = model.hasPitchMedium;
                } else {
                    data = null;
                }
                updateLiveDataRegistration(15, data);
                hasPitchMedium = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
            } else {
                hasPitchMedium = false;
            }
            // Slot 16, bit 0x10000: hasShapeCrescendo.
            if ((dirtyFlags & 0x300010000L) != 0L) {
                LiveData data;
                if (model != null) {
                    data = model.hasShapeCrescendo;
                } else {
                    data = null;
                }
                updateLiveDataRegistration(16, data);
                hasShapeCrescendo = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
            } else {
                hasShapeCrescendo = false;
            }
            // Slot 17, bit 0x20000: hasShapeCresDecres.
            if ((dirtyFlags & 0x300020000L) != 0L) {
                LiveData data;
                if (model != null) {
                    data = model.hasShapeCresDecres;
                } else {
                    data = null;
                }
                updateLiveDataRegistration(17, data);
                hasShapeCresDecres = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
            } else {
                hasShapeCresDecres = false;
            }
            // Slot 18, bit 0x40000: hasSystolicGrade6.
            if ((dirtyFlags & 0x300040000L) != 0L) {
                LiveData data;
                if (model != null) {
                    data = model.hasSystolicGrade6;
                } else {
                    data = null;
                }
                updateLiveDataRegistration(18, data);
                hasSystolicGrade6 = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
            } else {
                hasSystolicGrade6 = false;
            }
            // Slot 19, bit 0x80000: hasSystolicMid.
            if ((dirtyFlags & 0x300080000L) != 0L) {
                LiveData data;
                if (model != null) {
                    data = model.hasSystolicMid;
                } else {
                    data = null;
                }
                updateLiveDataRegistration(19, data);
                hasSystolicMid = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
            } else {
                hasSystolicMid = false;
            }
            // Slot 20, bit 0x100000: hasSystolicGrade2.
            if ((dirtyFlags & 0x300100000L) != 0L) {
                LiveData data;
                if (model != null) {
                    data = model.hasSystolicGrade2;
                } else {
                    data = null;
                }
                updateLiveDataRegistration(20, data);
                hasSystolicGrade2 = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
            } else {
                hasSystolicGrade2 = false;
            }
            // Slot 21, bit 0x200000: hasDiastolicMid.
            if ((dirtyFlags & 0x300200000L) != 0L) {
                LiveData data;
                if (model != null) {
                    data = model.hasDiastolicMid;
                } else {
                    data = null;
                }
                updateLiveDataRegistration(21, data);
                hasDiastolicMid = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
            } else {
                hasDiastolicMid = false;
            }
            // Slot 22, bit 0x400000: hasDiastolicGrade1.
            if ((dirtyFlags & 0x300400000L) != 0L) {
                LiveData data;
                if (model != null) {
                    data = model.hasDiastolicGrade1;
                } else {
                    data = null;
                }
                updateLiveDataRegistration(22, data);
                hasDiastolicGrade1 = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
            } else {
                hasDiastolicGrade1 = false;
            }
            // Slot 23, bit 0x800000: hasToneMusical.
            if ((dirtyFlags & 0x300800000L) != 0L) {
                LiveData data;
                if (model != null) {
                    data = model.hasToneMusical;
                } else {
                    data = null;
                }
                updateLiveDataRegistration(23, data);
                hasToneMusical = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
            } else {
                hasToneMusical = false;
            }
            // Slot 24, bit 0x1000000: hasPitchHigh.
            if ((dirtyFlags & 0x301000000L) != 0L) {
                LiveData data;
                if (model != null) {
                    data = model.hasPitchHigh;
                } else {
                    data = null;
                }
                updateLiveDataRegistration(24, data);
                hasPitchHigh = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
            } else {
                hasPitchHigh = false;
            }
            // Slot 25, bit 0x2000000: hasSystolicGrade5.
            if ((dirtyFlags & 0x302000000L) != 0L) {
                LiveData data;
                if (model != null) {
                    data = model.hasSystolicGrade5;
                } else {
                    data = null;
                }
                updateLiveDataRegistration(25, data);
                hasSystolicGrade5 = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
            } else {
                hasSystolicGrade5 = false;
            }
            // Slot 26, bit 0x4000000: hasDiastolicGrade4.
            if ((dirtyFlags & 0x304000000L) != 0L) {
                LiveData data;
                if (model != null) {
                    data = model.hasDiastolicGrade4;
                } else {
                    data = null;
                }
                updateLiveDataRegistration(26, data);
                hasDiastolicGrade4 = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
            } else {
                hasDiastolicGrade4 = false;
            }
            // Slot 27, bit 0x8000000: hasShapeDecrescendo.
            if ((dirtyFlags & 0x308000000L) != 0L) {
                LiveData data;
                if (model != null) {
                    data = model.hasShapeDecrescendo;
                } else {
                    data = null;
                }
                updateLiveDataRegistration(27, data);
                hasShapeDecrescendo = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
            } else {
                hasShapeDecrescendo = false;
            }
            // Slot 28, bit 0x10000000: hasSystolicEarly.
            if ((dirtyFlags & 0x310000000L) != 0L) {
                LiveData data;
                if (model != null) {
                    data = model.hasSystolicEarly;
                } else {
                    data = null;
                }
                updateLiveDataRegistration(28, data);
                hasSystolicEarly = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
            } else {
                hasSystolicEarly = false;
            }
            // Slot 29, bit 0x20000000: hasSystolicHolo.
            if ((dirtyFlags & 0x320000000L) != 0L) {
                LiveData data;
                if (model != null) {
                    data = model.hasSystolicHolo;
                } else {
                    data = null;
                }
                updateLiveDataRegistration(29, data);
                hasSystolicHolo = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
            } else {
                hasSystolicHolo = false;
            }
            // Slot 30, bit 0x40000000: hasSystolic, read the same way as hasDiastolic. It also
            // feeds firstGroupLayout's visibility.
            long systolicFlags = dirtyFlags & 0x340000000L;
            if (systolicFlags != 0L) {
                LiveData data;
                if (model != null) {
                    data = model.hasSystolic;
                } else {
                    data = null;
                }
                updateLiveDataRegistration(30, data);
                hasSystolic = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
                if (systolicFlags != 0L) {
                    // A true value or's 0x800000000 (bit 35) and a false one 0x400000000 (bit 34)
                    // into the local flags.
                    dirtyFlags |= hasSystolic ? 34359738368L : 17179869184L;
                }
                // The systolic options are hidden while the systolic box is unchecked
                if (!hasSystolic) {
                    systolicVisibility = 8;
                } else {
                    systolicVisibility = 0;
                }
            } else {
                // As on the diastolic side, this default 0 is never applied, because the
                // optOutCheckBox and firstGroupLayout update uses the same 0x340000000 mask.
                hasSystolic = false;
                systolicVisibility = 0;
            }
            // Slot 31, bit 0x80000000: hasSystolicLate, the last observed slot.
            if ((dirtyFlags & 0x380000000L) != 0L) {
                LiveData data;
                if (model != null) {
                    data = model.hasSystolicLate;
                } else {
                    data = null;
                }
                updateLiveDataRegistration(31, data);
                hasSystolicLate = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
            } else {
                hasSystolicLate = false;
            }
        } else {
            // Java requires every local to be definitely assigned before the apply phase, even
            // though none of these values will be applied here.
            hasDiastolicGrade1 = false;
            note = null;
            hasDiastolicGrade2 = false;
            hasDiastolicGrade3 = false;
            hasDiastolicGrade4 = false;
            hasSystolic = false;
            systolicVisibility = 0;
            hasSystolicHolo = false;
            hasDiastolicHolo = false;
            diastolicVisibility = 0;
            hasDiastolicEarly = false;
            hasDiastolic = false;
            hasSystolicEarly = false;
            hasDiastolicLate = false;
            hasSystolicLate = false;
            hasDiastolicMid = false;
            hasSystolicMid = false;
            hasPitchHigh = false;
            hasPitchLow = false;
            hasPitchMedium = false;
            hasShapeCrescendo = false;
            hasShapeCresDecres = false;
            hasShapeDecrescendo = false;
            hasShapePlateau = false;
            hasSystolicGrade1 = false;
            hasSystolicGrade2 = false;
            hasSystolicGrade3 = false;
            hasSystolicGrade4 = false;
            hasSystolicGrade5 = false;
            hasSystolicGrade6 = false;
            hasToneBlowing = false;
            hasToneDull = false;
            hasToneHarsh = false;
            hasToneMusical = false;
        }
        // From here, each view is updated only when its value's read mask matched. For example,
        // diastolicGrade1Rb is updated for bit 22 (0x400000) or for bit 32 or 33.
        if ((dirtyFlags & 0x300400000L) != 0L) {
            BindingAdapters.setChecked(diastolicGrade1Rb, hasDiastolicGrade1);
        }
        // Listener wiring runs only for bit 33, which invalidateAll sets. setViewModel sets bit 32
        // alone, so a model swap re-reads values without attaching listeners again; the listeners
        // look up mViewModel when they fire.
        if ((dirtyFlags & 0x200000000L) != 0L) {
            diastolicGrade1Rb.setOnClickListener(clickHandler3);
            BindingAdapters.setCheckedListeners(diastolicGrade1Rb, null, diastolicGrade1RbCheckedAttrChanged);
            diastolicGrade2Rb.setOnClickListener(clickHandler21);
            BindingAdapters.setCheckedListeners(diastolicGrade2Rb, null, diastolicGrade2RbCheckedAttrChanged);
            diastolicGrade3Rb.setOnClickListener(clickHandler22);
            BindingAdapters.setCheckedListeners(diastolicGrade3Rb, null, diastolicGrade3RbCheckedAttrChanged);
            diastolicGrade4Rb.setOnClickListener(clickHandler16);
            BindingAdapters.setCheckedListeners(diastolicGrade4Rb, null, diastolicGrade4RbCheckedAttrChanged);
            optInCheckBox.setOnClickListener(clickHandler13);
            BindingAdapters.setCheckedListeners(optInCheckBox, null, optInCheckBoxCheckedAttrChanged);
            // The notes field's watcher gets only the inverse listener, so edits update note and
            // trigger nothing else from this class.
            BindingAdapters.setTextWatcher(notesInput, null, null, null, notesInputTextAttrChanged);
            optOutCheckBox.setOnClickListener(clickHandler8);
            BindingAdapters.setCheckedListeners(optOutCheckBox, null, optOutCheckBoxCheckedAttrChanged);
            diastolicEarlyRb.setOnClickListener(clickHandler9);
            BindingAdapters.setCheckedListeners(diastolicEarlyRb, null, diastolicEarlyRbCheckedAttrChanged);
            systolicEarlyRb.setOnClickListener(clickHandler10);
            BindingAdapters.setCheckedListeners(systolicEarlyRb, null, systolicEarlyRbCheckedAttrChanged);
            diastolicHoloRb.setOnClickListener(clickHandler2);
            BindingAdapters.setCheckedListeners(diastolicHoloRb, null, diastolicHoloRbCheckedAttrChanged);
            systolicHoloRb.setOnClickListener(clickHandler4);
            BindingAdapters.setCheckedListeners(systolicHoloRb, null, systolicHoloRbCheckedAttrChanged);
            diastolicLateRb.setOnClickListener(clickHandler6);
            BindingAdapters.setCheckedListeners(diastolicLateRb, null, diastolicLateRbCheckedAttrChanged);
            systolicLateRb.setOnClickListener(clickHandler1);
            BindingAdapters.setCheckedListeners(systolicLateRb, null, systolicLateRbCheckedAttrChanged);
            diastolicMidRb.setOnClickListener(clickHandler5);
            BindingAdapters.setCheckedListeners(diastolicMidRb, null, diastolicMidRbCheckedAttrChanged);
            systolicMidRb.setOnClickListener(clickHandler7);
            BindingAdapters.setCheckedListeners(systolicMidRb, null, systolicMidRbCheckedAttrChanged);
            pitchHighRb.setOnClickListener(clickHandler11);
            BindingAdapters.setCheckedListeners(pitchHighRb, null, pitchHighRbCheckedAttrChanged);
            pitchLowRb.setOnClickListener(clickHandler14);
            BindingAdapters.setCheckedListeners(pitchLowRb, null, pitchLowRbCheckedAttrChanged);
            pitchMediumRb.setOnClickListener(clickHandler18);
            BindingAdapters.setCheckedListeners(pitchMediumRb, null, pitchMediumRbCheckedAttrChanged);
            // Shape and tone buttons get only checked-state listeners, with no click handler, so
            // choosing them does not call publishCharacteristics from here.
            BindingAdapters.setCheckedListeners(shapeCrescendoRb, null, shapeCrescendoRbCheckedAttrChanged);
            BindingAdapters.setCheckedListeners(shapeCresDecresRb, null, shapeCresDecresRbCheckedAttrChanged);
            BindingAdapters.setCheckedListeners(shapeDecrescendoRb, null, shapeDecrescendoRbCheckedAttrChanged);
            BindingAdapters.setCheckedListeners(shapePlateauRb, null, shapePlateauRbCheckedAttrChanged);
            systolicGrade1Rb.setOnClickListener(clickHandler20);
            BindingAdapters.setCheckedListeners(systolicGrade1Rb, null, systolicGrade1RbCheckedAttrChanged);
            systolicGrade2Rb.setOnClickListener(clickHandler23);
            BindingAdapters.setCheckedListeners(systolicGrade2Rb, null, systolicGrade2RbCheckedAttrChanged);
            systolicGrade3Rb.setOnClickListener(clickHandler15);
            BindingAdapters.setCheckedListeners(systolicGrade3Rb, null, systolicGrade3RbCheckedAttrChanged);
            systolicGrade4Rb.setOnClickListener(clickHandler19);
            BindingAdapters.setCheckedListeners(systolicGrade4Rb, null, systolicGrade4RbCheckedAttrChanged);
            systolicGrade5Rb.setOnClickListener(clickHandler17);
            BindingAdapters.setCheckedListeners(systolicGrade5Rb, null, systolicGrade5RbCheckedAttrChanged);
            systolicGrade6Rb.setOnClickListener(clickHandler12);
            BindingAdapters.setCheckedListeners(systolicGrade6Rb, null, systolicGrade6RbCheckedAttrChanged);
            BindingAdapters.setCheckedListeners(toneBlowingRb, null, toneBlowingRbCheckedAttrChanged);
            BindingAdapters.setCheckedListeners(toneDullRb, null, toneDullRbCheckedAttrChanged);
            BindingAdapters.setCheckedListeners(toneHarshRb, null, toneHarshRbCheckedAttrChanged);
            BindingAdapters.setCheckedListeners(toneMusicalRb, null, toneMusicalRbCheckedAttrChanged);
        }
        // diastolicGrade2Rb follows slot 11 (bit 0x800).
        if ((dirtyFlags & 0x300000800L) != 0L) {
            BindingAdapters.setChecked(diastolicGrade2Rb, hasDiastolicGrade2);
        }
        // diastolicGrade3Rb follows slot 2 (bit 0x4).
        if ((dirtyFlags & 0x300000004L) != 0L) {
            BindingAdapters.setChecked(diastolicGrade3Rb, hasDiastolicGrade3);
        }
        // diastolicGrade4Rb follows slot 26 (bit 0x4000000).
        if ((dirtyFlags & 0x304000000L) != 0L) {
            BindingAdapters.setChecked(diastolicGrade4Rb, hasDiastolicGrade4);
        }
        // The diastolic box and the diastolic section's visibility come from the same slot-6 read,
        // so they change together. Example: hasDiastolic false gives an unchecked box and
        // secondGroupLayout set to 8.
        if ((0x300000040L & dirtyFlags) != 0L) {
            BindingAdapters.setChecked(optInCheckBox, hasDiastolic);
            secondGroupLayout.setVisibility(diastolicVisibility);
        }
        // The notes text follows slot 10 (bit 0x400).
        if ((0x300000400L & dirtyFlags) != 0L) {
            BindingAdapters.setText(notesInput, note);
        }
        // The systolic box and firstGroupLayout's visibility both follow slot 30. A false
        // hasSystolic hides the section with 8 (View.GONE), and a true one shows it with 0
        // (View.VISIBLE).
        if ((0x340000000L & dirtyFlags) != 0L) {
            BindingAdapters.setChecked(optOutCheckBox, hasSystolic);
            firstGroupLayout.setVisibility(systolicVisibility);
        }
        // Timing buttons follow their own slots: diastolic early is slot 0 here, and systolic
        // early is slot 28 below.
        if ((dirtyFlags & 0x300000001L) != 0L) {
            BindingAdapters.setChecked(diastolicEarlyRb, hasDiastolicEarly);
        }
        if ((dirtyFlags & 0x310000000L) != 0L) {
            BindingAdapters.setChecked(systolicEarlyRb, hasSystolicEarly);
        }
        if ((dirtyFlags & 0x300000008L) != 0L) {
            BindingAdapters.setChecked(diastolicHoloRb, hasDiastolicHolo);
        }
        // systolicHoloRb follows slot 29 (bit 0x20000000).
        if ((dirtyFlags & 0x320000000L) != 0L) {
            BindingAdapters.setChecked(systolicHoloRb, hasSystolicHolo);
        }
        if ((0x300000020L & dirtyFlags) != 0L) {
            BindingAdapters.setChecked(diastolicLateRb, hasDiastolicLate);
        }
        // systolicLateRb follows slot 31 (bit 0x80000000).
        if ((dirtyFlags & 0x380000000L) != 0L) {
            BindingAdapters.setChecked(systolicLateRb, hasSystolicLate);
        }
        if ((dirtyFlags & 0x300200000L) != 0L) {
            BindingAdapters.setChecked(diastolicMidRb, hasDiastolicMid);
        }
        if ((dirtyFlags & 0x300080000L) != 0L) {
            BindingAdapters.setChecked(systolicMidRb, hasSystolicMid);
        }
        // Pitch buttons follow slots 24 (high), 4 (low) and 15 (medium).
        if ((dirtyFlags & 0x301000000L) != 0L) {
            BindingAdapters.setChecked(pitchHighRb, hasPitchHigh);
        }
        if ((dirtyFlags & 0x300000010L) != 0L) {
            BindingAdapters.setChecked(pitchLowRb, hasPitchLow);
        }
        if ((dirtyFlags & 0x300008000L) != 0L) {
            BindingAdapters.setChecked(pitchMediumRb, hasPitchMedium);
        }
        // Shape buttons follow slots 16, 17, 27 and 7, in the order crescendo, cresDecres,
        // decrescendo and plateau.
        if ((dirtyFlags & 0x300010000L) != 0L) {
            BindingAdapters.setChecked(shapeCrescendoRb, hasShapeCrescendo);
        }
        if ((dirtyFlags & 0x300020000L) != 0L) {
            BindingAdapters.setChecked(shapeCresDecresRb, hasShapeCresDecres);
        }
        if ((dirtyFlags & 0x308000000L) != 0L) {
            BindingAdapters.setChecked(shapeDecrescendoRb, hasShapeDecrescendo);
        }
        if ((0x300000080L & dirtyFlags) != 0L) {
            BindingAdapters.setChecked(shapePlateauRb, hasShapePlateau);
        }
        // Systolic grades 1–6 follow slots 8, 20, 14, 1, 25 and 18, in that order.
        if ((dirtyFlags & 0x300000100L) != 0L) {
            BindingAdapters.setChecked(systolicGrade1Rb, hasSystolicGrade1);
        }
        if ((dirtyFlags & 0x300100000L) != 0L) {
            BindingAdapters.setChecked(systolicGrade2Rb, hasSystolicGrade2);
        }
        if ((dirtyFlags & 0x300004000L) != 0L) {
            BindingAdapters.setChecked(systolicGrade3Rb, hasSystolicGrade3);
        }
        if ((dirtyFlags & 0x300000002L) != 0L) {
            BindingAdapters.setChecked(systolicGrade4Rb, hasSystolicGrade4);
        }
        if ((dirtyFlags & 0x302000000L) != 0L) {
            BindingAdapters.setChecked(systolicGrade5Rb, hasSystolicGrade5);
        }
        if ((dirtyFlags & 0x300040000L) != 0L) {
            BindingAdapters.setChecked(systolicGrade6Rb, hasSystolicGrade6);
        }
        // Tone buttons follow slots 9 (blowing), 13 (dull), 12 (harsh) and 23 (musical).
        if ((dirtyFlags & 0x300000200L) != 0L) {
            BindingAdapters.setChecked(toneBlowingRb, hasToneBlowing);
        }
        if ((dirtyFlags & 0x300002000L) != 0L) {
            BindingAdapters.setChecked(toneDullRb, hasToneDull);
        }
        if ((dirtyFlags & 0x300001000L) != 0L) {
            BindingAdapters.setChecked(toneHarshRb, hasToneHarsh);
        }
        if ((dirtyFlags & 0x300800000L) != 0L) {
            BindingAdapters.setChecked(toneMusicalRb, hasToneMusical);
        }
    }

    /**
     * Reports pending work whenever any bit is set, including the -1L starting value and bits 32
     * and 33.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    /**
     * Replaces all pending bits with bit 33 alone (8589934592 = 0x200000000) rather than or-ing it
     * in. Bit 33 is part of every read and apply mask, so the next pass refreshes every view and
     * attaches the listeners anyway.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8589934592L;
        }
        requestRebind();
    }

    /**
     * Called with slot id 0–31 when the LiveData registered in that slot changes. It sets bit 1 <<
     * slot and returns true, which the data-binding base uses to request a rebind. Only fieldId 0
     * is accepted; any other fieldId returns false and sets nothing.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean handled = true;
        switch (localFieldId) {
            // Slot 0, hasDiastolicEarly, sets bit 0x1.
            case 0: {
                MutableLiveData changed = (MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 1L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            // Slot 1, hasSystolicGrade4, sets bit 0x2.
            case 1: {
                MutableLiveData changed = (MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 2L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            // Slot 2, hasDiastolicGrade3, sets bit 0x4.
            case 2: {
                MutableLiveData changed = (MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 4L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            // Slot 3, hasDiastolicHolo, sets bit 0x8.
            case 3: {
                MutableLiveData changed = (MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 8L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            // Slot 4, hasPitchLow, sets bit 0x10.
            case 4: {
                MutableLiveData changed = (MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x10L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            // Slot 5, hasDiastolicLate, sets bit 0x20.
            case 5: {
                MutableLiveData changed = (MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x20L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            // Slot 6, hasDiastolic, sets bit 0x40. The next pass then refreshes both the box and
            // secondGroupLayout's visibility.
            case 6: {
                MutableLiveData changed = (MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x40L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            // Slot 7, hasShapePlateau, sets bit 0x80.
            case 7: {
                MutableLiveData changed = (MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x80L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            // Slot 8, hasSystolicGrade1, sets bit 0x100.
            case 8: {
                MutableLiveData changed = (MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x100L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            // Slot 9, hasToneBlowing, sets bit 0x200.
            case 9: {
                MutableLiveData changed = (MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x200L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            // Slot 10, note, sets bit 0x400.
            case 10: {
                MutableLiveData changed = (MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x400L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            // Slot 11, hasDiastolicGrade2, sets bit 0x800.
            case 11: {
                MutableLiveData changed = (MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x800L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            // Slot 12, hasToneHarsh, sets bit 0x1000.
            case 12: {
                MutableLiveData changed = (MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x1000L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            // Slot 13, hasToneDull, sets bit 0x2000.
            case 13: {
                MutableLiveData changed = (MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x2000L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            // Slot 14, hasSystolicGrade3, sets bit 0x4000.
            case 14: {
                MutableLiveData changed = (MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x4000L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            // Slot 15, hasPitchMedium, sets bit 0x8000.
            case 15: {
                MutableLiveData changed = (MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x8000L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            // Slot 16, hasShapeCrescendo, sets bit 0x10000.
            case 16: {
                MutableLiveData changed = (MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x10000L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            // Slot 17, hasShapeCresDecres, sets bit 0x20000.
            case 17: {
                MutableLiveData changed = (MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x20000L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            // Slot 18, hasSystolicGrade6, sets bit 0x40000.
            case 18: {
                MutableLiveData changed = (MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x40000L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            // Slot 19, hasSystolicMid, sets bit 0x80000.
            case 19: {
                MutableLiveData changed = (MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x80000L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            // Slot 20, hasSystolicGrade2, sets bit 0x100000.
            case 20: {
                MutableLiveData changed = (MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x100000L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            // Slot 21, hasDiastolicMid, sets bit 0x200000.
            case 21: {
                MutableLiveData changed = (MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x200000L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            // Slot 22, hasDiastolicGrade1, sets bit 0x400000.
            case 22: {
                MutableLiveData changed = (MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x400000L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            // Slot 23, hasToneMusical, sets bit 0x800000.
            case 23: {
                MutableLiveData changed = (MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x800000L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            // Slot 24, hasPitchHigh, sets bit 0x1000000.
            case 24: {
                MutableLiveData changed = (MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x1000000L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            // Slot 25, hasSystolicGrade5, sets bit 0x2000000.
            case 25: {
                MutableLiveData changed = (MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x2000000L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            // Slot 26, hasDiastolicGrade4, sets bit 0x4000000.
            case 26: {
                MutableLiveData changed = (MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x4000000L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            // Slot 27, hasShapeDecrescendo, sets bit 0x8000000.
            case 27: {
                MutableLiveData changed = (MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x8000000L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            // Slot 28, hasSystolicEarly, sets bit 0x10000000.
            case 28: {
                MutableLiveData changed = (MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x10000000L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            // Slot 29, hasSystolicHolo, sets bit 0x20000000.
            case 29: {
                MutableLiveData changed = (MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x20000000L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            // Slot 30, hasSystolic, sets bit 0x40000000. The next pass then refreshes the box and
            // firstGroupLayout's visibility.
            case 30: {
                MutableLiveData changed = (MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x40000000L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            // Slot 31, hasSystolicLate, sets bit 0x80000000, the highest LiveData bit.
            case 31: {
                MutableLiveData changed = (MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x80000000L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            // executeBindings registers only slots 0–31, so any other slot id is rejected here.
            default:
                return false;
        }
    }

    /**
     * Stores the model first, then sets bit 32, which is part of every value's mask. The next pass
     * therefore re-reads and re-registers all 32 LiveData fields; with null, each field resolves
     * to null and its slot is unregistered. Property 1 is then announced, and a rebind is
     * requested without re-attaching listeners.
     */
    @Override
    public void setViewModel(MurmurCharacteristicsViewModel2 model) {
        mViewModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x100000000L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
}
