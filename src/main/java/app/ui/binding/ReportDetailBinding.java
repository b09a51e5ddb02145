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

    public final TextView titleView;

    public final LinearLayout detailsLayout;

    public final TextView statusView;

    public final LinearLayout rowLayout;

    public final TextView valueView;

    public final TextView labelView;

    public final TextView subtitleView;

    public final TextView footerView;

    public final Button actionButton;

    public final ProgressBar progressBar;

    public final LinearLayout footerLayout;
    public SummaryViewModel mViewModel;

    public ReportDetailBinding(Object bindingComponent, View view, int index
            , RelativeLayout mainLayout
            , TextView headerView
            , LinearLayout toolbar
            , TextView anamnesisTitleTv
            , TextView statusView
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
        super(bindingComponent, view, index);
        // titleView holds headerView and detailsLayout holds toolbar. The other renamed fields
        // follow the assignments below.
        this.titleView = headerView;
        this.detailsLayout = toolbar;
        this.statusView = statusView;
        this.rowLayout = summaryLayout;
        this.valueView = summaryTextView;
        // labelView holds statusTextView, and statusView holds its own parameter, so the two
        // status views are different.
        this.labelView = statusTextView;
        this.subtitleView = dateTextView;
        this.footerView = noteTextView;
        this.actionButton = addNoteButton;
        this.progressBar = loadingBar;
        this.footerLayout = alertFooterLl;
    }

    public SummaryViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Implementations must mark the view model dirty so that a rebind picks it up.
     */
    public abstract void setViewModel(SummaryViewModel vm);
}
