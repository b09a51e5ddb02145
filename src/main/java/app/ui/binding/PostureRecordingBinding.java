/*
 * Connects a posture-selection screen to a PostureViewModel: four LiveData values from the model
 * drive image, visibility and text updates, and clicks on posture images and buttons post values
 * back to the model. Changes arrive through onFieldChange, which sets one bit of dirtyFlags per
 * LiveData, while setViewModel and invalidateAll set broader bits. executeBindings snapshots and
 * clears those bits, re-reads only the groups whose bits are set and applies them to the views;
 * the first pass after invalidateAll also installs the click listeners and the text watcher.
 * Clicks reach onItemClick through ClickListener objects that each carry a fixed numeric id.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.recording.viewmodel.RecordingViewModel;
import app.recording.viewmodel.PostureViewModel;
import app.ui.click.ClickListener;

import app.databinding.BindingAdapters;

import com.solveza.connect.R;
import com.solveza.connect.common.base.BaseApplication;
import com.solveza.connect.data.enums.recording.Posture;
import com.solveza.connect.data.enums.recording.SoundFileType;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Implements ClickListener.Callback so the eleven ClickListener instances built in the constructor
 * route back to onItemClick with their ids.
 */
public class PostureRecordingBinding extends ScanResultBindingBase implements ClickListener.Callback {

    /**
     * Maps view ids that carry no binding expression to their slot in the array built by
     * mapBindings, here slots 18 to 40; slots 0 to 17 are filled from the views' binding tags,
     * which the constructor then clears. The slot count 41 passed to mapBindings must stay greater
     * than the highest index used here.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.progress_pb, 18);
        sViewsWithIds.put(R.id.patient_position_tv, 19);
        sViewsWithIds.put(R.id.guidelineL, 20);
        sViewsWithIds.put(R.id.guidelineR, 21);
        sViewsWithIds.put(R.id.main_top_h, 22);
        sViewsWithIds.put(R.id.main_middle_h, 23);
        sViewsWithIds.put(R.id.main_bottom_h, 24);
        sViewsWithIds.put(R.id.main_left_v, 25);
        sViewsWithIds.put(R.id.main_right_v, 26);
        sViewsWithIds.put(R.id.main_middle_v, 27);
        sViewsWithIds.put(R.id.lung_main_top_h, 28);
        sViewsWithIds.put(R.id.lung_main_middle_h, 29);
        sViewsWithIds.put(R.id.lung_main_bottom_h, 30);
        sViewsWithIds.put(R.id.lung_main_left_v, 31);
        sViewsWithIds.put(R.id.lung_main_right_v, 32);
        sViewsWithIds.put(R.id.lung_main_middle_v, 33);
        sViewsWithIds.put(R.id.bowel_main_top_h, 34);
        sViewsWithIds.put(R.id.bowel_main_bottom_h, 35);
        sViewsWithIds.put(R.id.bowel_main_left_v, 36);
        sViewsWithIds.put(R.id.bowel_main_right_v, 37);
        sViewsWithIds.put(R.id.other_posture_TIL, 38);
        sViewsWithIds.put(R.id.dummy, 39);
        sViewsWithIds.put(R.id.bottom_ll, 40);
    }

    // Writes the edited "other posture" text back into the view model.
    public InverseBindingListener editTextCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the current text from codeInput; when the model or its otherPostureText is
            // null the edit is dropped. setValue updates the LiveData at once and must run on the
            // main thread, where text change callbacks are delivered.
            String text = BindingAdapters.getTextString(codeInput);
            PostureViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> otherPostureText = viewModel.otherPostureText;
                if (otherPostureText != null) {
                    // If the binding currently observes this LiveData, the write comes back
                    // through onFieldChange as local field 0.
                    otherPostureText.setValue(text);
                }
            }
        }
    };
    // control flags
    public long dirtyFlags = -1L;
    // views
    public final RelativeLayout rootLayout;
    /**
     * sectionBottomLayout1 and sectionMiddleLayout1 take opposite visibility from showSelection in
     * executeBindings.
     */
    public final RelativeLayout sectionBottomLayout1;
    public final RelativeLayout sectionMiddleLayout1;
    // listeners
    public final View.OnClickListener supineCardListener;
    public final View.OnClickListener standingCardListener;
    public final View.OnClickListener sittingAltCardListener;
    public final View.OnClickListener squattingCardListener;
    public final View.OnClickListener supineThirdCardListener;
    public final View.OnClickListener sittingCardListener;
    public final View.OnClickListener tripodCardListener;
    public final View.OnClickListener lateralCardListener;
    public final View.OnClickListener supineAltCardListener;
    public final View.OnClickListener dismissListener;
    public final View.OnClickListener confirmListener;

    /**
     * Builds the 41-slot view array from root, with no included layouts and sViewsWithIds
     * supplying the id-only views.
     */
    public PostureRecordingBinding(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root,
                ViewDataBinding.mapBindings(dataBindingComponent, root, 41, null, sViewsWithIds));
    }

    /**
     * Local field count 4 covers the four LiveData observed in executeBindings under ids 0 to 3;
     * updateLiveDataRegistration and onFieldChange must stay inside that range. Each cast slot
     * must match the position of the matching parameter in the ScanResultBindingBase constructor.
     */
    private PostureRecordingBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        super(dataBindingComponent, root, 4
			,(LinearLayout) bindings[40]
			,(Guideline) bindings[35]
			,(Guideline) bindings[36]
			,(Guideline) bindings[37]
			,(Guideline) bindings[34]
			,(ImageView) bindings[14]
			,(ConstraintLayout) bindings[13]
			,(LinearLayout) bindings[39]
			,(Guideline) bindings[20]
			,(Guideline) bindings[21]
			,(ImageView) bindings[4]
			,(ImageView) bindings[5]
			,(ImageView) bindings[6]
			,(ImageView) bindings[7]
			,(ConstraintLayout) bindings[3]
			,(Guideline) bindings[30]
			,(Guideline) bindings[31]
			,(Guideline) bindings[29]
			,(Guideline) bindings[33]
			,(Guideline) bindings[32]
			,(Guideline) bindings[28]
			,(ImageView) bindings[9]
			,(ImageView) bindings[10]
			,(ImageView) bindings[11]
			,(ImageView) bindings[12]
			,(ConstraintLayout) bindings[8]
			,(Guideline) bindings[24]
			,(Guideline) bindings[25]
			,(Guideline) bindings[23]
			,(Guideline) bindings[27]
			,(Guideline) bindings[26]
			,(Guideline) bindings[22]
			,(Button) bindings[17]
			,(TextInputEditText) bindings[15]
			,(TextInputLayout) bindings[38]
			,(TextView) bindings[19]
			,(ProgressBar) bindings[18]
			,(Button) bindings[16]);
        // Clears the binding tags that mapBindings used to locate the expression-bearing views now
        // held by the base class.
        this.bowelSupineImage.setTag(null);
        this.bowelLayout.setTag(null);
        this.heartStandingImage.setTag(null);
        this.heartSittingImage.setTag("standing");
        this.heartSquattingImage.setTag(null);
        this.heartSupineImage.setTag(null);
        this.heartLayout.setTag(null);
        this.lungSittingImage.setTag(null);
        this.lungTripodImage.setTag(null);
        this.lungLateralImage.setTag(null);
        this.lungSupineImage.setTag(null);
        this.lungLayout.setTag(null);
        // Slots 0, 1 and 2 are the root and the two section layouts, which are kept as fields of
        // this class.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sectionBottomLayout1 = (RelativeLayout) bindings[1];
        this.sectionBottomLayout1.setTag(null);
        this.sectionMiddleLayout1 = (RelativeLayout) bindings[2];
        this.sectionMiddleLayout1.setTag(null);
        this.nextButton.setTag(null);
        this.codeInput.setTag(null);
        this.skipButton.setTag(null);

        // Marks root with this binding so the binding can later be looked up from the view.
        setRootTag(root);

		// Each listener's id selects a case in onItemClick, so an id and its case
		// must change together. The field names do not match the posture each id posts: id 2 posts
		// sitting and id 1 posts standing.
		supineCardListener = new ClickListener(this, 9);
		standingCardListener = new ClickListener(this, 2);
		sittingAltCardListener = new ClickListener(this, 1);
		squattingCardListener = new ClickListener(this, 3);
		supineThirdCardListener = new ClickListener(this, 4);
		sittingCardListener = new ClickListener(this, 5);
		tripodCardListener = new ClickListener(this, 6);
		lateralCardListener = new ClickListener(this, 7);
		supineAltCardListener = new ClickListener(this, 8);
		dismissListener = new ClickListener(this, 10);
		confirmListener = new ClickListener(this, 11);
        // The listeners are assigned before this call, so the pass it schedules, flagged 0x20,
        // finds them non-null when attaching them.
        invalidateAll();
    }

    /**
     * Called by each ClickListener with the id it was built with. Ids 1 to 9 post a posture and
     * then postureSelected true; ids 4, 8 and 9 all post supine, and ids 2 and 5 both post
     * sitting. Id 10 posts a dismiss event, id 11 posts either a confirm event or a hint, and any
     * other id does nothing. Every branch checks the view model for null first, so clicks made
     * before setViewModel are ignored.
     */
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        boolean viewModelJavaLangObjectNull = false;
        PostureViewModel viewModel = mViewModel;

        switch (sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // postValue hands the value to the main thread, so observers see it after
                    // onItemClick returns, and it may be called from any thread.
                    viewModel.posture.postValue(Posture.standing);
                    viewModel.postureSelected.postValue(Boolean.TRUE);
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.posture.postValue(Posture.sitting);
                    viewModel.postureSelected.postValue(Boolean.TRUE);
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.posture.postValue(Posture.squatting);
                    viewModel.postureSelected.postValue(Boolean.TRUE);
                }
                break;
            }
            case 4: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.posture.postValue(Posture.supine);
                    viewModel.postureSelected.postValue(Boolean.TRUE);
                }
                break;
            }
            case 5: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.posture.postValue(Posture.sitting);
                    viewModel.postureSelected.postValue(Boolean.TRUE);
                }
                break;
            }
            case 6: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.posture.postValue(Posture.tripod);
                    viewModel.postureSelected.postValue(Boolean.TRUE);
                }
                break;
            }
            case 7: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.posture.postValue(Posture.leftLateralRecumbent);
                    viewModel.postureSelected.postValue(Boolean.TRUE);
                }
                break;
            }
            case 8: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.posture.postValue(Posture.supine);
                    viewModel.postureSelected.postValue(Boolean.TRUE);
                }
                break;
            }
            case 9: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.posture.postValue(Posture.supine);
                    viewModel.postureSelected.postValue(Boolean.TRUE);
                }
                break;
            }
            case 10: {
                // This assignment compiles because PostureViewModel is a subtype of
                // RecordingViewModel, whose dismissEvent is used here.
                RecordingViewModel recordingViewModel = viewModel;
                viewModelJavaLangObjectNull = (recordingViewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    recordingViewModel.dismissEvent.postValue(Boolean.TRUE);
                }
                break;
            }
            // When the current recording's stored posture equals Posture.notSelected, a toast text
            // from R.string.toast_posture is posted and confirmEvent is skipped; otherwise
            // confirmEvent gets true. The check reads the recording in patientSession, not the
            // posture LiveData that the posture cases post to.
            case 11: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // No posture chosen yet: show a hint instead of confirming.
                    if (viewModel.patientSession.getRecordingCollection().getCurrentRecording().getRecording().posture.equals(Posture.notSelected)) {
                        viewModel.toastMessage.postValue(
                                ((BaseApplication) viewModel.getApplication()).getString(R.string.toast_posture));
                        // Leaves the switch so that confirmEvent is not posted.
                        break;
                    }
                    viewModel.confirmEvent.postValue(Boolean.TRUE);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Any set bit counts as pending, so a freshly built or invalidated binding reports pending
     * work until executeBindings clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Bits: 0x1 otherPostureText, 0x2 posture, 0x4 showSelection, 0x8 soundFileType, 0x10 new view
     * model, 0x20 full invalidation. Each view group is refreshed when its own bit, 0x10 or 0x20
     * is set, which gives the masks 0x31, 0x32, 0x34 and 0x38.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and then clearing under the lock means a bit set by onFieldChange after this
            // point leads to another rebind rather than being lost in this pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        PostureViewModel viewModel = mViewModel;
        String otherPostureText;
        Posture posture;
        int selectionVisibility;
        int otherVisibility;
        SoundFileType soundFileType;
        // 0x3f covers all six bits; when none is set, every value keeps its default of null or 0
        // and none of the view updates below run.
        if ((dirtyFlags & 0x3fL) != 0L) {
            // Example: only otherPostureText changed, so dirtyFlags is 0x1; 0x1 & 0x31 is nonzero
            // and the text is re-read, while 0x1 & 0x32, 0x34 and 0x38 are zero and the other
            // three values stay at their defaults.
            if ((dirtyFlags & 0x31L) != 0L) {
                LiveData otherPostureTextData;
                if (viewModel != null) {
                    otherPostureTextData = viewModel.otherPostureText;
                } else {
                    otherPostureTextData = null;
                }
                // Re-registers local field 0 on each pass through this branch, also with null,
                // which moves the observation to a replaced model or drops it when the model is
                // null.
                updateLiveDataRegistration(0, otherPostureTextData);
                if (otherPostureTextData != null) {
                    otherPostureText = (String) otherPostureTextData.getValue();
                } else {
                    otherPostureText = null;
                }
            } else {
                otherPostureText = null;
            }
            if ((dirtyFlags & 0x32L) != 0L) {
                LiveData postureData;
                if (viewModel != null) {
                    postureData = viewModel.posture;
                } else {
                    postureData = null;
                }
                // Same registration for posture under local field 1; a null posture fails every
                // inline equality check below, so those images show their outline drawables.
                updateLiveDataRegistration(1, postureData);
                if (postureData != null) {
                    posture = (Posture) postureData.getValue();
                } else {
                    posture = null;
                }
            } else {
                posture = null;
            }
            long selectionFlags = dirtyFlags & 0x34L;
            if (selectionFlags != 0L) {
                LiveData showSelectionData;
                if (viewModel != null) {
                    showSelectionData = viewModel.showSelection;
                } else {
                    showSelectionData = null;
                }
                updateLiveDataRegistration(2, showSelectionData);
                // safeUnbox turns a missing model or value into false.
                boolean showSelection = ViewDataBinding.safeUnbox(
                        showSelectionData != null ? (Boolean) showSelectionData.getValue() : null);
                if (selectionFlags != 0L) {
                    if (showSelection) {
                        dirtyFlags = dirtyFlags | 0x80L | 512L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x40L | 256L;
                    }
                }
                // Example: showSelection true gives the bottom section VISIBLE and the middle one
                // INVISIBLE; false gives the bottom GONE and the middle VISIBLE.
                selectionVisibility = showSelection ? View.VISIBLE : View.GONE;
                otherVisibility = showSelection ? View.INVISIBLE : View.VISIBLE;
            } else {
                // Zero equals View.VISIBLE, but these defaults are only read under the 0x34 check
                // below, which is false on this path.
                otherVisibility = 0;
                selectionVisibility = 0;
            }
            if ((dirtyFlags & 0x38L) != 0L) {
                LiveData soundFileTypeData;
                if (viewModel != null) {
                    soundFileTypeData = viewModel.soundFileType;
                } else {
                    soundFileTypeData = null;
                }
                // Local field 3 observes soundFileType, which decides which of the three posture
                // layouts is shown.
                updateLiveDataRegistration(3, soundFileTypeData);
                if (soundFileTypeData != null) {
                    soundFileType = (SoundFileType) soundFileTypeData.getValue();
                } else {
                    soundFileType = null;
                }
            } else {
                soundFileType = null;
            }
        } else {
            soundFileType = null;
            otherPostureText = null;
            otherVisibility = 0;
            posture = null;
            selectionVisibility = 0;
        }
        // 0x20 is only set by invalidateAll, so listeners are installed on the first pass.
        if ((dirtyFlags & 0x20L) != 0L) {
            // Each image gets the listener whose id posts the posture drawn on it:
            // heartStandingImage uses sittingAltCardListener, id 1, standing, and
            // heartSittingImage uses standingCardListener, id 2, sitting.
            bowelSupineImage.setOnClickListener(supineCardListener);
            heartStandingImage.setOnClickListener(sittingAltCardListener);
            heartSittingImage.setOnClickListener(standingCardListener);
            heartSquattingImage.setOnClickListener(squattingCardListener);
            heartSupineImage.setOnClickListener(supineThirdCardListener);
            lungSittingImage.setOnClickListener(sittingCardListener);
            lungTripodImage.setOnClickListener(tripodCardListener);
            lungLateralImage.setOnClickListener(lateralCardListener);
            lungSupineImage.setOnClickListener(supineAltCardListener);
            nextButton.setOnClickListener(confirmListener);
            // Installs editTextCallback on codeInput through BindingAdapters.setTextWatcher with
            // null for the other three arguments; this is the inverse half of the otherPostureText
            // binding.
            BindingAdapters.setTextWatcher(codeInput, null, null, null, editTextCallback);
            skipButton.setOnClickListener(dismissListener);
        }
        // Example: posture is Posture.tripod; lungTripodImage gets tripod_filled,
        // heartStandingImage, heartSquattingImage and lungLateralImage get outline drawables, and
        // the supine and sitting images are handed to BindingAdapters with the same value.
        if ((dirtyFlags & 0x32L) != 0L) {
            BindingAdapters.setSupineImage(bowelSupineImage, posture);
            if (posture != null && posture.equals(Posture.standing)) {
                heartStandingImage.setImageResource(R.drawable.standing_filled);
            } else {
                heartStandingImage.setImageResource(R.drawable.standing_outline);
            }
            BindingAdapters.setSittingImage(heartSittingImage, posture);
            if (posture != null && posture.equals(Posture.squatting)) {
                heartSquattingImage.setImageResource(R.drawable.squatting_filled);
            } else {
                heartSquattingImage.setImageResource(R.drawable.squatting_outline);
            }
            BindingAdapters.setSupineImage(heartSupineImage, posture);
            BindingAdapters.setSittingImage(lungSittingImage, posture);
            if (posture != null && posture.equals(Posture.tripod)) {
                lungTripodImage.setImageResource(R.drawable.tripod_filled);
            } else {
                lungTripodImage.setImageResource(R.drawable.tripod_outline);
            }
            // leftLateralRecumbent is drawn with the supine_filled_1 and supine_outline_1
            // drawables.
            if (posture != null && posture.equals(Posture.leftLateralRecumbent)) {
                lungLateralImage.setImageResource(R.drawable.supine_filled_1);
            } else {
                lungLateralImage.setImageResource(R.drawable.supine_outline_1);
            }
            BindingAdapters.setSupineImage(lungSupineImage, posture);
        }
        // At most one of the three layouts becomes visible, when soundFileType is bowelSound,
        // garnoBex or lungSound; null or any other type hides all three.
        if ((dirtyFlags & 0x38L) != 0L) {
            View bowelView = this.bowelLayout;
            if (soundFileType != null && soundFileType.equals(SoundFileType.bowelSound)) {
                bowelView.setVisibility(View.VISIBLE);
            } else {
                bowelView.setVisibility(View.GONE);
            }
            View heartView = this.heartLayout;
            if (soundFileType != null && soundFileType.equals(SoundFileType.garnoBex)) {
                heartView.setVisibility(View.VISIBLE);
            } else {
                heartView.setVisibility(View.GONE);
            }
            View lungView = this.lungLayout;
            if (soundFileType != null && soundFileType.equals(SoundFileType.lungSound)) {
                lungView.setVisibility(View.VISIBLE);
            } else {
                lungView.setVisibility(View.GONE);
            }
        }
        // Both values were computed in the 0x34 branch above, since that branch and this check use
        // the same mask.
        if ((dirtyFlags & 0x34L) != 0L) {
            sectionBottomLayout1.setVisibility(selectionVisibility);
            sectionMiddleLayout1.setVisibility(otherVisibility);
        }
        // The text is pushed only for its own bit, a new model or full invalidation, so a posture
        // or visibility change never rewrites what is in codeInput.
        if ((dirtyFlags & 0x31L) != 0L) {
            BindingAdapters.setText(codeInput, otherPostureText);
        }
    }

	/**
	 * Turns a LiveData change into a dirty bit: local field id n maps to bit 1 << n for n from 0
	 * to 3, matching the registration ids in executeBindings. Unknown ids and any fieldId other
	 * than 0 return false and leave the flags unchanged; returning true lets the framework
	 * schedule a rebind.
	 */
	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		long flag;
		switch (localFieldId) {
			case 0 :
				flag = 0x1L;
				break;
			case 1 :
				flag = 0x2L;
				break;
			case 2 :
				flag = 0x4L;
				break;
			case 3 :
				flag = 0x8L;
				break;
			default:
				return false;
		}
		if (fieldId != 0) {
			return false;
		}
		synchronized(this) {
			dirtyFlags |= flag;
		}
		return true;
	}

    /**
     * Variable id 1 is the view model, and a value of another type throws ClassCastException at
     * the cast. Other ids return false, telling the caller that this layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean result = true;
        switch (variableId) {
        case 1 :
            setViewModel((PostureViewModel) variable);
            break;
        default:
            result = false;
            break;
        }
        return result;
    }

    /**
     * Overwrites rather than ORs the flags with 0x20, which every mask in executeBindings
     * includes, so the next pass refreshes every view and reattaches the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 32L;
        }
        requestRebind();
    }

    /**
     * Stores the model, sets 0x10 so the next pass re-reads and re-registers all four LiveData
     * from it, notifies observers of property id 1, then requests a rebind. With null, the next
     * pass unregisters all four observers and shows the defaults: outline images, no posture
     * layout, bottom section gone.
     */
    @Override
    public void setViewModel(PostureViewModel viewModel) {
        mViewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
}
