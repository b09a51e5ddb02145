/*
 * Holds the views of a signal recording screen: chips in a chip group, status, timer and count
 * labels, a custom signal view, action buttons, a progress bar and images, plus a SignalViewModel
 * reference. The constructor takes 26 views in a fixed positional order but keeps only 17 of them
 * as final fields. A concrete subclass implements setViewModel, and getViewModel returns
 * mViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.solveza.connect.recording.view.CustomSignalView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import app.recording.viewmodel.SignalViewModel;

public abstract class RecordingBinding extends ViewDataBinding {
    /**
     * Null until a subclass's setViewModel assigns it.
     */
    public SignalViewModel mViewModel;
    public final ImageView imageView;
    public final Chip chipFirst;
    public final Button button;
    public final TextView textLabel;
    public final Chip chipSecond;
    public final Chip chipThird;
    public final TextView textStatus;
    public final TextView textTimer;
    public final CustomSignalView signalView;
    public final AppCompatButton appButton;
    public final LinearLayout layoutActions;
    public final TextView textCount;
    public final ImageButton buttonClose;
    public final TextView textHint;
    public final ProgressBar progressBar;
    public final ChipGroup chipGroup;
    public final ImageView imageBadge;
    /**
     * Positional parameters must follow the order the concrete subclass passes. Several layout
     * containers and one hint label are accepted without being stored.
     */
    public RecordingBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, Chip chipFirst, Button button, TextView textLabel, Chip chipSecond, Chip chipThird, TextView textStatus, TextView textTimer, RelativeLayout glcpsGraphTop, CustomSignalView signalView, AppCompatButton appButton, LinearLayout layoutActions, TextView textCount, LinearLayout linearLayout, RelativeLayout layoutHeader, TextView textHint, ImageButton buttonClose, TextView textHint2, LinearLayout linearLayout2, RelativeLayout relativeLayout, FrameLayout frameLayout, ProgressBar progressBar, ChipGroup chipGroup, ImageView imageBadge) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.chipFirst = chipFirst;
        this.button = button;
        this.textLabel = textLabel;
        this.chipSecond = chipSecond;
        this.chipThird = chipThird;
        this.textStatus = textStatus;
        this.textTimer = textTimer;
        this.signalView = signalView;
        this.appButton = appButton;
        this.layoutActions = layoutActions;
        this.textCount = textCount;
        this.buttonClose = buttonClose;
        // The textHint field receives the argument named textHint2, not the one named textHint, so
        // changing the argument order changes which label this field refers to.
        this.textHint = textHint2;
        this.progressBar = progressBar;
        this.chipGroup = chipGroup;
        this.imageBadge = imageBadge;
    }
    public SignalViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Implementations store the model and schedule a rebind.
     */
    public abstract void setViewModel(SignalViewModel viewModel);
}
