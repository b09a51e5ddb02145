/*
 * Binds an auscultation location picker to a LocationViewModel: heart, lung and bowel diagrams,
 * front/back side chips, a free-text other-location field, a loading overlay, and cancel and next
 * buttons. Each of the view model's six observed LiveData fields, the view model itself and a
 * full-rebind request own one bit in mDirtyFlags. Change callbacks set those bits, and
 * executeBindings clears them and refreshes only the views whose mask overlaps them. Taps on
 * diagram regions reach onItemClick through numbered ClickListener objects, and it posts the
 * chosen Location back to the view model. Text typed into the input field is written straight back
 * to otherLocationText.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.recording.viewmodel.LocationViewModel;
import app.recording.viewmodel.RecordingViewModel;
import app.ui.click.ClickListener;

import androidx.lifecycle.MutableLiveData;
import com.solveza.connect.R;
import com.solveza.connect.common.base.BaseApplication;
import com.solveza.connect.data.enums.recording.Location;
import com.solveza.connect.data.enums.recording.RecordingSide;
import com.solveza.connect.data.enums.recording.SoundFileType;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.jvm.internal.Intrinsics;
import app.databinding.BindingAdapters;

/**
 * Acts as the single callback for all 24 ClickListener instances created in the constructor. The
 * view fields and mViewModel it reads are inherited from the superclass.
 */
public class AuscultationBinding extends MurmurDetailBinding implements ClickListener.Callback {
    /**
     * Maps layout ids to fixed slots 39–51 of the 52-entry array filled by mapBindings, so these
     * views are found by id rather than by a binding tag.
     */
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();
    /**
     * Each listener carries a source id that onItemClick switches on. The location that gets
     * posted depends only on that id, not on the field name or the view it is attached to.
     */
    public final View.OnClickListener lowerRightClick;
    public final View.OnClickListener upperRightClick;
    public final View.OnClickListener middleLeftClick;
    public final View.OnClickListener tricuspidClick;
    public final View.OnClickListener upperLeftClick;
    public final View.OnClickListener leftLowerQuadrantClick;
    public final View.OnClickListener middleRightClick;
    public final View.OnClickListener rightUpperQuadrantClick;
    public final View.OnClickListener pulmonicClick;
    public final View.OnClickListener lowerLeftClick;
    public final View.OnClickListener cancelClick;
    public final View.OnClickListener middleLeftSideClick;
    public final View.OnClickListener lowerRightSideClick;
    public final View.OnClickListener upperRightSideClick;
    public final View.OnClickListener lmsbClick;
    public final View.OnClickListener lowerLeftSideClick;
    public final View.OnClickListener positionCheckClick;
    public final View.OnClickListener rightLowerQuadrantClick;
    public final View.OnClickListener mitralClick;
    public final View.OnClickListener middleRightBackClick;
    public final View.OnClickListener aorticClick;
    public final View.OnClickListener upperLeftBackClick;
    public final View.OnClickListener leftUpperQuadrantClick;
    public final View.OnClickListener tracheaClick;
    /**
     * Holds container views that have no named field in the superclass, taken from slots 0, 1, 2,
     * 31 and 4. Slots 1 and 2 follow the loading state, and slots 31 and 4 follow the sound file
     * type.
     */
    public final RelativeLayout mboundView0;
    public final RelativeLayout mboundView1;
    public final RelativeLayout mboundView2;
    public final LinearLayout mboundView31;
    public final LinearLayout mboundView4;
    /**
     * Provides the inverse half of two-way binding for the other-location field. It stores the
     * current text with setValue, so the LiveData changes at once. That sets dirty bit 2, and the
     * next pass writes the same text back into the field.
     */
    public androidx.databinding.InverseBindingListener otherTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(AuscultationBinding.this.inputField);
            LocationViewModel locationViewModel = AuscultationBinding.this.mViewModel;
            // i works as a flag: it stays 1 only when otherLocationText is non-null, so nothing is
            // stored while the view model or its LiveData is missing.
            int i = 1;
            if ((locationViewModel != null ? 1 : 0) != 0) {
                MutableLiveData<String> vVar = locationViewModel.otherLocationText;
                if (vVar == null) {
                    i = 0;
                }
                if (i != 0) {
                    vVar.setValue(textString);
                }
            }
        }
    };
    /**
     * Pending-change bits: 1 location, 2 otherLocationText, 4 recordingSide, 8 loadingState, 16
     * soundFileType, 32 locationData, 64 view model replaced, 128 full rebind. Every read, clear
     * or OR of this field happens under synchronized(this). The initial -1 is replaced with 128 by
     * invalidateAll at the end of the constructor.
     */
    public long mDirtyFlags = -1;

    static {
        // Slot 39 is the progress bar and slots 40–43 are the four guidelines, matching the casts
        // in the private constructor.
        VIEW_INDEXES.put(R.id.progress_pb, 39);
        VIEW_INDEXES.put(R.id.heartGuidelineL0, 40);
        VIEW_INDEXES.put(R.id.heartguidelineR0, 41);
        VIEW_INDEXES.put(R.id.heartGuidelineL1, 42);
        VIEW_INDEXES.put(R.id.heartguidelineR1, 43);
        VIEW_INDEXES.put(R.id.relativeLayout, 44);
        VIEW_INDEXES.put(R.id.rec_loc_heading_tv, 45);
        VIEW_INDEXES.put(R.id.right_ll, 46);
        VIEW_INDEXES.put(R.id.sides_CG, 47);
        VIEW_INDEXES.put(R.id.loudestOtherLocLL, 48);
        VIEW_INDEXES.put(R.id.other_location_TIL, 49);
        VIEW_INDEXES.put(R.id.dummy, 50);
        VIEW_INDEXES.put(R.id.bottom_ll, 51);
    }

    public AuscultationBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // 52 is the length of the view array, covering the tag-indexed slots 0–38 plus the
        // id-indexed slots 39–51 from VIEW_INDEXES.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 52, null, VIEW_INDEXES));
    }

    // The views are looked up once and handed to the superclass.
    private AuscultationBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 6 is the number of LiveData slots this binding observes, matching localFieldId 0–5 in
        // updateLiveDataRegistration and onFieldChange. Each cast fixes the view type expected at
        // that slot, so a layout change that moves or retypes a view fails here with a
        // ClassCastException.
        super(bindingComponent, view, 6, (View) bindings[5], (ImageView) bindings[30], (ImageView) bindings[3], (Chip) bindings[28], (View) bindings[23],
                (View) bindings[26], (View) bindings[22], (View) bindings[25], (View) bindings[21], (View) bindings[24], (LinearLayout) bindings[51],
                (LinearLayout) bindings[50], (Chip) bindings[29], (View) bindings[19], (View) bindings[15], (View) bindings[18], (View) bindings[14],
                (View) bindings[16], (View) bindings[17], (View) bindings[13], (Guideline) bindings[40], (Guideline) bindings[42], (Guideline) bindings[41],
                (Guideline) bindings[43], (ImageView) bindings[10], (View) bindings[35], (View) bindings[8], (LinearLayout) bindings[48],
                (LinearLayout) bindings[20], (LinearLayout) bindings[12], (RelativeLayout) bindings[11], (View) bindings[34], (View) bindings[9],
                (Button) bindings[38], (TextInputEditText) bindings[36], (TextInputLayout) bindings[49], (ProgressBar) bindings[39],
                (View) bindings[7], (Button) bindings[37], (TextView) bindings[45], (RelativeLayout) bindings[44], (LinearLayout) bindings[46],
                (View) bindings[33], (View) bindings[32], (ChipGroup) bindings[47], (LinearLayout) bindings[27], (View) bindings[6]);
        // Setting a tag replaces the binding tag the layout gave the view. Most views get null,
        // while the diagram region views are left with a plain string naming their region.
        this.endLayoutAortic.setTag("aortic");
        this.bowelIv.setTag(null);
        this.heartIv.setTag(null);
        this.backCh.setTag(null);
        this.backLowerLeft.setTag("lowerLeft");
        this.backLowerRight.setTag("lowerRight");
        this.backMiddleLeft.setTag("middleLeft");
        this.backMiddleRight.setTag("middleRight");
        this.backUpperLeft.setTag("upperLeft");
        this.backUpperRight.setTag("upperRight");
        this.frontCh.setTag(null);
        this.frontBaseRight.setTag("baseRight");
        this.frontLowerLeft.setTag("lowerLeft");
        this.frontLowerRight.setTag("lowerRight");
        this.frontMiddleLeft.setTag("middleLeft");
        this.frontUpperRight.setTag("upperRight");
        this.frontMiddleRight.setTag("middleRight");
        this.frontUpperLeft.setTag("upperLeft");
        this.lungIv.setTag(null);
        this.leftLowerQuadrantView.setTag(null);
        this.endLayoutLmsb.setTag("lmsb");
        this.backLungLayout.setTag(null);
        this.frontLungLayout.setTag(null);
        this.lungContainer.setTag(null);
        this.leftUpperQuadrantView.setTag(null);
        // Views without a superclass field are kept in the mboundView fields and untagged in the
        // same way.
        RelativeLayout relativeLayout = (RelativeLayout) bindings[0];
        this.mboundView0 = relativeLayout;
        relativeLayout.setTag(null);
        RelativeLayout relativeLayout2 = (RelativeLayout) bindings[1];
        this.mboundView1 = relativeLayout2;
        relativeLayout2.setTag(null);
        RelativeLayout relativeLayout3 = (RelativeLayout) bindings[2];
        this.mboundView2 = relativeLayout3;
        relativeLayout3.setTag(null);
        LinearLayout linearLayout = (LinearLayout) bindings[31];
        this.mboundView31 = linearLayout;
        linearLayout.setTag(null);
        LinearLayout linearLayout2 = (LinearLayout) bindings[4];
        this.mboundView4 = linearLayout2;
        linearLayout2.setTag(null);
        this.tricuspid.setTag("tricuspid");
        this.nextBtn.setTag(null);
        this.inputField.setTag(null);
        this.endLayoutPulmonic.setTag("pulmonic");
        this.cancelBtn.setTag(null);
        this.rightLowerQuadrantView.setTag(null);
        this.rightUpperQuadrantView.setTag(null);
        this.sideChipsLayout.setTag(null);
        this.endLayoutMitral.setTag("mitral");
        // Stores this binding on the root view under the data binding tag id, so a binding lookup
        // on the root view returns this object.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Source ids 1–24 are handed out here. In onItemClick, ids 1–5 map to heart points, 6–18
        // to lung points, 19–22 to bowel quadrants, 23 to cancel and 24 to the next-step check.
        this.lowerRightClick = new ClickListener(this, 18);
        this.upperRightClick = new ClickListener(this, 6);
        this.middleLeftClick = new ClickListener(this, 14);
        this.tricuspidClick = new ClickListener(this, 2);
        this.upperLeftClick = new ClickListener(this, 10);
        this.leftLowerQuadrantClick = new ClickListener(this, 22);
        this.middleRightClick = new ClickListener(this, 7);
        this.rightUpperQuadrantClick = new ClickListener(this, 19);
        this.pulmonicClick = new ClickListener(this, 3);
        this.lowerLeftClick = new ClickListener(this, 15);
        this.cancelClick = new ClickListener(this, 23);
        this.middleLeftSideClick = new ClickListener(this, 11);
        this.lowerRightSideClick = new ClickListener(this, 8);
        this.upperRightSideClick = new ClickListener(this, 16);
        this.lmsbClick = new ClickListener(this, 4);
        this.lowerLeftSideClick = new ClickListener(this, 12);
        this.positionCheckClick = new ClickListener(this, 24);
        this.rightLowerQuadrantClick = new ClickListener(this, 20);
        this.mitralClick = new ClickListener(this, 5);
        this.middleRightBackClick = new ClickListener(this, 17);
        this.aorticClick = new ClickListener(this, 1);
        this.upperLeftBackClick = new ClickListener(this, 13);
        this.leftUpperQuadrantClick = new ClickListener(this, 21);
        this.tracheaClick = new ClickListener(this, 9);
        // Sets only bit 128 and asks for a rebind, so the first executeBindings attaches the
        // listeners and refreshes every view group.
        invalidateAll();
    }

    /**
     * Takes a snapshot of the dirty bits, then for each group re-registers the observer, reads the
     * LiveData value and updates the views whose mask overlaps the snapshot. Every mask includes
     * 64 and 128, so a new view model or invalidateAll refreshes all groups. For example, when
     * only loadingState changes, j is 8. Of the masks, only 200 (128|64|8) overlaps it, so only
     * the two overlay containers are touched.
     */
    @Override
    public void executeBindings() {
        Location location;
        RecordingSide recordingSide;
        String str;
        int i;
        int i2;
        SoundFileType type;
        Location location2;
        long j;
        // Reading and zeroing the bits under the lock means a change that arrives while the rest
        // of this method runs sets a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // A null view model leaves every value below null, false or 0, so the diagrams show their
        // none-selected images and the observers are registered against null.
        LocationViewModel locationViewModel = this.mViewModel;
        // 255 covers bits 1 through 128. When none of them is set, only the defaults in the else
        // branch are used.
        if ((255 & j) != 0) {
            // location and recordingSide are read together because the lung image depends on both.
            // Mask 197 is 128|64|4|1.
            if ((j & 197) != 0) {
                LiveData liveData;
                LiveData liveData2;
                if (locationViewModel != null) {
                    liveData = locationViewModel.location;
                    liveData2 = locationViewModel.recordingSide;
                } else {
                    liveData = null;
                    liveData2 = null;
                }
                // Registration indexes 0–5 come back as the localFieldId in onFieldChange, so each
                // index must keep matching its case there.
                updateLiveDataRegistration(0, liveData);
                updateLiveDataRegistration(2, liveData2);
                location = liveData != null ? (Location) liveData.getValue() : null;
                recordingSide = liveData2 != null ? (RecordingSide) liveData2.getValue() : null;
            } else {
                location = null;
                recordingSide = null;
            }
            // Mask 194 is 128|64|2.
            if ((j & 194) != 0) {
                LiveData vVar;
                if (locationViewModel != null) {
                    vVar = locationViewModel.otherLocationText;
                } else {
                    vVar = null;
                }
                updateLiveDataRegistration(1, vVar);
                str = vVar != null ? (String) vVar.getValue() : null;
            } else {
                str = null;
            }
            // Mask 200 is 128|64|8.
            if ((j & 200) != 0) {
                LiveData vVar2;
                if (locationViewModel != null) {
                    vVar2 = locationViewModel.loadingState;
                } else {
                    vVar2 = null;
                }
                updateLiveDataRegistration(3, vVar2);
                // safeUnbox turns a null or missing loading value into false.
                boolean q = ViewDataBinding.safeUnbox(vVar2 != null ? (Boolean) vVar2.getValue() : null);
                if ((j & 200) != 0) {
                    long j2;
                    long j3;
                    if (q) {
                        j2 = j | 512;
                        j3 = 2048;
                    } else {
                        j2 = j | 256;
                        j3 = 1024;
                    }
                    j = j2 | j3;
                }
                // When loading is true, the first container becomes VISIBLE (0) and the second
                // INVISIBLE (4). When it is false, the first becomes GONE (8) and the second
                // VISIBLE, so the overlay and the content swap.
                i = q ? 0 : 8;
                i2 = q ? 4 : 0;
            } else {
                i = 0;
                i2 = 0;
            }
            // Mask 208 is 128|64|16.
            if ((j & 208) != 0) {
                LiveData liveData;
                if (locationViewModel != null) {
                    liveData = locationViewModel.soundFileType;
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(4, liveData);
                type = liveData != null ? (SoundFileType) liveData.getValue() : null;
            } else {
                type = null;
            }
            // Mask 224 is 128|64|32. locationData, not location, drives the bowel and heart
            // images.
            if ((j & 224) != 0) {
                LiveData<Location> liveData;
                if (locationViewModel != null) {
                    liveData = locationViewModel.locationData;
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(5, liveData);
                location2 = liveData != null ? liveData.getValue() : null;
            } else {
                location2 = null;
            }
        } else {
            location2 = null;
            location = null;
            i2 = 0;
            i = 0;
            type = null;
            recordingSide = null;
            str = null;
        }
        // the click listeners are attached only on a full rebind
        boolean g = (j & 128) != 0;
        // The listeners read mViewModel only when fired, so replacing the view model later needs
        // no re-attachment.
        if (g) {
            // The heart points get ids 1–5, the back lung views ids 13–18, the front lung views
            // ids 6–12 and the quadrant views ids 19–22.
            this.endLayoutAortic.setOnClickListener(this.aorticClick);
            this.backLowerLeft.setOnClickListener(this.lowerLeftClick);
            this.backLowerRight.setOnClickListener(this.lowerRightClick);
            this.backMiddleLeft.setOnClickListener(this.middleLeftClick);
            this.backMiddleRight.setOnClickListener(this.middleRightBackClick);
            this.backUpperLeft.setOnClickListener(this.upperLeftBackClick);
            this.backUpperRight.setOnClickListener(this.upperRightSideClick);
            // The posted location follows the listener's id, not the view name. For example,
            // frontBaseRight gets id 12 and posts lowerLeft, and frontUpperLeft gets id 6 and
            // posts upperRight.
            this.frontBaseRight.setOnClickListener(this.lowerLeftSideClick);
            this.frontLowerLeft.setOnClickListener(this.lowerRightSideClick);
            this.frontLowerRight.setOnClickListener(this.middleLeftSideClick);
            this.frontMiddleLeft.setOnClickListener(this.middleRightClick);
            this.frontUpperRight.setOnClickListener(this.tracheaClick);
            this.frontMiddleRight.setOnClickListener(this.upperLeftClick);
            this.frontUpperLeft.setOnClickListener(this.upperRightClick);
            this.leftLowerQuadrantView.setOnClickListener(this.leftLowerQuadrantClick);
            this.endLayoutLmsb.setOnClickListener(this.lmsbClick);
            this.leftUpperQuadrantView.setOnClickListener(this.leftUpperQuadrantClick);
            this.tricuspid.setOnClickListener(this.tricuspidClick);
            this.nextBtn.setOnClickListener(this.positionCheckClick);
            // The three plain text-watcher callbacks are left null, so only the inverse listener
            // runs on each text change.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, this.otherTextandroidTextAttrChanged);
            this.endLayoutPulmonic.setOnClickListener(this.pulmonicClick);
            this.cancelBtn.setOnClickListener(this.cancelClick);
            this.rightLowerQuadrantView.setOnClickListener(this.rightLowerQuadrantClick);
            this.rightUpperQuadrantView.setOnClickListener(this.rightUpperQuadrantClick);
            this.endLayoutMitral.setOnClickListener(this.mitralClick);
        }
        // The same type value is passed to every view that depends on soundFileType. Each view
        // gets its own adapter for tint, alpha or enabled state.
        if ((j & 208) != 0) {
            BindingAdapters.setSoundTypeTint(this.bowelIv, type);
            BindingAdapters.setSoundTypeAlpha(this.heartIv, type);
            BindingAdapters.setSoundTypeEnabled(this.lungIv, type);
            BindingAdapters.setSoundTypeEnabled(this.lungContainer, type);
            BindingAdapters.setSoundTypeTint(this.mboundView31, type);
            BindingAdapters.setSoundTypeAlpha(this.mboundView4, type);
            BindingAdapters.setSoundTypeEnabled(this.sideChipsLayout, type);
        }
        // A null or unmatched locationData falls through to the none-selected drawable for both
        // images. For example, Location.trachea matches no bowel or heart case, so both diagrams
        // show as unselected.
        if ((224 & j) != 0) {
            ImageView bowelView = this.bowelIv;
            // Throws NullPointerException if the view field is null, the same as the other
            // checkNotNullParameter calls below.
            Intrinsics.checkNotNullParameter(bowelView, "view");
            if (location2 != null && location2.equals(Location.rightUpperQuadrant)) {
                bowelView.setImageResource(R.drawable.bowel_ru_selected);
            } else if (location2 != null && location2.equals(Location.leftUpperQuadrant)) {
                bowelView.setImageResource(R.drawable.bowel_lu_selected);
            } else if (location2 != null && location2.equals(Location.rightLowerQuadrant)) {
                bowelView.setImageResource(R.drawable.bowel_rl_selected);
            } else if (location2 != null && location2.equals(Location.leftLowerQuadrant)) {
                bowelView.setImageResource(R.drawable.bowel_ll_selected);
            } else {
                bowelView.setImageResource(R.drawable.bowel_none_selected);
            }
            ImageView heartView = this.heartIv;
            Intrinsics.checkNotNullParameter(heartView, "view");
            if (location2 != null && location2.equals(Location.pulmonic)) {
                heartView.setImageResource(R.drawable.ausculation_heart_cs5_pulmonary__selected__v3);
            } else if (location2 != null && location2.equals(Location.tricuspid)) {
                heartView.setImageResource(R.drawable.ausculation_heart_cs5_tricuspid__selected__v3);
            } else if (location2 != null && location2.equals(Location.mitral)) {
                heartView.setImageResource(R.drawable.ausculation_heart_cs5_mitral__selected__v3);
            } else if (location2 != null && location2.equals(Location.lmsb)) {
                heartView.setImageResource(R.drawable.ausculation_heart_cs5_subaortic__selected__v3);
            } else if (location2 != null && location2.equals(Location.aortic)) {
                heartView.setImageResource(R.drawable.ausculation_heart_cs5_aortic__selected__v3);
            } else {
                heartView.setImageResource(R.drawable.ausculation_heart_cs5_none_selected_blue_v3);
            }
        }
        // Mask 196 is 128|64|4. A null side unchecks both chips and hides both lung layouts.
        // Otherwise the matching layout becomes VISIBLE and is raised above its siblings, and the
        // other is set to GONE.
        if ((196 & j) != 0) {
            Chip backChipView = this.backCh;
            Intrinsics.checkNotNullParameter(backChipView, "view");
            backChipView.setChecked(recordingSide == null ? false : recordingSide.equals(RecordingSide.back));
            Chip frontChipView = this.frontCh;
            Intrinsics.checkNotNullParameter(frontChipView, "view");
            frontChipView.setChecked(recordingSide == null ? false : recordingSide.equals(RecordingSide.front));
            View backView = this.backLungLayout;
            Intrinsics.checkNotNullParameter(backView, "view");
            if (recordingSide != null && recordingSide.equals(RecordingSide.back)) {
                backView.setVisibility(0);
                backView.bringToFront();
            } else {
                backView.setVisibility(8);
            }
            View frontView = this.frontLungLayout;
            Intrinsics.checkNotNullParameter(frontView, "view");
            if (recordingSide != null && recordingSide.equals(RecordingSide.front)) {
                frontView.setVisibility(0);
                frontView.bringToFront();
            } else {
                frontView.setVisibility(8);
            }
        }
        // Uses mask 197 again because the lung image needs both side and location. Any side other
        // than front, including null, picks the back drawings.
        if ((197 & j) != 0) {
            ImageView lungView = this.lungIv;
            Intrinsics.checkNotNullParameter(lungView, "view");
            if (recordingSide != null && recordingSide.equals(RecordingSide.front)) {
                if (location != null && location.equals(Location.upperLeft)) {
                    lungView.setImageResource(R.drawable.lung_upper_left_front__selected__v3);
                } else if (location != null && location.equals(Location.middleLeft)) {
                    lungView.setImageResource(R.drawable.lung_middle_left_front__selected__v3);
                } else if (location != null && location.equals(Location.lowerLeft)) {
                    lungView.setImageResource(R.drawable.lung_lower_left_front__selected__v3);
                } else if (location != null && location.equals(Location.upperRight)) {
                    lungView.setImageResource(R.drawable.lung_upper_right_front__selected__v3);
                } else if (location != null && location.equals(Location.middleRight)) {
                    lungView.setImageResource(R.drawable.lung_middle_right_font__selected__v2_11);
                } else if (location != null && location.equals(Location.lowerRight)) {
                    lungView.setImageResource(R.drawable.lung_lower_right_front__selected__v3);
                } else if (location != null && location.equals(Location.trachea)) {
                    lungView.setImageResource(R.drawable.lung_trachea_front__selected__v3);
                } else {
                    lungView.setImageResource(R.drawable.lung_none_front_selected_blue_v3);
                }
            } else if (location != null && location.equals(Location.upperLeft)) {
                lungView.setImageResource(R.drawable.ausculation_lung_back_cs5_upper_left_back__selected_);
            } else if (location != null && location.equals(Location.middleLeft)) {
                lungView.setImageResource(R.drawable.ausculation_lung_back_cs5_middle_left_back__selected_);
            } else if (location != null && location.equals(Location.lowerLeft)) {
                lungView.setImageResource(R.drawable.ausculation_lung_back_cs5_lower_left_back__selected_);
            } else if (location != null && location.equals(Location.upperRight)) {
                lungView.setImageResource(R.drawable.ausculation_lung_back_cs5_upper_right_back__selected_);
            } else if (location != null && location.equals(Location.middleRight)) {
                lungView.setImageResource(R.drawable.ausculation_lung_back_cs5_middle_right_back__selected_);
            } else if (location != null && location.equals(Location.lowerRight)) {
                lungView.setImageResource(R.drawable.ausculation_lung_back_cs5_lower_right_back__selected_);
            } else {
                lungView.setImageResource(R.drawable.ausculation_lung_back_cs5_none_back_selected);
            }
        }
        // Applies the visibility pair computed in the loadingState block.
        if ((j & 200) != 0) {
            this.mboundView1.setVisibility(i);
            this.mboundView2.setVisibility(i2);
        }
        // Writes otherLocationText into the field. TextViewBindingAdapter.setText compares against
        // the current text first, so echoing a value that was just typed leaves the field as it
        // is.
        if ((j & 194) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputField, str);
        }
    }

    /**
     * Returns true while any dirty bit is set, including right after construction.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Replaces the bits with 128 rather than ORing it in. Any bits dropped this way are still
     * covered, because 128 is in every mask.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 128;
        }
        requestRebind();
    }

    /**
     * localFieldId is the registration index used in executeBindings. Each handler marks one bit
     * and returns true, so the framework schedules a rebind. Unknown ids return false and change
     * nothing.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelLocation((MutableLiveData) object, fieldId);
            case 1:
                return onChangeViewModelOtherLocationText((MutableLiveData) object, fieldId);
            case 2:
                return onChangeViewModelRecordingSide((MutableLiveData) object, fieldId);
            case 3:
                return onChangeViewModelLoadingState((LiveData) object, fieldId);
            case 4:
                return onChangeViewModelSoundFileType((MutableLiveData) object, fieldId);
            case 5:
                return onChangeViewModelLocationData((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only fieldId 0, a whole-value change, marks bit 2. Any other id returns false.
     */
    private boolean onChangeViewModelOtherLocationText(MutableLiveData<String> vVar, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Marks bit 1, which only mask 197 reads, so only the lung image is redrawn.
     */
    private boolean onChangeViewModelLocation(MutableLiveData<Location> vVar, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Marks bit 4, which masks 196 and 197 read, so the chips, the lung layouts and the lung image
     * are redrawn.
     */
    private boolean onChangeViewModelRecordingSide(MutableLiveData<RecordingSide> vVar, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Marks bit 8, which only mask 200 reads, so only the overlay visibility changes.
     */
    private boolean onChangeViewModelLoadingState(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Marks bit 16, which only mask 208 reads, so the sound-type adapters run again.
     */
    private boolean onChangeViewModelSoundFileType(MutableLiveData<SoundFileType> vVar, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Marks bit 32, which only mask 224 reads, so the bowel and heart images are redrawn.
     */
    private boolean onChangeViewModelLocationData(LiveData<Location> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    /**
     * Bit 64 is in every mask, so the next pass re-reads all six LiveData fields of the new model,
     * and updateLiveDataRegistration moves the observers onto them.
     */
    @Override
    public void setViewModel(LocationViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        // Notifies observers of bindable property id 1 before asking for a rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Runs on each tap of a bound view with that listener's source id. A location tap posts the
     * location, then posts locationSelected as true. postValue hands the value to the main thread,
     * so neither LiveData holds it yet when this method returns. A null view model makes every
     * case do nothing.
     */
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            // Ids 1–5 are the heart listening points.
            case 1:
                LocationViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.location.postValue(Location.aortic);
                    viewModel.locationSelected.postValue(Boolean.TRUE);
                }
                return;
            case 2:
                LocationViewModel viewModel2 = this.mViewModel;
                if (viewModel2 != null) {
                    viewModel2.location.postValue(Location.tricuspid);
                    viewModel2.locationSelected.postValue(Boolean.TRUE);
                }
                return;
            case 3:
                LocationViewModel viewModel3 = this.mViewModel;
                if (viewModel3 != null) {
                    viewModel3.location.postValue(Location.pulmonic);
                    viewModel3.locationSelected.postValue(Boolean.TRUE);
                }
                return;
            case 4:
                LocationViewModel viewModel4 = this.mViewModel;
                if (viewModel4 != null) {
                    viewModel4.location.postValue(Location.lmsb);
                    viewModel4.locationSelected.postValue(Boolean.TRUE);
                }
                return;
            case 5:
                LocationViewModel viewModel5 = this.mViewModel;
                if (viewModel5 != null) {
                    viewModel5.location.postValue(Location.mitral);
                    viewModel5.locationSelected.postValue(Boolean.TRUE);
                }
                return;
            // Ids 6–12 are wired to the front-side lung views.
            case 6:
                LocationViewModel viewModel6 = this.mViewModel;
                if (viewModel6 != null) {
                    viewModel6.location.postValue(Location.upperRight);
                    viewModel6.locationSelected.postValue(Boolean.TRUE);
                }
                return;
            case 7:
                LocationViewModel viewModel7 = this.mViewModel;
                if (viewModel7 != null) {
                    viewModel7.location.postValue(Location.middleRight);
                    viewModel7.locationSelected.postValue(Boolean.TRUE);
                }
                return;
            case 8:
                LocationViewModel viewModel8 = this.mViewModel;
                if (viewModel8 != null) {
                    viewModel8.location.postValue(Location.lowerRight);
                    viewModel8.locationSelected.postValue(Boolean.TRUE);
                }
                return;
            case 9:
                LocationViewModel viewModel9 = this.mViewModel;
                if (viewModel9 != null) {
                    viewModel9.location.postValue(Location.trachea);
                    viewModel9.locationSelected.postValue(Boolean.TRUE);
                }
                return;
            case 10:
                LocationViewModel viewModel10 = this.mViewModel;
                if (viewModel10 != null) {
                    viewModel10.location.postValue(Location.upperLeft);
                    viewModel10.locationSelected.postValue(Boolean.TRUE);
                }
                return;
            case 11:
                LocationViewModel viewModel11 = this.mViewModel;
                if (viewModel11 != null) {
                    viewModel11.location.postValue(Location.middleLeft);
                    viewModel11.locationSelected.postValue(Boolean.TRUE);
                }
                return;
            case 12:
                LocationViewModel viewModel12 = this.mViewModel;
                if (viewModel12 != null) {
                    viewModel12.location.postValue(Location.lowerLeft);
                    viewModel12.locationSelected.postValue(Boolean.TRUE);
                }
                return;
            // Ids 13–18 post the same locations as ids 10, 11, 12, 6, 7 and 8, and are wired to
            // the back-side lung views.
            case 13:
                LocationViewModel viewModel13 = this.mViewModel;
                if (viewModel13 != null) {
                    viewModel13.location.postValue(Location.upperLeft);
                    viewModel13.locationSelected.postValue(Boolean.TRUE);
                }
                return;
            case 14:
                LocationViewModel viewModel14 = this.mViewModel;
                if (viewModel14 != null) {
                    viewModel14.location.postValue(Location.middleLeft);
                    viewModel14.locationSelected.postValue(Boolean.TRUE);
                }
                return;
            case 15:
                LocationViewModel viewModel15 = this.mViewModel;
                if (viewModel15 != null) {
                    viewModel15.location.postValue(Location.lowerLeft);
                    viewModel15.locationSelected.postValue(Boolean.TRUE);
                }
                return;
            case 16:
                LocationViewModel viewModel16 = this.mViewModel;
                if (viewModel16 != null) {
                    viewModel16.location.postValue(Location.upperRight);
                    viewModel16.locationSelected.postValue(Boolean.TRUE);
                }
                return;
            case 17:
                LocationViewModel viewModel17 = this.mViewModel;
                if (viewModel17 != null) {
                    viewModel17.location.postValue(Location.middleRight);
                    viewModel17.locationSelected.postValue(Boolean.TRUE);
                }
                return;
            case 18:
                LocationViewModel viewModel18 = this.mViewModel;
                if (viewModel18 != null) {
                    viewModel18.location.postValue(Location.lowerRight);
                    viewModel18.locationSelected.postValue(Boolean.TRUE);
                }
                return;
            // Ids 19–22 are the four bowel quadrants.
            case 19:
                LocationViewModel viewModel19 = this.mViewModel;
                if (viewModel19 != null) {
                    viewModel19.location.postValue(Location.rightUpperQuadrant);
                    viewModel19.locationSelected.postValue(Boolean.TRUE);
                }
                return;
            case 20:
                LocationViewModel viewModel20 = this.mViewModel;
                if (viewModel20 != null) {
                    viewModel20.location.postValue(Location.rightLowerQuadrant);
                    viewModel20.locationSelected.postValue(Boolean.TRUE);
                }
                return;
            case 21:
                LocationViewModel viewModel21 = this.mViewModel;
                if (viewModel21 != null) {
                    viewModel21.location.postValue(Location.leftUpperQuadrant);
                    viewModel21.locationSelected.postValue(Boolean.TRUE);
                }
                return;
            case 22:
                LocationViewModel viewModel22 = this.mViewModel;
                if (viewModel22 != null) {
                    viewModel22.location.postValue(Location.leftLowerQuadrant);
                    viewModel22.locationSelected.postValue(Boolean.TRUE);
                }
                return;
            // Cancel posts only cancelEvent and leaves the location unchanged.
            case 23:
                RecordingViewModel recordingViewModel = this.mViewModel;
                if (recordingViewModel != null) {
                    recordingViewModel.cancelEvent.postValue(Boolean.TRUE);
                }
                return;
            case 24:
                // This is the next-step check. When location is still notSelected, it posts an
                // error message and returns, so positionEvent is posted only when some other
                // location is held.
                LocationViewModel viewModel23 = this.mViewModel;
                if (viewModel23 != null) {
                    // a location has to be chosen before moving on
                    if (viewModel23.location.getValue().equals(Location.notSelected)) {
                        // The message text is looked up from the application's string resources.
                        viewModel23.errorMessage.postValue(((BaseApplication) viewModel23.getApplication()).getString(R.string.toast_position));
                        return;
                    }
                    viewModel23.positionEvent.postValue(Boolean.TRUE);
                }
                return;
            default:
                return;
        }
    }
}
