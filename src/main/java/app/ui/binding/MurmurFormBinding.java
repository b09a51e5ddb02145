/*
 * Two-way binding between six check boxes plus a notes field and the LiveData fields of an
 * InnocentMurmurInputViewModel, with a bottom button bar included as a child binding. A change in
 * any observed LiveData sets one bit in dirtyFlags through onFieldChange. The framework then
 * schedules executeBindings, which re-reads only the flagged values and pushes them into the
 * views. The reverse direction runs through one InverseBindingListener per view, copying the
 * view's state back into its LiveData. Every check box click also reaches onItemClick, which asks
 * the view model to save.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.solveza.connect.R;
import com.google.android.material.textfield.TextInputEditText;

import app.findings.viewmodel.InnocentMurmurInputViewModel;
import app.ui.click.ClickListener;

public class MurmurFormBinding extends MurmurFormBaseBinding implements ClickListener.Callback {
    /**
     * Nine binding slots: index 0 is the root RelativeLayout, 1 to 7 are the form views, and 8 is
     * the included button bar.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(9);
    /**
     * No view is looked up by id alone; every slot is filled from the tagged views and the
     * include.
     */
    public static final SparseIntArray viewIdMap;

    /**
     * Runs when the carotid box's checked state changes and copies isChecked into
     * viewModel.carotidBruit. With no view model, or a null LiveData field, the new state is not
     * stored anywhere.
     */
    public InverseBindingListener carotidListener = () -> {
        boolean carotidBruit = carotidBruitCheck.isChecked();
        boolean viewModelNotNull = mViewModel != null;
        if (viewModelNotNull) {
            MutableLiveData<Boolean> innocentCarotidBruit = mViewModel.carotidBruit;
            boolean innocentCarotidBruiNotNull = innocentCarotidBruit != null;
            if (innocentCarotidBruiNotNull) {
                innocentCarotidBruit.setValue(carotidBruit);
            }
        }
    };
    /**
     * Same pattern for the mammary souffle box: the view state is read first, then written only if
     * both the view model and its field exist.
     */
    public InverseBindingListener mammaryListener = () -> {
        boolean murmurMammary = mammarySouffleCheck.isChecked();

        boolean viewModelNotNull = mViewModel != null;
        if (viewModelNotNull) {
            MutableLiveData<Boolean> souffle = mViewModel.mammarySouffle;

            boolean souffleNotNull = souffle != null;
            if (souffleNotNull) {
                souffle.setValue(murmurMammary);
            }
        }
    };
    /**
     * Text-watcher counterpart for the notes field. getTextString turns the editable text into a
     * String, so each text change replaces the whole note in viewModel.note.
     */
    public InverseBindingListener notesListener = () -> {
        String notesText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(notesInput);

        boolean viewModelNotNull = mViewModel != null;
        if (viewModelNotNull) {

            MutableLiveData<String> value = mViewModel.note;
            boolean noteNotNull = value != null;
            if (noteNotNull) {
                value.setValue(notesText);
            }
        }
    };
    public InverseBindingListener peripheralListener = () -> {
        boolean peripheralIsChecked = peripheralStenosisCheck.isChecked();

        boolean viewModelNotNull = mViewModel != null;
        if (viewModelNotNull) {

            MutableLiveData<Boolean> stenosis = mViewModel.peripheralPulmonaryStenosis;
            boolean stenosisNotNull = stenosis != null;
            if (stenosisNotNull) {
                stenosis.setValue(peripheralIsChecked);
            }
        }
    };
    public InverseBindingListener pulmonaryListener = () -> {
        boolean pulmonaryIsChecked = pulmonaryFlowCheck.isChecked();

        boolean viewModelNotNull = mViewModel != null;
        if (viewModelNotNull) {

            MutableLiveData<Boolean> pulmonary = mViewModel.pulmonaryFlowMurmur;
            boolean pulmonaryNotNull = pulmonary != null;
            if (pulmonaryNotNull) {
                pulmonary.setValue(pulmonaryIsChecked);
            }
        }
    };
    public InverseBindingListener stillsListener = () -> {
        boolean stillsIsChecked = stillsMurmurCheck.isChecked();

        boolean viewModelNotNull = mViewModel != null;
        if (viewModelNotNull) {
            MutableLiveData<Boolean> stills = mViewModel.stillsMurmur;
            boolean stillsNotNull = stills != null;
            if (stillsNotNull) {
                stills.setValue(stillsIsChecked);
            }
        }
    };
    /**
     * This is the last of the six check box listeners. None of them saves anything; saving happens
     * only through the click listeners.
     */
    public InverseBindingListener venousListener = () -> {
        boolean venousIsChecked = venousHumCheck.isChecked();

        boolean viewModelNotNull = mViewModel != null;
        if (viewModelNotNull) {
            MutableLiveData<Boolean> venous = mViewModel.venousHum;
            boolean venousNotNull = venous != null;
            if (venousNotNull) {
                venous.setValue(venousIsChecked);
            }
        }
    };
    public final RelativeLayout rootLayout;
    /**
     * One ClickListener per check box. Each carries its own id, but every id from 1 to 6 leads to
     * the same save call in onItemClick.
     */
    public final View.OnClickListener stillsClickListener;
    public final View.OnClickListener carotidClickListener;
    public final View.OnClickListener peripheralClickListener;
    public final View.OnClickListener venousClickListener;
    public final View.OnClickListener mammaryClickListener;
    public final View.OnClickListener pulmonaryClickListener;
    /**
     * Bit set of pending work. The initial -1 sets every bit until the constructor's invalidateAll
     * narrows it to 512, the full-pass bit.
     */
    public long dirtyFlags = -1;

    static {
        // Layout index 0, the root, contains one include of bottom_nav_doc, whose binding lands in
        // slot 8 of the bindings array.
        includedLayouts.setIncludes(0, new String[]{"bottom_nav_doc"}, new int[]{8}, new int[]{R.layout.bottom_nav_doc});
        viewIdMap = null;
    }

    public MurmurFormBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view once and returns the nine-slot array that the private
        // constructor casts from.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap));
    }

    private MurmurFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from field order: slot 4 is carotid, 6 mammary, 7 notes, 5
        // peripheral, 2 pulmonary, 3 stills and 1 venous, so moving a view means keeping these
        // indices in step. The 8 is the count of observed fields, matching localFieldIds 0 to 7.
        super(bindingComponent, root, 8, (ButtonBarBindingBase) bindings[8], (CheckBox) bindings[4], (CheckBox) bindings[6], (TextInputEditText) bindings[7], (CheckBox) bindings[5], (CheckBox) bindings[2], (CheckBox) bindings[3], (CheckBox) bindings[1]);
        this.carotidBruitCheck.setTag("carotidBruit");
        this.mammarySouffleCheck.setTag("mammarySouffle");
        this.notesInput.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.peripheralStenosisCheck.setTag("peripheralPulmonaryStenosis");
        this.pulmonaryFlowCheck.setTag("pulmonaryFlowMurmur");
        this.stillsMurmurCheck.setTag("stillsMurmur");
        this.venousHumCheck.setTag("venousHum");
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.stillsClickListener = new ClickListener(this, 3);
        this.carotidClickListener = new ClickListener(this, 4);
        this.peripheralClickListener = new ClickListener(this, 5);
        // Ids are handed out in a different order from the slots (venous 1, pulmonary 2, stills 3,
        // carotid 4, peripheral 5, mammary 6). onItemClick treats all six alike, so which id a box
        // gets does not change the outcome.
        this.venousClickListener = new ClickListener(this, 1);
        this.mammaryClickListener = new ClickListener(this, 6);
        this.pulmonaryClickListener = new ClickListener(this, 2);
        // Called last so the first pass sees every field assigned; it sets the full-pass bit and
        // schedules executeBindings.
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwarded so that any LiveData observation inside the included binding follows the same
        // lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.includeBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are read under the same lock their writers use. The child is asked afterwards,
        // so pending work in the button bar also counts as pending here.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.includeBinding.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed: 512 alone makes every mask in executeBindings match, so
            // any earlier bits add nothing.
            this.dirtyFlags = 512;
        }
        // Invalidating the child as well makes the next pass redraw the whole tree.
        this.includeBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot used in executeBindings (0 stills, 1 carotid, 2
        // note, 4 venous, 5 peripheral, 6 pulmonary, 7 mammary); slot 3 belongs to the included
        // bar. Returning true asks the framework for a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelStillsMurmur((MutableLiveData) object, fieldId);
            case 1:
                return onChangeViewModelCarotidBruit((MutableLiveData) object, fieldId);
            case 2:
                return onChangeViewModelNote((MutableLiveData) object, fieldId);
            case 3:
                return onChangeIncludeBinding((ButtonBarBindingBase) object, fieldId);
            case 4:
                return onChangeViewModelVenousHum((MutableLiveData) object, fieldId);
            case 5:
                return onChangeViewModelPeripheralPulmonaryStenosis((MutableLiveData) object, fieldId);
            case 6:
                return onChangeViewModelPulmonaryFlowMurmur((MutableLiveData) object, fieldId);
            case 7:
                return onChangeViewModelMammarySouffle((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * LiveData changes arrive with fieldId 0; any other id is ignored and returns false, so no
     * rebind follows. A stills change sets bit 1, which only the 769 mask tests.
     */
    private boolean onChangeViewModelStillsMurmur(MutableLiveData<Boolean> ViewModelStillsMurmur1, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * A carotid change sets bit 2, which is picked up by mask 770.
     */
    private boolean onChangeViewModelCarotidBruit(MutableLiveData<Boolean> ViewModelCarotidBruit1, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * A note change sets bit 4, which is picked up by mask 772.
     */
    private boolean onChangeViewModelNote(MutableLiveData<String> ViewModelNote1, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    /**
     * A change in the included bar sets bit 8. No mask in executeBindings tests that bit, so such
     * a pass only runs executeBindingsOn for the child.
     */
    private boolean onChangeIncludeBinding(ButtonBarBindingBase ButtonBarBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    /**
     * A venous change sets bit 16, which is picked up by mask 784.
     */
    private boolean onChangeViewModelVenousHum(MutableLiveData<Boolean> ViewModelVenousHum1, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    /**
     * A peripheral stenosis change sets bit 32, which is picked up by mask 800.
     */
    private boolean onChangeViewModelPeripheralPulmonaryStenosis(MutableLiveData<Boolean> ViewModelPeripheralPulmonaryStenosis1, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    /**
     * A pulmonary flow change sets bit 64, which is picked up by mask 832.
     */
    private boolean onChangeViewModelPulmonaryFlowMurmur(MutableLiveData<Boolean> ViewModelPulmonaryFlowMurmur1, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }

    /**
     * A mammary souffle change sets bit 128, which is picked up by mask 896.
     */
    private boolean onChangeViewModelMammarySouffle(MutableLiveData<Boolean> ViewModelMammarySouffle1, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 128;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(InnocentMurmurInputViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 256 appears in all seven per-field masks, so a new view model re-reads and
            // re-registers every LiveData and resets every view.
            this.dirtyFlags |= 256;
        }
        // Notifies listeners of property id 1 on this binding, then schedules the rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Bits 0-7 mark the observed fields, 256 the view model, 512 the first pass.
        long dirtyFlags;
        boolean viewModelStillsMurmur = false;
        String modelNote = null;
        boolean viewModelCarotidBruit = false;
        boolean viewModelVenousHum = false;
        boolean viewModelPeripheralPulmonaryStenosis = false;
        boolean viewModelPulmonaryFlowMurmur = false;
        boolean viewModelMammarySouffle = false;
        synchronized (this) {
            // Snapshot and clear happen in one locked step, so changes that land while the views
            // are being updated set fresh bits for the next pass instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once so the whole pass works against one model, even if setViewModel runs
        // meanwhile.
        InnocentMurmurInputViewModel viewModel = this.mViewModel;
        // 1015 is every bit from 0 to 9 except 8, so a change only in the included bar skips all
        // view model reads.
        if ((1015 & dirtyFlags) != 0) {
            // Mask 769 is 512+256+1: a first pass, a new view model or a stills change. Example:
            // with dirtyFlags 1, 769 & 1 = 1, so stills is re-read while the other six blocks are
            // skipped and keep their default false or null.
            if ((769 & dirtyFlags) != 0) {
                LiveData<Boolean> stillsMurmur;
                if (viewModel != null) {
                    stillsMurmur = viewModel.stillsMurmur;
                } else {
                    stillsMurmur = null;
                }
                // Points slot 0 at the current LiveData, dropping the observer on any previous
                // one; passing null only unregisters.
                updateLiveDataRegistration(0, stillsMurmur);
                // safeUnbox maps a missing LiveData or a null value to false, so an unset field
                // leaves the box unchecked.
                viewModelStillsMurmur = safeUnbox(stillsMurmur != null ? stillsMurmur.getValue() : null);
            }
            if ((770 & dirtyFlags) != 0) {
                LiveData<Boolean> carotidBruit;
                if (viewModel != null) {
                    carotidBruit = viewModel.carotidBruit;
                } else {
                    carotidBruit = null;
                }
                updateLiveDataRegistration(1, carotidBruit);
                viewModelCarotidBruit = safeUnbox(carotidBruit != null ? carotidBruit.getValue() : null);
            }
            if ((772 & dirtyFlags) != 0) {
                LiveData<String> note;
                if (viewModel != null) {
                    note = viewModel.note;
                } else {
                    note = null;
                }
                updateLiveDataRegistration(2, note);
                // Unlike the booleans, the note stays null when the LiveData or its value is null,
                // and setText below then receives null.
                if (note != null) {
                    modelNote = (String) note.getValue();
                }
            }
            if ((784 & dirtyFlags) != 0) {
                LiveData<Boolean> venousHum;
                if (viewModel != null) {
                    venousHum = viewModel.venousHum;
                } else {
                    venousHum = null;
                }
                updateLiveDataRegistration(4, venousHum);
                viewModelVenousHum = safeUnbox(venousHum != null ? venousHum.getValue() : null);
            }
            if ((800 & dirtyFlags) != 0) {
                LiveData<Boolean> peripheralPulmonaryStenosis;
                if (viewModel != null) {
                    peripheralPulmonaryStenosis = viewModel.peripheralPulmonaryStenosis;
                } else {
                    peripheralPulmonaryStenosis = null;
                }
                updateLiveDataRegistration(5, peripheralPulmonaryStenosis);
                viewModelPeripheralPulmonaryStenosis = safeUnbox(peripheralPulmonaryStenosis != null ? peripheralPulmonaryStenosis.getValue() : null);
            }
            if ((832 & dirtyFlags) != 0) {
                LiveData<Boolean> pulmonaryFlowMurmur;
                if (viewModel != null) {
                    pulmonaryFlowMurmur = viewModel.pulmonaryFlowMurmur;
                } else {
                    pulmonaryFlowMurmur = null;
                }
                updateLiveDataRegistration(6, pulmonaryFlowMurmur);
                viewModelPulmonaryFlowMurmur = safeUnbox(pulmonaryFlowMurmur != null ? pulmonaryFlowMurmur.getValue() : null);
            }
            if ((896 & dirtyFlags) != 0) {
                LiveData<Boolean> mammarySouffle;
                if (viewModel != null) {
                    mammarySouffle = viewModel.mammarySouffle;
                } else {
                    mammarySouffle = null;
                }
                updateLiveDataRegistration(7, mammarySouffle);
                viewModelMammarySouffle = safeUnbox(mammarySouffle != null ? mammarySouffle.getValue() : null);
            }
        }
        // View updates reuse the same masks as the reads, so a view is touched only when its value
        // was recomputed in this pass; otherwise the local would still hold its default and
        // overwrite the box.
        if ((770 & dirtyFlags) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.carotidBruitCheck, viewModelCarotidBruit);
        }
        // Listeners are attached only on a full pass, because only invalidateAll sets 512.
        // CompoundButton toggles its state, which fires the inverse listener, before it calls
        // onClick, so the LiveData already holds the new value when the save runs.
        if ((512 & dirtyFlags) != 0) {
            this.carotidBruitCheck.setOnClickListener(this.carotidClickListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.carotidBruitCheck, null, this.carotidListener);
            this.mammarySouffleCheck.setOnClickListener(this.mammaryClickListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mammarySouffleCheck, null, this.mammaryListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.notesInput, null, null, null, this.notesListener);
            this.peripheralStenosisCheck.setOnClickListener(this.peripheralClickListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.peripheralStenosisCheck, null, this.peripheralListener);
            this.pulmonaryFlowCheck.setOnClickListener(this.pulmonaryClickListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.pulmonaryFlowCheck, null, this.pulmonaryListener);
            this.stillsMurmurCheck.setOnClickListener(this.stillsClickListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.stillsMurmurCheck, null, this.stillsListener);
            this.venousHumCheck.setOnClickListener(this.venousClickListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.venousHumCheck, null, this.venousListener);
        }
        if ((896 & dirtyFlags) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mammarySouffleCheck, viewModelMammarySouffle);
        }
        if ((772 & dirtyFlags) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.notesInput, modelNote);
        }
        if ((800 & dirtyFlags) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.peripheralStenosisCheck, viewModelPeripheralPulmonaryStenosis);
        }
        if ((832 & dirtyFlags) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.pulmonaryFlowCheck, viewModelPulmonaryFlowMurmur);
        }
        if ((769 & dirtyFlags) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.stillsMurmurCheck, viewModelStillsMurmur);
        }
        if ((784 & dirtyFlags) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.venousHumCheck, viewModelVenousHum);
        }
        // The child binding runs last, after this binding's own views are set.
        executeBindingsOn(includeBinding);
    }

    @Override
    public final void onItemClick(int position, View V) {
        // position matches the ids given to the ClickListener instances above; all six lead to the
        // same save, and the clicked View is not used. Nothing happens when no view model is
        // bound.
        switch (position) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6: {
                boolean viewModelNotNull = mViewModel != null;
                if (viewModelNotNull) {
                    mViewModel.saveInnocentMurmurs();
                }
                break;
            }
            default:
                break;
        }
    }
}
