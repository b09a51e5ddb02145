/*
 * Holds typed references to a screen's status text, layout sections, patient position label and an
 * included toolbar binding, plus a UserModeViewModel field that subclasses fill through the
 * abstract setViewModel. The constructor receives the views by position and stores a selection of
 * them in final fields; the toolbar binding is also registered as a contained binding of this one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.info.UserModeViewModel;

public abstract class PostureScreenBinding extends ViewDataBinding {

    public final TextView statusText;
    public final RelativeLayout rightLayout;
    public final RelativeLayout bottomLayout;
    public final RelativeLayout middleLayout;
    public final RelativeLayout topLayout;
    public final RelativeLayout contentLayout;
    public final LinearBaseBinding includedToolbar;
    public UserModeViewModel mViewModel;

    public PostureScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView statusText
        , RelativeLayout topLayout
        , RelativeLayout middleLayout
        , RelativeLayout leftLayout
        , RelativeLayout bottomLayout
        , Guideline topGuideline
        , Guideline middleGuideline
        , Guideline bottomGuideline
        , Guideline leftGuideline
        , Guideline rightGuideline
        , Guideline centerGuideline
        , TextView statusStatusText
        , RelativeLayout rightLayout
        , LinearBaseBinding appView
        , LinearLayout topLayout_1
        , ImageView selectPatientButton
        , LinearLayout bottomLayout_1
        , RelativeLayout contentLayout
        , TextView sessionTitleText
        , ImageView nextPatientButton
        , TextView summaryPatientsText
        , ImageButton selectPatientButton_1,
                                   TextView patientPositionText) {
        // statusText is filled from the statusStatusText argument, not from the argument named
        // statusText.
        super(_bindingComponent, _root, _localFieldCount);
        this.statusText = statusStatusText;
        this.rightLayout = rightLayout;
        this.bottomLayout = bottomLayout;
        this.middleLayout = middleLayout;
        this.topLayout = topLayout;
        this.contentLayout = contentLayout;
        this.includedToolbar = appView;
        // Makes this binding the parent of the toolbar binding, so the toolbar's rebinding is
        // carried out through this one.
        setContainedBinding(this.includedToolbar);
        this.patientPositionText = patientPositionText;
    }

    /**
     * Declared after the constructor but, being final, assigned exactly once inside it.
     */
    public final TextView patientPositionText;

    /**
     * Returns null until something assigns mViewModel.
     */
    public UserModeViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(UserModeViewModel viewModel);

}
