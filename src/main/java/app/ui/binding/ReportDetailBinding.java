/*
 * Abstract binding for the report detail layout that keeps references to some of its views and a
 * SummaryViewModel for a subclass to bind. The constructor receives eighteen views in layout order
 * and stores eleven of them, several under field names that differ from their parameters. A
 * subclass implements setViewModel and reads mViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import app.anamnesis.viewmodel.SummaryViewModel;

/**
 * A binding class for views, assigning them as needed to the data container
 * via given variables
 */
public abstract class ReportDetailBinding extends ViewDataBinding {

    public final TextView recordingsTitleView;

    public final LinearLayout anamnesisRowLayout;

    public final TextView anamnesticSummaryTV;

    public final LinearLayout linearLayout2;

    public final TextView tv2;

    public final TextView txtPatInfo;

    public final TextView patientMetaSubTitleView;

    public final TextView recordingsSummaryView;

    public final Button actionButton;

    public final ProgressBar reviewProgress;

    public final LinearLayout footerLayout;
    /**
     * Public and null until setViewModel runs; getViewModel returns it as is.
     */
    public SummaryViewModel mViewModel;

    public ReportDetailBinding(Object bindingComponent, View view, int index
            , RelativeLayout mainLayout
            , TextView headerView
            , LinearLayout toolbar
            , TextView anamnesisTitleTv
            , TextView anamnesticSummaryTV
            , LinearLayout summaryLayout
            , TextView summaryTextView
            , LinearLayout summaryContainer
            , TextView statusTextView
            , TextView dateTextView
            , TextView infoTextView
            , TextView noteTextView
            , Button addNoteButton
            , ProgressBar loadingBar
            , TextView summaryNoteText
            , LinearLayout alertFooterLl
            , CoordinatorLayout bottomCl
            , LinearLayout addNoteLl
    ) {
        // mainLayout, anamnesisTitleTv, summaryContainer, infoTextView, summaryNoteText, bottomCl
        // and addNoteLl are received but not stored, yet callers must still pass all eighteen
        // views in this order.
        super(bindingComponent, view, index);
        // recordingsTitleView holds headerView and anamnesisRowLayout holds toolbar. The other renamed fields
        // follow the assignments below.
        this.recordingsTitleView = headerView;
        this.anamnesisRowLayout = toolbar;
        this.anamnesticSummaryTV = anamnesticSummaryTV;
        this.linearLayout2 = summaryLayout;
        this.tv2 = summaryTextView;
        // txtPatInfo holds statusTextView, and anamnesticSummaryTV holds its own parameter, so the two
        // status views are different.
        this.txtPatInfo = statusTextView;
        this.patientMetaSubTitleView = dateTextView;
        this.recordingsSummaryView = noteTextView;
        this.actionButton = addNoteButton;
        this.reviewProgress = loadingBar;
        this.footerLayout = alertFooterLl;
    }

    public SummaryViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The subclass implementation is expected to store the model in mViewModel, since getViewModel
     * reads only that field.
     */
    public abstract void setViewModel(SummaryViewModel vm);
}
