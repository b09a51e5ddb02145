/*
 * Abstract data-binding base that holds references to the views of a device-connection layout and
 * to its included binding, leaving setViewModel to subclasses. The constructor receives many views
 * from the subclass's binding array but keeps only some of them in fields. A few fields are second
 * names for the same object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.device.StethConnectViewModel;

public abstract class FormBinding extends ViewDataBinding {
    public final LinearLayout bottomLayout;
    public final RelativeLayout containerLayout;
    public final Button firstButton;
    public final IncludedBinding includedBinding;
    public final Button secondButton;
    public final RelativeLayout headerLayout;
    public final ConstraintLayout contentLayout;
    public final TextView titleView;
    public final Button thirdButton;
    public final ConstraintLayout footerLayout;
    // The names the connect screen uses for the disconnected panel and the stethoscope info include
    public final ConstraintLayout disconnectedLayout;
    public final IncludedBinding stethoscopeInfo;
    public final RelativeLayout mainLayout;
    public StethConnectViewModel mViewModel;

    public FormBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout bottomLayout, TextView centerImg, RelativeLayout containerLayout, Button firstButton, Button secondButton, TextView img, RelativeLayout headerLayout, ConstraintLayout contentLayout, TextView titleView, Button thirdButton, ConstraintLayout endImg, ConstraintLayout startImg, Guideline centerGl, Guideline endGl, Guideline midFootGl, Guideline startGl,
                          Guideline topSuppGl, Guideline bottomSuppGl, Guideline topIndGl, Guideline bottomIndGl, ProgressBar progressBar, IncludedBinding includedBinding) {
        super(bindingComponent, root, localFieldCount);
        this.bottomLayout = bottomLayout;
        this.containerLayout = containerLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.thirdButton = thirdButton;
        // footerLayout and disconnectedLayout both hold the startImg argument, stethoscopeInfo
        // repeats includedBinding and mainLayout repeats containerLayout, so a change made through
        // either name acts on one view.
        this.footerLayout = startImg;
        this.includedBinding = includedBinding;
        this.disconnectedLayout = startImg;
        this.stethoscopeInfo = includedBinding;
        this.mainLayout = containerLayout;
        // Registers the included binding as a child of this one, so its pending bindings run along
        // with this binding's.
        setContainedBinding(this.includedBinding);
    }

    /**
     * Returns null until mViewModel is assigned.
     */
    public StethConnectViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(StethConnectViewModel viewModel);
}
