/*
 * Binds a bowel-sound finding form to a BowelFindingsViewModel: six radio buttons, a note field,
 * and loading-driven visibility of the top and bottom sections. Data flows out from eight LiveData
 * fields: each change reaches onFieldChange and sets one dirty bit, and executeBindings then
 * re-reads only the fields whose mask matches and updates their views. Data flows back through one
 * inverse listener per input view, each writing the view state into its LiveData. The two buttons
 * route through ClickListener to onItemClick, which either posts a close event or validates the
 * selected finding and copies it, with the trimmed note, into the current recording's
 * documentation.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.recording.viewmodel.AuscultationViewModel;
import app.recording.viewmodel.BowelFindingsViewModel;
import app.ui.click.ClickListener;

import com.solveza.connect.R;
import com.solveza.connect.common.base.BaseApplication;
import com.solveza.connect.data.enums.findings.RecordingFindingBowel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class BowelFindingBinding extends SurveyBinding implements ClickListener.Callback {
    /**
     * Layout ids without binding expressions, placed in slots 15 to 19 of the 20-slot array; the
     * lower slots hold the root and the views tagged for binding.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.guidelineL0, 15);
        sparseIntArray.put(R.id.guidelineR0, 16);
        sparseIntArray.put(R.id.tentative_diagnosis_head_tv, 17);
        sparseIntArray.put(R.id.imageView, 18);
        sparseIntArray.put(R.id.bottom_ll, 19);
    }

    public final RelativeLayout rootLayout;

    public final ConstraintLayout topLayout;

    public final ConstraintLayout bottomLayout;

    public final TextInputLayout inputLayout;

    /**
     * Built with id 2 and set on nextButton; onItemClick's branch for 2 is the one that stores the
     * finding.
     */
    public final View.OnClickListener addClickListener;

    /**
     * Built with id 1 and set on saveButton; onItemClick's branch for 1 posts the close event.
     */
    public final View.OnClickListener doneClickListener;

    // bits 0-7: observed LiveData fields, 0x100: view model, 0x200: full rebind
    public long dirtyFlags;

    /**
     * Each toggle listener follows one pattern: read the button's checked state and, when
     * mViewModel and the target LiveData are both non-null, set it with setValue; otherwise the
     * change is not stored. This one writes radioOne into absentSoundsFlag, which executeBindings
     * reads back at bit 0x40.
     */
    public androidx.databinding.InverseBindingListener firstToggleListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            final boolean radioOneChecked = radioOne.isChecked();
            final BowelFindingsViewModel viewModelObj = mViewModel;
            final boolean viewModelJavaLangObjectNull = viewModelObj == null;
            if (!viewModelJavaLangObjectNull) {

                final androidx.lifecycle.MutableLiveData<Boolean> absentSoundsFlagGetValue = viewModelObj.absentSoundsFlag;
                final boolean absentSoundsFlagJavaLangObjectNull = absentSoundsFlagGetValue == null;
                if (!absentSoundsFlagJavaLangObjectNull) {
                    absentSoundsFlagGetValue.setValue( radioOneChecked);
                }
            }

        }
    };

    /**
     * Writes radioTwo into activeFlag, which executeBindings reads back at bit 0x8.
     */
    public androidx.databinding.InverseBindingListener secondToggleListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            final boolean radioTwoChecked = radioTwo.isChecked();
            final BowelFindingsViewModel viewModelObj = mViewModel;
            final boolean viewModelJavaLangObjectNull = viewModelObj == null;
            if (!viewModelJavaLangObjectNull) {
                final androidx.lifecycle.MutableLiveData<Boolean> activeFlagGetValue = viewModelObj.activeFlag;
                final boolean activeFlagJavaLangObjectNull = activeFlagGetValue == null;
                if (!activeFlagJavaLangObjectNull) {
                    activeFlagGetValue.setValue( radioTwoChecked);
                }
            }

        }

    };

    /**
     * Writes the note text into findingNote, read back at bit 0x1; the text adapter skips the
     * write when the content already matches, so the round trip does not rewrite the field.
     */
    public androidx.databinding.InverseBindingListener historyTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            final String usual = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputField);
            final BowelFindingsViewModel viewModelObj = mViewModel;
            final boolean viewModelJavaLangObjectNull = viewModelObj == null;
            if (!viewModelJavaLangObjectNull) {

                final androidx.lifecycle.MutableLiveData<String> findingNoteGetValue = viewModelObj.findingNote;
                final boolean findingNoteJavaLangObjectNull = findingNoteGetValue == null;
                if (!findingNoteJavaLangObjectNull) {
                    findingNoteGetValue.setValue( usual);
                }
            }

        }
    };

    /**
     * Writes radioThree into hyperactiveFlag, which executeBindings reads back at bit 0x2.
     */
    public androidx.databinding.InverseBindingListener thirdToggleListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            final boolean hyperActive = radioThree.isChecked();
            final BowelFindingsViewModel viewModelObj = mViewModel;
            final boolean viewModelJavaLangObjectNull = viewModelObj == null;
            if (!viewModelJavaLangObjectNull) {

                final androidx.lifecycle.MutableLiveData<Boolean> hyperactiveGetValue = viewModelObj.hyperactiveFlag;
                final boolean hyperactiveJavaLangObjectNull = hyperactiveGetValue == null;
                if (!hyperactiveJavaLangObjectNull) {
                    hyperactiveGetValue.setValue( hyperActive);
                }
            }

        }
    };

    /**
     * radioFour writes into hypoactiveFlag. d() reads the same field back at bit 0x4 and applies it to
     * radioFour, so both directions use one field.
     */
    public androidx.databinding.InverseBindingListener fourthToggleListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            final boolean hypoActive = radioFour.isChecked();
            final BowelFindingsViewModel viewModelObj = mViewModel;
            final boolean viewModelJavaLangObjectNull = viewModelObj == null;
            if (!viewModelJavaLangObjectNull) {

                final androidx.lifecycle.MutableLiveData<Boolean> hypoactiveGetValue = viewModelObj.hypoactiveFlag;
                final boolean hypoactiveJavaLangObjectNull = hypoactiveGetValue == null;
                if (!hypoactiveJavaLangObjectNull) {
                    hypoactiveGetValue.setValue( hypoActive);
                }
            }

        }
    };

    /**
     * radioFive writes into notSureFlag, even though the local names say findingNote. d()
     * reads it back at bit 0x10.
     */
    public androidx.databinding.InverseBindingListener fifthToggleListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            final boolean radioFiveChecked = radioFive.isChecked();
            final BowelFindingsViewModel viewModelObj = mViewModel;
            final boolean viewModelJavaLangObjectNull = viewModelObj == null;
            if (!viewModelJavaLangObjectNull) {

                final androidx.lifecycle.MutableLiveData<Boolean> findingNoteGetValue = viewModelObj.notSureFlag;
                final boolean findingNoteJavaLangObjectNull = findingNoteGetValue == null;
                if (!findingNoteJavaLangObjectNull) {
                    findingNoteGetValue.setValue( radioFiveChecked);
                }
            }

        }
    };

    /**
     * Writes radioSix into otherFlag, read back at bit 0x20, where it also shows or hides
     * inputLayout.
     */
    public androidx.databinding.InverseBindingListener sixthToggleListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            final boolean radioSixChecked = radioSix.isChecked();
            final BowelFindingsViewModel viewModelObj = mViewModel;
            final boolean viewModelJavaLangObjectNull = viewModelObj == null;
            if (!viewModelJavaLangObjectNull) {

                final androidx.lifecycle.MutableLiveData<Boolean> otherFindingGetValue = viewModelObj.otherFlag;
                final boolean otherFindingJavaLangObjectNull = otherFindingGetValue == null;
                if (!otherFindingJavaLangObjectNull) {
                    otherFindingGetValue.setValue( radioSixChecked);
                }
            }

        }
    };


    public BowelFindingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 20 slots from root, which the private constructor unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
    }

    private BowelFindingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 observed local fields, ids 0 to 7, one per LiveData registered in executeBindings.
        super(bindingComponent, root, 8,
                (LinearLayout) bindings[19],
                (RadioButton) bindings[2],
                (RadioButton) bindings[4],
                (TextInputEditText) bindings[8],
                (RadioButton) bindings[5],
                (RadioButton) bindings[3],
                (RadioButton) bindings[9],
                (RadioButton) bindings[6],
                (Guideline) bindings[15],
                (Guideline) bindings[16],
                (ImageView) bindings[18],
                (Button) bindings[14],
                (TextView) bindings[12],
                (ProgressBar) bindings[11],
                (Button) bindings[13],
                (TextView) bindings[17]);
        this.dirtyFlags = -1L;

        // Clears the layout tags on bound views before root is tagged with this binding under the
        // dataBinding key.
        this.radioOne.setTag(null);
        this.radioTwo.setTag(null);
        this.inputField.setTag(null);
        this.radioThree.setTag(null);
        this.radioFour.setTag(null);
        this.radioFive.setTag(null);
        this.radioSix.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.topLayout = (ConstraintLayout) bindings[1];
        this.topLayout.setTag(null);
        this.bottomLayout = (ConstraintLayout) bindings[10];
        this.bottomLayout.setTag(null);
        this.inputLayout = (TextInputLayout) bindings[7];
        this.inputLayout.setTag(null);
        this.nextButton.setTag(null);
        this.titleText.setTag(null);
        this.progressBar.setTag(null);
        this.saveButton.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // listeners
        this.addClickListener = new ClickListener(this, 2);
        this.doneClickListener = new ClickListener(this, 1);
        // Sets 0x200, which every mask in executeBindings includes, so the first pass reads all
        // fields, registers every observer and attaches the listeners.
        invalidateAll();
    }

    @Override
    public final void onItemClick(int position, View view) {
        // Position 1 posts true to closeEvent; postValue hands the value to the main thread, so
        // this also works off it.
        if (position == 1) {
            final AuscultationViewModel viewModelObj = mViewModel;
            if (viewModelObj != null) {
                viewModelObj.closeEvent.postValue(Boolean.valueOf(true));
            }
        } else if (position == 2) {
            // Position 2 stores only when findingLiveData holds a value other than noSelection; a
            // null or noSelection finding instead posts the rec_diagnosis_required string to
            // errorMessage, and the recording is left unchanged. A null view model, or any other
            // position, does nothing.
            final BowelFindingsViewModel viewModelObj = mViewModel;
            if (viewModelObj != null) {
                if (viewModelObj.findingLiveData.getValue() != null && !viewModelObj.findingLiveData.getValue().equals(RecordingFindingBowel.noSelection)) {
                    // The finding goes into the current recording's documentation through the
                    // session's recording collection; each getValue call re-reads the LiveData.
                    viewModelObj.getPatientSession().getRecordingCollection().getCurrentRecording().getRecording().documentation.recordingFindingBowel = viewModelObj.findingLiveData.getValue();
                    // A null note stays null. Otherwise the note goes through trim before it
                    // is stored as otherFinding.
                    viewModelObj.getPatientSession().getRecordingCollection().getCurrentRecording().getRecording().documentation.otherFinding = viewModelObj.findingNote.getValue() == null ? null : kotlin.text.StringsKt.trim(viewModelObj.findingNote.getValue()).toString();
                    // Runs only after both documentation fields have been written.
                    viewModelObj.processPendingState();
                } else {
                    viewModelObj.errorMessage.postValue(((BaseApplication) viewModelObj.getApplication()).getString(R.string.rec_diagnosis_required));
                }

            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        boolean hypoactiveGetValue = false;
        String findingNoteGetValue = null;
        boolean hyperactiveGetValue = false;
        boolean activeFlagGetValue = false;
        boolean radioFiveGetValue = false;
        int rootLayoutVISIBLERootLayoutGONE = 0;
        boolean otherFindingGetValue = false;
        boolean viewModelFormBaseStepIsTwoGetValue = false;
        int stepIsTwoRootLayoutGONERootLayoutVISIBLE = 0;
        int nextButtonVisibility = 0;
        int inputLayoutVISIBLEInputLayoutGONE = 0;
        boolean absentSoundsFlagGetValue = false;
        // Bits are taken and cleared under the lock, so changes reported during this pass set
        // fresh bits for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final BowelFindingsViewModel viewModelObj = this.mViewModel;
        // Each mask below is one field bit plus 0x100 (new view model) and 0x200 (full rebind).
        // For example, a change to hyperactiveFlag alone sets 0x2, which matches 0x302 but not
        // 0x301, so only radioThree is touched. setViewModel's 0x100 matches every mask and
        // reloads all eight fields.
        if ((dirtyFlags & 0x3ffL) != 0) {

            // With a null view model each LiveData is registered as null and its value read as
            // null, so the note field gets null text.
            if ((dirtyFlags & 0x301L) != 0) {

                        final androidx.lifecycle.MutableLiveData<String> findingNoteGetValueObj = viewModelObj != null ? viewModelObj.findingNote : null;
                        // updateLiveDataRegistration(id, ...) re-registers the observer for local field id on the current
                        // LiveData. Ids must match the cases in m().
                        updateLiveDataRegistration(0, findingNoteGetValueObj);


                        if (findingNoteGetValueObj != null) {
                            findingNoteGetValue = findingNoteGetValueObj.getValue();
                        }
            }
            if ((dirtyFlags & 0x302L) != 0) {
                final androidx.lifecycle.MutableLiveData<Boolean> hyperactiveGetValueObj = viewModelObj != null ? viewModelObj.hyperactiveFlag : null;
                updateLiveDataRegistration(1, hyperactiveGetValueObj);

                // safeUnbox maps a null Boolean to false, so an unset flag leaves its button
                // unchecked.
                hyperactiveGetValue = ViewDataBinding.safeUnbox(hyperactiveGetValueObj != null ? hyperactiveGetValueObj.getValue() : null);
            }

            if ((dirtyFlags & 0x304L) != 0) {
                final androidx.lifecycle.MutableLiveData<Boolean> hypoactiveGetValueObj = viewModelObj != null ? viewModelObj.hypoactiveFlag : null;
                updateLiveDataRegistration(2, hypoactiveGetValueObj);

                hypoactiveGetValue = ViewDataBinding.safeUnbox(hypoactiveGetValueObj != null ? hypoactiveGetValueObj.getValue() : null);
            }

            if ((dirtyFlags & 0x308L) != 0) {
                final androidx.lifecycle.MutableLiveData<Boolean> activeFlagGetValueObj = viewModelObj != null ? viewModelObj.activeFlag : null;
                updateLiveDataRegistration(3, activeFlagGetValueObj);

                activeFlagGetValue = ViewDataBinding.safeUnbox(activeFlagGetValueObj != null ? activeFlagGetValueObj.getValue() : null);
            }

            if ((dirtyFlags & 0x310L) != 0) {
                // Slot 4 is notSureFlag, which feeds radioFive.
                final androidx.lifecycle.MutableLiveData<Boolean> absentSoundsFlagGetValueFinal = viewModelObj != null ? viewModelObj.notSureFlag : null;
                updateLiveDataRegistration(4, absentSoundsFlagGetValueFinal);

                radioFiveGetValue = ViewDataBinding.safeUnbox(absentSoundsFlagGetValueFinal != null ? absentSoundsFlagGetValueFinal.getValue() : null);
            }

            if ((dirtyFlags & 0x320L) != 0) {
                final androidx.lifecycle.MutableLiveData<Boolean> otherFindingGetValueObj = viewModelObj != null ? viewModelObj.otherFlag : null;
                updateLiveDataRegistration(5, otherFindingGetValueObj);

                otherFindingGetValue = ViewDataBinding.safeUnbox(otherFindingGetValueObj != null ? otherFindingGetValueObj.getValue() : null);
            }
            // Slot 6 is absentSoundsFlag, which feeds radioOne.
            if ((dirtyFlags & 0x340L) != 0) {
                final androidx.lifecycle.MutableLiveData<Boolean> absentSoundsFlagGetValueObj = viewModelObj != null ? viewModelObj.absentSoundsFlag : null;
                updateLiveDataRegistration(6, absentSoundsFlagGetValueObj);

                absentSoundsFlagGetValue = ViewDataBinding.safeUnbox(absentSoundsFlagGetValueObj != null ? absentSoundsFlagGetValueObj.getValue() : null);
            }
            if ((dirtyFlags & 0x380L) != 0) {


                        // loading decides which step is shown. True hides topLayout and shows
                        // bottomLayout, titleText and progressBar, while nextButton becomes
                        // INVISIBLE and keeps its space. False gives the reverse, with nextButton
                        // VISIBLE.
                        final LiveData<Boolean> viewModelFormBaseStepIsTwoGetValueObj = viewModelObj != null ? viewModelObj.loading : null;
                        updateLiveDataRegistration(7, viewModelFormBaseStepIsTwoGetValueObj);

                        viewModelFormBaseStepIsTwoGetValue = ViewDataBinding.safeUnbox(viewModelFormBaseStepIsTwoGetValueObj != null ? viewModelFormBaseStepIsTwoGetValueObj.getValue() : null);
                        if ((dirtyFlags & 0x380L) != 0) {
                            if (viewModelFormBaseStepIsTwoGetValue) {
                                dirtyFlags |= 0x2000L | 0x800L;
                                dirtyFlags |= 0x8000L;
                            } else {
                                dirtyFlags |= 0x1000L | 0x400L;
                                dirtyFlags |= 0x4000L;
                            }
                        }
                        rootLayoutVISIBLERootLayoutGONE = viewModelFormBaseStepIsTwoGetValue ? View.GONE : View.VISIBLE;
                        stepIsTwoRootLayoutGONERootLayoutVISIBLE = viewModelFormBaseStepIsTwoGetValue ? View.VISIBLE : View.GONE;
                        nextButtonVisibility = viewModelFormBaseStepIsTwoGetValue ? View.INVISIBLE : View.VISIBLE;
            }

            // otherFlag true shows inputLayout and false removes it with GONE; for example,
            // checking radioSix sets otherFlag through the sixth listener, and bit 0x20 then keeps
            // radioSix checked and reveals the note field.
            if ((dirtyFlags & 0x320L) != 0) {
                if (otherFindingGetValue) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
                inputLayoutVISIBLEInputLayoutGONE = otherFindingGetValue ? View.VISIBLE : View.GONE;
            }

        }
        // The checked-state adapter only changes a button whose state differs, so writing back a
        // value an inverse listener just stored does not fire that listener again.
        if ((dirtyFlags & 0x340L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioOne, absentSoundsFlagGetValue);
        }
        // Listeners are attached only on a full rebind; a new view model does not reattach them,
        // and each listener reads mViewModel at the time it fires.
        if ((dirtyFlags & 0x200L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.radioOne, null, this.firstToggleListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.radioTwo, null, this.secondToggleListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, this.historyTextListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.radioThree, null, this.thirdToggleListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.radioFour, null, this.fourthToggleListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.radioFive, null, this.fifthToggleListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.radioSix, null, this.sixthToggleListener);
            this.nextButton.setOnClickListener(addClickListener);
            this.saveButton.setOnClickListener(doneClickListener);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioTwo, activeFlagGetValue);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputField, findingNoteGetValue);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioThree, hyperactiveGetValue);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioFour, hypoactiveGetValue);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioFive, radioFiveGetValue);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioSix, otherFindingGetValue);
            this.inputLayout.setVisibility(inputLayoutVISIBLEInputLayoutGONE);
        }
        // All five visibility writes use the values computed from loading, so the two sections
        // switch together.
        if ((dirtyFlags & 0x380L) != 0) {

            this.topLayout.setVisibility(rootLayoutVISIBLERootLayoutGONE);
            this.bottomLayout.setVisibility(stepIsTwoRootLayoutGONERootLayoutVISIBLE);
            this.nextButton.setVisibility(nextButtonVisibility);
            this.titleText.setVisibility(stepIsTwoRootLayoutGONERootLayoutVISIBLE);
            this.progressBar.setVisibility(stepIsTwoRootLayoutGONERootLayoutVISIBLE);
        }
    }

    /**
     * Overwrites any pending bits, since 0x200 alone already matches every mask.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, from invalidateAll, setViewModel or a field change until
            // executeBindings clears them.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each case passes a registration id to a handler that sets bit 1 << id. For example, case 2
     * reaches onChangeViewModelOtherFlag, which sets 0x4, the bit executeBindings uses for
     * hypoactiveFlag, and case 7 sets 0x80 for loading. Unknown ids return false, so no rebind
     * follows.
     */
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelFindingNote((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 1:
                return onChangeViewModelHyperactiveFlag((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeViewModelOtherFlag((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeViewModelActiveFlag((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 4:
                return onChangeViewModelFifthFindingFlag((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 5:
                return onChangeViewModelOtherFindingFlag((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 6:
                return onChangeViewModelAbsentSoundsFlag((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 7:
                return onChangeViewModelStepIsTwo((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    // fieldId 0 means that every property of the observed object changed
    private boolean onChangeViewModelFindingNote(androidx.lifecycle.MutableLiveData<String> viewModelFindingNote, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            // Returning true makes the framework schedule a rebind for the bit just set.
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelHyperactiveFlag(androidx.lifecycle.MutableLiveData<Boolean> viewModelHyperactiveFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelOtherFlag(androidx.lifecycle.MutableLiveData<Boolean> viewModelOtherFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelActiveFlag(androidx.lifecycle.MutableLiveData<Boolean> viewModelActiveFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelFifthFindingFlag(androidx.lifecycle.MutableLiveData<Boolean> v, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelOtherFindingFlag(androidx.lifecycle.MutableLiveData<Boolean> v, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelAbsentSoundsFlag(androidx.lifecycle.MutableLiveData<Boolean> viewModelAbsentSoundsFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelStepIsTwo(androidx.lifecycle.MutableLiveData<Boolean> viewModelStepIsTwo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x100 makes the next pass re-read and re-register all eight LiveData fields of the new
     * model; mViewModel itself is assigned outside the lock.
     */
    @Override
    public void setViewModel(BowelFindingsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(1);
        // Schedules the pass that applies the new model.
        super.requestRebind();
    }


}
