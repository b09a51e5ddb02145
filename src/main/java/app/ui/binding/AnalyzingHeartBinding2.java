/*
 * Keeps the heart-analysis screen and its AnalyzingHeartViewModel in step in both directions.
 * Changes to twelve observed LiveData fields set bits in dirtyFlags through onFieldChange,
 * setViewModel sets the view-model bit, and invalidateAll sets the initial-binding bit.
 * executeBindings then takes and clears those bits and updates only the views whose mask matches.
 * In the other direction, the InverseBindingListener fields copy text and checked state from the
 * views back into the LiveData, and ClickListener routes cancel and submit taps to onItemClick.
 * Every listener and click path does nothing until a view model is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.recording.viewmodel.AuscultationViewModel;
import app.ui.click.ClickListener;

import com.solveza.connect.R;
import com.solveza.connect.common.base.BaseApplication;
import com.solveza.connect.data.enums.arrhythmia.HeartBlock;
import com.solveza.connect.data.enums.findings.RecordingFindingHeart;
import com.solveza.connect.data.enums.heartsounds.SplitS2;
import com.solveza.connect.data.pojo.Arrhythmia_POJO;
import com.solveza.connect.data.pojo.GarnoBex_POJO;
import com.solveza.connect.recording.fragment.AnalyzingHeartViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.text.StringsKt;

public class AnalyzingHeartBinding2 extends AnalyzingHeartBinding implements ClickListener.Callback {

  /**
   * Maps the layout ids of views that have no binding expressions to slots 16 to 21 of the array
   * that mapBindings fills; the constructor reads them back by the same indexes.
   */
  public static final SparseIntArray viewIds = new SparseIntArray();

  // Two-way binding: titleText -> titleTextValue
  public InverseBindingListener titletextListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Runs on every titleText change once the initial pass has attached it; with no view model
      // or a null LiveData the typed text is dropped.
      String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(titleText);
      AuscultationViewModel viewModel = AnalyzingHeartBinding2.this.mViewModel;
      if (viewModel != null) {
        MutableLiveData<String> liveData = viewModel.titleTextValue;
        if (liveData != null) {
          // Setting the value marks field 6 dirty through onFieldChange, so the next pass writes
          // the same text back into titleText.
          liveData.setValue(text);
        }
      }
    }
  };
  // Two-way binding: notesInput -> feedbackText
  public InverseBindingListener secondtextListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(notesInput);
      AnalyzingHeartViewModel viewModel = AnalyzingHeartBinding2.this.mViewModel;
      if (viewModel != null) {
        MutableLiveData<String> liveData = viewModel.feedbackText;
        if (liveData != null) {
          liveData.setValue(text);
        }
      }
    }
  };
  /**
   * Fires on radioOne's checked changes once setListeners has attached it on the initial pass, and
   * stores the state in innocentMurmurChecked; the four listeners below do the same for radioTwo
   * to radioFive.
   */
  public InverseBindingListener innocentCheckListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      boolean checked = radioOne.isChecked();
      AnalyzingHeartViewModel viewModel = AnalyzingHeartBinding2.this.mViewModel;
      if (viewModel != null) {
        MutableLiveData<Boolean> liveData = viewModel.innocentMurmurChecked;
        if (liveData != null) {
          liveData.setValue(checked);
        }
      }
    }
  };
  public InverseBindingListener noMurmurCheckListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      boolean checked = radioTwo.isChecked();
      AnalyzingHeartViewModel viewModel = AnalyzingHeartBinding2.this.mViewModel;
      if (viewModel != null) {
        MutableLiveData<Boolean> liveData = viewModel.noMurmurChecked;
        if (liveData != null) {
          liveData.setValue(checked);
        }
      }
    }
  };
  public InverseBindingListener notSureCheckListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      boolean checked = radioThree.isChecked();
      AnalyzingHeartViewModel viewModel = AnalyzingHeartBinding2.this.mViewModel;
      if (viewModel != null) {
        MutableLiveData<Boolean> liveData = viewModel.notSureChecked;
        if (liveData != null) {
          liveData.setValue(checked);
        }
      }
    }
  };
  /**
   * Besides storing the flag, a true value makes the next pass show otherFindingLayout, because
   * that layout's visibility follows otherFindingChecked.
   */
  public InverseBindingListener otherCheckListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      boolean checked = radioFour.isChecked();
      AnalyzingHeartViewModel viewModel = AnalyzingHeartBinding2.this.mViewModel;
      if (viewModel != null) {
        MutableLiveData<Boolean> liveData = viewModel.otherFindingChecked;
        if (liveData != null) {
          liveData.setValue(checked);
        }
      }
    }
  };
  public InverseBindingListener pathologicCheckListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      boolean checked = radioFive.isChecked();
      AnalyzingHeartViewModel viewModel = AnalyzingHeartBinding2.this.mViewModel;
      if (viewModel != null) {
        MutableLiveData<Boolean> liveData = viewModel.pathologicMurmurChecked;
        if (liveData != null) {
          liveData.setValue(checked);
        }
      }
    }
  };
  // Two-way binding: statusText -> statusTextValue
  public InverseBindingListener thirdtextListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      // statusText is only visible while loading is true, but this watcher is attached regardless
      // and pushes every text change into statusTextValue.
      String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(statusText);
      AuscultationViewModel viewModel = AnalyzingHeartBinding2.this.mViewModel;
      if (viewModel != null) {
        MutableLiveData<String> liveData = viewModel.statusTextValue;
        if (liveData != null) {
          liveData.setValue(text);
        }
      }
    }
  };

  // Bits 0x1-0x800: observed LiveData fields, 0x1000: view model, 0x2000: initial binding
  public long dirtyFlags = -1L;

  /**
   * Views not held by the base class, read from bindings slots 0, 1, 11 and 6 in the constructor.
   */
  public final RelativeLayout rootLayout;
  public final ConstraintLayout topConstraintLayout;
  public final ConstraintLayout bottomConstraintLayout;
  public final TextInputLayout otherFindingLayout;

  /**
   * Created once with ids 1 and 2, which onItemClick switches on; the initial pass attaches them
   * to cancelButton and submitButton.
   */
  public final View.OnClickListener backClickListener;
  public final View.OnClickListener submitClickListener;


  static {
    viewIds.put(R.id.guidelineL0, 16);
    viewIds.put(R.id.guidelineR0, 17);
    viewIds.put(R.id.tentative_diagnosis_head_tv, 18);
    viewIds.put(R.id.imageView, 19);
    viewIds.put(R.id.progressBarHeart, 20);
    viewIds.put(R.id.bottom_ll, 21);
  }


  /**
   * mapBindings walks the inflated view tree and fills a 22-slot array; the private constructor
   * then casts each slot to its view type.
   */
  public AnalyzingHeartBinding2(final DataBindingComponent component, final View view) {
    this(component, view, ViewDataBinding.mapBindings(component, view, 22, null, viewIds));
  }

  private AnalyzingHeartBinding2(final DataBindingComponent component, final View view, final Object[] bindings) {
    // 12 is the count of LiveData local fields, matching registration ids 0 to 11 in
    // executeBindings and the cases in onFieldChange; each slot's cast must match the view
    // inflated there or construction throws.
    super(component, view, 12,
      (CheckBox) bindings[10],
      (CheckBox) bindings[9],
      (TextView) bindings[12],
      (LinearLayout) bindings[21],
      (TextInputEditText) bindings[7],
      (RadioButton) bindings[3],
      (RadioButton) bindings[2],
      (RadioButton) bindings[8],
      (RadioButton) bindings[5],
      (RadioButton) bindings[4],
      (Guideline) bindings[16],
      (Guideline) bindings[17],
      (ImageView) bindings[19],
      (Button) bindings[15],
      (TextView) bindings[13],
      (ProgressBar) bindings[20],
      (Button) bindings[14],
      (TextView) bindings[18]
              );
    // Tags are cleared once mapBindings has located the views; four radio buttons instead get
    // fixed string tags, while radioFour's tag is cleared.
    consentCheckBox.setTag(null);
    reminderCheckBox.setTag(null);
    titleText.setTag(null);
    notesInput.setTag(null);
    radioOne.setTag("innocentMurmur");
    radioTwo.setTag("noMurmur");
    radioThree.setTag("notSure");
    radioFour.setTag(null);
    radioFive.setTag("pathologicMurmur");
    rootLayout = (RelativeLayout) bindings[0];
    rootLayout.setTag(null);
    topConstraintLayout = (ConstraintLayout) bindings[1];
    topConstraintLayout.setTag(null);
    bottomConstraintLayout = (ConstraintLayout) bindings[11];
    bottomConstraintLayout.setTag(null);
    otherFindingLayout = (TextInputLayout) bindings[6];
    otherFindingLayout.setTag(null);
    submitButton.setTag(null);
    statusText.setTag(null);
    cancelButton.setTag(null);
    // Stores this binding on the root view under the library's dataBinding id, so it can later be
    // looked up from that view.
    view.setTag(androidx.databinding.library.R.id.dataBinding, this);
    backClickListener = new ClickListener(this, 1);
    submitClickListener = new ClickListener(this, 2);

    // Schedules the first pass with only the initial-binding bit, which every mask in
    // executeBindings includes, so all views are filled and all listeners attached.
    invalidateAll();
  }

  @Override
  public final void onItemClick(int id, View view) {
    // Id 1 comes from the cancel button and id 2 from the submit button; any other id is ignored.
    switch (id) {
      case 1: {
        AuscultationViewModel viewModel = this.mViewModel;
        // postValue hands the value to the main thread, so closeEvent observers run after this
        // click handler returns.
        if (viewModel != null) viewModel.closeEvent.postValue(Boolean.TRUE);
        return;
      }
      case 2: {
        final AnalyzingHeartViewModel viewModel = this.mViewModel;
        if ((viewModel != null)) {
          // The check reads selectedFinding, while the button's look follows findingHeartLive.
          // Example: with selectedFinding null or noSelection, the recording is left untouched and
          // errorMessage receives the rec_diagnosis_required text.
          if (viewModel.selectedFinding.getValue() != null && !viewModel.selectedFinding.getValue().equals(RecordingFindingHeart.noSelection)) {
            viewModel.getPatientSession().getRecordingCollection().getCurrentRecording().getRecording().documentation.recordingFindingHeart = viewModel.selectedFinding.getValue();
            String otherFinding = viewModel.feedbackText.getValue();
            // A null feedbackText stays null; otherwise leading and trailing whitespace is
            // trimmed, so "  murmur " is stored as "murmur".
            viewModel.getPatientSession().getRecordingCollection().getCurrentRecording().getRecording().documentation.otherFinding = otherFinding == null ? null : StringsKt.trim(otherFinding).toString();
            // Runs only after both documentation fields have been written for the current
            // recording.
            viewModel.processPendingState();
          }
          else {
            viewModel.errorMessage.postValue(((BaseApplication) viewModel.getApplication()).getString(R.string.rec_diagnosis_required));
          }
        }
        return;
      }
    }
  }

  @Override
  public void executeBindings() {
    // The flags are copied and cleared under the lock, so a change arriving during this pass sets
    // a fresh bit and triggers another pass instead of being lost.
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    final AnalyzingHeartViewModel viewModel = this.mViewModel;
    // These defaults remain when the view model or a LiveData is null: false, null, and 0, which
    // equals View.VISIBLE.
    boolean noMurmurChecked = false;
    boolean innocentMurmurChecked = false;
    String feedbackText = null;
    String statusTextValue = null;
    boolean pathologicMurmurChecked = false;
    GarnoBex_POJO garnoBex = null;
    String titleTextValue = null;
    RecordingFindingHeart findingHeart = null;
    Arrhythmia_POJO arrhythmia = null;
    boolean notSureChecked = false;
    boolean otherFindingChecked = false;
    int otherFindingVisibility = 0;
    int topLayoutVisibility = 0;
    int submitButtonVisibility = 0;
    int resultVisibility = 0;
    // 0x3FFF covers the twelve field bits plus 0x1000 and 0x2000. Each mask below pairs one field
    // bit with those two, so a new view model or the initial pass re-reads every field.
    if ((dirtyFlags & 0x3FFFL) != 0L) {
      if ((dirtyFlags & 0x3001L) != 0L) {
        LiveData liveData = viewModel != null ? viewModel.noMurmurChecked : null;
        // Registers an observer on this LiveData under id 0 and moves it when a new view model
        // supplies a different LiveData; a null LiveData removes it. Changes then reach
        // onFieldChange case 0.
        updateLiveDataRegistration(0, liveData);
        // safeUnbox turns a null Boolean into false, so an unset flag leaves the radio button
        // unchecked.
        noMurmurChecked = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
      }
      if ((dirtyFlags & 0x3002L) != 0L) {
        LiveData liveData = viewModel != null ? viewModel.innocentMurmurChecked : null;
        updateLiveDataRegistration(1, liveData);
        innocentMurmurChecked = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
      }
      if ((dirtyFlags & 0x3004L) != 0L) {
        LiveData liveData = viewModel != null ? viewModel.feedbackText : null;
        updateLiveDataRegistration(2, liveData);
        feedbackText = liveData != null ? (String) liveData.getValue() : null;
      }
      if ((dirtyFlags & 0x3008L) != 0L) {
        LiveData liveData = viewModel != null ? viewModel.statusTextValue : null;
        updateLiveDataRegistration(3, liveData);
        statusTextValue = liveData != null ? (String) liveData.getValue() : null;
      }
      if ((dirtyFlags & 0x3010L) != 0L) {
        LiveData liveData = viewModel != null ? viewModel.pathologicMurmurChecked : null;
        updateLiveDataRegistration(4, liveData);
        pathologicMurmurChecked = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
      }
      if ((dirtyFlags & 0x3020L) != 0L) {
        LiveData liveData = viewModel != null ? viewModel.garnoBexLive : null;
        updateLiveDataRegistration(5, liveData);
        garnoBex = liveData != null ? (GarnoBex_POJO) liveData.getValue() : null;
      }
      if ((dirtyFlags & 0x3040L) != 0L) {
        LiveData liveData = viewModel != null ? viewModel.titleTextValue : null;
        updateLiveDataRegistration(6, liveData);
        titleTextValue = liveData != null ? (String) liveData.getValue() : null;
      }
      if ((dirtyFlags & 0x3080L) != 0L) {
        LiveData<RecordingFindingHeart> liveData = viewModel != null ? viewModel.findingHeartLive : null;
        updateLiveDataRegistration(7, liveData);
        findingHeart = liveData != null ? liveData.getValue() : null;
      }
      if ((dirtyFlags & 0x3100L) != 0L) {
        LiveData liveData = viewModel != null ? viewModel.arrhythmiaLive : null;
        updateLiveDataRegistration(8, liveData);
        arrhythmia = liveData != null ? (Arrhythmia_POJO) liveData.getValue() : null;
      }
      if ((dirtyFlags & 0x3200L) != 0L) {
        LiveData liveData = viewModel != null ? viewModel.notSureChecked : null;
        updateLiveDataRegistration(9, liveData);
        notSureChecked = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
      }
      // Example: otherFindingChecked true gives VISIBLE for otherFindingLayout; false or null
      // gives GONE, which also removes the layout's space.
      long otherFindingDirty = dirtyFlags & 0x3400L;
      if (otherFindingDirty != 0L) {
        LiveData liveData = viewModel != null ? viewModel.otherFindingChecked : null;
        updateLiveDataRegistration(10, liveData);
        otherFindingChecked = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
        if (otherFindingDirty != 0L) {
          dirtyFlags |= otherFindingChecked ? 0x200000L : 0x100000L;
        }
        otherFindingVisibility = otherFindingChecked ? View.VISIBLE : View.GONE;
      }
      long resultDirty = dirtyFlags & 0x3800L;
      if (resultDirty != 0L) {
        LiveData liveData = viewModel != null ? viewModel.loading : null;
        updateLiveDataRegistration(11, liveData);
        // resultShown is the value of loading; this single read drives the visibility of four
        // views.
        boolean resultShown = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
        if (resultDirty != 0L) {
          if (resultShown) {
            dirtyFlags = dirtyFlags | 0x8000L | 0x20000L | 0x80000L;
          } else {
            dirtyFlags = dirtyFlags | 0x4000L | 0x10000L | 0x40000L;
          }
        }
        // Once the result is shown the selection area is replaced by the result area
        topLayoutVisibility = resultShown ? View.GONE : View.VISIBLE;
        // INVISIBLE keeps the submit button's space in the layout, whereas GONE on the top layout
        // collapses it.
        submitButtonVisibility = resultShown ? View.INVISIBLE : View.VISIBLE;
        resultVisibility = resultShown ? View.VISIBLE : View.GONE;
      }
    }
    // The box is only written from here and has no listener back to the view model. Example: empty
    // lists, heartBlock notSelected and an empty note leave it unchecked, while a heart block
    // choice alone checks it.
    if ((dirtyFlags & 0x3100L) != 0L) {
      // Checked when any arrhythmia finding has been entered
      CheckBox checkBox = this.consentCheckBox;
      if (arrhythmia != null && arrhythmia.ventricularArrhythmia != null && !arrhythmia.ventricularArrhythmia.isEmpty()) {
        checkBox.setChecked(true);
      } else if (arrhythmia != null && arrhythmia.other != null && !arrhythmia.other.isEmpty()) {
        checkBox.setChecked(true);
      } else if (arrhythmia != null && arrhythmia.supraventricularArrhythmia != null && !arrhythmia.supraventricularArrhythmia.isEmpty()) {
        checkBox.setChecked(true);
      } else if (arrhythmia != null && arrhythmia.heartBlock != null && !arrhythmia.heartBlock.equals(HeartBlock.notSelected)) {
        checkBox.setChecked(true);
      } else if (arrhythmia != null && arrhythmia.note != null && arrhythmia.note.length() > 0) {
        checkBox.setChecked(true);
      } else {
        checkBox.setChecked(false);
      }
    }
    // Example: a non-empty selected collection, a splitS2 other than notSelected, or a non-empty
    // note each checks the box; a null garnoBex unchecks it.
    if ((dirtyFlags & 0x3020L) != 0L) {
      // Checked when any heart sound finding has been entered
      CheckBox checkBox = this.reminderCheckBox;
      if (garnoBex != null && garnoBex.selected != null && !garnoBex.selected.isEmpty()) {
        checkBox.setChecked(true);
      } else if (garnoBex != null && garnoBex.splitS2 != null && !garnoBex.splitS2.equals(SplitS2.notSelected)) {
        checkBox.setChecked(true);
      } else if (garnoBex != null && garnoBex.note != null && garnoBex.note.length() > 0) {
        checkBox.setChecked(true);
      } else {
        checkBox.setChecked(false);
      }
    }
    if ((dirtyFlags & 0x3040L) != 0L) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleTextValue);
    }
    // Runs only on the initial pass, because only invalidateAll sets 0x2000; setViewModel sets
    // 0x1000, so listeners are attached once. The null arguments leave the inverse listener as the
    // only callback.
    if ((dirtyFlags & 0x2000L) != 0L) {
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.titleText, null, null, null, this.titletextListener);
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.notesInput, null, null, null, this.secondtextListener);
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.radioOne, null, this.innocentCheckListener);
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.radioTwo, null, this.noMurmurCheckListener);
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.radioThree, null, this.notSureCheckListener);
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.radioFour, null, this.otherCheckListener);
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.radioFive, null, this.pathologicCheckListener);
      this.submitButton.setOnClickListener(this.submitClickListener);
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.statusText, null, null, null, this.thirdtextListener);
      this.cancelButton.setOnClickListener(this.backClickListener);
    }
    // Writing the text fires secondtextListener, which stores the same value back; the adapter
    // skips views whose text is already equal, which ends the round trip.
    if ((dirtyFlags & 0x3004L) != 0L) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.notesInput, feedbackText);
    }
    // The adapter only changes the button when its state differs, so the listener's write-back
    // does not trigger a further change.
    if ((dirtyFlags & 0x3002L) != 0L) {
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioOne, innocentMurmurChecked);
    }
    if ((dirtyFlags & 0x3001L) != 0L) {
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioTwo, noMurmurChecked);
    }
    if ((dirtyFlags & 0x3200L) != 0L) {
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioThree, notSureChecked);
    }
    if ((dirtyFlags & 0x3400L) != 0L) {
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioFour, otherFindingChecked);
      this.otherFindingLayout.setVisibility(otherFindingVisibility);
    }
    if ((dirtyFlags & 0x3010L) != 0L) {
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioFive, pathologicMurmurChecked);
    }
    // bottomConstraintLayout and statusText share resultVisibility, so they appear and disappear
    // together, always opposite to topConstraintLayout.
    if ((dirtyFlags & 0x3800L) != 0L) {
      this.topConstraintLayout.setVisibility(topLayoutVisibility);
      this.bottomConstraintLayout.setVisibility(resultVisibility);
      this.submitButton.setVisibility(submitButtonVisibility);
      this.statusText.setVisibility(resultVisibility);
    }
    if ((dirtyFlags & 0x3080L) != 0L) {
      // The submit button is only active once a finding has been selected
      Button button = this.submitButton;
      // This block runs on the initial binding and on every view-model change. A null finding,
      // including one from a null view model, is treated like noSelection.
      if (findingHeart != null && !findingHeart.equals(RecordingFindingHeart.noSelection)) {
        button.setClickable(true);
        button.setTextColor(ContextCompat.getColor(button.getContext(), R.color.accent));
      } else {
        button.setClickable(false);
        button.setTextColor(ContextCompat.getColor(button.getContext(), R.color.gray));
      }
    }
    // Only refreshes statusText's text; whether it is visible depends on loading.
    if ((dirtyFlags & 0x3008L) != 0L) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, statusTextValue);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // True from construction, since dirtyFlags starts at -1, until the first executeBindings
      // clears it.
      return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces the flags instead of combining them, because the initial-binding bit alone
      // selects every block in executeBindings.
      dirtyFlags = 0x2000L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    // Each observed LiveData has its own dirty bit; only value changes (fieldId 0) mark it
    long flag;
    // localFieldId is the id given to updateLiveDataRegistration; an id outside 0 to 11 returns
    // false without marking anything.
    switch (localFieldId) {
        case 0:
            flag = 0x1L;
            break;
        case 1:
            flag = 0x2L;
            break;
        case 2:
            flag = 0x4L;
            break;
        case 3:
            flag = 0x8L;
            break;
        case 4:
            flag = 0x10L;
            break;
        case 5:
            flag = 0x20L;
            break;
        case 6:
            flag = 0x40L;
            break;
        case 7:
            flag = 0x80L;
            break;
        case 8:
            flag = 0x100L;
            break;
        case 9:
            flag = 0x200L;
            break;
        case 10:
            flag = 0x400L;
            break;
        case 11:
            flag = 0x800L;
            break;
        default:
            return false;
    }
    if (fieldId != 0) {
        return false;
    }
    synchronized (this) {
        // OR keeps bits from other fields that changed before the next pass; returning true tells
        // the caller a rebind is needed.
        dirtyFlags |= flag;
    }
    return true;
  }

  @Override
  public void setViewModel(final AnalyzingHeartViewModel viewModel) {
    // The field is assigned before the flag is set, so any pass the flag triggers reads the new
    // model.
    this.mViewModel = viewModel;
    synchronized (this) {
      // 4096 is 0x1000, the bit present in every field mask, so the next pass re-registers all
      // twelve LiveData against the new model. A null model unregisters them and resets the views
      // to their defaults.
      dirtyFlags |= 4096L;
    }
    // Property id 1 tells observers of this binding that its view-model property changed.
    notifyPropertyChanged(1);
    super.requestRebind();
  }
}
