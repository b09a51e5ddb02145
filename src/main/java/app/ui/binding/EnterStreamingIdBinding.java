/*
 * Binds the session-id keypad screen to a SessionIdViewModel: the formatted id is shown in
 * titleView, the validity LiveData switches between the key row and the text input, and keypad
 * clicks become view-model calls. Setters and LiveData callbacks only set bits in dirtyFlags and
 * request a rebind, and executeBindings later takes and clears those bits and updates just the
 * views whose bits are set. Each clickable view gets a ClickListener that carries a numeric source
 * id, and onItemClick dispatches on that id either to appendDigit or to trimming sessionIdText.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.solveza.connect.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import app.stream.rtc.SessionIdViewModel;
import app.ui.click.ClickListener;

public class EnterStreamingIdBinding extends KeypadBinding implements ClickListener.Callback {

    /**
     * Maps layout view ids to slots 15–27 of the 28-slot array built by mapBindings; slots 0–14
     * hold the bound views, which mapBindings finds through their binding tags instead.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.progress_pb, 15);
        VIEW_IDS.put(R.id.main_rl, 16);
        VIEW_IDS.put(R.id.guidelineL, 17);
        VIEW_IDS.put(R.id.guidelineR, 18);
        VIEW_IDS.put(R.id.enter_streaming_id_head, 19);
        VIEW_IDS.put(R.id.help_tv, 20);
        VIEW_IDS.put(R.id.linearLayout5, 21);
        VIEW_IDS.put(R.id.relativeLayout1, 22);
        VIEW_IDS.put(R.id.linearLayout2, 23);
        VIEW_IDS.put(R.id.key_empty, 24);
        VIEW_IDS.put(R.id.bottom_ll, 25);
        VIEW_IDS.put(R.id.bt_cancel, 26);
        VIEW_IDS.put(R.id.btn_confirm, 27);
    }

    public final View.OnClickListener clickListener6;
    public final View.OnClickListener clickListener7;
    public final View.OnClickListener clickListener4;
    public final View.OnClickListener clickListener5;
    public final View.OnClickListener clickListener2;
    public final View.OnClickListener clickListener3;
    public final View.OnClickListener clickListener10;
    public final View.OnClickListener clickListener11;
    public final View.OnClickListener clickListener8;
    public final View.OnClickListener clickListener9;
    public final RelativeLayout mboundView1;
    public final TextInputEditText sessionIdEditText;
    public final View.OnClickListener clickListener1;
    /**
     * Bit set described by the flag mapping at the end of the class, written only inside
     * synchronized(this); -1 marks everything dirty until the constructor's invalidateAll replaces
     * it with 0x8.
     */
    public long dirtyFlags = -1L;

    public EnterStreamingIdBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root once and fills a 28-entry array indexed by slot number; null
        // is passed because this layout has no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, null, VIEW_IDS));
    }

    private EnterStreamingIdBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] o) {
        // The 2 is the number of locally observed fields, ids 0 and 1, for formattedSessionId and
        // sessionIdValid; each slot is cast to the type the KeypadBinding constructor expects at
        // that position, so a layout change to a view's type would make this cast throw
        // ClassCastException.
        super(bindingComponent, root, 2
                , (LinearLayout) o[25]
                , (Button) o[26]
                , (Button) o[27]
                , (TextView) o[19]
                , (Guideline) o[17]
                , (Guideline) o[18]
                , (MaterialButton) o[20]
                , (Button) o[13]
                , (Button) o[4]
                , (Button) o[5]
                , (Button) o[6]
                , (Button) o[7]
                , (Button) o[8]
                , (Button) o[9]
                , (Button) o[10]
                , (Button) o[11]
                , (Button) o[12]
                , (ImageButton) o[14]
                , (Button) o[24]
                , (LinearLayout) o[23]
                , (LinearLayout) o[2]
                , (LinearLayout) o[21]
                , (RelativeLayout) o[16]
                , (ProgressBar) o[15]
                , (RelativeLayout) o[22]
                , (TextView) o[3]
        );
        // Clears the binding tag that mapBindings used to find each bound view, so the tag does
        // not stay on the view after binding.
        this.keyButton3.setTag(null);
        this.keyButton4.setTag(null);
        this.keyButton5.setTag(null);
        this.keyButton6.setTag(null);
        this.keyButton7.setTag(null);
        this.keyButton8.setTag(null);
        this.keyButton9.setTag(null);
        this.keyButton0.setTag(null);
        this.backspaceButton.setTag(null);
        this.clearButton.setTag(null);
        this.imageBackspace.setTag(null);
        this.buttonRow.setTag(null);
        this.mboundView1 = (RelativeLayout) o[0];
        this.mboundView1.setTag(null);
        this.sessionIdEditText = (TextInputEditText) o[1];
        this.sessionIdEditText.setTag(null);
        this.titleView.setTag(null);
        // Registers this binding on the root so DataBindingUtil.getBinding(root) can find it
        // later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Each ClickListener calls back into onItemClick with its own id, so ids 1–11 here must
        // match the cases handled there.
        this.clickListener2 = new ClickListener(this, 2);
        this.clickListener10 = new ClickListener(this, 10);
        this.clickListener6 = new ClickListener(this, 6);
        this.clickListener3 = new ClickListener(this, 3);
        this.clickListener11 = new ClickListener(this, 11);
        this.clickListener7 = new ClickListener(this, 7);
        this.clickListener4 = new ClickListener(this, 4);
        this.clickListener8 = new ClickListener(this, 8);
        this.clickListener5 = new ClickListener(this, 5);
        this.clickListener1 = new ClickListener(this, 1);
        this.clickListener9 = new ClickListener(this, 9);
        // Called last so that every field and listener is set before a rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: only bit 0x8 is set, but because masks 0xd and 0xe
                // both contain 0x8, executeBindings still re-reads both LiveData values and also
                // attaches the listeners.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock as the writers, so a bit set on another thread is seen.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(SessionIdViewModel ViewModel) {
        // The model is stored before the bit is set so the next executeBindings reads the new
        // model; 0x4 lies in both masks 0xd and 0xe, so both LiveData registrations move to the
        // new model and observers on the old one are dropped.
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the id given to updateLiveDataRegistration in executeBindings;
        // returning true makes ViewDataBinding schedule a rebind, and unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFormattedSessionId((LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelSessionIdValid((LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSessionIdValid(LiveData<java.lang.Boolean> ViewModelSessionIdValid, int fieldId) {
        // field id 0 stands for any change of the observed value
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 lies only in mask 0xe, so this change refreshes just the visibility of
                    // buttonRow and sessionIdEditText.
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFormattedSessionId(LiveData<java.lang.String> ViewModelFormattedSessionId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x1 lies only in mask 0xd, so this change refreshes just the title text.
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Local copy that shadows the field; the bits set later in this method affect only this
        // pass.
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so any change that arrives while the views are
            // being updated sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SessionIdViewModel viewModel = this.mViewModel;
        java.lang.Boolean viewModelSessionIdValidGetValue = null;
        java.lang.String viewModelFormattedSessionIdGetValue = null;
        int keypadVisibility = 0;
        int inputVisibility = 0;

        // 0xf covers bits 0–3, the only bits set from outside this method.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                LiveData<java.lang.String> viewModelFormattedSessionId = null;
                if (viewModel != null) {
                    // read viewModel.formattedSessionId
                    viewModelFormattedSessionId = viewModel.formattedSessionId;
                }
                // Passing null when there is no view model removes the previous observer for id 0;
                // otherwise an observer is attached to the current LiveData.
                updateLiveDataRegistration(0, viewModelFormattedSessionId);

                if (viewModelFormattedSessionId != null) {
                    // read viewModel.formattedSessionId.getValue()
                    viewModelFormattedSessionIdGetValue = viewModelFormattedSessionId.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                LiveData<java.lang.Boolean> viewModelSessionIdValid = null;
                if (viewModel != null) {
                    // read viewModel.sessionIdValid
                    viewModelSessionIdValid = viewModel.isSessionIdValid;
                }
                updateLiveDataRegistration(1, viewModelSessionIdValid);

                if (viewModelSessionIdValid != null) {
                    // read viewModel.sessionIdValid.getValue()
                    viewModelSessionIdValidGetValue = viewModelSessionIdValid.getValue();
                }

                // safeUnbox turns a null Boolean into false, so a missing model, LiveData or value
                // counts as not valid: the keypad is shown and the input is hidden.
                boolean sessionIdValid = ViewDataBinding.safeUnbox(viewModelSessionIdValidGetValue);
                if(sessionIdValid) {
                        // These bits record which branch was taken, matching flags 4–7 of the
                        // mapping; they are set on the local copy only.
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                } else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }

                // read viewModel.sessionIdValid ? View.INVISIBLE : View.VISIBLE
                keypadVisibility = sessionIdValid ? View.INVISIBLE : View.VISIBLE;
                // read viewModel.sessionIdValid ? View.VISIBLE : View.INVISIBLE
                inputVisibility = sessionIdValid ? View.VISIBLE : View.INVISIBLE;
            }
        }
        // Listeners are attached only on a full invalidate (bit 0x8); they are final fields that
        // never change, so other passes skip this block.
        if ((dirtyFlags & 0x8L) != 0) {
            // keyButton3 gets id 10 (digit 0), keyButton4 to keyButton9 get ids 1–6 (digits 1–6),
            // keyButton0, backspaceButton and clearButton get ids 7, 8 and 9 (those digits), and
            // imageBackspace gets id 11, which removes the last character.
            this.keyButton3.setOnClickListener(clickListener10);
            this.keyButton4.setOnClickListener(clickListener1);
            this.keyButton5.setOnClickListener(clickListener2);
            this.keyButton6.setOnClickListener(clickListener3);
            this.keyButton7.setOnClickListener(clickListener4);
            this.keyButton8.setOnClickListener(clickListener5);
            this.keyButton9.setOnClickListener(clickListener6);
            this.keyButton0.setOnClickListener(clickListener7);
            this.backspaceButton.setOnClickListener(clickListener8);
            this.clearButton.setOnClickListener(clickListener9);
            this.imageBackspace.setOnClickListener(clickListener11);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // INVISIBLE, unlike GONE, keeps the view's space in the layout, so switching between
            // the keypad row and the input does not shift the surrounding views.
            this.buttonRow.setVisibility(keypadVisibility);
            this.sessionIdEditText.setVisibility(inputVisibility);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Runs when the formatted id changed or the model was replaced; a null value reaches
            // the adapter when there is no model or no value yet.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelFormattedSessionIdGetValue);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // The model is read once so every case in this call uses the same instance; each case does
        // nothing when it is null.
        SessionIdViewModel viewModel = this.mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        switch(sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.appendDigit(1);
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.appendDigit(2);
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.appendDigit(3);
                }
                break;
            }
            case 4: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.appendDigit(4);
                }
                break;
            }
            case 5: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.appendDigit(5);
                }
                break;
            }
            case 6: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.appendDigit(6);
                }
                break;
            }
            case 7: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.appendDigit(7);
                }
                break;
            }
            case 8: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.appendDigit(8);
                }
                break;
            }
            case 9: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.appendDigit(9);
                }
                break;
            }
            case 10: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // Source id 10 stands for zero, so ids 1–9 equal the digit they append.
                    viewModel.appendDigit(0);
                }
                break;
            }
            case 11: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // delete the last character of the entered session id
                    java.lang.String active = viewModel.sessionIdText.getValue();
                    boolean ActiveLengthGt0 = false;
                    boolean ActiveJavaLangObjectNull = false;

                    ActiveJavaLangObjectNull = (active) != (null);
                    if (ActiveJavaLangObjectNull) {
                        ActiveLengthGt0 = (active.length()) > (0);
                    }
                    // A null or empty text leaves the value untouched.
                    if (ActiveLengthGt0) {
                        boolean ActiveLengthLte1 = (active.length()) <= (1);
                        if (ActiveLengthLte1) {
                            // Example: "7" becomes "" here, while "1234" takes the else branch and
                            // becomes "123"; postValue applies the value later on the main thread,
                            // not during this call.
                            viewModel.sessionIdText.postValue("");
                        }
                        else {
                            viewModel.sessionIdText.postValue(active.substring(0, active.length() - 1));
                        }
                    }
                }
                break;
            }
            // Any id outside 1–11 is ignored.
            default:
                break;
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.formattedSessionId
        flag 1 (0x2L): viewModel.sessionIdValid
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): !viewModel.sessionIdValid
        flag 5 (0x20L): viewModel.sessionIdValid
        flag 6 (0x40L): !viewModel.sessionIdValid
        flag 7 (0x80L): viewModel.sessionIdValid
    flag mapping end*/
}
