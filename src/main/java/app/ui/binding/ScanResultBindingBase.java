/*
 * Abstract binding base for a screen of image views grouped under bowel, heart and lung constraint
 * layouts, with a code input field and next and skip buttons. It only stores view references
 * handed to its constructor and holds the view model in mViewModel. Subclasses set the model
 * through the abstract setViewModel, and getViewModel returns it.
 */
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

public abstract class ScanResultBindingBase extends ViewDataBinding {
	public final ImageView bowelSupineImage;
	public final ConstraintLayout bowelLayout;
	public final ImageView heartStandingImage;
	public final ImageView heartSittingImage;
	public final ImageView heartSquattingImage;
	public final ImageView heartSupineImage;
	public final ConstraintLayout heartLayout;
	public final ImageView lungSittingImage;
	public final ImageView lungTripodImage;
	public final ImageView lungLateralImage;
	public final ImageView lungSupineImage;
	public final ConstraintLayout lungLayout;
	public final Button nextButton;
	public final TextInputEditText codeInput;
	public final Button skipButton;
	/**
	 * Null until a subclass's setViewModel stores a model; getViewModel returns it as is.
	 */
	public PostureViewModel mViewModel;

	/**
	 * Only the image views, the three group layouts, both buttons and the code field are stored.
	 * The head and scan layouts, every Guideline, the code hint layout, penaltyOverride and
	 * penaltyOverrideBar are accepted but dropped, so this class gives no access to them.
	 */
	public ScanResultBindingBase(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout headLayout, Guideline headGl1, Guideline headGl2, Guideline headStartGl, Guideline headEndGl, ImageView bowelSupineImage, ConstraintLayout bowelLayout, LinearLayout scanLayout, Guideline scanGl1, Guideline scanGl2, ImageView heartStandingImage, ImageView heartSittingImage, ImageView heartSquattingImage, ImageView heartSupineImage, ConstraintLayout heartLayout, Guideline sideGl1, Guideline sideGl2, Guideline sideGl3, Guideline sideGl4, Guideline sideGl5, Guideline sideGl6, ImageView lungSittingImage, ImageView lungTripodImage, ImageView lungLateralImage, ImageView lungSupineImage, ConstraintLayout lungLayout, Guideline footerGl1, Guideline footerGl2, Guideline footerGl3, Guideline footerGl4, Guideline imGl1, Guideline imGl2, Button nextButton, TextInputEditText codeInput, TextInputLayout codeInputHint, TextView penaltyOverride, ProgressBar penaltyOverrideBar, Button skipButton) {
		super(_bindingComponent, _root, _localFieldCount);
		this.bowelSupineImage = bowelSupineImage;
		this.bowelLayout = bowelLayout;
		this.heartStandingImage = heartStandingImage;
		this.heartSittingImage = heartSittingImage;
		this.heartSquattingImage = heartSquattingImage;
		this.heartSupineImage = heartSupineImage;
		this.heartLayout = heartLayout;
		this.lungSittingImage = lungSittingImage;
		this.lungTripodImage = lungTripodImage;
		this.lungLateralImage = lungLateralImage;
		this.lungSupineImage = lungSupineImage;
		this.lungLayout = lungLayout;
		this.nextButton = nextButton;
		this.codeInput = codeInput;
		this.skipButton = skipButton;
	}

	public PostureViewModel getViewModel() {
	    return mViewModel;
	}

	public abstract void setViewModel(PostureViewModel vm);
}
