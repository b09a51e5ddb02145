/*
 * Keeps a cardiac-history form in step with an AnamnesisFormViewModel in both directions. Changes
 * to sixteen observed LiveData fields of the view model reach onFieldChange, which only sets a bit
 * in mDirtyFlags. A later executeBindings pass takes and clears those bits and pushes only the
 * affected values into checkboxes, note inputs, two shown-or-hidden note containers and the
 * loading views. In the other direction, inverse listeners copy checkbox states and note text back
 * into the LiveData, and click callbacks routed through onItemClick ask the view model to rebuild
 * or load its data, clearing a note when its checkbox ends up unchecked. The included bottom bar
 * binding is invalidated, given the lifecycle owner, checked for pending work and executed
 * together with this one.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.anamnesis.viewmodel.AnamnesisFormViewModel;
import app.network2.LoadState;
import app.ui.click.ClickListener;

import com.solveza.connect.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.databinding.BindingAdapters;

/**
 * Implements ClickListener.Callback so the thirteen ClickListener objects built in the
 * constructor, numbered 1 to 13, can reach onItemClick. The checkboxes, note inputs, submit button
 * and toolbar used here are inherited fields that the superclass constructor fills from the mapped
 * view array.
 */
public class CardiacHistoryBinding extends ProfileFormBinding implements ClickListener.Callback {

    /**
     * Describes the single include: the root view at index 0 holds bottom_nav_doc, and that
     * layout's binding lands in slot 22 of the mapped array, which the constructor passes to the
     * superclass as a ButtonBarBindingBase.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists views that have an id but no bound expression. The values are slot numbers in the
     * mapped array, not view ids, so each of these views gets a fixed place that the constructor
     * can cast and hand on.
     */
    public static final SparseIntArray sViewsWithIds;
    // one bit per observed LiveData, 0x10 for the bottom nav, 0x20000 for the view model, 0x40000 for a full rebind
    public long mDirtyFlags = -1L;
    public final RelativeLayout rootLayout;
    /**
     * Taken from slot 1 of the mapped array, not slot 3; executeBindings gives it the LoadState
     * through setLoadState.
     */
    public final ProgressBar mboundView3;
    /**
     * Taken from slot 15; its visibility follows hasOtherOperation, VISIBLE when true and GONE
     * when false or null.
     */
    public final TextInputLayout mboundView7;
    /**
     * Taken from slot 2; receives the LoadState through setContentVisibility.
     */
    public final LinearLayout mboundView2;
    /**
     * Taken from slot 4; receives the LoadState through setScrollVisibility.
     */
    public final ScrollView mboundView1;
    /**
     * Taken from slot 8; its visibility follows hasOtherHistory in the same way mboundView7
     * follows hasOtherOperation.
     */
    public final TextInputLayout mboundView9;
    /**
     * The thirteen click listeners are created once in the constructor and attached only during a
     * full rebind. The number in each name is the case it selects in onItemClick; for example,
     * mCallback9 sits on otherOperationCheckBox and runs case 9.
     */
    public final View.OnClickListener mCallback5;
    public final View.OnClickListener mCallback13;
    public final View.OnClickListener mCallback6;
    public final View.OnClickListener mCallback11;
    public final View.OnClickListener mCallback12;
    public final View.OnClickListener mCallback9;
    public final View.OnClickListener mCallback4;
    public final View.OnClickListener mCallback10;
    public final View.OnClickListener mCallback7;
    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback8;
    public final View.OnClickListener mCallback3;
    public final View.OnClickListener mCallback2;

    static {
        // 27 is the total slot count: slots 0 to 21 hold bound views, slot 22 holds the include
        // and slots 23 to 26 hold the id-only views listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(27);
        sIncludes.setIncludes(
                0,
                new String[]{"bottom_nav_doc"},
                new int[]{22},
                new int[]{R.layout.bottom_nav_doc});
        sViewsWithIds = new SparseIntArray();
        // The constructor casts slot 23, the view with id connection_error_tv, to a TextView, and
        // slots 24 to 26 to the three heading TextViews it passes to the superclass.
        sViewsWithIds.put(R.id.connection_error_tv, 23);
        sViewsWithIds.put(R.id.doc_History_head_tv, 24);
        sViewsWithIds.put(R.id.doc_Operations_head_tv, 25);
        sViewsWithIds.put(R.id.doc_Others_head_tv, 26);
    }

    /**
     * Public entry point. mapBindings walks the inflated tree using sIncludes and sViewsWithIds
     * and fills a 27-slot array. The private constructor then casts each slot to the type it
     * expects.
     */
    public CardiacHistoryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    private CardiacHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 17 is the count of local field ids, 0 to 16, that onFieldChange dispatches on. The casts
        // fix which slot backs each inherited view field, so a change in layout order has to be
        // matched here index by index, or a ClassCastException or wrong view results.
        super(bindingComponent, root, 17
                , (ButtonBarBindingBase) bindings[22]
                , (TextView) bindings[23]
                , (TextInputEditText) bindings[21]
                , (CheckBox) bindings[17]
                , (CheckBox) bindings[6]
                , (CheckBox) bindings[19]
                , (CheckBox) bindings[12]
                , (CheckBox) bindings[20]
                , (CheckBox) bindings[13]
                , (CheckBox) bindings[5]
                , (TextView) bindings[24]
                , (CheckBox) bindings[7]
                , (TextInputEditText) bindings[9]
                , (CheckBox) bindings[10]
                , (CheckBox) bindings[11]
                , (TextView) bindings[25]
                , (CheckBox) bindings[14]
                , (TextInputEditText) bindings[16]
                , (TextView) bindings[26]
                , (CheckBox) bindings[18]
                , (TextView) bindings[3]
        );
        // The bindings array was built before this body runs, so the tags set here cannot change
        // which view sits in which slot. Checkboxes get fixed string tags, and the inputs and
        // containers have their tags cleared to null.
        this.anamnesisNoteInput.setTag(null);
        this.cardiomyopathyCheckBox.setTag("cardiomyopathy");
        this.familyHistoryCheckBox.setTag("familyHistoryOfSuddenCardiacDeath");
        this.infarctionHistoryCheckBox.setTag("historyOfMyocardialInfarction");
        this.bypassCheckBox.setTag("heartBypass");
        this.heartInfectionCheckBox.setTag("historyOfHeartInfection");
        this.heartSurgeryCheckBox.setTag("heartSurgery");
        this.congenitalHistoryCheckBox.setTag("historyOfCongenitalHeartDisease");
        this.otherHistoryCheckBox.setTag("otherHistory");
        this.historyNoteInput.setTag(null);
        this.operatedCongenitalCheckBox.setTag("operatedCongenitalHeartDisease");
        this.operatedHeartCheckBox.setTag("operatedHeartDisease");
        this.otherOperationCheckBox.setTag("otherOperation");
        this.operationsNoteInput.setTag(null);
        this.syncopeCheckBox.setTag("syncope");
        // Slot 0 is the root RelativeLayout, the same index that sIncludes names as the parent of
        // the included bottom bar.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView3 = (ProgressBar) bindings[1];
        this.mboundView3.setTag(null);
        this.mboundView7 = (TextInputLayout) bindings[15];
        this.mboundView7.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView1 = (ScrollView) bindings[4];
        this.mboundView1.setTag(null);
        this.mboundView9 = (TextInputLayout) bindings[8];
        this.mboundView9.setTag(null);
        this.submitButton.setTag(null);
        // Links the root view to this binding after every child tag has been reset, so the binding
        // can later be found from the root view.
        setRootTag(root);
        // listeners
        mCallback5 = new ClickListener(this, 5);
        mCallback13 = new ClickListener(this, 13);
        mCallback6 = new ClickListener(this, 6);
        mCallback11 = new ClickListener(this, 11);
        mCallback12 = new ClickListener(this, 12);
        mCallback9 = new ClickListener(this, 9);
        mCallback4 = new ClickListener(this, 4);
        mCallback10 = new ClickListener(this, 10);
        mCallback7 = new ClickListener(this, 7);
        mCallback1 = new ClickListener(this, 1);
        mCallback8 = new ClickListener(this, 8);
        mCallback3 = new ClickListener(this, 3);
        mCallback2 = new ClickListener(this, 2);
        // Replaces the initial -1 in mDirtyFlags with the full-rebind bit alone and asks for the
        // first pass. Because every per-field mask contains 0x40000, that first pass reads every
        // LiveData and also attaches every listener.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copy and reset under the lock. A change that arrives while this pass runs sets fresh
        // bits that the next pass sees, instead of being wiped by the reset.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults left in place when a block below is skipped or the view model is null: false
        // for checkboxes, null for text and load state, and 0 for the two visibility values.
        boolean rootHasOtherOperation = false;
        int rootHasOtherOperationViewVISIBLEViewGONE = 0;
        boolean rootHasSuddenDeathHistoryGet = false;
        boolean rootHasMyocardialInfarctionGet = false;
        boolean rootHasCardiomyopathyGet = false;
        String rootAnamnesisNoteGet = null;
        boolean rootHasSyncopeGet = false;
        boolean rootHasHeartBypassGet = false;
        String rootHistoryNoteGet = null;
        boolean rootHasHeartInfectionGet = false;
        LoadState rootRootLoadingStateGet = null;
        boolean rootHasOperatedHeartDiseaseGet = false;
        boolean rootHasOperatedCongenitalHeartDiseaseGet = false;
        String rootOperationsNoteGet = null;
        boolean rootHasHeartSurgeryGet = false;
        boolean rootHasOtherHistory = false;
        int rootHasOtherHistoryViewVISIBLEViewGONE = 0;
        boolean rootHasCongenitalHistoryGet = false;
        LiveData<Boolean> rootHasOtherOperation1 = null;
        LiveData<Boolean> rootHasSuddenDeathHistory = null;
        // mViewModel is read once, so every block in this pass works on the same model even if
        // setViewModel runs during the pass.
        AnamnesisFormViewModel rootViewModel = mViewModel;
        LiveData<String> rootAnamnesisNote = null;
        LiveData<Boolean> rootHasMyocardialInfarction = null;
        LiveData<Boolean> rootHasCardiomyopathy = null;
        LiveData<Boolean> rootHasSyncope = null;
        LiveData<Boolean> rootHasHeartBypass = null;
        LiveData<String> rootHistoryNote = null;
        LiveData<Boolean> rootHasHeartInfection = null;
        LiveData<LoadState> rootRootLoadingState = null;
        LiveData<Boolean> rootHasOperatedHeartDisease = null;
        LiveData<Boolean> rootHasOperatedCongenitalHeartDisease = null;
        LiveData<String> rootOperationsNote = null;
        LiveData<Boolean> rootHasHeartSurgery = null;
        LiveData<Boolean> rootHasOtherHistory1 = null;
        LiveData<Boolean> rootHasCongenitalHistory = null;

        // 0x7ffefL sets every bit from 0x1 to 0x10000 except the bottom nav bit 0x10, and also
        // sets 0x20000 and 0x40000. A pass caused only by the bottom nav skips all LiveData reads
        // and goes straight to executeBindingsOn at the end.
        if ((dirtyFlags & 0x7ffefL) != 0) {


            // Each block mask is that field's own bit OR 0x60000, so the block reruns when that
            // LiveData changed, when the view model was replaced, or on a full rebind. Example: a
            // change to hasSuddenDeathHistory leaves dirtyFlags at 0x1, and 0x1 & 0x60001 is
            // nonzero. Only this block and the matching setChecked for familyHistoryCheckBox run;
            // every other block sees zero.
            if ((dirtyFlags & 0x60001L) != 0) {
                if (rootViewModel != null) {
                    // read root.hasSuddenDeathHistory
                    rootHasSuddenDeathHistory = rootViewModel.hasSuddenDeathHistory;
                }
                // Points observer slot 0 at the LiveData just read, or at null when there is no
                // view model, so later changes to that LiveData arrive in onFieldChange as local
                // id 0. Doing this on every view model change moves the observation to the new
                // model's LiveData.
                updateLiveDataRegistration(0, rootHasSuddenDeathHistory);


                // read root.hasSuddenDeathHistory.getValue()
                rootHasSuddenDeathHistoryGet = ViewDataBinding.safeUnbox(rootHasSuddenDeathHistory != null ? rootHasSuddenDeathHistory.getValue() : null);
            }
            // Besides the checked state, this block derives the visibility of mboundView7. A true
            // value gives View.VISIBLE. False gives View.GONE, and so does a null value, because
            // safeUnbox turns null into false.
            if ((dirtyFlags & 0x60002L) != 0) {
                if (rootViewModel != null) {
                    // read root.hasOtherOperation
                    rootHasOtherOperation1 = rootViewModel.hasOtherOperation;
                }
                updateLiveDataRegistration(1, rootHasOtherOperation1);


                // read root.hasOtherOperation.getValue()
                rootHasOtherOperation = ViewDataBinding.safeUnbox(rootHasOtherOperation1 != null ? rootHasOtherOperation1.getValue() : null);
            if((dirtyFlags & 0x60002L) != 0) {
                if(rootHasOtherOperation) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
                // read root.hasOtherOperation.getValue() ? View.VISIBLE : View.GONE
                rootHasOtherOperationViewVISIBLEViewGONE = ((rootHasOtherOperation) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Local id 2 and bit 0x4 belong to hasMyocardialInfarction. The id passed to
            // updateLiveDataRegistration, the case in onFieldChange and the bit in the mask have
            // to stay paired for each field.
            if ((dirtyFlags & 0x60004L) != 0) {
                if (rootViewModel != null) {
                    // read root.hasMyocardialInfarction
                    rootHasMyocardialInfarction = rootViewModel.hasMyocardialInfarction;
                }
                updateLiveDataRegistration(2, rootHasMyocardialInfarction);


                // read root.hasMyocardialInfarction.getValue()
                rootHasMyocardialInfarctionGet = ViewDataBinding.safeUnbox(rootHasMyocardialInfarction != null ? rootHasMyocardialInfarction.getValue() : null);
            }
            if ((dirtyFlags & 0x60008L) != 0) {
                if (rootViewModel != null) {
                    // read root.hasCardiomyopathy
                    rootHasCardiomyopathy = rootViewModel.hasCardiomyopathy;
                }
                updateLiveDataRegistration(3, rootHasCardiomyopathy);


                // read root.hasCardiomyopathy.getValue()
                rootHasCardiomyopathyGet = ViewDataBinding.safeUnbox(rootHasCardiomyopathy != null ? rootHasCardiomyopathy.getValue() : null);
            }
            // Uses id 5 and bit 0x20 because id 4 and bit 0x10 belong to the bottom nav, so the
            // LiveData numbering skips that slot.
            if ((dirtyFlags & 0x60020L) != 0) {
                if (rootViewModel != null) {
                    // read root.hasHeartBypass
                    rootHasHeartBypass = rootViewModel.hasHeartBypass;
                }
                updateLiveDataRegistration(5, rootHasHeartBypass);


                // read root.hasHeartBypass.getValue()
                rootHasHeartBypassGet = ViewDataBinding.safeUnbox(rootHasHeartBypass != null ? rootHasHeartBypass.getValue() : null);
            }
            // LoadState is not unboxed like the Boolean fields. It stays null when the view model,
            // the LiveData or its value is null, and that null goes as is to the three loading
            // adapters below.
            if ((dirtyFlags & 0x60040L) != 0) {
                if (rootViewModel != null) {
                    // read root.loadingState
                    rootRootLoadingState = rootViewModel.loadingState;
                }
                updateLiveDataRegistration(6, rootRootLoadingState);


                if (rootRootLoadingState != null) {
                    // read root.loadingState.getValue()
                    rootRootLoadingStateGet = rootRootLoadingState.getValue();
                }
            }
            if ((dirtyFlags & 0x60080L) != 0) {
                if (rootViewModel != null) {
                    // read root.hasOperatedHeartDisease
                    rootHasOperatedHeartDisease = rootViewModel.hasOperatedHeartDisease;
                }
                updateLiveDataRegistration(7, rootHasOperatedHeartDisease);


                // read root.hasOperatedHeartDisease.getValue()
                rootHasOperatedHeartDiseaseGet = ViewDataBinding.safeUnbox(rootHasOperatedHeartDisease != null ? rootHasOperatedHeartDisease.getValue() : null);
            }
            if ((dirtyFlags & 0x60100L) != 0) {
                if (rootViewModel != null) {
                    // read root.hasSyncope
                    rootHasSyncope = rootViewModel.hasSyncope;
                }
                updateLiveDataRegistration(8, rootHasSyncope);


                // read root.hasSyncope.getValue()
                rootHasSyncopeGet = ViewDataBinding.safeUnbox(rootHasSyncope != null ? rootHasSyncope.getValue() : null);
            }
            // Text fields have no default, so a missing view model or an unset note hands null to
            // BindingAdapters.setText for anamnesisNoteInput.
            if ((dirtyFlags & 0x60200L) != 0) {
                if (rootViewModel != null) {
                    // read root.anamnesisNote
                    rootAnamnesisNote = rootViewModel.anamnesisNote;
                }
                updateLiveDataRegistration(9, rootAnamnesisNote);


                if (rootAnamnesisNote != null) {
                    // read root.anamnesisNote.getValue()
                    rootAnamnesisNoteGet = rootAnamnesisNote.getValue();
                }
            }
            // Follows the same pattern as hasOtherOperation: the Boolean drives both the
            // other-history checkbox and whether mboundView9 is shown. Example: the value is null,
            // safeUnbox gives false, and the visibility becomes GONE.
            if ((dirtyFlags & 0x60400L) != 0) {
                if (rootViewModel != null) {
                    // read root.hasOtherHistory
                    rootHasOtherHistory1 = rootViewModel.hasOtherHistory;
                }
                updateLiveDataRegistration(10, rootHasOtherHistory1);


                // read root.hasOtherHistory.getValue()
                rootHasOtherHistory = ViewDataBinding.safeUnbox(rootHasOtherHistory1 != null ? rootHasOtherHistory1.getValue() : null);
            if((dirtyFlags & 0x60400L) != 0) {
                if(rootHasOtherHistory) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
                // read root.hasOtherHistory.getValue() ? View.VISIBLE : View.GONE
                rootHasOtherHistoryViewVISIBLEViewGONE = ((rootHasOtherHistory) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x60800L) != 0) {
                if (rootViewModel != null) {
                    // read root.hasOperatedCongenitalHeartDisease
                    rootHasOperatedCongenitalHeartDisease = rootViewModel.hasOperatedCongenitalHeartDisease;
                }
                updateLiveDataRegistration(11, rootHasOperatedCongenitalHeartDisease);


                // read root.hasOperatedCongenitalHeartDisease.getValue()
                rootHasOperatedCongenitalHeartDiseaseGet = ViewDataBinding.safeUnbox(rootHasOperatedCongenitalHeartDisease != null ? rootHasOperatedCongenitalHeartDisease.getValue() : null);
            }
            if ((dirtyFlags & 0x61000L) != 0) {
                if (rootViewModel != null) {
                    // read root.hasHeartInfection
                    rootHasHeartInfection = rootViewModel.hasHeartInfection;
                }
                updateLiveDataRegistration(12, rootHasHeartInfection);


                // read root.hasHeartInfection.getValue()
                rootHasHeartInfectionGet = ViewDataBinding.safeUnbox(rootHasHeartInfection != null ? rootHasHeartInfection.getValue() : null);
            }
            if ((dirtyFlags & 0x62000L) != 0) {
                if (rootViewModel != null) {
                    // read root.hasCongenitalHistory
                    rootHasCongenitalHistory = rootViewModel.hasCongenitalHistory;
                }
                updateLiveDataRegistration(13, rootHasCongenitalHistory);


                // read root.hasCongenitalHistory.getValue()
                rootHasCongenitalHistoryGet = ViewDataBinding.safeUnbox(rootHasCongenitalHistory != null ? rootHasCongenitalHistory.getValue() : null);
            }
            // Id 14 and bit 0x4000 tie historyNote to historyNoteInput, the same input whose
            // watcher writes back into historyNote.
            if ((dirtyFlags & 0x64000L) != 0) {
                if (rootViewModel != null) {
                    // read root.historyNote
                    rootHistoryNote = rootViewModel.historyNote;
                }
                updateLiveDataRegistration(14, rootHistoryNote);


                if (rootHistoryNote != null) {
                    // read root.historyNote.getValue()
                    rootHistoryNoteGet = rootHistoryNote.getValue();
                }
            }
            if ((dirtyFlags & 0x68000L) != 0) {
                if (rootViewModel != null) {
                    // read root.hasHeartSurgery
                    rootHasHeartSurgery = rootViewModel.hasHeartSurgery;
                }
                updateLiveDataRegistration(15, rootHasHeartSurgery);


                // read root.hasHeartSurgery.getValue()
                rootHasHeartSurgeryGet = ViewDataBinding.safeUnbox(rootHasHeartSurgery != null ? rootHasHeartSurgery.getValue() : null);
            }
            // 0x70000 is bit 0x10000, which belongs to local id 16, the last id counted in the
            // superclass's 17, plus the two shared bits.
            if ((dirtyFlags & 0x70000L) != 0) {
                if (rootViewModel != null) {
                    // read root.operationsNote
                    rootOperationsNote = rootViewModel.operationsNote;
                }
                updateLiveDataRegistration(16, rootOperationsNote);


                if (rootOperationsNote != null) {
                    // read root.operationsNote.getValue()
                    rootOperationsNoteGet = rootOperationsNote.getValue();
                }
            }
        }
        // Views are written only after all reads. Each write is gated by exactly the mask of the
        // block that computed its value, so a default left by a skipped block is never pushed into
        // a view.
        if ((dirtyFlags & 0x60200L) != 0) {
            BindingAdapters.setText(this.anamnesisNoteInput, rootAnamnesisNoteGet);
        }
        // Runs only on a full rebind, which includes the one started by the constructor, and
        // attaches the click callbacks, inverse listeners and text watchers. The pairs are
        // historyNoteInput with otherOperationTextListener and operationsNoteInput with
        // syncopeNotesListener. A view model swap (0x20000) does not reattach anything; that still
        // works because each listener reads mViewModel at the time it fires.
        if ((dirtyFlags & 0x40000L) != 0) {
            BindingAdapters.setTextWatcher(this.anamnesisNoteInput, null, null, null, inputTextListener);
            // Each checkbox gets two separate hooks: a click callback that reaches the view model
            // through onItemClick, and an inverse listener registered with setListeners that
            // copies isChecked into the matching LiveData.
            this.cardiomyopathyCheckBox.setOnClickListener(mCallback10);
            BindingAdapters.setListeners(this.cardiomyopathyCheckBox, null, cardiomyopathyListener);
            this.familyHistoryCheckBox.setOnClickListener(mCallback3);
            BindingAdapters.setListeners(this.familyHistoryCheckBox, null, suddenDeathHistoryListener);
            this.infarctionHistoryCheckBox.setOnClickListener(mCallback12);
            BindingAdapters.setListeners(this.infarctionHistoryCheckBox, null, infarctionHistoryListener);
            this.bypassCheckBox.setOnClickListener(mCallback7);
            BindingAdapters.setListeners(this.bypassCheckBox, null, bypassListener);
            this.heartInfectionCheckBox.setOnClickListener(mCallback13);
            BindingAdapters.setListeners(this.heartInfectionCheckBox, null, heartInfectionListener);
            this.heartSurgeryCheckBox.setOnClickListener(mCallback8);
            BindingAdapters.setListeners(this.heartSurgeryCheckBox, null, heartSurgeryListener);
            this.congenitalHistoryCheckBox.setOnClickListener(mCallback2);
            BindingAdapters.setListeners(this.congenitalHistoryCheckBox, null, congenitalHistoryListener);
            this.otherHistoryCheckBox.setOnClickListener(mCallback4);
            BindingAdapters.setListeners(this.otherHistoryCheckBox, null, otherHistoryListener);
            BindingAdapters.setTextWatcher(this.historyNoteInput, null, null, null, otherOperationTextListener);
            this.operatedCongenitalCheckBox.setOnClickListener(mCallback5);
            BindingAdapters.setListeners(this.operatedCongenitalCheckBox, null, operatedCongenitalListener);
            this.operatedHeartCheckBox.setOnClickListener(mCallback6);
            BindingAdapters.setListeners(this.operatedHeartCheckBox, null, operatedHeartListener);
            this.otherOperationCheckBox.setOnClickListener(mCallback9);
            BindingAdapters.setListeners(this.otherOperationCheckBox, null, otherOperationListener);
            BindingAdapters.setTextWatcher(this.operationsNoteInput, null, null, null, syncopeNotesListener);
            this.syncopeCheckBox.setOnClickListener(mCallback11);
            BindingAdapters.setListeners(this.syncopeCheckBox, null, syncopeListener);
            // Submit uses callback 1, the only case in onItemClick that calls
            // loadAnamnesticInformation instead of buildAnamnesisInformation.
            this.submitButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x60008L) != 0) {
            BindingAdapters.setChecked(this.cardiomyopathyCheckBox, rootHasCardiomyopathyGet);
        }
        if ((dirtyFlags & 0x60001L) != 0) {
            BindingAdapters.setChecked(this.familyHistoryCheckBox, rootHasSuddenDeathHistoryGet);
        }
        if ((dirtyFlags & 0x60004L) != 0) {
            BindingAdapters.setChecked(this.infarctionHistoryCheckBox, rootHasMyocardialInfarctionGet);
        }
        if ((dirtyFlags & 0x60020L) != 0) {
            BindingAdapters.setChecked(this.bypassCheckBox, rootHasHeartBypassGet);
        }
        if ((dirtyFlags & 0x61000L) != 0) {
            BindingAdapters.setChecked(this.heartInfectionCheckBox, rootHasHeartInfectionGet);
        }
        if ((dirtyFlags & 0x68000L) != 0) {
            BindingAdapters.setChecked(this.heartSurgeryCheckBox, rootHasHeartSurgeryGet);
        }
        if ((dirtyFlags & 0x62000L) != 0) {
            BindingAdapters.setChecked(this.congenitalHistoryCheckBox, rootHasCongenitalHistoryGet);
        }
        // The other-history checkbox and its note container sit under the same mask, so they
        // always change together; unchecking hides mboundView9.
        if ((dirtyFlags & 0x60400L) != 0) {
            BindingAdapters.setChecked(this.otherHistoryCheckBox, rootHasOtherHistory);
            this.mboundView9.setVisibility(rootHasOtherHistoryViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x64000L) != 0) {
            BindingAdapters.setText(this.historyNoteInput, rootHistoryNoteGet);
        }
        if ((dirtyFlags & 0x60800L) != 0) {
            BindingAdapters.setChecked(this.operatedCongenitalCheckBox, rootHasOperatedCongenitalHeartDiseaseGet);
        }
        if ((dirtyFlags & 0x60080L) != 0) {
            BindingAdapters.setChecked(this.operatedHeartCheckBox, rootHasOperatedHeartDiseaseGet);
        }
        // Likewise, otherOperationCheckBox and mboundView7 share mask 0x60002; for example, a
        // false value unchecks the box and sets GONE in the same pass.
        if ((dirtyFlags & 0x60002L) != 0) {
            BindingAdapters.setChecked(this.otherOperationCheckBox, rootHasOtherOperation);
            this.mboundView7.setVisibility(rootHasOtherOperationViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x70000L) != 0) {
            BindingAdapters.setText(this.operationsNoteInput, rootOperationsNoteGet);
        }
        if ((dirtyFlags & 0x60100L) != 0) {
            BindingAdapters.setChecked(this.syncopeCheckBox, rootHasSyncopeGet);
        }
        // The same LoadState value goes to the progress bar, the content container and the scroll
        // view. How each adapter turns the state into what is shown lives in BindingAdapters.
        if ((dirtyFlags & 0x60040L) != 0) {
            BindingAdapters.setLoadState(this.mboundView3, rootRootLoadingStateGet);
            BindingAdapters.setContentVisibility(this.mboundView2, rootRootLoadingStateGet);
            BindingAdapters.setScrollVisibility(this.mboundView1, rootRootLoadingStateGet);
        }

        // Runs on every pass, even when none of this binding's bits were set, so pending work in
        // the included bar is flushed together with this form.
        executeBindingsOn(toolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x40000L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHasSuddenDeathHistory((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelHasOtherOperation((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelHasMyocardialInfarction((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelHasCardiomyopathy((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                // Id 4 belongs to the included bar. Its handler sets bit 0x10, which marks this
                // binding as pending but updates no view here.
                return onChangeBottomNav((ButtonBarBindingBase) object, fieldId);
            case 5 :
                return onChangeViewModelHasHeartBypass((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelRootLoadingState((androidx.lifecycle.MutableLiveData<app.network2.LoadState>) object, fieldId);
            case 7 :
                return onChangeViewModelHasOperatedHeartDisease((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelHasSyncope((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelAnamnesisNote((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelHasOtherHistory((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeViewModelHasOperatedCongenitalHeartDisease((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangeViewModelHasHeartInfection((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onChangeViewModelHasCongenitalHistory((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 14 :
                return onChangeViewModelHistoryNote((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 15 :
                return onChangeViewModelHasHeartSurgery((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 16 :
                return onChangeViewModelOperationsNote((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * All the handlers below follow one pattern. For fieldId 0 they set a single bit under the
     * lock and return true; any other fieldId is ignored and returns false. The bits are the
     * powers of two 0x1 for id 0 through 0x10000 for id 16.
     */
    private boolean onChangeViewModelHasSuddenDeathHistory(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelHasSuddenDeathHistory, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelHasOtherOperation(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelHasOtherOperation, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelHasMyocardialInfarction(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelHasMyocardialInfarction, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelHasCardiomyopathy(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelHasCardiomyopathy, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeBottomNav(ButtonBarBindingBase BottomNav, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelHasHeartBypass(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelHasHeartBypass, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelRootLoadingState(androidx.lifecycle.MutableLiveData<app.network2.LoadState> ViewModelRootLoadingState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelHasOperatedHeartDisease(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelHasOperatedHeartDisease, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelHasSyncope(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelHasSyncope, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelAnamnesisNote(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAnamnesisNote, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelHasOtherHistory(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelHasOtherHistory, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelHasOperatedCongenitalHeartDisease(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelHasOperatedCongenitalHeartDisease, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelHasHeartInfection(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelHasHeartInfection, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelHasCongenitalHistory(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelHasCongenitalHistory, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelHistoryNote(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelHistoryNote, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelHasHeartSurgery(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelHasHeartSurgery, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x10000 is the highest per-field bit. The two bits directly above it, 0x20000 and
     * 0x40000, belong to setViewModel and invalidateAll, and every block mask in executeBindings
     * contains both.
     */
    private boolean onChangeViewModelOperationsNote(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelOperationsNote, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x10000L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(AnamnesisFormViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, View view) {
        switch (position) {
            // Click on operatedCongenitalCheckBox (mCallback5).
            case 5:
                {
                    AnamnesisFormViewModel viewModel = mViewModel;
                    // if viewModel != null
                    boolean viewModelNull = (viewModel != null);
                    if (viewModelNull) {
                        viewModel.buildAnamnesisInformation();
                    }
                    break;
                }
            // Click on heartInfectionCheckBox (mCallback13).
            case 13:
                {
                    AnamnesisFormViewModel viewModel = mViewModel;
                    // if viewModel != null
                    boolean viewModelNull = (viewModel != null);
                    if (viewModelNull) {
                        viewModel.buildAnamnesisInformation();
                    }
                    break;
                }
            // Click on operatedHeartCheckBox (mCallback6).
            case 6:
                {
                    AnamnesisFormViewModel viewModel = mViewModel;
                    // if viewModel != null
                    boolean viewModelNull = (viewModel != null);
                    if (viewModelNull) {
                        viewModel.buildAnamnesisInformation();
                    }
                    break;
                }
            // Click on syncopeCheckBox (mCallback11).
            case 11:
                {
                    AnamnesisFormViewModel viewModel = mViewModel;
                    // if viewModel != null
                    boolean viewModelNull = (viewModel != null);
                    if (viewModelNull) {
                        viewModel.buildAnamnesisInformation();
                    }
                    break;
                }
            // Click on infarctionHistoryCheckBox (mCallback12).
            case 12:
                {
                    AnamnesisFormViewModel viewModel = mViewModel;
                    // if viewModel != null
                    boolean viewModelNull = (viewModel != null);
                    if (viewModelNull) {
                        viewModel.buildAnamnesisInformation();
                    }
                    break;
                }
            // Click on otherOperationCheckBox (mCallback9). The test reads the LiveData, not the
            // checkbox, and comes down to the value being false; a null value skips the clearing.
            // Example: the value is false, !false is true, and operationsNote becomes "". That
            // sets bit 0x10000, and the next pass empties operationsNoteInput while mboundView7 is
            // already GONE. The rebuild runs after the clearing, so it sees the empty note.
            case 9:
                {
                    AnamnesisFormViewModel viewModel = mViewModel;
                    if (viewModel != null) {
                        // the operations note is cleared once "other operation" is unchecked
                        Boolean hasOtherOperation = viewModel.hasOtherOperation.getValue();
                        if (hasOtherOperation != null && Boolean.valueOf(!hasOtherOperation).equals(Boolean.TRUE)) {
                            viewModel.operationsNote.setValue("");
                        }
                        viewModel.buildAnamnesisInformation();
                    }
                    break;
                }
            // Click on otherHistoryCheckBox (mCallback4). Same rule as case 9 but for historyNote:
            // only an explicit false clears it, then buildAnamnesisInformation runs with the
            // cleared note.
            case 4:
                {
                    AnamnesisFormViewModel viewModel = mViewModel;
                    if (viewModel != null) {
                        // the history note is cleared once "other history" is unchecked
                        Boolean hasOtherHistory = viewModel.hasOtherHistory.getValue();
                        if (hasOtherHistory != null && Boolean.valueOf(!hasOtherHistory).equals(Boolean.TRUE)) {
                            viewModel.historyNote.setValue("");
                        }
                        viewModel.buildAnamnesisInformation();
                    }
                    break;
                }
            // Click on cardiomyopathyCheckBox (mCallback10).
            case 10:
                {
                    AnamnesisFormViewModel viewModel = mViewModel;
                    // if viewModel != null
                    boolean viewModelNull = (viewModel != null);
                    if (viewModelNull) {
                        viewModel.buildAnamnesisInformation();
                    }
                    break;
                }
            // Click on bypassCheckBox (mCallback7).
            case 7:
                {
                    AnamnesisFormViewModel viewModel = mViewModel;
                    // if viewModel != null
                    boolean viewModelNull = (viewModel != null);
                    if (viewModelNull) {
                        viewModel.buildAnamnesisInformation();
                    }
                    break;
                }
            // Click on submitButton (mCallback1).
            case 1:
                {
                    AnamnesisFormViewModel viewModel = mViewModel;
                    // if viewModel != null
                    boolean viewModelNull = (viewModel != null);
                    if (viewModelNull) {
                        viewModel.loadAnamnesticInformation();
                    }
                    break;
                }
            // Click on heartSurgeryCheckBox (mCallback8).
            case 8:
                {
                    AnamnesisFormViewModel viewModel = mViewModel;
                    // if viewModel != null
                    boolean viewModelNull = (viewModel != null);
                    if (viewModelNull) {
                        viewModel.buildAnamnesisInformation();
                    }
                    break;
                }
            // Click on familyHistoryCheckBox (mCallback3).
            case 3:
                {
                    AnamnesisFormViewModel viewModel = mViewModel;
                    // if viewModel != null
                    boolean viewModelNull = (viewModel != null);
                    if (viewModelNull) {
                        viewModel.buildAnamnesisInformation();
                    }
                    break;
                }
            // Click on congenitalHistoryCheckBox (mCallback2).
            case 2:
                {
                    AnamnesisFormViewModel viewModel = mViewModel;
                    // if viewModel != null
                    boolean viewModelNull = (viewModel != null);
                    if (viewModelNull) {
                        viewModel.buildAnamnesisInformation();
                    }
                    break;
                }
        }
    }

    /**
     * Copies the text of anamnesisNoteInput into anamnesisNote. The write is observed as local id
     * 9 and leads to setText on the same input in the next pass, so the value makes a round trip
     * through the view model. Nothing is written when the view model or the LiveData is null.
     */
    public InverseBindingListener inputTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // read binding.anamnesisNoteInput text
            String bindingAnamnesisNoteInputGetText = BindingAdapters.getTextString(anamnesisNoteInput);
            AnamnesisFormViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelAnamnesisNote = viewModel.anamnesisNote;
                if (viewModelAnamnesisNote != null) {
                    viewModelAnamnesisNote.setValue(bindingAnamnesisNoteInputGetText);
                }
            }
        }
    };
    /**
     * Writes the current checked state of cardiomyopathyCheckBox into hasCardiomyopathy (id 3, bit
     * 0x8).
     */
    public InverseBindingListener cardiomyopathyListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean bindingCardiomyopathyCheckBoxChecked = cardiomyopathyCheckBox.isChecked();
            AnamnesisFormViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<Boolean> viewModelHasCardiomyopathy = viewModel.hasCardiomyopathy;
                if (viewModelHasCardiomyopathy != null) {
                    viewModelHasCardiomyopathy.setValue(bindingCardiomyopathyCheckBoxChecked);
                }
            }
        }
    };
    /**
     * Links familyHistoryCheckBox to hasSuddenDeathHistory (id 0). The write sets bit 0x1, and the
     * next pass sets the same box's checked state from the stored value.
     */
    public InverseBindingListener suddenDeathHistoryListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean bindingFamilyHistoryCheckBoxChecked = familyHistoryCheckBox.isChecked();
            AnamnesisFormViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<Boolean> viewModelHasSuddenDeathHistory = viewModel.hasSuddenDeathHistory;
                if (viewModelHasSuddenDeathHistory != null) {
                    viewModelHasSuddenDeathHistory.setValue(bindingFamilyHistoryCheckBoxChecked);
                }
            }
        }
    };
    /**
     * Links infarctionHistoryCheckBox to hasMyocardialInfarction (id 2, bit 0x4).
     */
    public InverseBindingListener infarctionHistoryListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean bindingInfarctionHistoryCheckBoxChecked = infarctionHistoryCheckBox.isChecked();
            AnamnesisFormViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<Boolean> viewModelHasMyocardialInfarction = viewModel.hasMyocardialInfarction;
                if (viewModelHasMyocardialInfarction != null) {
                    viewModelHasMyocardialInfarction.setValue(bindingInfarctionHistoryCheckBoxChecked);
                }
            }
        }
    };
    /**
     * Links bypassCheckBox to hasHeartBypass (id 5, bit 0x20).
     */
    public InverseBindingListener bypassListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean bindingBypassCheckBoxChecked = bypassCheckBox.isChecked();
            AnamnesisFormViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<Boolean> viewModelHasHeartBypass = viewModel.hasHeartBypass;
                if (viewModelHasHeartBypass != null) {
                    viewModelHasHeartBypass.setValue(bindingBypassCheckBoxChecked);
                }
            }
        }
    };
    /**
     * Links heartInfectionCheckBox to hasHeartInfection (id 12, bit 0x1000).
     */
    public InverseBindingListener heartInfectionListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean bindingHeartInfectionCheckBoxChecked = heartInfectionCheckBox.isChecked();
            AnamnesisFormViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<Boolean> viewModelHasHeartInfection = viewModel.hasHeartInfection;
                if (viewModelHasHeartInfection != null) {
                    viewModelHasHeartInfection.setValue(bindingHeartInfectionCheckBoxChecked);
                }
            }
        }
    };
    /**
     * Links heartSurgeryCheckBox to hasHeartSurgery (id 15, bit 0x8000).
     */
    public InverseBindingListener heartSurgeryListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean bindingHeartSurgeryCheckBoxChecked = heartSurgeryCheckBox.isChecked();
            AnamnesisFormViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<Boolean> viewModelHasHeartSurgery = viewModel.hasHeartSurgery;
                if (viewModelHasHeartSurgery != null) {
                    viewModelHasHeartSurgery.setValue(bindingHeartSurgeryCheckBoxChecked);
                }
            }
        }
    };
    /**
     * Links congenitalHistoryCheckBox to hasCongenitalHistory (id 13, bit 0x2000).
     */
    public InverseBindingListener congenitalHistoryListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean bindingCongenitalHistoryCheckBoxChecked = congenitalHistoryCheckBox.isChecked();
            AnamnesisFormViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<Boolean> viewModelHasCongenitalHistory = viewModel.hasCongenitalHistory;
                if (viewModelHasCongenitalHistory != null) {
                    viewModelHasCongenitalHistory.setValue(bindingCongenitalHistoryCheckBoxChecked);
                }
            }
        }
    };
    /**
     * Links otherHistoryCheckBox to hasOtherHistory (id 10). This value also sets the visibility
     * of mboundView9 in the next pass and decides whether onItemClick case 4 clears historyNote.
     */
    public InverseBindingListener otherHistoryListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean bindingOtherHistoryCheckBoxChecked = otherHistoryCheckBox.isChecked();
            AnamnesisFormViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<Boolean> viewModelHasOtherHistory = viewModel.hasOtherHistory;
                if (viewModelHasOtherHistory != null) {
                    viewModelHasOtherHistory.setValue(bindingOtherHistoryCheckBoxChecked);
                }
            }
        }
    };
    /**
     * Reads historyNoteInput and writes historyNote (id 14); it is the watcher attached to
     * historyNoteInput during a full rebind.
     */
    public InverseBindingListener otherOperationTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // read binding.historyNoteInput text
            String bindingHistoryNoteInputGetText = BindingAdapters.getTextString(historyNoteInput);
            AnamnesisFormViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelHistoryNote = viewModel.historyNote;
                if (viewModelHistoryNote != null) {
                    viewModelHistoryNote.setValue(bindingHistoryNoteInputGetText);
                }
            }
        }
    };
    /**
     * Links operatedCongenitalCheckBox to hasOperatedCongenitalHeartDisease (id 11, bit 0x800).
     */
    public InverseBindingListener operatedCongenitalListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean bindingOperatedCongenitalCheckBoxChecked = operatedCongenitalCheckBox.isChecked();
            AnamnesisFormViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<Boolean> viewModelHasOperatedCongenitalHeartDisease = viewModel.hasOperatedCongenitalHeartDisease;
                if (viewModelHasOperatedCongenitalHeartDisease != null) {
                    viewModelHasOperatedCongenitalHeartDisease.setValue(bindingOperatedCongenitalCheckBoxChecked);
                }
            }
        }
    };
    /**
     * Links operatedHeartCheckBox to hasOperatedHeartDisease (id 7, bit 0x80).
     */
    public InverseBindingListener operatedHeartListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean bindingOperatedHeartCheckBoxChecked = operatedHeartCheckBox.isChecked();
            AnamnesisFormViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<Boolean> viewModelHasOperatedHeartDisease = viewModel.hasOperatedHeartDisease;
                if (viewModelHasOperatedHeartDisease != null) {
                    viewModelHasOperatedHeartDisease.setValue(bindingOperatedHeartCheckBoxChecked);
                }
            }
        }
    };
    /**
     * Links otherOperationCheckBox to hasOtherOperation (id 1). This value also sets the
     * visibility of mboundView7 and decides whether onItemClick case 9 clears operationsNote.
     */
    public InverseBindingListener otherOperationListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean bindingOtherOperationCheckBoxChecked = otherOperationCheckBox.isChecked();
            AnamnesisFormViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<Boolean> viewModelHasOtherOperation = viewModel.hasOtherOperation;
                if (viewModelHasOtherOperation != null) {
                    viewModelHasOtherOperation.setValue(bindingOtherOperationCheckBoxChecked);
                }
            }
        }
    };
    /**
     * Reads operationsNoteInput and writes operationsNote (id 16), the same LiveData that
     * onItemClick case 9 sets to "" when the other-operation box is unchecked.
     */
    public InverseBindingListener syncopeNotesListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // read binding.operationsNoteInput text
            String bindingOperationsNoteInputGetText = BindingAdapters.getTextString(operationsNoteInput);
            AnamnesisFormViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelOperationsNote = viewModel.operationsNote;
                if (viewModelOperationsNote != null) {
                    viewModelOperationsNote.setValue(bindingOperationsNoteInputGetText);
                }
            }
        }
    };
    /**
     * Links syncopeCheckBox to hasSyncope (id 8, bit 0x100).
     */
    public InverseBindingListener syncopeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean bindingSyncopeCheckBoxChecked = syncopeCheckBox.isChecked();
            AnamnesisFormViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<Boolean> viewModelHasSyncope = viewModel.hasSyncope;
                if (viewModelHasSyncope != null) {
                    viewModelHasSyncope.setValue(bindingSyncopeCheckBoxChecked);
                }
            }
        }
    };
}
