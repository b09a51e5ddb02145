/*
 * Abstract data-binding holder for a screen with three buttons, a results list, a loading bar, an
 * empty-state text and a search view. These views are exposed as final fields. A
 * PcpPatientsViewModel is read through getViewModel and supplied through the abstract
 * setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.patient.edit.PcpPatientsViewModel;

public abstract class SearchListBinding extends ViewDataBinding {
    /**
     * Starts null; getViewModel returns whatever has been assigned here, with no fallback.
     */
    public PcpPatientsViewModel mViewModel;
    @NonNull
    public final Button firstButton;
    @NonNull
    public final Button secondButton;
    @NonNull
    public final Button thirdButton;
    @NonNull
    public final ListView resultsList;
    @NonNull
    public final ProgressBar loadingBar;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final SearchView searchView;

    public SearchListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout sortLayout
            , TextView sortTextView
            , Button firstButton
            , Button secondButton
            , Button thirdButton
            , ListView resultsList
            , ProgressBar loadingBar
            , TextView emptyText
            , SearchView searchView
            , ConstraintLayout coordinatorLayout) {
        // The base class keeps the binding component and root, and the local field count sizes its
        // observer slots.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.resultsList = resultsList;
        this.loadingBar = loadingBar;
        this.emptyText = emptyText;
        this.searchView = searchView;
    }

    public PcpPatientsViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Each concrete binding decides how the model is stored and bound; the parameter is declared
     * nullable.
     */
    public abstract void setViewModel(@Nullable PcpPatientsViewModel patientsViewModel);
}
