package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.recording.viewmodel.PostureViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Base binding for the scan result screen; the layouts, guidelines, hint layout and penalty
 * override views passed in are not kept as fields.
 */
public abstract class ScanResultBindingBase extends ViewDataBinding {
	public final ImageView frontImage;
	public final ConstraintLayout frontPanel;
	public final ImageView leftImage;
	public final ImageView topImage;
	public final ImageView rightImage;
	public final ImageView bottomImage;
	public final ConstraintLayout sidePanel;
	public final ImageView cornerImage1;
	public final ImageView cornerImage2;
	public final ImageView cornerImage3;
	public final ImageView cornerImage4;
	public final ConstraintLayout footerPanel;
	public final Button confirmButton;
	public final TextInputEditText codeInput;
	public final Button cancelButton;
	public PostureViewModel mViewModel;

	/**
	 * Argument order must match the order the subclass reads them from the mapped bindings array;
	 * a swap would cast the wrong view.
	 */
	public ScanResultBindingBase(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout headLayout, Guideline headGl1, Guideline headGl2, Guideline headStartGl, Guideline headEndGl, ImageView frontImage, ConstraintLayout frontPanel, LinearLayout scanLayout, Guideline scanGl1, Guideline scanGl2, ImageView leftImage, ImageView topImage, ImageView rightImage, ImageView bottomImage, ConstraintLayout sidePanel, Guideline sideGl1, Guideline sideGl2, Guideline sideGl3, Guideline sideGl4, Guideline sideGl5, Guideline sideGl6, ImageView cornerImage1, ImageView cornerImage2, ImageView cornerImage3, ImageView cornerImage4, ConstraintLayout footerPanel, Guideline footerGl1, Guideline footerGl2, Guideline footerGl3, Guideline footerGl4, Guideline imGl1, Guideline imGl2, Button confirmButton, TextInputEditText codeInput, TextInputLayout codeInputHint, TextView penaltyOverride, ProgressBar penaltyOverrideBar, Button cancelButton) {
		super(_bindingComponent, _root, _localFieldCount);
		this.frontImage = frontImage;
		this.frontPanel = frontPanel;
		this.leftImage = leftImage;
		this.topImage = topImage;
		this.rightImage = rightImage;
		this.bottomImage = bottomImage;
		this.sidePanel = sidePanel;
		this.cornerImage1 = cornerImage1;
		this.cornerImage2 = cornerImage2;
		this.cornerImage3 = cornerImage3;
		this.cornerImage4 = cornerImage4;
		this.footerPanel = footerPanel;
		this.confirmButton = confirmButton;
		this.codeInput = codeInput;
		this.cancelButton = cancelButton;
	}

	public PostureViewModel getViewModel() {
	    return mViewModel;
	}

	/**
	 * Implementations are expected to store the model and trigger a rebind.
	 */
	public abstract void setViewModel(PostureViewModel vm);
}
