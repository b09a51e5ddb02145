/*
 * Declares the abstract view holder for an about screen layout. It extends the Data Binding
 * library's ViewDataBinding and keeps final references to ten views that a subclass hands in, plus
 * the ProfileViewModel that the bound expressions read. A subclass maps the inflated view tree
 * into the constructor arguments and implements setViewModel, which has to store the model and
 * schedule a rebind. getViewModel then returns whatever model was stored last.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.viewmodel.info.ProfileViewModel;

public abstract class AboutBaseBinding extends ViewDataBinding {

    /**
     * Written by a subclass's setViewModel and read during the binding pass. It starts as null and
     * stays null until a model is set, so any read of it must handle a missing model.
     */
    public ProfileViewModel mViewModel;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final MaterialButton primaryButton;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final MaterialButton secondaryButton;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final Button bottomButton;

    /**
     * The first three arguments go to ViewDataBinding unchanged. localFieldCount sizes the slots a
     * subclass uses to observe values, and the views are stored as given.
     */
    public AboutBaseBinding(Object bindingComponent, View root, int localFieldCount
        , TextView titleText
        , ScrollView scrollView
        , ConstraintLayout contentLayout
        , LinearLayout buttonLayout
        , MaterialButton primaryButton
        , TextView labelText
        , TextView captionText
        , TextView messageText
        , Guideline guideline1
        , Guideline guideline2
        , Guideline guideline3
        , Guideline guideline4
        , Guideline guideline5
        , MaterialButton secondaryButton
        , Button actionButton
        , TextView statusText
        , TextView detailText
        , ProgressBar progressBar
        , Button bottomButton
        ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.scrollView = scrollView;
        this.primaryButton = primaryButton;
        this.messageText = messageText;
        this.secondaryButton = secondaryButton;
        this.actionButton = actionButton;
        this.statusText = statusText;
        this.detailText = detailText;
        this.progressBar = progressBar;
        this.bottomButton = bottomButton;
    }
    /**
     * Returns the last model passed to setViewModel, or null if none has been set.
     */
    public ProfileViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Implementations must assign mViewModel before they request a rebind, because the binding
     * pass reads that field.
     */
    public abstract void setViewModel(@Nullable ProfileViewModel viewModel);
}
