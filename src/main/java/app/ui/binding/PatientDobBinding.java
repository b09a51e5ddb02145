/*
 * Binds a date-of-birth entry screen: an on-screen keypad drives a DobInputViewModel, and the
 * model's dobText LiveData fills the date field. Each key button gets a ClickListener that carries
 * a fixed callback id, and onItemClick turns that id into appendDigit or deleteDigit on the
 * current view model. Changes are recorded as bits in dirtyFlags by invalidateAll, setViewModel
 * and onFieldChange, and executeBindings reads and clears those bits to decide what to refresh.
 * The included bottom bar binding is invalidated, given the lifecycle owner and executed together
 * with this one.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.patient.edit.DobInputViewModel;
import app.ui.click.ClickListener;

import com.solveza.connect.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class PatientDobBinding extends PatientDobBindingBase implements ClickListener.Callback {
	/**
	 * There are twenty binding slots; the root (slot 0) includes the bottom_nav_doc layout at slot
	 * 13, so mapBindings puts a child binding there, which is later cast to ButtonBarBindingBase.
	 */
	public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(20);
	public static final SparseIntArray viewIds;

	static {
		includes.setIncludes(0, new String[]{"bottom_nav_doc"}, new int[]{13}, new int[]{R.layout.bottom_nav_doc});
		// The constructor clears the binding tags of the views in slots 1 to 12; slots 14 to 19
		// are looked up by view id here.
		viewIds = new SparseIntArray();
		viewIds.put(R.id.head_ll, 14);
		viewIds.put(R.id.enter_patients_dob_tv, 15);
		viewIds.put(R.id.example_tv, 16);
		viewIds.put(R.id.date_ti, 17);
		viewIds.put(R.id.Keypad_ll, 18);
		viewIds.put(R.id.key_empty, 19);
	}

	/**
	 * These listeners are created once in the constructor and are attached to the buttons only on
	 * a pass where bit 8 is set.
	 */
	public final View.OnClickListener digit0ClickListener;
	public final View.OnClickListener digit1ClickListener;
	public final View.OnClickListener digit2ClickListener;
	public final View.OnClickListener digit3ClickListener;
	public final View.OnClickListener digit4ClickListener;
	public final View.OnClickListener digit5ClickListener;
	public final View.OnClickListener digit6ClickListener;
	public final View.OnClickListener digit7ClickListener;
	public final View.OnClickListener digit8ClickListener;
	public final View.OnClickListener digit9ClickListener;
	public final View.OnClickListener deleteClickListener;
	public final RelativeLayout rootLayout;
	/**
	 * The bits are 1 for a dobText change, 2 for a bottom bar change, 4 for a replaced view model
	 * and 8 for a full invalidate.
	 */
	public long dirtyFlags;

	public PatientDobBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, includes, viewIds));
	}

	private PatientDobBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// A local field count of 2 covers dobText (id 0) and the bottom bar (id 1); the two
		// Guideline arguments receive null rather than a mapped slot.
		super(bindingComponent, root, 2, (LinearLayout) bindings[18], (ButtonBarBindingBase) bindings[13], (TextInputEditText) bindings[1], (TextInputLayout) bindings[17], (TextView) bindings[15], (TextView) bindings[16], null, null, (LinearLayout) bindings[14], (Button) bindings[11], (Button) bindings[2], (Button) bindings[3], (Button) bindings[4], (Button) bindings[5], (Button) bindings[6], (Button) bindings[7], (Button) bindings[8], (Button) bindings[9], (Button) bindings[10], (ImageButton) bindings[12], (Button) bindings[19]);
		this.dirtyFlags = -1L;
		this.dateInput.setTag(null);
		this.digit0Button.setTag(null);
		this.digit1Button.setTag(null);
		this.digit2Button.setTag(null);
		this.digit3Button.setTag(null);
		this.digit4Button.setTag(null);
		this.digit5Button.setTag(null);
		this.digit6Button.setTag(null);
		this.digit7Button.setTag(null);
		this.digit8Button.setTag(null);
		this.digit9Button.setTag(null);
		this.deleteButton.setTag(null);
		this.rootLayout = (RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		root.setTag(androidx.databinding.library.R.id.dataBinding, this);
		// Callback ids 1-9 are the digit keys, 10 is the 0 key and 11 deletes
		this.digit8ClickListener = new ClickListener(this, 8);
		this.digit6ClickListener = new ClickListener(this, 6);
		this.digit4ClickListener = new ClickListener(this, 4);
		this.digit2ClickListener = new ClickListener(this, 2);
		this.digit0ClickListener = new ClickListener(this, 10);
		this.deleteClickListener = new ClickListener(this, 11);
		this.digit1ClickListener = new ClickListener(this, 1);
		this.digit9ClickListener = new ClickListener(this, 9);
		this.digit7ClickListener = new ClickListener(this, 7);
		this.digit5ClickListener = new ClickListener(this, 5);
		this.digit3ClickListener = new ClickListener(this, 3);
		invalidateAll();
	}

	@Override
	public final void onItemClick(int _callbackId, View view) {
		DobInputViewModel viewModel;
		switch (_callbackId) {
			case 1:
				viewModel = this.mViewModel;
				if (viewModel != null) {
					viewModel.appendDigit(1);
				}
				break;
			case 2:
				viewModel = this.mViewModel;
				if (viewModel != null) {
					viewModel.appendDigit(2);
				}
				break;
			case 3:
				viewModel = this.mViewModel;
				if (viewModel != null) {
					viewModel.appendDigit(3);
				}
				break;
			case 4:
				viewModel = this.mViewModel;
				if (viewModel != null) {
					viewModel.appendDigit(4);
				}
				break;
			case 5:
				viewModel = this.mViewModel;
				if (viewModel != null) {
					viewModel.appendDigit(5);
				}
				break;
			case 6:
				viewModel = this.mViewModel;
				if (viewModel != null) {
					viewModel.appendDigit(6);
				}
				break;
			case 7:
				viewModel = this.mViewModel;
				if (viewModel != null) {
					viewModel.appendDigit(7);
				}
				break;
			case 8:
				viewModel = this.mViewModel;
				if (viewModel != null) {
					viewModel.appendDigit(8);
				}
				break;
			case 9:
				viewModel = this.mViewModel;
				if (viewModel != null) {
					viewModel.appendDigit(9);
				}
				break;
			case 10:
				viewModel = this.mViewModel;
				if (viewModel != null) {
					viewModel.appendDigit(0);
				}

				break;
			case 11:
				viewModel = this.mViewModel;
				if (viewModel != null) {
					viewModel.deleteDigit();
				}
				break;
		}
	}

	@Override
	public void executeBindings() {
		long dirtyFlags = 0L;
		synchronized (this) {
			// The flags are copied and cleared under the lock, so any bits set while this pass
			// runs wait for the next pass.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		DobInputViewModel viewModel = this.mViewModel;
		String dobTextGetValue = null;
		// Mask 13 covers bits 1, 4 and 8. After setViewModel alone the flags are 4: 4 & 13 is
		// nonzero, so the text is re-read, but 4 & 8 is zero, so the listeners are not reattached.
		if ((dirtyFlags & 13L) != 0L) {
			LiveData<String> viewModelDobText = (viewModel != null) ? viewModel.getDobText() : null;
			// Observes the LiveData under local field 0 and replaces any earlier registration, so
			// its updates come back through onFieldChange case 0.
			updateLiveDataRegistration(0, viewModelDobText);
			if (viewModelDobText != null) {
				dobTextGetValue = viewModelDobText.getValue();
			}
		}
		if ((dirtyFlags & 13L) != 0L) {
			// The value passed is null when there is no view model or no LiveData.
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateInput, dobTextGetValue);
		}
		// Only a full invalidate reattaches the listeners; they are final, so other passes have
		// nothing new to set.
		if ((dirtyFlags & 8L) != 0L) {
			this.digit0Button.setOnClickListener(this.digit0ClickListener);
			this.digit1Button.setOnClickListener(this.digit1ClickListener);
			this.digit2Button.setOnClickListener(this.digit2ClickListener);
			this.digit3Button.setOnClickListener(this.digit3ClickListener);
			this.digit4Button.setOnClickListener(this.digit4ClickListener);
			this.digit5Button.setOnClickListener(this.digit5ClickListener);
			this.digit6Button.setOnClickListener(this.digit6ClickListener);
			this.digit7Button.setOnClickListener(this.digit7ClickListener);
			this.digit8Button.setOnClickListener(this.digit8ClickListener);
			this.digit9Button.setOnClickListener(this.digit9ClickListener);
			this.deleteButton.setOnClickListener(this.deleteClickListener);
		}
		executeBindingsOn(this.bottomNavDoc);
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.dirtyFlags != 0L) {
				return true;
			}
		}
		// The child's pending work also counts, because executeBindings runs it.
		if (bottomNavDoc.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// The assignment replaces any earlier bits; bit 8 alone passes both the mask-13 check
			// and the bit-8 check in executeBindings.
			this.dirtyFlags = 8L;
		}
		this.bottomNavDoc.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				return onChangeViewModelDobText((androidx.lifecycle.MutableLiveData) object, fieldId);
			case 1:
				return onChangeBottomNavDoc((ButtonBarBindingBase) object, fieldId);
		}
		return false;
	}

	private boolean onChangeBottomNavDoc(ButtonBarBindingBase BottomNavDoc, int fieldId) {
		// field id 0 stands for all properties
		if (fieldId == 0) {
			synchronized (this) {
				// No branch in executeBindings tests bit 2; the bit only keeps hasPendingBindings
				// true until the next pass clears it.
				this.dirtyFlags = dirtyFlags | 2L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeViewModelDobText(androidx.lifecycle.MutableLiveData viewModelDobText, int fieldId) {
		// field id 0 stands for all properties
		if (fieldId == 0) {
			synchronized (this) {
				// Bit 1 passes the mask-13 check, so the next pass reloads the date text.
				this.dirtyFlags = dirtyFlags | 1L;
			}
			return true;
		}
		return false;
	}

	@Override
	public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		// Passes the same owner down so that the included binding follows the same lifecycle.
		bottomNavDoc.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	public void setViewModel(DobInputViewModel vm) {
		this.mViewModel = vm;
		synchronized (this) {
			// Bit 4 makes the next pass re-register dobText and read it from the new model.
			this.dirtyFlags = dirtyFlags | 4L;
		}
		notifyPropertyChanged(1);
		super.requestRebind();
	}
}
