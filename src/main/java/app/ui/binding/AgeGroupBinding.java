/*
 * Binds an age-entry screen to a PatientAgeViewModel. Clicks on chips, divider views and keypad
 * buttons go through numbered ClickListener instances to onItemClick. That method posts new values
 * into the view model's LiveData, or stores a validated age in the patient session. Changes in the
 * thirteen observed LiveData fields come back through onFieldChange, and each one sets a single
 * bit in mDirtyFlags. executeBindings later reads and clears those bits and updates only the
 * texts, colors, checked states and visibilities that depend on the changed fields. setViewModel
 * and invalidateAll set two higher bits that make every field recompute, and after construction
 * mDirtyFlags is only read or written inside synchronized (this) blocks.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.network.AgeGroupUtils;
import app.recording.viewmodel.PatientAgeViewModel;
import app.ui.click.ClickListener;
import app.util.AppUtils;

import com.solveza.connect.R;
import com.solveza.connect.common.base.BaseApplication;
import com.solveza.connect.data.enums.recording.AgeGroup;
import com.solveza.connect.data.enums.recording.AgeGroupMain;
import com.solveza.connect.data.pojo.Person_POJO;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Inherits mViewModel and the mapped views from ChipFilterBinding. It is the single
 * ClickListener.Callback for all 26 listeners built in the constructor, so every click on this
 * screen ends in onItemClick here.
 */
public class AgeGroupBinding extends ChipFilterBinding implements ClickListener.Callback {

    // maps the ids of views without binding expressions to their index in the mapped bindings
    public static final SparseIntArray VIEW_ID_TO_INDEX = new SparseIntArray();

    // bits 0-12: view model LiveData fields, bit 13: view model, bit 14: full rebind
    public long mDirtyFlags = -1L;

    /**
     * Five views that the superclass constructor does not receive. The private constructor takes
     * them from the bindings array at indices 0, 12, 14, 19 and 23.
     */
    public final RelativeLayout rootRelativeLayout;
    public final ConstraintLayout ageGroupLayout;
    public final ConstraintLayout ageGroupMainLayout;
    public final TextView ageNoTextView;
    public final TextInputEditText ageNoEditText;

    /**
     * One listener for each click id from 1 to 26. The number in each field name equals the id
     * given to its ClickListener, and each id has a case in onItemClick. executeBindings attaches
     * these listeners to views only on a full rebind.
     */
    public final View.OnClickListener mCallback25;
    public final View.OnClickListener mCallback8;
    public final View.OnClickListener mCallback12;
    public final View.OnClickListener mCallback26;
    public final View.OnClickListener mCallback9;
    public final View.OnClickListener mCallback13;
    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback23;
    public final View.OnClickListener mCallback6;
    public final View.OnClickListener mCallback18;
    public final View.OnClickListener mCallback24;
    public final View.OnClickListener mCallback19;
    public final View.OnClickListener mCallback7;
    public final View.OnClickListener mCallback11;
    public final View.OnClickListener mCallback10;
    public final View.OnClickListener mCallback21;
    public final View.OnClickListener mCallback4;
    public final View.OnClickListener mCallback16;
    public final View.OnClickListener mCallback22;
    public final View.OnClickListener mCallback17;
    public final View.OnClickListener mCallback5;
    public final View.OnClickListener mCallback2;
    public final View.OnClickListener mCallback14;
    public final View.OnClickListener mCallback20;
    public final View.OnClickListener mCallback15;
    public final View.OnClickListener mCallback3;

    static {
        // Indices 39 to 58 hold views that are found by id rather than by binding tag, and every
        // one of them is passed to the superclass constructor. The slot count of 59 given to
        // mapBindings must stay above the highest index in this table.
        VIEW_ID_TO_INDEX.put(R.id.age_group_1_BT, 39);
        VIEW_ID_TO_INDEX.put(R.id.age_group_2_BT, 40);
        VIEW_ID_TO_INDEX.put(R.id.age_group_3_BT, 41);
        VIEW_ID_TO_INDEX.put(R.id.age_group_4_BT, 42);
        VIEW_ID_TO_INDEX.put(R.id.age_group_5_BT, 43);
        VIEW_ID_TO_INDEX.put(R.id.age_group_6_BT, 44);
        VIEW_ID_TO_INDEX.put(R.id.linearLayout1, 45);
        VIEW_ID_TO_INDEX.put(R.id.select_age_heading_tv, 46);
        VIEW_ID_TO_INDEX.put(R.id.age_group_main_CG, 47);
        VIEW_ID_TO_INDEX.put(R.id.select_tv, 48);
        VIEW_ID_TO_INDEX.put(R.id.select2_tv, 49);
        VIEW_ID_TO_INDEX.put(R.id.linearLayout4, 50);
        VIEW_ID_TO_INDEX.put(R.id.guidelineL, 51);
        VIEW_ID_TO_INDEX.put(R.id.guidelineR, 52);
        VIEW_ID_TO_INDEX.put(R.id.linearLayout5, 53);
        VIEW_ID_TO_INDEX.put(R.id.relativeLayout1, 54);
        VIEW_ID_TO_INDEX.put(R.id.linearLayout2, 55);
        VIEW_ID_TO_INDEX.put(R.id.key_empty, 56);
        VIEW_ID_TO_INDEX.put(R.id.bottom_ll, 57);
        VIEW_ID_TO_INDEX.put(R.id.rec_cancel_btn, 58);
    }

    /**
     * mapBindings walks the root view's hierarchy into an array of 59 slots, using
     * VIEW_ID_TO_INDEX for the views found by id. The private constructor then casts each slot to
     * its view type.
     */
    public AgeGroupBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 59, null, VIEW_ID_TO_INDEX));
    }

    /**
     * The 13 passed upward is the number of local LiveData field ids, 0 to 12. These are the ids
     * registered in executeBindings and dispatched in onFieldChange. Each cast relies on the view
     * at that index having that type, so moving or retyping a view in the layout makes this
     * constructor throw ClassCastException.
     */
    private AgeGroupBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 13, (Chip) bindings[2], (ChipGroup) bindings[3], (View) bindings[39],
                (Chip) bindings[4], (View) bindings[40], (Chip) bindings[5], (View) bindings[41], (Chip) bindings[6],
                (ChipGroup) bindings[7], (View) bindings[42], (Chip) bindings[8], (View) bindings[43],
                (Chip) bindings[9], (View) bindings[44], (Chip) bindings[10], (ChipGroup) bindings[47],
                (TextView) bindings[26], (TextView) bindings[25], (Button) bindings[20], (LinearLayout) bindings[57],
                (TextView) bindings[18], (TextView) bindings[17], (ConstraintLayout) bindings[11],
                (ConstraintLayout) bindings[13], (ConstraintLayout) bindings[15], (Guideline) bindings[51],
                (Guideline) bindings[52], (Button) bindings[36], (Button) bindings[27], (Button) bindings[28],
                (Button) bindings[29], (Button) bindings[30], (Button) bindings[31], (Button) bindings[32],
                (Button) bindings[33], (Button) bindings[34], (Button) bindings[35], (ImageButton) bindings[37],
                (Button) bindings[56], (ConstraintLayout) bindings[21], (LinearLayout) bindings[45],
                (LinearLayout) bindings[55], (LinearLayout) bindings[24], (LinearLayout) bindings[50],
                (LinearLayout) bindings[53], (LinearLayout) bindings[16], (Chip) bindings[1], (Button) bindings[58],
                (Button) bindings[38], (RelativeLayout) bindings[54], (TextView) bindings[49],
                (TextView) bindings[46], (TextView) bindings[48], (TextView) bindings[22]);
        // Clears the tag of each bound view after mapBindings has used the tags to place the view
        // in the array.
        this.chipFirst.setTag(null);
        this.chipGroupFirst.setTag(null);
        this.chipSecond.setTag(null);
        this.chipThird.setTag(null);
        this.chipFourth.setTag(null);
        this.chipGroupSecond.setTag(null);
        this.chipFifth.setTag(null);
        this.chipSixth.setTag(null);
        this.chipSeventh.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.doneButton.setTag(null);
        this.labelFirst.setTag(null);
        this.labelSecond.setTag(null);
        this.containerFirst.setTag(null);
        this.containerSecond.setTag(null);
        this.containerThird.setTag(null);
        this.buttonFirst.setTag(null);
        this.buttonSecond.setTag(null);
        this.buttonThird.setTag(null);
        this.buttonFourth.setTag(null);
        this.buttonFifth.setTag(null);
        this.buttonSixth.setTag(null);
        this.buttonSeventh.setTag(null);
        this.buttonEighth.setTag(null);
        this.buttonNinth.setTag(null);
        this.buttonTenth.setTag(null);
        this.backButton.setTag(null);
        this.containerFourth.setTag(null);
        this.layoutFirst.setTag(null);
        this.layoutSecond.setTag(null);

        // These views are kept as fields of this class, not the superclass, and they have their
        // tags cleared in the same way.
        this.rootRelativeLayout = (RelativeLayout) bindings[0];
        this.rootRelativeLayout.setTag(null);
        this.ageGroupLayout = (ConstraintLayout) bindings[12];
        this.ageGroupLayout.setTag(null);
        this.ageGroupMainLayout = (ConstraintLayout) bindings[14];
        this.ageGroupMainLayout.setTag(null);
        this.ageNoTextView = (TextView) bindings[19];
        this.ageNoTextView.setTag(null);
        this.ageNoEditText = (TextInputEditText) bindings[23];
        this.ageNoEditText.setTag(null);
        this.chipEighth.setTag(null);
        this.buttonTwelfth.setTag(null);
        this.secondTitleText.setTag(null);

        // Storing the binding under the library's dataBinding tag lets
        // DataBindingUtil.getBinding(root) return this instance from the root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        // Each ClickListener gets this binding and an id. The id has to match its case in
        // onItemClick, so a renumbered listener must also be renumbered in the switch.
        this.mCallback25 = new ClickListener(this, 25);
        this.mCallback8 = new ClickListener(this, 8);
        this.mCallback12 = new ClickListener(this, 12);
        this.mCallback26 = new ClickListener(this, 26);
        this.mCallback9 = new ClickListener(this, 9);
        this.mCallback13 = new ClickListener(this, 13);
        this.mCallback1 = new ClickListener(this, 1);
        this.mCallback23 = new ClickListener(this, 23);
        this.mCallback6 = new ClickListener(this, 6);
        this.mCallback18 = new ClickListener(this, 18);
        this.mCallback24 = new ClickListener(this, 24);
        this.mCallback19 = new ClickListener(this, 19);
        this.mCallback7 = new ClickListener(this, 7);
        this.mCallback11 = new ClickListener(this, 11);
        this.mCallback10 = new ClickListener(this, 10);
        this.mCallback21 = new ClickListener(this, 21);
        this.mCallback4 = new ClickListener(this, 4);
        this.mCallback16 = new ClickListener(this, 16);
        this.mCallback22 = new ClickListener(this, 22);
        this.mCallback17 = new ClickListener(this, 17);
        this.mCallback5 = new ClickListener(this, 5);
        this.mCallback2 = new ClickListener(this, 2);
        this.mCallback14 = new ClickListener(this, 14);
        this.mCallback20 = new ClickListener(this, 20);
        this.mCallback15 = new ClickListener(this, 15);
        this.mCallback3 = new ClickListener(this, 3);
        // Replaces the initial -1 in mDirtyFlags with only the full-rebind bit, then requests the
        // first pass. Bit 14 is part of every mask in executeBindings, so that pass reads every
        // field and attaches all listeners.
        invalidateAll();
    }

    /**
     * Dispatches a click by the id of the listener that fired it. Every case reads mViewModel at
     * click time and does nothing while it is null. Ids 1 and 2 pick the main group. Ids 3 to 14
     * pick age groups 1 to 6, with two ids per group: one from a chip and one from a divider view.
     * Ids 15 to 24 enter digits, 25 deletes and 26 validates; any other id falls to default.
     */
    @Override
    public final void onItemClick(int sourceId, View view) {
        switch (sourceId) {
            case 1: {
                PatientAgeViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    // The guard makes a tap on the main group that is already selected a no-op, so
                    // an entered age is not wiped. postValue only schedules the update on the main
                    // thread, so getValue called right after it still returns the previous group.
                    if (viewModel.getAgeGroupMain().getValue() != AgeGroupMain.pediatric) {
                        viewModel.getAgeGroupMain().postValue(AgeGroupMain.pediatric);
                        // The device preference stores the main group as a plain string:
                        // "pediatric" here and "adult" in case 2.
                        viewModel.getDevicePreferences().setAgeGroupMain("pediatric");
                        // Switching the main group resets the age group to notSelected. Once that
                        // value arrives, executeBindings hides both chip groups and shows
                        // containerFirst for pediatric or containerSecond for adult.
                        viewModel.getAgeGroup().postValue(AgeGroup.notSelected);
                        viewModel.resetInputs();
                    }
                }
            }
            break;
            case 2: {
                PatientAgeViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    if (viewModel.getAgeGroupMain().getValue() != AgeGroupMain.adult) {
                        viewModel.getAgeGroupMain().postValue(AgeGroupMain.adult);
                        viewModel.getDevicePreferences().setAgeGroupMain("adult");
                        viewModel.getAgeGroup().postValue(AgeGroup.notSelected);
                        viewModel.resetInputs();
                    }
                }
            }
            break;
            // Group1 is the only group choice that also posts the back event. Groups 2 and 3 only
            // set the group and clear the inputs.
            case 3:
            case 9: {
                PatientAgeViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.getAgeGroup().postValue(AgeGroup.group1);
                    viewModel.resetInputs();
                    viewModel.getBackEvent().postValue(Boolean.TRUE);
                }
            }
            break;
            case 4:
            case 10: {
                PatientAgeViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.getAgeGroup().postValue(AgeGroup.group2);
                    viewModel.resetInputs();
                }
            }
            break;
            case 5:
            case 11: {
                PatientAgeViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.getAgeGroup().postValue(AgeGroup.group3);
                    viewModel.resetInputs();
                }
            }
            break;
            // Groups 4 to 6 are chosen through separate view-model methods instead of posting the
            // value here.
            case 6:
            case 12: {
                PatientAgeViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.selectAgeGroup4();
                }
            }
            break;
            case 7:
            case 13: {
                PatientAgeViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.selectAgeGroup5();
                }
            }
            break;
            case 8:
            case 14: {
                PatientAgeViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.selectAgeGroup6();
                }
            }
            break;
            // Cases 15 to 23 append digits 1 to 9. Digit 0 is case 24, which is wired to
            // buttonFirst, while buttonSecond to buttonTenth carry ids 15 to 23.
            case 15: {
                PatientAgeViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.appendAgeDigit(1);
                }
            }
            break;
            case 16: {
                PatientAgeViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.appendAgeDigit(2);
                }
            }
            break;
            case 17: {
                PatientAgeViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.appendAgeDigit(3);
                }
            }
            break;
            case 18: {
                PatientAgeViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.appendAgeDigit(4);
                }
            }
            break;
            case 19: {
                PatientAgeViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.appendAgeDigit(5);
                }
            }
            break;
            case 20: {
                PatientAgeViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.appendAgeDigit(6);
                }
            }
            break;
            case 21: {
                PatientAgeViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.appendAgeDigit(7);
                }
            }
            break;
            case 22: {
                PatientAgeViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.appendAgeDigit(8);
                }
            }
            break;
            case 23: {
                PatientAgeViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.appendAgeDigit(9);
                }
            }
            break;
            case 24: {
                PatientAgeViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.appendAgeDigit(0);
                }
            }
            break;
            case 25: {
                // removes the last entered digit of the age number
                PatientAgeViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    // For group2, the last character of ageNoInput is removed. A one-character
                    // input goes through resetInputs instead of becoming an empty string, and a
                    // null or empty input is left alone. Example: "42" becomes "4", and a second
                    // tap on "4" calls resetInputs. The inner breaks leave the switch directly.
                    AgeGroup group = viewModel.getAgeGroup().getValue();
                    if (group != null && group.equals(AgeGroup.group2)) {
                        String ageText = viewModel.getAgeNoInput().getValue();
                        if (ageText != null && ageText.length() > 0) {
                            if (ageText.length() <= 1) {
                                viewModel.resetInputs();
                                break;
                            }
                            ageText = ageText.substring(0, ageText.length() - 1);
                            viewModel.getAgeNoInput().postValue(ageText);
                        }
                        break;
                    }
                    // Groups 3 to 6 get the same trimming as group2, which happens below. For any
                    // other value, including notSelected, group1 and null, the age input is set to
                    // an empty string instead.
                    AgeGroup current = viewModel.getAgeGroup().getValue();
                    boolean isNumberGroup = (current != null && current.equals(AgeGroup.group3))
                            || (current != null && current.equals(AgeGroup.group4))
                            || (current != null && current.equals(AgeGroup.group5))
                            || (current != null && current.equals(AgeGroup.group6));
                    if (!isNumberGroup) {
                        viewModel.getAgeNoInput().postValue("");
                        break;
                    }
                    String ageText = viewModel.getAgeNoInput().getValue();
                    if (ageText != null && ageText.length() > 0) {
                        if (ageText.length() <= 1) {
                            viewModel.resetInputs();
                            break;
                        }
                        ageText = ageText.substring(0, ageText.length() - 1);
                        viewModel.getAgeNoInput().postValue(ageText);
                    }
                }
            }
            break;
            case 26: {
                // validates the entered age and stores it in the patient session
                PatientAgeViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    // validated ends true in only two cases. The first is group1 with a non-empty
                    // birthday whose age lies in the group. The second is a number group (2 to 6)
                    // with a non-empty typed age that passes both range checks. Every other state,
                    // including a null group, gives false.
                    boolean validated;
                    AgeGroup group = viewModel.getAgeGroup().getValue();
                    if (group != null && group.equals(AgeGroup.group1)) {
                        String birthDay = viewModel.getBirthDayInput().getValue();
                        if (birthDay != null && birthDay.length() > 0) {
                            Object birthDayValue = viewModel.getBirthDayInput().getValue();
                            // Joda-Time's LocalDate(Object) converts the stored birthday string. A
                            // string that it cannot read as a date makes the constructor throw
                            // IllegalArgumentException.
                            org.joda.time.LocalDate dateOfBirth = new org.joda.time.LocalDate(birthDayValue);
                            org.joda.time.LocalDate today = viewModel.getUpdatedDate().getToday();
                            // The age is whole years between birth and today, and below one year
                            // the day count is added as a fraction. Example: born 182 days ago
                            // gives 0 years and 182 days, so 0 + 182/365 ≈ 0.499. Born 3 years and
                            // 40 days ago gives 3, and the days are ignored. A birthday of today,
                            // or one after today, has no positive day count, so the fraction is
                            // skipped.
                            float age = org.joda.time.Years.yearsBetween(dateOfBirth, today).getYears();
                            float day = org.joda.time.Days.daysBetween(dateOfBirth, today).getDays();
                            validated = AgeGroupUtils.INSTANCE.isAgeInGroup(age < 1.0F && day > 0.0F ? age + day / 365.0F : age,
                                    viewModel.getAgeGroup().getValue());
                        } else {
                            validated = false;
                        }
                    } else {
                        AgeGroup current = viewModel.getAgeGroup().getValue();
                        boolean isNumberGroup = (current != null && current.equals(AgeGroup.group2))
                                || (current != null && current.equals(AgeGroup.group3))
                                || (current != null && current.equals(AgeGroup.group4))
                                || (current != null && current.equals(AgeGroup.group5))
                                || (current != null && current.equals(AgeGroup.group6));
                        // Group2 counts as a number group here, so validation parses the typed
                        // number for it just as for groups 3 to 6.
                        if (isNumberGroup) {
                            String ageText = viewModel.getAgeNoInput().getValue();
                            if (ageText != null && ageText.length() > 0) {
                                // Both checks must pass: isAgeInRange tests the typed integer
                                // against the group, and AgeGroupUtils tests the view model's
                                // getAgeValue. Integer.parseInt throws NumberFormatException on
                                // text that is not a plain integer or that exceeds the int range.
                                boolean valid1 = viewModel.isAgeInRange(
                                        Integer.parseInt((String) AppUtils.getNonNullValue(viewModel.getAgeNoInput(), "ageNoText.value!!")),
                                        viewModel.getAgeGroup().getValue());
                                boolean valid2 = AgeGroupUtils.INSTANCE.isAgeInGroup(viewModel.getAgeValue(), viewModel.getAgeGroup().getValue());
                                validated = valid1 && valid2;
                            } else {
                                validated = false;
                            }
                        } else {
                            validated = false;
                        }
                    }

                    // On success, the age, its set flag and the group are written to the patient
                    // in the session, and then nextEvent is posted. On failure, only an error
                    // string is posted and the session is left unchanged.
                    if (validated) {
                        AgeGroup selected = viewModel.getAgeGroup().getValue();
                        if (selected != null && selected.equals(AgeGroup.group1)) {
                            // For group1, the raw birthday string is also copied into the person
                            // record when that record is non-null.
                            String birthDay = (String) AppUtils.getNonNullValue(viewModel.getBirthDayInput(), "_birthDayS.value!!");
                            Person_POJO person = viewModel.getPatientSession().getPatient().getPatientPojo().person;
                            if (person != null) {
                                person.dateOfBirth = birthDay;
                            }
                            // The stored age is recomputed from the birthday with the same
                            // fraction rule used during validation. Example: 182 days old stores
                            // about 0.499, not 0.
                            Object birthDayValue = viewModel.getBirthDayInput().getValue();
                            org.joda.time.LocalDate dateOfBirth = new org.joda.time.LocalDate(birthDayValue);
                            org.joda.time.LocalDate today = viewModel.getUpdatedDate().getToday();
                            float patientAge = org.joda.time.Years.yearsBetween(dateOfBirth, today).getYears();
                            float day = org.joda.time.Days.daysBetween(dateOfBirth, today).getDays();
                            if (patientAge < 1.0F && day > 0.0F) {
                                patientAge += day / 365.0F;
                            }
                            // The group stored with the age is re-read from the view model here,
                            // after validation has already used it.
                            AgeGroup ageGroup = (AgeGroup) AppUtils.getNonNullValue(viewModel.getAgeGroup(), "ageGroup.value!!");
                            viewModel.getPatientSession().getPatient().setMPatientAge(patientAge);
                            viewModel.getPatientSession().getPatient().setMIsPatientAgeSet(true);
                            viewModel.getPatientSession().getPatient().setMPatAgeGroup(ageGroup);

                            // The logged age is computed a third time, with the same rule and from
                            // the same birthday input and today's date.
                            String prefix = PatientAgeViewModel.class.getSimpleName() + " Patient Age: ";
                            Object logBirthDayValue = viewModel.getBirthDayInput().getValue();
                            org.joda.time.LocalDate logDateOfBirth = new org.joda.time.LocalDate(logBirthDayValue);
                            org.joda.time.LocalDate logToday = viewModel.getUpdatedDate().getToday();
                            float logAge = org.joda.time.Years.yearsBetween(logDateOfBirth, logToday).getYears();
                            float logDay = org.joda.time.Days.daysBetween(logDateOfBirth, logToday).getDays();
                            timber.log.Timber.d(prefix + (logAge < 1.0F && logDay > 0.0F ? logAge + logDay / 365.0F : logAge));
                        } else {
                            // Number groups store getAgeValue, the value that AgeGroupUtils
                            // checked above, rather than the parsed integer from ageNoInput.
                            float patientAge = viewModel.getAgeValue();
                            AgeGroup ageGroup = (AgeGroup) AppUtils.getNonNullValue(viewModel.getAgeGroup(), "ageGroup.value!!");
                            viewModel.getPatientSession().getPatient().setMPatientAge(patientAge);
                            viewModel.getPatientSession().getPatient().setMIsPatientAgeSet(true);
                            viewModel.getPatientSession().getPatient().setMPatAgeGroup(ageGroup);
                            timber.log.Timber.d(PatientAgeViewModel.class.getSimpleName() + " Patient Age: " + patientAge);
                        }
                        // The session is written synchronously before this post, so it already
                        // holds the age, flag and group when nextEvent is delivered.
                        viewModel.getNextEvent().postValue(Boolean.TRUE);
                    } else {
                        // The message text is looked up from the doc_err_valid_age resource
                        // through the application, which is cast to BaseApplication.
                        viewModel.errorMessage.postValue(((BaseApplication) viewModel.getApplication()).getString(R.string.doc_err_valid_age));
                    }
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Copies and clears mDirtyFlags under the lock, then works only on the local copy. A LiveData
     * change that arrives during this pass sets a fresh bit in the field, so it stays pending for
     * the next pass instead of being lost.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The view model is read once for the whole pass. If it is null, every field id below is
        // registered with null, the strings stay null and the booleans unbox to false.
        PatientAgeViewModel viewModel = this.mViewModel;

        // Each local starts at null or 0 and is filled only inside its mask. Every later write to
        // a view uses the same mask or a narrower one, so a view never receives a default that
        // this pass did not compute.
        AgeGroup viewModelAgeGroupD = null;
        AgeGroupMain viewModelAgeGroupMainD = null;
        String viewModelBirthDayUnitTextD = null;
        String viewModelAgeNoUnitTextD = null;
        String viewModelAgeGroupUnitTextD = null;
        String viewModelAgeHintTextD = null;
        String viewModelBirthDayHintD = null;
        String viewModelBirthDayTextD = null;
        String viewModelAgeNoInputD = null;
        String viewModelAgeFromBirthDayD = null;
        int ageNoTvColor = 0;
        int ageNoUnitTvColor = 0;
        int ageFromBirthDayTvColor = 0;
        int birthDayUnitTvColor = 0;
        int ageNoEditTextVisibility = 0;
        int ageNoLayoutVisibility = 0;
        int birthDayLayoutVisibility = 0;

        // Every field mask below is 0x6000 plus that field's bit (1 << id). A field is re-read
        // when it changed, when the view model was replaced (bit 13) or on a full rebind (bit 14).
        // Example: 0x6800 covers ageNoInput, field 11 (0x800). The outer 0x7fff, the union of bits
        // 0 to 14, skips all reading when no field is dirty.
        if ((dirtyFlags & 0x7fffL) != 0L) {
            if ((dirtyFlags & 0x6001L) != 0L) {
                LiveData viewModelIsAgeValid = null;
                if (viewModel != null) {
                    viewModelIsAgeValid = viewModel.isAgeValid();
                }
                // Each updateLiveDataRegistration(n, ...) call registers the LiveData under local field id n. Those ids
                // must match the cases in m() and the bit 1 << n set by each onChange method.
                updateLiveDataRegistration(0, viewModelIsAgeValid);
                // safeUnbox turns a null Boolean into false. A missing view model or an unset
                // value is therefore treated as an invalid age, and the texts turn red.
                boolean isAgeValid = ViewDataBinding.safeUnbox(viewModelIsAgeValid != null ? (Boolean) viewModelIsAgeValid.getValue() : null);
                if ((dirtyFlags & 0x6001L) != 0L) {
                    if (isAgeValid) {
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x4000000L;
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x2000000L;
                        dirtyFlags |= 0x8000000L;
                    }
                }
                // One flag colors four texts: dark gray when the age is valid and red otherwise.
                // Each color is resolved through the view that will receive it.
                ageNoTvColor = isAgeValid ? ViewDataBinding.getColorFromResource(subtitleText, R.color.dark_gray) : ViewDataBinding.getColorFromResource(subtitleText, R.color.red);
                ageNoUnitTvColor = isAgeValid ? ViewDataBinding.getColorFromResource(titleText, R.color.dark_gray) : ViewDataBinding.getColorFromResource(titleText, R.color.red);
                ageFromBirthDayTvColor = isAgeValid ? ViewDataBinding.getColorFromResource(labelSecond, R.color.dark_gray) : ViewDataBinding.getColorFromResource(labelSecond, R.color.red);
                birthDayUnitTvColor = isAgeValid ? ViewDataBinding.getColorFromResource(labelFirst, R.color.dark_gray) : ViewDataBinding.getColorFromResource(labelFirst, R.color.red);
            }

            if ((dirtyFlags & 0x6002L) != 0L) {
                LiveData<String> viewModelBirthDayUnitText = null;
                if (viewModel != null) {
                    viewModelBirthDayUnitText = viewModel.getBirthDayUnitText();
                }
                updateLiveDataRegistration(1, viewModelBirthDayUnitText);
                if (viewModelBirthDayUnitText != null) {
                    viewModelBirthDayUnitTextD = viewModelBirthDayUnitText.getValue();
                }
            }

            // ageGroupMain (id 2) and ageGroup (id 7) are read together because the containerFirst
            // and containerSecond visibilities need both values. A change to either field re-reads
            // both.
            if ((dirtyFlags & 0x6084L) != 0L) {
                LiveData viewModelAgeGroupMain = null;
                LiveData viewModelAgeGroup = null;
                if (viewModel != null) {
                    viewModelAgeGroupMain = viewModel.getAgeGroupMain();
                    viewModelAgeGroup = viewModel.getAgeGroup();
                }
                updateLiveDataRegistration(2, viewModelAgeGroupMain);
                updateLiveDataRegistration(7, viewModelAgeGroup);
                if (viewModelAgeGroupMain != null) {
                    viewModelAgeGroupMainD = (AgeGroupMain) viewModelAgeGroupMain.getValue();
                }
                if (viewModelAgeGroup != null) {
                    viewModelAgeGroupD = (AgeGroup) viewModelAgeGroup.getValue();
                }
            }

            if ((dirtyFlags & 0x6008L) != 0L) {
                LiveData<String> viewModelAgeNoUnitText = null;
                if (viewModel != null) {
                    viewModelAgeNoUnitText = viewModel.getAgeNoUnitText();
                }
                updateLiveDataRegistration(3, viewModelAgeNoUnitText);
                if (viewModelAgeNoUnitText != null) {
                    viewModelAgeNoUnitTextD = viewModelAgeNoUnitText.getValue();
                }
            }

            if ((dirtyFlags & 0x6010L) != 0L) {
                LiveData<String> viewModelAgeGroupUnitText = null;
                if (viewModel != null) {
                    viewModelAgeGroupUnitText = viewModel.getAgeGroupUnitText();
                }
                updateLiveDataRegistration(4, viewModelAgeGroupUnitText);
                if (viewModelAgeGroupUnitText != null) {
                    viewModelAgeGroupUnitTextD = viewModelAgeGroupUnitText.getValue();
                }
            }

            if ((dirtyFlags & 0x6020L) != 0L) {
                LiveData<Boolean> viewModelIsAgeNoEmpty = null;
                if (viewModel != null) {
                    viewModelIsAgeNoEmpty = viewModel.isAgeNoEmpty();
                }
                updateLiveDataRegistration(5, viewModelIsAgeNoEmpty);
                // A null value counts as not empty. In that case layoutFirst is shown and
                // ageNoEditText is hidden.
                boolean isAgeNoEmpty = ViewDataBinding.safeUnbox(viewModelIsAgeNoEmpty != null ? viewModelIsAgeNoEmpty.getValue() : null);
                if ((dirtyFlags & 0x6020L) != 0L) {
                    if (isAgeNoEmpty) {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x80000L;
                    }
                }
                // The two visibilities are always opposite. When the age number is empty, the edit
                // text is VISIBLE and layoutFirst is INVISIBLE; when it has content, the reverse
                // holds. INVISIBLE keeps each view's layout space, so the two can swap without
                // shifting the layout.
                ageNoEditTextVisibility = isAgeNoEmpty ? View.VISIBLE : View.INVISIBLE;
                ageNoLayoutVisibility = isAgeNoEmpty ? View.INVISIBLE : View.VISIBLE;
            }

            if ((dirtyFlags & 0x6040L) != 0L) {
                LiveData viewModelAgeHintText = null;
                if (viewModel != null) {
                    viewModelAgeHintText = viewModel.getAgeHintText();
                }
                updateLiveDataRegistration(6, viewModelAgeHintText);
                if (viewModelAgeHintText != null) {
                    viewModelAgeHintTextD = (String) viewModelAgeHintText.getValue();
                }
            }

            if ((dirtyFlags & 0x6100L) != 0L) {
                LiveData<Boolean> viewModelIsBirthDayEmpty = null;
                if (viewModel != null) {
                    viewModelIsBirthDayEmpty = viewModel.isBirthDayEmpty();
                }
                updateLiveDataRegistration(8, viewModelIsBirthDayEmpty);
                // As with the other flags, a null value unboxes to false, so an unset
                // birthday-empty flag shows layoutSecond.
                boolean isBirthDayEmpty = ViewDataBinding.safeUnbox(viewModelIsBirthDayEmpty != null ? viewModelIsBirthDayEmpty.getValue() : null);
                if ((dirtyFlags & 0x6100L) != 0L) {
                    if (isBirthDayEmpty) {
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }
                // layoutSecond is INVISIBLE while the birthday is empty and VISIBLE otherwise.
                birthDayLayoutVisibility = isBirthDayEmpty ? View.INVISIBLE : View.VISIBLE;
            }

            if ((dirtyFlags & 0x6200L) != 0L) {
                LiveData<String> viewModelBirthDayHint = null;
                if (viewModel != null) {
                    viewModelBirthDayHint = viewModel.getBirthDayHint();
                }
                updateLiveDataRegistration(9, viewModelBirthDayHint);
                if (viewModelBirthDayHint != null) {
                    viewModelBirthDayHintD = viewModelBirthDayHint.getValue();
                }
            }

            if ((dirtyFlags & 0x6400L) != 0L) {
                LiveData<String> viewModelBirthDayText = null;
                if (viewModel != null) {
                    viewModelBirthDayText = viewModel.getBirthDayText();
                }
                updateLiveDataRegistration(10, viewModelBirthDayText);
                if (viewModelBirthDayText != null) {
                    viewModelBirthDayTextD = viewModelBirthDayText.getValue();
                }
            }

            if ((dirtyFlags & 0x6800L) != 0L) {
                LiveData viewModelAgeNoInput = null;
                if (viewModel != null) {
                    viewModelAgeNoInput = viewModel.getAgeNoInput();
                }
                updateLiveDataRegistration(11, viewModelAgeNoInput);
                if (viewModelAgeNoInput != null) {
                    viewModelAgeNoInputD = (String) viewModelAgeNoInput.getValue();
                }
            }

            if ((dirtyFlags & 0x7000L) != 0L) {
                LiveData<String> viewModelAgeFromBirthDay = null;
                if (viewModel != null) {
                    viewModelAgeFromBirthDay = viewModel.getAgeFromBirthDay();
                }
                updateLiveDataRegistration(12, viewModelAgeFromBirthDay);
                if (viewModelAgeFromBirthDay != null) {
                    viewModelAgeFromBirthDayD = viewModelAgeFromBirthDay.getValue();
                }
            }
        }

        // Listeners are attached only on a full rebind, the bit 14 set by invalidateAll.
        // setViewModel does not re-attach them, and they still work with a new view model because
        // every handler reads mViewModel at click time.
        if ((dirtyFlags & 0x4000L) != 0L) {
            // chipFirst selects adult (id 2) and chipEighth selects pediatric (id 1). chipSecond
            // to chipSeventh and dividerFirst to dividerSixth pick groups 1 to 6 in order.
            this.chipFirst.setOnClickListener(mCallback2);
            this.dividerFirst.setOnClickListener(mCallback9);
            this.chipSecond.setOnClickListener(mCallback3);
            this.dividerSecond.setOnClickListener(mCallback10);
            this.chipThird.setOnClickListener(mCallback4);
            this.dividerThird.setOnClickListener(mCallback11);
            this.chipFourth.setOnClickListener(mCallback5);
            this.dividerFourth.setOnClickListener(mCallback12);
            this.chipFifth.setOnClickListener(mCallback6);
            this.dividerFifth.setOnClickListener(mCallback13);
            this.chipSixth.setOnClickListener(mCallback7);
            this.dividerSixth.setOnClickListener(mCallback14);
            this.chipSeventh.setOnClickListener(mCallback8);
            // buttonFirst enters 0, and buttonSecond to buttonTenth enter 1 to 9. backButton
            // deletes (id 25) and buttonTwelfth validates (id 26).
            this.buttonFirst.setOnClickListener(mCallback24);
            this.buttonSecond.setOnClickListener(mCallback15);
            this.buttonThird.setOnClickListener(mCallback16);
            this.buttonFourth.setOnClickListener(mCallback17);
            this.buttonFifth.setOnClickListener(mCallback18);
            this.buttonSixth.setOnClickListener(mCallback19);
            this.buttonSeventh.setOnClickListener(mCallback20);
            this.buttonEighth.setOnClickListener(mCallback21);
            this.buttonNinth.setOnClickListener(mCallback22);
            this.buttonTenth.setOnClickListener(mCallback23);
            this.backButton.setOnClickListener(mCallback25);
            this.chipEighth.setOnClickListener(mCallback1);
            this.buttonTwelfth.setOnClickListener(mCallback26);
        }

        // When the main group is null, neither main-group chip is checked.
        if ((dirtyFlags & 0x6004L) != 0L) {
            this.chipFirst.setChecked(viewModelAgeGroupMainD == null ? false : viewModelAgeGroupMainD.equals(AgeGroupMain.adult));
            this.chipEighth.setChecked(viewModelAgeGroupMainD == null ? false : viewModelAgeGroupMainD.equals(AgeGroupMain.pediatric));
        }

        // With notSelected or a null group, all six flags are false. Both chip groups are then
        // GONE, no group chip is checked and both input containers are hidden.
        if ((dirtyFlags & 0x6080L) != 0L) {
            boolean isGroup1 = viewModelAgeGroupD != null && viewModelAgeGroupD.equals(AgeGroup.group1);
            boolean isGroup2 = viewModelAgeGroupD != null && viewModelAgeGroupD.equals(AgeGroup.group2);
            boolean isGroup3 = viewModelAgeGroupD != null && viewModelAgeGroupD.equals(AgeGroup.group3);
            boolean isGroup4 = viewModelAgeGroupD != null && viewModelAgeGroupD.equals(AgeGroup.group4);
            boolean isGroup5 = viewModelAgeGroupD != null && viewModelAgeGroupD.equals(AgeGroup.group5);
            boolean isGroup6 = viewModelAgeGroupD != null && viewModelAgeGroupD.equals(AgeGroup.group6);

            // chipGroupFirst is visible for groups 1 to 3 and chipGroupSecond for groups 4 to 6.
            // Each chip's checked state follows exactly one group.
            this.chipGroupFirst.setVisibility(isGroup1 || isGroup2 || isGroup3 ? View.VISIBLE : View.GONE);
            this.chipSecond.setChecked(isGroup1);
            this.chipThird.setChecked(isGroup2);
            this.chipFourth.setChecked(isGroup3);
            this.chipGroupSecond.setVisibility(isGroup4 || isGroup5 || isGroup6 ? View.VISIBLE : View.GONE);
            this.chipFifth.setChecked(isGroup4);
            this.chipSixth.setChecked(isGroup5);
            this.chipSeventh.setChecked(isGroup6);
            // containerThird appears only for group1, which validates by birthday. containerFourth
            // appears for groups 2 to 6, which validate by typed number.
            this.containerThird.setVisibility(isGroup1 ? View.VISIBLE : View.GONE);
            this.containerFourth.setVisibility(isGroup2 || isGroup3 || isGroup4 || isGroup5 || isGroup6 ? View.VISIBLE : View.GONE);
        }

        // ageHintText is bound to the text of chipSeventh.
        if ((dirtyFlags & 0x6040L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chipSeventh, viewModelAgeHintTextD);
        }

        // Every text below is set through TextViewBindingAdapter.setText, which leaves the view
        // alone when the new text equals the current one.
        if ((dirtyFlags & 0x6008L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelAgeNoUnitTextD);
        }

        // The colors use the same 0x6001 mask as their computation. They change only when
        // isAgeValid changes, when the view model is replaced or on a full rebind.
        if ((dirtyFlags & 0x6001L) != 0L) {
            this.titleText.setTextColor(ageNoUnitTvColor);
            this.subtitleText.setTextColor(ageNoTvColor);
            this.labelFirst.setTextColor(birthDayUnitTvColor);
            this.labelSecond.setTextColor(ageFromBirthDayTvColor);
        }

        // subtitleText shows ageNoInput, the same text that case 25 trims one character at a time.
        if ((dirtyFlags & 0x6800L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelAgeNoInputD);
        }

        // doneButton takes its label from birthDayText.
        if ((dirtyFlags & 0x6400L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.doneButton, viewModelBirthDayTextD);
        }

        if ((dirtyFlags & 0x6002L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelFirst, viewModelBirthDayUnitTextD);
        }

        if ((dirtyFlags & 0x7000L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelSecond, viewModelAgeFromBirthDayD);
        }

        // containerFirst shows only while no age group is chosen under pediatric, and
        // containerSecond only while none is chosen under adult. With a null main group, or once
        // any group is chosen, both are GONE.
        if ((dirtyFlags & 0x6084L) != 0L) {
            boolean isNotSelected = viewModelAgeGroupD != null && viewModelAgeGroupD.equals(AgeGroup.notSelected);
            boolean isPediatric = viewModelAgeGroupMainD != null && viewModelAgeGroupMainD.equals(AgeGroupMain.pediatric);
            boolean isAdult = viewModelAgeGroupMainD != null && viewModelAgeGroupMainD.equals(AgeGroupMain.adult);
            this.containerFirst.setVisibility(isNotSelected && isPediatric ? View.VISIBLE : View.GONE);
            this.containerSecond.setVisibility(isNotSelected && isAdult ? View.VISIBLE : View.GONE);
        }

        // Both visibilities come from the single isAgeNoEmpty value computed above, so they always
        // flip together.
        if ((dirtyFlags & 0x6020L) != 0L) {
            this.layoutFirst.setVisibility(ageNoLayoutVisibility);
            this.ageNoEditText.setVisibility(ageNoEditTextVisibility);
        }

        if ((dirtyFlags & 0x6100L) != 0L) {
            this.layoutSecond.setVisibility(birthDayLayoutVisibility);
        }

        // ageNoTextView shows birthDayHint, and secondTitleText, set below, shows
        // ageGroupUnitText.
        if ((dirtyFlags & 0x6200L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ageNoTextView, viewModelBirthDayHintD);
        }

        if ((dirtyFlags & 0x6010L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondTitleText, viewModelAgeGroupUnitTextD);
        }
    }

    /**
     * Reports pending work whenever any bit is set. That includes the full-rebind bit left by the
     * constructor until the first pass runs.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    /**
     * Assigns rather than ORs, so any other pending bits are dropped. They are not needed, because
     * bit 14 is part of every field mask and the next pass re-reads everything.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    /**
     * Routes a change from a registered LiveData by the local id used in
     * updateLiveDataRegistration. The cast at each id must fit what was registered there:
     * MediatorLiveData for id 0, MutableLiveData for id 6, and LiveData for the rest. Ids outside
     * 0 to 12 return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIsAgeValid((androidx.lifecycle.MediatorLiveData) object, fieldId);
            case 1:
                return onChangeViewModelBirthDayUnitText((LiveData) object, fieldId);
            case 2:
                return onChangeViewModelAgeGroupMain((LiveData) object, fieldId);
            case 3:
                return onChangeViewModelAgeNoUnitText((LiveData) object, fieldId);
            case 4:
                return onChangeViewModelAgeGroupUnitText((LiveData) object, fieldId);
            case 5:
                return onChangeViewModelIsAgeNoEmpty((LiveData) object, fieldId);
            case 6:
                return onChangeViewModelAgeHintText((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 7:
                return onChangeViewModelAgeGroup((LiveData) object, fieldId);
            case 8:
                return onChangeViewModelIsBirthDayEmpty((LiveData) object, fieldId);
            case 9:
                return onChangeViewModelBirthDayHint((LiveData) object, fieldId);
            case 10:
                return onChangeViewModelBirthDayText((LiveData) object, fieldId);
            case 11:
                return onChangeViewModelAgeNoInput((LiveData) object, fieldId);
            case 12:
                return onChangeViewModelAgeFromBirthDay((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Every onChange method follows one pattern. Only fieldId 0, a change of the whole LiveData
     * value, sets the field's bit (here bit 0, 0x1) and returns true. Any other fieldId returns
     * false and leaves the flags alone.
     */
    private boolean onChangeViewModelIsAgeValid(androidx.lifecycle.MediatorLiveData ViewModelIsAgeValid, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 1 (0x2) re-reads birthDayUnitText into labelFirst.
     */
    private boolean onChangeViewModelBirthDayUnitText(LiveData ViewModelBirthDayUnitText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 2 (0x4) falls under mask 0x6084, so it also re-reads ageGroup and updates both
     * main-group chips and the two selection containers.
     */
    private boolean onChangeViewModelAgeGroupMain(LiveData ViewModelAgeGroupMain, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelAgeNoUnitText(LiveData ViewModelAgeNoUnitText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelAgeGroupUnitText(LiveData ViewModelAgeGroupUnitText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 5 (0x20) recomputes the paired visibilities of layoutFirst and ageNoEditText.
     */
    private boolean onChangeViewModelIsAgeNoEmpty(LiveData ViewModelIsAgeNoEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelAgeHintText(androidx.lifecycle.MutableLiveData ViewModelAgeHintText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 7 (0x80) drives the group chip checks, the chip-group visibilities and the container
     * visibilities through masks 0x6080 and 0x6084.
     */
    private boolean onChangeViewModelAgeGroup(LiveData ViewModelAgeGroup, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsBirthDayEmpty(LiveData ViewModelIsBirthDayEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelBirthDayHint(LiveData ViewModelBirthDayHint, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelBirthDayText(LiveData ViewModelBirthDayText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 11 (0x800) re-reads ageNoInput into subtitleText after each digit entry or deletion.
     */
    private boolean onChangeViewModelAgeNoInput(LiveData ViewModelAgeNoInput, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 12 (0x1000) is the highest field bit. Its mask, 0x7000, sits directly below the
     * view-model bit 13.
     */
    private boolean onChangeViewModelAgeFromBirthDay(LiveData ViewModelAgeFromBirthDay, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Stores the view model, then sets bit 13 so the next pass re-registers all thirteen LiveData
     * fields against it and re-reads their values. The click listeners stay as they are.
     */
    @Override
    public void setViewModel(PatientAgeViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x2000L;
        }
        // Observers of property id 1 are notified before the rebind is requested, so they see the
        // new mViewModel already stored.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
}
