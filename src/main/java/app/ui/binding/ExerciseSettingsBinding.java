/*
 * Binds a form of eleven options (six check boxes, five radio buttons) and a notes field to the
 * LiveData fields of a GarnoBexInputViewModel, in both directions. Model changes arrive through
 * setPatient and the LiveData observers, which set bits in mDirtyFlags. executeBindings later
 * snapshots and clears those bits and refreshes only the matching views. View edits flow back
 * through the inverse listeners, which copy view state into the model's MutableLiveData.
 * ClickListener instances route clicks to onItemClick, which keeps some options exclusive and then
 * calls saveHeartSounds.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.garnobex.GarnoBexInputViewModel;
import app.ui.click.ClickListener;

import com.solveza.connect.common.view.UncheckableRadioButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Relies on inherited members not declared here: the form views such as notesInput, feverCheckBox
 * and optionsGroup, and the mPatientDetails model reference. Every listener, and executeBindings,
 * reads mPatientDetails at the moment it runs rather than caching it.
 */
public class ExerciseSettingsBinding extends CheckableFormBinding implements ClickListener.Callback {

    /**
     * Views that have an id but no bound expression; mapBindings stores each one at the slot given
     * here. Slots 14 and 15 therefore hold the bottom layout and the continue button that the
     * private constructor casts.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.solveza.connect.R.id.bottom_ll, 14);
        sViewsWithIds.put(com.solveza.connect.R.id.continue_btn, 15);
    }
    /**
     * Slot 0 of the mapped views, the layout root; unlike the other views it is declared in this
     * class, and its tag is cleared once mapping is done.
     */
    @NonNull
    public final RelativeLayout rootLayout;
    // listeners
    @Nullable
    public final View.OnClickListener fixedClickListener;
    /**
     * Each click listener field is a ClickListener built in the constructor with its own code from
     * 1 to 11, matching a case in onItemClick; all eleven are assigned there before the first
     * binding pass.
     */
    @Nullable
    public final View.OnClickListener abnormalClickListener;
    @Nullable
    public final View.OnClickListener s4ClickListener;
    @Nullable
    public final View.OnClickListener continuousClickListener;
    @Nullable
    public final View.OnClickListener splitS2ClickListener;
    @Nullable
    public final View.OnClickListener clicksClickListener;
    @Nullable
    public final View.OnClickListener wideClickListener;
    @Nullable
    public final View.OnClickListener paradoxicalClickListener;
    @Nullable
    public final View.OnClickListener reverseClickListener;
    @Nullable
    public final View.OnClickListener s1S2ClickListener;
    @Nullable
    public final View.OnClickListener s3ClickListener;
    /**
     * Inverse binding for notesInput: the text watcher installed in executeBindings calls onChange
     * after an edit, and the current text is written into patientDetails.note.
     */
    @NonNull
    public androidx.databinding.InverseBindingListener inputTextListener = new androidx.databinding.InverseBindingListener() {

        @Override
        public void onChange() {
            String patientDetailsNoteJava = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(notesInput);
            // patientDetails != null
            boolean patientDetailsJavaLangObjectNull = (mPatientDetails) != (null);
            // patientDetails.note != null
            boolean patientDetailsNoteJavaLangObjectNull = false;
            // patientDetails.note
            androidx.lifecycle.MutableLiveData<String> patientDetailsNote = null;

            // With no patient, or a patient whose note LiveData is null, the edit is not recorded,
            // though the text stays in the view.
            if (patientDetailsJavaLangObjectNull) {
                patientDetailsNote = mPatientDetails.note;

                patientDetailsNoteJavaLangObjectNull = (patientDetailsNote) != (null);
            }


            if (patientDetailsNoteJavaLangObjectNull) {


                // setValue notifies active observers at once, including this binding's own
                // registration 0. An edit therefore marks bit 0x1, and the pass it schedules finds
                // the text already equal and leaves the view alone.
                patientDetailsNote.setValue(patientDetailsNoteJava);
            }
        }
    };
    /**
     * Writes feverCheckBox's state into patientDetails.abnormalSplitS1, the same pair
     * executeBindings fills the other way. When a pass changes the box with setChecked this fires
     * and writes the same value back. The rebind that follows stops because setChecked leaves a
     * box alone whose state already matches.
     */
    @NonNull
    public androidx.databinding.InverseBindingListener abnormalSplitCheckListener = new androidx.databinding.InverseBindingListener() {

        @Override
        public void onChange() {
            boolean feverCheckBoxIsChecked = feverCheckBox.isChecked();
            // patientDetails != null
            boolean patientDetailsJavaLangObjectNull = (mPatientDetails) != (null);
            // patientDetails.abnormalSplitS1 != null
            boolean patientDetailsAbnormalSplitS1JavaLangObjectNull = false;
            // patientDetails.abnormalSplitS1
            androidx.lifecycle.MutableLiveData<Boolean> patientDetailsAbnormalSplitS1 = null;

            if (patientDetailsJavaLangObjectNull) {
                patientDetailsAbnormalSplitS1 = mPatientDetails.abnormalSplitS1;

                patientDetailsAbnormalSplitS1JavaLangObjectNull = (patientDetailsAbnormalSplitS1) != (null);
            }


            if (patientDetailsAbnormalSplitS1JavaLangObjectNull) {


                patientDetailsAbnormalSplitS1.setValue(feverCheckBoxIsChecked);
            }
        }
    };
    /**
     * Same pattern for coughCheckBox and patientDetails.clicks: the box's state is read first,
     * then written only when both the patient and its clicks LiveData exist.
     */
    @NonNull
    public androidx.databinding.InverseBindingListener clicksCheckListener = new androidx.databinding.InverseBindingListener() {

        @Override
        public void onChange() {
            boolean coughCheckBoxIsChecked = coughCheckBox.isChecked();
            // patientDetails != null
            boolean patientDetailsJavaLangObjectNull = (mPatientDetails) != (null);
            // patientDetails.clicks != null
            boolean patientDetailsClicksJavaLangObjectNull = false;
            // patientDetails.clicks
            androidx.lifecycle.MutableLiveData<Boolean> patientDetailsClicks = null;

            if (patientDetailsJavaLangObjectNull) {
                patientDetailsClicks = mPatientDetails.clicks;

                patientDetailsClicksJavaLangObjectNull = (patientDetailsClicks) != (null);
            }


            if (patientDetailsClicksJavaLangObjectNull) {


                patientDetailsClicks.setValue(coughCheckBoxIsChecked);
            }
        }
    };
    /**
     * fatigueCheckBox writes patientDetails.normalS1S2. A CheckBox toggles and notifies this
     * listener before its click listener runs, so onItemClick's code 1 reads the value stored here
     * for that same click.
     */
    @NonNull
    public androidx.databinding.InverseBindingListener s1S2NormalCheckListener = new androidx.databinding.InverseBindingListener() {

        @Override
        public void onChange() {
            boolean fatigueCheckBoxIsChecked = fatigueCheckBox.isChecked();
            // patientDetails != null
            boolean patientDetailsJavaLangObjectNull = (mPatientDetails) != (null);
            // patientDetails.normalS1S2 != null
            boolean patientDetailsNormalS1S2JavaLangObjectNull = false;
            // patientDetails.normalS1S2
            androidx.lifecycle.MutableLiveData<Boolean> patientDetailsNormalS1S2 = null;

            if (patientDetailsJavaLangObjectNull) {
                patientDetailsNormalS1S2 = mPatientDetails.normalS1S2;

                patientDetailsNormalS1S2JavaLangObjectNull = (patientDetailsNormalS1S2) != (null);
            }


            if (patientDetailsNormalS1S2JavaLangObjectNull) {


                patientDetailsNormalS1S2.setValue(fatigueCheckBoxIsChecked);
            }
        }
    };
    /**
     * headacheCheckBox to patientDetails.s3; with no patient bound the box can still be toggled,
     * but the change is recorded nowhere.
     */
    @NonNull
    public androidx.databinding.InverseBindingListener s3CheckListener = new androidx.databinding.InverseBindingListener() {

        @Override
        public void onChange() {
            boolean headacheCheckBoxIsChecked = headacheCheckBox.isChecked();
            // patientDetails != null
            boolean patientDetailsJavaLangObjectNull = (mPatientDetails) != (null);
            // patientDetails.s3 != null
            boolean patientDetailsS3JavaLangObjectNull = false;
            // patientDetails.s3
            androidx.lifecycle.MutableLiveData<Boolean> patientDetailsS3 = null;

            if (patientDetailsJavaLangObjectNull) {
                patientDetailsS3 = mPatientDetails.s3;

                patientDetailsS3JavaLangObjectNull = (patientDetailsS3) != (null);
            }


            if (patientDetailsS3JavaLangObjectNull) {


                patientDetailsS3.setValue(headacheCheckBoxIsChecked);
            }
        }
    };
    /**
     * nauseaCheckBox to patientDetails.s4, observed back as local field 11, bit 0x800.
     */
    @NonNull
    public androidx.databinding.InverseBindingListener s4CheckListener = new androidx.databinding.InverseBindingListener() {

        @Override
        public void onChange() {
            boolean nauseaCheckBoxIsChecked = nauseaCheckBox.isChecked();
            // patientDetails != null
            boolean patientDetailsJavaLangObjectNull = (mPatientDetails) != (null);
            // patientDetails.s4 != null
            boolean patientDetailsS4JavaLangObjectNull = false;
            // patientDetails.s4
            androidx.lifecycle.MutableLiveData<Boolean> patientDetailsS4 = null;

            if (patientDetailsJavaLangObjectNull) {
                patientDetailsS4 = mPatientDetails.s4;

                patientDetailsS4JavaLangObjectNull = (patientDetailsS4) != (null);
            }


            if (patientDetailsS4JavaLangObjectNull) {


                patientDetailsS4.setValue(nauseaCheckBoxIsChecked);
            }
        }
    };
    /**
     * painCheckBox to patientDetails.splitS2Present. Storing the value triggers the bit 0x80 pass
     * that shows or hides optionsGroup, and code 3 in onItemClick then reads the stored value.
     */
    @NonNull
    public androidx.databinding.InverseBindingListener splitS2CheckListener = new androidx.databinding.InverseBindingListener() {

        @Override
        public void onChange() {
            boolean painCheckBoxIsChecked = painCheckBox.isChecked();
            // patientDetails != null
            boolean patientDetailsJavaLangObjectNull = (mPatientDetails) != (null);
            // patientDetails.splitS2Present != null
            boolean patientDetailsSplitS2PresentJavaLangObjectNull = false;
            // patientDetails.splitS2Present
            androidx.lifecycle.MutableLiveData<Boolean> patientDetailsSplitS2Present = null;

            if (patientDetailsJavaLangObjectNull) {
                patientDetailsSplitS2Present = mPatientDetails.splitS2Present;

                patientDetailsSplitS2PresentJavaLangObjectNull = (patientDetailsSplitS2Present) != (null);
            }


            if (patientDetailsSplitS2PresentJavaLangObjectNull) {


                patientDetailsSplitS2Present.setValue(painCheckBoxIsChecked);
            }
        }
    };
    /**
     * firstRadio to patientDetails.continuousSplitS2; each of the five radios writes its own
     * Boolean, so the model holds one flag per option rather than a single selected value.
     */
    @NonNull
    public androidx.databinding.InverseBindingListener continuousCheckListener = new androidx.databinding.InverseBindingListener() {

        @Override
        public void onChange() {
            boolean firstRadioIsChecked = firstRadio.isChecked();
            // patientDetails != null
            boolean patientDetailsJavaLangObjectNull = (mPatientDetails) != (null);
            // patientDetails.continuousSplitS2 != null
            boolean patientDetailsContinuousSplitS2JavaLangObjectNull = false;
            // patientDetails.continuousSplitS2
            androidx.lifecycle.MutableLiveData<Boolean> patientDetailsContinuousSplitS2 = null;

            if (patientDetailsJavaLangObjectNull) {
                patientDetailsContinuousSplitS2 = mPatientDetails.continuousSplitS2;

                patientDetailsContinuousSplitS2JavaLangObjectNull = (patientDetailsContinuousSplitS2) != (null);
            }


            if (patientDetailsContinuousSplitS2JavaLangObjectNull) {


                patientDetailsContinuousSplitS2.setValue(firstRadioIsChecked);
            }
        }
    };
    /**
     * secondRadio to patientDetails.fixedSplitS2, observed back as local field 3, bit 0x8.
     */
    @NonNull
    public androidx.databinding.InverseBindingListener fixedCheckListener = new androidx.databinding.InverseBindingListener() {

        @Override
        public void onChange() {
            boolean secondRadioIsChecked = secondRadio.isChecked();
            // patientDetails != null
            boolean patientDetailsJavaLangObjectNull = (mPatientDetails) != (null);
            // patientDetails.fixedSplitS2 != null
            boolean patientDetailsFixedSplitS2JavaLangObjectNull = false;
            // patientDetails.fixedSplitS2
            androidx.lifecycle.MutableLiveData<Boolean> patientDetailsFixedSplitS2 = null;

            if (patientDetailsJavaLangObjectNull) {
                patientDetailsFixedSplitS2 = mPatientDetails.fixedSplitS2;

                patientDetailsFixedSplitS2JavaLangObjectNull = (patientDetailsFixedSplitS2) != (null);
            }


            if (patientDetailsFixedSplitS2JavaLangObjectNull) {


                patientDetailsFixedSplitS2.setValue(secondRadioIsChecked);
            }
        }
    };
    /**
     * thirdRadio to patientDetails.paradoxicalSplitS2, observed back as local field 9, bit 0x200.
     */
    @NonNull
    public androidx.databinding.InverseBindingListener paradoxicalCheckListener = new androidx.databinding.InverseBindingListener() {

        @Override
        public void onChange() {
            boolean thirdRadioIsChecked = thirdRadio.isChecked();
            // patientDetails != null
            boolean patientDetailsJavaLangObjectNull = (mPatientDetails) != (null);
            // patientDetails.paradoxicalSplitS2 != null
            boolean patientDetailsParadoxicalSplitS2JavaLangObjectNull = false;
            // patientDetails.paradoxicalSplitS2
            androidx.lifecycle.MutableLiveData<Boolean> patientDetailsParadoxicalSplitS2 = null;

            if (patientDetailsJavaLangObjectNull) {
                patientDetailsParadoxicalSplitS2 = mPatientDetails.paradoxicalSplitS2;

                patientDetailsParadoxicalSplitS2JavaLangObjectNull = (patientDetailsParadoxicalSplitS2) != (null);
            }


            if (patientDetailsParadoxicalSplitS2JavaLangObjectNull) {


                patientDetailsParadoxicalSplitS2.setValue(thirdRadioIsChecked);
            }
        }
    };
    /**
     * fourthRadio to patientDetails.reverseSplitS2, observed back as local field 5, bit 0x20.
     */
    @NonNull
    public androidx.databinding.InverseBindingListener reverseCheckListener = new androidx.databinding.InverseBindingListener() {

        @Override
        public void onChange() {
            boolean fourthRadioIsChecked = fourthRadio.isChecked();
            // patientDetails != null
            boolean patientDetailsJavaLangObjectNull = (mPatientDetails) != (null);
            // patientDetails.reverseSplitS2 != null
            boolean patientDetailsReverseSplitS2JavaLangObjectNull = false;
            // patientDetails.reverseSplitS2
            androidx.lifecycle.MutableLiveData<Boolean> patientDetailsReverseSplitS2 = null;

            if (patientDetailsJavaLangObjectNull) {
                patientDetailsReverseSplitS2 = mPatientDetails.reverseSplitS2;

                patientDetailsReverseSplitS2JavaLangObjectNull = (patientDetailsReverseSplitS2) != (null);
            }


            if (patientDetailsReverseSplitS2JavaLangObjectNull) {


                patientDetailsReverseSplitS2.setValue(fourthRadioIsChecked);
            }
        }
    };
    /**
     * lastRadio to patientDetails.wideSplitS2, observed back as local field 8, bit 0x100.
     */
    @NonNull
    public androidx.databinding.InverseBindingListener wideCheckListener = new androidx.databinding.InverseBindingListener() {

        @Override
        public void onChange() {
            boolean lastRadioIsChecked = lastRadio.isChecked();
            // patientDetails != null
            boolean patientDetailsJavaLangObjectNull = (mPatientDetails) != (null);
            // patientDetails.wideSplitS2 != null
            boolean patientDetailsWideSplitS2JavaLangObjectNull = false;
            // patientDetails.wideSplitS2
            androidx.lifecycle.MutableLiveData<Boolean> patientDetailsWideSplitS2 = null;

            if (patientDetailsJavaLangObjectNull) {
                patientDetailsWideSplitS2 = mPatientDetails.wideSplitS2;

                patientDetailsWideSplitS2JavaLangObjectNull = (patientDetailsWideSplitS2) != (null);
            }


            if (patientDetailsWideSplitS2JavaLangObjectNull) {


                patientDetailsWideSplitS2.setValue(lastRadioIsChecked);
            }
        }
    };
    // state
    public long mDirtyFlags = -1L;

    /**
     * mapBindings walks the view tree from _root once and fills a 16-slot array with the views the
     * layout marks for binding, plus the ids listed in sViewsWithIds. The private constructor then
     * takes each view from that array.
     */
    public ExerciseSettingsBinding(@NonNull final androidx.databinding.DataBindingComponent _bindingComponent, @NonNull final View _root) {
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 16, null, sViewsWithIds));
    }

    // the mapped views are looked up once and handed to the superclass
    private ExerciseSettingsBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // The local field count of 12 matches the twelve LiveData fields observed in
        // executeBindings, registration ids 0 to 11. Each cast must match the view type the layout
        // puts at that slot, or construction fails with a ClassCastException.
        super(_bindingComponent, _root, 12,
                (LinearLayout) bindings[14],
                (Button) bindings[15],
                (TextInputEditText) bindings[13],
                (CheckBox) bindings[2],
                (CheckBox) bindings[12],
                (CheckBox) bindings[1],
                (CheckBox) bindings[10],
                (CheckBox) bindings[11],
                (CheckBox) bindings[3],
                (UncheckableRadioButton) bindings[8],
                (UncheckableRadioButton) bindings[7],
                (UncheckableRadioButton) bindings[9],
                (UncheckableRadioButton) bindings[6],
                (RadioGroup) bindings[4],
                (UncheckableRadioButton) bindings[5]);
        // Mapping relied on the layout's tags. Afterwards notesInput, optionsGroup and rootLayout
        // get null tags, and each option gets a fixed string tag, which is what any code calling
        // getTag() on these views will see.
        this.notesInput.setTag(null);
        this.feverCheckBox.setTag("abnormalSplitS1");
        this.coughCheckBox.setTag("clicks");
        this.fatigueCheckBox.setTag("s1S2Normal");
        this.headacheCheckBox.setTag("s3");
        this.nauseaCheckBox.setTag("s4");
        this.painCheckBox.setTag("splitS2");
        this.firstRadio.setTag("continuous");
        this.secondRadio.setTag("fixed");
        this.thirdRadio.setTag("paradoxical");
        this.fourthRadio.setTag("reverse");
        this.optionsGroup.setTag(null);
        this.lastRadio.setTag("wide");
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view under the data-binding tag id, where
        // DataBindingUtil.getBinding looks it up later.
        _root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // listeners
        this.fixedClickListener = new ClickListener(this, 6);
        // Each ClickListener carries this binding as its callback plus the code that selects an
        // onItemClick case. For example, abnormalClickListener carries 2, which lands in the case
        // that clears normalS1S2 once abnormalSplitS1 is true.
        this.abnormalClickListener = new ClickListener(this, 2);
        this.s4ClickListener = new ClickListener(this, 10);
        this.continuousClickListener = new ClickListener(this, 7);
        this.splitS2ClickListener = new ClickListener(this, 3);
        this.clicksClickListener = new ClickListener(this, 11);
        this.wideClickListener = new ClickListener(this, 4);
        this.paradoxicalClickListener = new ClickListener(this, 8);
        this.reverseClickListener = new ClickListener(this, 5);
        this.s1S2ClickListener = new ClickListener(this, 1);
        this.s3ClickListener = new ClickListener(this, 9);
        // Comes after the listeners are created because the pass it schedules installs them. It
        // sets mDirtyFlags to 0x2000 alone, replacing the initial all-ones value, and requests the
        // first executeBindings.
        invalidateAll();
    }

    /**
     * Runs in two phases: first it reads, and re-registers, each LiveData whose bit is set, then
     * it pushes the values read into the views. Bits: 0x1 note, 0x2 normalS1S2, 0x4 s3, 0x8
     * fixedSplitS2, 0x10 continuousSplitS2, 0x20 reverseSplitS2, 0x40 abnormalSplitS1, 0x80
     * splitS2Present, 0x100 wideSplitS2, 0x200 paradoxicalSplitS2, 0x400 clicks, 0x800 s4, 0x1000
     * patient replaced, 0x2000 full invalidation.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen under the lock, so a bit set by an observer while this pass
        // runs stays in mDirtyFlags for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String patientDetailsNoteJava = null;
        boolean patientDetailsNormalS1S2JavaLangBooleanValue = false;
        boolean patientDetailsS3JavaLangBooleanValue = false;
        boolean patientDetailsS4JavaLangBooleanValue = false;
        boolean patientDetailsFixedSplitS2JavaLangBooleanValue = false;
        int optionsGroupVisibility = 0;
        boolean patientDetailsContinuousSplitS2JavaLangBooleanValue = false;
        boolean patientDetailsReverseSplitS2JavaLangBooleanValue = false;
        boolean patientDetailsAbnormalSplitS1JavaLangBooleanValue = false;
        boolean patientDetailsSplitS2PresentJavaLangBooleanValue = false;
        boolean patientDetailsWideSplitS2JavaLangBooleanValue = false;
        boolean patientDetailsParadoxicalSplitS2JavaLangBooleanValue = false;
        boolean patientDetailsClicksJavaLangBooleanValue = false;
        // patientDetails
        GarnoBexInputViewModel patientDetails = this.mPatientDetails;

        // 0x3fff covers bits 0 to 13, so any pending change enters the read phase. Every block
        // below also accepts 0x1000 and 0x2000, so a new patient or a full invalidation re-reads
        // all twelve fields. Example: an s3 change sets only 0x4, so only the s3 block runs and
        // only headacheCheckBox is updated.
        if ((dirtyFlags & 0x3fffL) != 0) {

            // With no patient, or a null note, registration 0 is dropped and the text stays null,
            // so setText below empties the field.
            if ((dirtyFlags & 0x3001L) != 0) {
                LiveData<String> patientDetailsNote = null;

                if (patientDetails != null) {
                    // read patientDetails.note
                    patientDetailsNote = patientDetails.note;
                }
                // Moves the observer for local field 0 onto the current note LiveData, or removes
                // it for null. Observation only starts once the binding has a lifecycle owner, and
                // its callbacks arrive in onFieldChange as id 0.
                updateLiveDataRegistration(0, patientDetailsNote);

                if (patientDetailsNote != null) {
                    // read patientDetails.note.getValue()
                    patientDetailsNoteJava = patientDetailsNote.getValue();
                }
            }
            // safeUnbox maps a missing LiveData, or a null value, to false, so an option whose
            // field is unset shows unchecked; the same holds for every Boolean block below.
            if ((dirtyFlags & 0x3002L) != 0) {
                LiveData<Boolean> patientDetailsNormalS1S2 = null;

                if (patientDetails != null) {
                    // read patientDetails.normalS1S2
                    patientDetailsNormalS1S2 = patientDetails.normalS1S2;
                }
                updateLiveDataRegistration(1, patientDetailsNormalS1S2);

                // read patientDetails.normalS1S2.getValue()
                patientDetailsNormalS1S2JavaLangBooleanValue = ViewDataBinding.safeUnbox(patientDetailsNormalS1S2 != null ? patientDetailsNormalS1S2.getValue() : null);
            }
            // Bit 0x4: s3, registered as local field 2 and shown on headacheCheckBox.
            if ((dirtyFlags & 0x3004L) != 0) {
                LiveData<Boolean> patientDetailsS3 = null;

                if (patientDetails != null) {
                    // read patientDetails.s3
                    patientDetailsS3 = patientDetails.s3;
                }
                updateLiveDataRegistration(2, patientDetailsS3);

                // read patientDetails.s3.getValue()
                patientDetailsS3JavaLangBooleanValue = ViewDataBinding.safeUnbox(patientDetailsS3 != null ? patientDetailsS3.getValue() : null);
            }
            // Bit 0x8: fixedSplitS2, registered as local field 3 and shown on secondRadio.
            if ((dirtyFlags & 0x3008L) != 0) {
                LiveData<Boolean> patientDetailsFixedSplitS2 = null;

                if (patientDetails != null) {
                    // read patientDetails.fixedSplitS2
                    patientDetailsFixedSplitS2 = patientDetails.fixedSplitS2;
                }
                updateLiveDataRegistration(3, patientDetailsFixedSplitS2);

                // read patientDetails.fixedSplitS2.getValue()
                patientDetailsFixedSplitS2JavaLangBooleanValue = ViewDataBinding.safeUnbox(patientDetailsFixedSplitS2 != null ? patientDetailsFixedSplitS2.getValue() : null);
            }
            // Bit 0x10: continuousSplitS2, registered as local field 4 and shown on firstRadio.
            if ((dirtyFlags & 0x3010L) != 0) {
                LiveData<Boolean> patientDetailsContinuousSplitS2 = null;

                if (patientDetails != null) {
                    // read patientDetails.continuousSplitS2
                    patientDetailsContinuousSplitS2 = patientDetails.continuousSplitS2;
                }
                updateLiveDataRegistration(4, patientDetailsContinuousSplitS2);

                // read patientDetails.continuousSplitS2.getValue()
                patientDetailsContinuousSplitS2JavaLangBooleanValue = ViewDataBinding.safeUnbox(patientDetailsContinuousSplitS2 != null ? patientDetailsContinuousSplitS2.getValue() : null);
            }
            // Bit 0x20: reverseSplitS2, registered as local field 5 and shown on fourthRadio.
            if ((dirtyFlags & 0x3020L) != 0) {
                LiveData<Boolean> patientDetailsReverseSplitS2 = null;

                if (patientDetails != null) {
                    // read patientDetails.reverseSplitS2
                    patientDetailsReverseSplitS2 = patientDetails.reverseSplitS2;
                }
                updateLiveDataRegistration(5, patientDetailsReverseSplitS2);

                // read patientDetails.reverseSplitS2.getValue()
                patientDetailsReverseSplitS2JavaLangBooleanValue = ViewDataBinding.safeUnbox(patientDetailsReverseSplitS2 != null ? patientDetailsReverseSplitS2.getValue() : null);
            }
            // Bit 0x40: abnormalSplitS1, registered as local field 6 and shown on feverCheckBox,
            // which onItemClick codes 1 and 2 also adjust.
            if ((dirtyFlags & 0x3040L) != 0) {
                LiveData<Boolean> patientDetailsAbnormalSplitS1 = null;

                if (patientDetails != null) {
                    // read patientDetails.abnormalSplitS1
                    patientDetailsAbnormalSplitS1 = patientDetails.abnormalSplitS1;
                }
                updateLiveDataRegistration(6, patientDetailsAbnormalSplitS1);

                // read patientDetails.abnormalSplitS1.getValue()
                patientDetailsAbnormalSplitS1JavaLangBooleanValue = ViewDataBinding.safeUnbox(patientDetailsAbnormalSplitS1 != null ? patientDetailsAbnormalSplitS1.getValue() : null);
            }
            // Bit 0x80: splitS2Present drives two views, painCheckBox's checked state and
            // optionsGroup's visibility. Example: a null value unboxes to false, which gives
            // View.GONE.
            if ((dirtyFlags & 0x3080L) != 0) {
                LiveData<Boolean> patientDetailsSplitS2Present = null;

                if (patientDetails != null) {
                    // read patientDetails.splitS2Present
                    patientDetailsSplitS2Present = patientDetails.splitS2Present;
                }
                updateLiveDataRegistration(7, patientDetailsSplitS2Present);

                // read patientDetails.splitS2Present.getValue()
                patientDetailsSplitS2PresentJavaLangBooleanValue = ViewDataBinding.safeUnbox(patientDetailsSplitS2Present != null ? patientDetailsSplitS2Present.getValue() : null);
                if ((dirtyFlags & 0x3080L) != 0) {
                    if (patientDetailsSplitS2PresentJavaLangBooleanValue) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                // the split S2 options are only shown while a split S2 is present
                optionsGroupVisibility = patientDetailsSplitS2PresentJavaLangBooleanValue ? View.VISIBLE : View.GONE;
            }
            // Bit 0x100: wideSplitS2, registered as local field 8 and shown on lastRadio.
            if ((dirtyFlags & 0x3100L) != 0) {
                LiveData<Boolean> patientDetailsWideSplitS2 = null;

                if (patientDetails != null) {
                    // read patientDetails.wideSplitS2
                    patientDetailsWideSplitS2 = patientDetails.wideSplitS2;
                }
                updateLiveDataRegistration(8, patientDetailsWideSplitS2);

                // read patientDetails.wideSplitS2.getValue()
                patientDetailsWideSplitS2JavaLangBooleanValue = ViewDataBinding.safeUnbox(patientDetailsWideSplitS2 != null ? patientDetailsWideSplitS2.getValue() : null);
            }
            // Bit 0x200: paradoxicalSplitS2, registered as local field 9 and shown on thirdRadio.
            if ((dirtyFlags & 0x3200L) != 0) {
                LiveData<Boolean> patientDetailsParadoxicalSplitS2 = null;

                if (patientDetails != null) {
                    // read patientDetails.paradoxicalSplitS2
                    patientDetailsParadoxicalSplitS2 = patientDetails.paradoxicalSplitS2;
                }
                updateLiveDataRegistration(9, patientDetailsParadoxicalSplitS2);

                // read patientDetails.paradoxicalSplitS2.getValue()
                patientDetailsParadoxicalSplitS2JavaLangBooleanValue = ViewDataBinding.safeUnbox(patientDetailsParadoxicalSplitS2 != null ? patientDetailsParadoxicalSplitS2.getValue() : null);
            }
            // Bit 0x400: clicks, registered as local field 10 and shown on coughCheckBox.
            if ((dirtyFlags & 0x3400L) != 0) {
                LiveData<Boolean> patientDetailsClicks = null;

                if (patientDetails != null) {
                    // read patientDetails.clicks
                    patientDetailsClicks = patientDetails.clicks;
                }
                updateLiveDataRegistration(10, patientDetailsClicks);

                // read patientDetails.clicks.getValue()
                patientDetailsClicksJavaLangBooleanValue = ViewDataBinding.safeUnbox(patientDetailsClicks != null ? patientDetailsClicks.getValue() : null);
            }
            // Bit 0x800: s4, registered as local field 11 and shown on nauseaCheckBox.
            if ((dirtyFlags & 0x3800L) != 0) {
                LiveData<Boolean> patientDetailsS4 = null;

                if (patientDetails != null) {
                    // read patientDetails.s4
                    patientDetailsS4 = patientDetails.s4;
                }
                updateLiveDataRegistration(11, patientDetailsS4);

                // read patientDetails.s4.getValue()
                patientDetailsS4JavaLangBooleanValue = ViewDataBinding.safeUnbox(patientDetailsS4 != null ? patientDetailsS4.getValue() : null);
            }
        }
        // View phase: each block uses the same mask as the block that read its value, so no view
        // gets a value that was not read in this pass.
        if ((dirtyFlags & 0x3001L) != 0) {

            // setText leaves the view alone when the text already matches, so the echo of an edit
            // through inputTextListener does not reset what the user is typing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.notesInput, patientDetailsNoteJava);
        }
        // Listeners are installed only in full-invalidation passes. A later setPatient needs no
        // reinstall because every listener reads mPatientDetails when it fires. Each option gets
        // two listeners: a click listener that reaches onItemClick, and an inverse checked-change
        // listener that writes back to the model.
        if ((dirtyFlags & 0x2000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.notesInput, null, null, null, inputTextListener);
            this.feverCheckBox.setOnClickListener(abnormalClickListener);
            // With a null first argument setListeners installs only the inverse listener as the
            // checked-change callback, replacing any checked-change listener set on the box
            // before.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.feverCheckBox, null, abnormalSplitCheckListener);
            this.coughCheckBox.setOnClickListener(clicksClickListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.coughCheckBox, null, clicksCheckListener);
            this.fatigueCheckBox.setOnClickListener(s1S2ClickListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.fatigueCheckBox, null, s1S2NormalCheckListener);
            this.headacheCheckBox.setOnClickListener(s3ClickListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.headacheCheckBox, null, s3CheckListener);
            this.nauseaCheckBox.setOnClickListener(s4ClickListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.nauseaCheckBox, null, s4CheckListener);
            this.painCheckBox.setOnClickListener(splitS2ClickListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.painCheckBox, null, splitS2CheckListener);
            this.firstRadio.setOnClickListener(continuousClickListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.firstRadio, null, continuousCheckListener);
            this.secondRadio.setOnClickListener(fixedClickListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.secondRadio, null, fixedCheckListener);
            this.thirdRadio.setOnClickListener(paradoxicalClickListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.thirdRadio, null, paradoxicalCheckListener);
            this.fourthRadio.setOnClickListener(reverseClickListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.fourthRadio, null, reverseCheckListener);
            this.lastRadio.setOnClickListener(wideClickListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.lastRadio, null, wideCheckListener);
        }
        // Checked states are set after the listeners block, so on the first pass a box whose state
        // changes fires its inverse listener and writes the same value back. The click listener
        // does not run, since setChecked is not a click.
        if ((dirtyFlags & 0x3040L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.feverCheckBox, patientDetailsAbnormalSplitS1JavaLangBooleanValue);
        }
        if ((dirtyFlags & 0x3400L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.coughCheckBox, patientDetailsClicksJavaLangBooleanValue);
        }
        if ((dirtyFlags & 0x3002L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.fatigueCheckBox, patientDetailsNormalS1S2JavaLangBooleanValue);
        }
        if ((dirtyFlags & 0x3004L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.headacheCheckBox, patientDetailsS3JavaLangBooleanValue);
        }
        if ((dirtyFlags & 0x3800L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.nauseaCheckBox, patientDetailsS4JavaLangBooleanValue);
        }
        if ((dirtyFlags & 0x3080L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.painCheckBox, patientDetailsSplitS2PresentJavaLangBooleanValue);
            // GONE hides the whole radio group without changing any radio's bound value.
            this.optionsGroup.setVisibility(optionsGroupVisibility);
        }
        // Each radio mirrors its own Boolean rather than one shared selection, e.g. firstRadio
        // follows continuousSplitS2 and secondRadio follows fixedSplitS2.
        if ((dirtyFlags & 0x3010L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.firstRadio, patientDetailsContinuousSplitS2JavaLangBooleanValue);
        }
        if ((dirtyFlags & 0x3008L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.secondRadio, patientDetailsFixedSplitS2JavaLangBooleanValue);
        }
        if ((dirtyFlags & 0x3200L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.thirdRadio, patientDetailsParadoxicalSplitS2JavaLangBooleanValue);
        }
        if ((dirtyFlags & 0x3020L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.fourthRadio, patientDetailsReverseSplitS2JavaLangBooleanValue);
        }
        if ((dirtyFlags & 0x3100L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.lastRadio, patientDetailsWideSplitS2JavaLangBooleanValue);
        }
    }

    /**
     * True while any dirty bit is set, including bits set since the last pass; the read is locked
     * like every writer of mDirtyFlags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Assigns rather than ORs: 0x2000 alone is enough, because every block in executeBindings
     * accepts it, so bits already pending are covered.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    /**
     * The base class calls this when an observed LiveData changes. localFieldId is the id given to
     * updateLiveDataRegistration and picks the handler whose bit is 1 << id, e.g. id 7 sets 0x80.
     * Returning true makes the base class request a rebind; ids outside 0 to 11 return false.
     */
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePatientDetailsNote((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1:
                return onChangePatientDetailsNormalS1S2((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2:
                return onChangePatientDetailsS3((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3:
                return onChangePatientDetailsFixedSplitS2((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4:
                return onChangePatientDetailsContinuousSplitS2((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5:
                return onChangePatientDetailsReverseSplitS2((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6:
                return onChangePatientDetailsAbnormalSplitS1((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7:
                return onChangePatientDetailsSplitS2Present((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 8:
                return onChangePatientDetailsWideSplitS2((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 9:
                return onChangePatientDetailsParadoxicalSplitS2((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 10:
                return onChangePatientDetailsClicks((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 11:
                return onChangePatientDetailsS4((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * LiveData observers report field id 0, so any note change marks 0x1; any other field id
     * leaves the flags alone and returns false.
     */
    private boolean onChangePatientDetailsNote(androidx.lifecycle.MutableLiveData<java.lang.String> PatientDetailsNote, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks 0x2, so the next pass re-reads normalS1S2 and re-checks fatigueCheckBox.
     */
    private boolean onChangePatientDetailsNormalS1S2(androidx.lifecycle.MutableLiveData<java.lang.Boolean> PatientDetailsNormalS1S2, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks 0x4, so the next pass re-reads s3 and re-checks headacheCheckBox.
     */
    private boolean onChangePatientDetailsS3(androidx.lifecycle.MutableLiveData<java.lang.Boolean> PatientDetailsS3, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks 0x8, so the next pass re-reads fixedSplitS2 and re-checks secondRadio.
     */
    private boolean onChangePatientDetailsFixedSplitS2(androidx.lifecycle.MutableLiveData<java.lang.Boolean> PatientDetailsFixedSplitS2, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks 0x10, so the next pass re-reads continuousSplitS2 and re-checks firstRadio.
     */
    private boolean onChangePatientDetailsContinuousSplitS2(androidx.lifecycle.MutableLiveData<java.lang.Boolean> PatientDetailsContinuousSplitS2, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks 0x20, so the next pass re-reads reverseSplitS2 and re-checks fourthRadio.
     */
    private boolean onChangePatientDetailsReverseSplitS2(androidx.lifecycle.MutableLiveData<java.lang.Boolean> PatientDetailsReverseSplitS2, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks 0x40, so the next pass re-reads abnormalSplitS1 and re-checks feverCheckBox.
     */
    private boolean onChangePatientDetailsAbnormalSplitS1(androidx.lifecycle.MutableLiveData<java.lang.Boolean> PatientDetailsAbnormalSplitS1, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks 0x80, so the next pass updates both painCheckBox and optionsGroup's visibility.
     */
    private boolean onChangePatientDetailsSplitS2Present(androidx.lifecycle.MutableLiveData<java.lang.Boolean> PatientDetailsSplitS2Present, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks 0x100, so the next pass re-reads wideSplitS2 and re-checks lastRadio.
     */
    private boolean onChangePatientDetailsWideSplitS2(androidx.lifecycle.MutableLiveData<java.lang.Boolean> PatientDetailsWideSplitS2, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks 0x200, so the next pass re-reads paradoxicalSplitS2 and re-checks thirdRadio.
     */
    private boolean onChangePatientDetailsParadoxicalSplitS2(androidx.lifecycle.MutableLiveData<java.lang.Boolean> PatientDetailsParadoxicalSplitS2, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks 0x400, so the next pass re-reads clicks and re-checks coughCheckBox.
     */
    private boolean onChangePatientDetailsClicks(androidx.lifecycle.MutableLiveData<java.lang.Boolean> PatientDetailsClicks, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks 0x800, so the next pass re-reads s4 and re-checks nauseaCheckBox.
     */
    private boolean onChangePatientDetailsS4(androidx.lifecycle.MutableLiveData<java.lang.Boolean> PatientDetailsS4, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x1000, which makes the next pass re-read all twelve fields from the new patient and
     * move each observer onto its LiveData. With null, every registration is dropped and the views
     * fall back to unchecked boxes and empty text.
     */
    @Override
    public void setPatient(@Nullable GarnoBexInputViewModel Patient) {
        this.mPatientDetails = Patient;
        synchronized (this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * When a box is clicked, CompoundButton toggles before calling its click listener, so its
     * inverse listener has already stored the new state and the values read here are post-click.
     * Codes 1 to 3 adjust related fields before saving. Every other code only saves, and unknown
     * codes do nothing.
     */
    @Override
    public final void onItemClick(final int code, final View view) {
        switch (code) {
            case 1: {
                // patientDetails
                GarnoBexInputViewModel patientDetails = this.mPatientDetails;

                // Example: checking fatigueCheckBox leaves normalS1S2 true, so abnormalSplitS1 is
                // set false and reset() runs before the save. The next pass then unchecks
                // feverCheckBox without running code 2. This path expects normalS1S2 and
                // abnormalSplitS1 to be non-null.
                if (patientDetails != null) {
                    // patientDetails.normalS1S2.getValue()
                    Boolean patientDetailsNormalS1S2D = patientDetails.normalS1S2.getValue();

                    if (patientDetailsNormalS1S2D != null && patientDetailsNormalS1S2D.equals(Boolean.TRUE)) {
                        patientDetails.abnormalSplitS1.setValue(Boolean.FALSE);
                        patientDetails.reset();
                    }
                    patientDetails.saveHeartSounds();
                }
                break;
            }
            case 2: {
                // patientDetails
                GarnoBexInputViewModel patientDetails = this.mPatientDetails;

                // Checking feverCheckBox makes abnormalSplitS1 true, which forces normalS1S2
                // false, so the two boxes do not stay checked together after this click.
                // Unchecking it leaves normalS1S2 as it was.
                if (patientDetails != null) {
                    // patientDetails.abnormalSplitS1.getValue()
                    Boolean patientDetailsAbnormalSplitS1D = patientDetails.abnormalSplitS1.getValue();

                    if (patientDetailsAbnormalSplitS1D != null && patientDetailsAbnormalSplitS1D.equals(Boolean.TRUE)) {
                        patientDetails.normalS1S2.setValue(Boolean.FALSE);
                    }
                    patientDetails.saveHeartSounds();
                }
                break;
            }
            case 3: {
                // patientDetails
                GarnoBexInputViewModel patientDetails = this.mPatientDetails;

                // Three outcomes: true clears normalS1S2, false runs reset(), and null does
                // neither and only saves. Example: after unchecking painCheckBox, splitS2Present
                // is false, so the else branch runs reset().
                if (patientDetails != null) {
                    // patientDetails.splitS2Present.getValue()
                    Boolean patientDetailsSplitS2PresentD = patientDetails.splitS2Present.getValue();

                    if (patientDetailsSplitS2PresentD != null && patientDetailsSplitS2PresentD.equals(Boolean.TRUE)) {
                        patientDetails.normalS1S2.setValue(Boolean.FALSE);
                    } else {
                        Boolean patientDetailsSplitS2PresentD1 = patientDetails.splitS2Present.getValue();

                        // Boolean.valueOf(!v).equals(TRUE) reduces to !v, so this fires only for
                        // an explicit false.
                        if (patientDetailsSplitS2PresentD1 != null && Boolean.valueOf(!patientDetailsSplitS2PresentD1.booleanValue()).equals(Boolean.TRUE)) {
                            patientDetails.reset();
                        }
                    }
                    patientDetails.saveHeartSounds();
                }
                break;
            }
            // Codes 4 to 11 come from the five radios and the s3, s4 and clicks boxes. They apply
            // no cross-field rule, only save, and do nothing without a patient.
            case 4: {
                // patientDetails != null
                boolean patientDetailsJavaLangObjectNull = (mPatientDetails) != (null);
                // patientDetails.saveHeartSounds()

                if (patientDetailsJavaLangObjectNull) {

                    mPatientDetails.saveHeartSounds();
                }
                break;
            }
            case 5: {
                // patientDetails != null
                boolean patientDetailsJavaLangObjectNull = (mPatientDetails) != (null);
                // patientDetails.saveHeartSounds()

                if (patientDetailsJavaLangObjectNull) {

                    mPatientDetails.saveHeartSounds();
                }
                break;
            }
            case 6: {
                // patientDetails != null
                boolean patientDetailsJavaLangObjectNull = (mPatientDetails) != (null);
                // patientDetails.saveHeartSounds()

                if (patientDetailsJavaLangObjectNull) {

                    mPatientDetails.saveHeartSounds();
                }
                break;
            }
            case 7: {
                // patientDetails != null
                boolean patientDetailsJavaLangObjectNull = (mPatientDetails) != (null);
                // patientDetails.saveHeartSounds()

                if (patientDetailsJavaLangObjectNull) {

                    mPatientDetails.saveHeartSounds();
                }
                break;
            }
            case 8: {
                // patientDetails != null
                boolean patientDetailsJavaLangObjectNull = (mPatientDetails) != (null);
                // patientDetails.saveHeartSounds()

                if (patientDetailsJavaLangObjectNull) {

                    mPatientDetails.saveHeartSounds();
                }
                break;
            }
            case 9: {
                // patientDetails != null
                boolean patientDetailsJavaLangObjectNull = (mPatientDetails) != (null);
                // patientDetails.saveHeartSounds()

                if (patientDetailsJavaLangObjectNull) {

                    mPatientDetails.saveHeartSounds();
                }
                break;
            }
            case 10: {
                // patientDetails != null
                boolean patientDetailsJavaLangObjectNull = (mPatientDetails) != (null);
                // patientDetails.saveHeartSounds()

                if (patientDetailsJavaLangObjectNull) {

                    mPatientDetails.saveHeartSounds();
                }
                break;
            }
            case 11: {
                // patientDetails != null
                boolean patientDetailsJavaLangObjectNull = (mPatientDetails) != (null);
                // patientDetails.saveHeartSounds()

                if (patientDetailsJavaLangObjectNull) {

                    mPatientDetails.saveHeartSounds();
                }
                break;
            }
            // Codes outside 1 to 11 fall through here with no effect.
            default:
                break;
        }
    }
}
