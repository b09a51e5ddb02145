package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.recording.viewmodel.LocationViewModel;

/**
 * Abstract data-binding holder for the murmur detail screen; a generated subclass supplies the
 * view references and implements setViewModel.
 */
public abstract class MurmurDetailBinding extends ViewDataBinding {

    public final View headerView;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final Chip statusChip;
    public final View cardSection;
    public final View detailsPanel;
    public final View notesPanel;
    public final View emailRow;
    public final View phoneRow;
    public final View addressRow;
    public final Chip activeChip;
    public final View firstDivider;
    public final View secondDivider;
    public final View thirdDivider;
    public final View fourthDivider;
    public final View fifthDivider;
    public final View sixthDivider;
    public final View seventhDivider;

    public final ImageView photoView;
    public final View bottomDivider;
    public final View footerDivider;
    public final LinearLayout contentLayout;
    public final LinearLayout actionLayout;
    public final RelativeLayout container;

    public final View separatorView;
    public final View tabDivider;

    public final Button primaryButton;
    public final TextInputEditText inputField;

    public final View spacer;

    public final Button secondaryButton;
    public final View labelView;
    public final View hintView;

    public final ChipGroup tagGroup;
    public final LinearLayout bottomLayout;
    public final View footerView;
    public LocationViewModel mViewModel;

    /**
     * Only some constructor views are kept as fields; the layouts, guidelines, text input layout,
     * progress bar and title view are accepted but dropped, so they cannot be reached through this
     * binding.
     */
    public MurmurDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, View headerView,
                               ImageView leftIcon, ImageView rightIcon, Chip statusChip, View cardSection, View detailsPanel,
                               View notesPanel, View emailRow, View phoneRow, View addressRow, LinearLayout headerLayout,
                               LinearLayout rowLayout, Chip activeChip, View firstDivider, View secondDivider,
                               View thirdDivider, View fourthDivider, View fifthDivider, View sixthDivider, View seventhDivider,
                               Guideline photoGuideline, Guideline verticalGuideline, Guideline topGuideline, Guideline bottomGuideline,
                               ImageView photoView, View bottomDivider, View footerDivider, LinearLayout topLayout,
                               LinearLayout contentLayout, LinearLayout actionLayout, RelativeLayout container,
                               View separatorView, View tabDivider, Button primaryButton, TextInputEditText inputField,
                               TextInputLayout textInputLayout, ProgressBar progressBar, View spacer, Button secondaryButton,
                               TextView titleView, RelativeLayout secondContainer,
                               LinearLayout extraLayout, View labelView,
                               View hintView, ChipGroup tagGroup, LinearLayout bottomLayout, View footerView) {
        // The local field count tells the binding base how many observable slots to allocate for
        // listener registration.
        super(_bindingComponent, _root, _localFieldCount);

        this.headerView = headerView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.statusChip = statusChip;
        this.cardSection = cardSection;
        this.detailsPanel = detailsPanel;
        this.notesPanel = notesPanel;
        this.emailRow = emailRow;
        this.phoneRow = phoneRow;
        this.addressRow = addressRow;
        this.activeChip = activeChip;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.thirdDivider = thirdDivider;
        this.fourthDivider = fourthDivider;
        this.fifthDivider = fifthDivider;
        this.sixthDivider = sixthDivider;
        this.seventhDivider = seventhDivider;

        this.photoView = photoView;
        this.bottomDivider = bottomDivider;
        this.footerDivider = footerDivider;
        this.contentLayout = contentLayout;
        this.actionLayout = actionLayout;
        this.container = container;

        this.separatorView = separatorView;
        this.tabDivider = tabDivider;

        this.primaryButton = primaryButton;
        this.inputField = inputField;

        this.spacer = spacer;

        this.secondaryButton = secondaryButton;
        this.labelView = labelView;
        this.hintView = hintView;

        this.tagGroup = tagGroup;
        this.bottomLayout = bottomLayout;
        this.footerView = footerView;
    }

    public LocationViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Implementations store the model and request a rebind so the views pick up its values.
     */
    public abstract void setViewModel(LocationViewModel viewModel);
}
