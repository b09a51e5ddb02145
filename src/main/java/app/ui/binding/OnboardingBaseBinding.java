/*
 * Abstract onboarding binding that keeps three of its constructor's views as public final fields:
 * the back button and two LinearLayouts, all set once.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class OnboardingBaseBinding extends ViewDataBinding {
    public final MaterialButton backButton;
    public final LinearLayout bottomLayout;
    public final LinearLayout buttonRow;
    public OnboardingBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View appNameLogoView, MaterialButton backBt, LinearLayout bottomLl, LinearLayout bt01,
        Guideline guidelineL, Guideline guidelineR, LinearLayout linearLayoutBt01, TextView noInternetTv,
        TextView welTextView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backBt;
        // bottomLayout takes the bt01 argument and buttonRow the linearLayoutBt01 argument, so
        // argument order decides which layout each field holds.
        this.bottomLayout = bt01;
        this.buttonRow = linearLayoutBt01;
    }
}
