/*
 * Abstract data-binding base for a list screen with chips, a RecyclerView and header text views,
 * holding a ReplayViewModel that the subclass's setViewModel fills and getViewModel returns. The
 * constructor takes 27 views in a fixed order and stores 16 of them. Most are stored under names
 * that differ from their parameters, so a subclass must pass the views by position.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;

import app.replay.ReplayViewModel;

public abstract class HomeBinding extends ViewDataBinding {

    public final ImageView iconView;
    public final Chip firstChip;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ImageButton menuButton;
    public final Chip secondChip;
    public final RelativeLayout toolbarLayout;
    public final Button actionButton;
    public final LinearLayout bottomLayout;
    public final ImageButton addButton;
    public final ConstraintLayout contentLayout;
    public final FrameLayout containerLayout;
    public final TextView emptyText;
    public final RecyclerView recyclerView;
    public final TextView footerLayout;
    public final TextView statusText;
    /**
     * Not final and not set here. It stays null until a subclass's setViewModel stores a value.
     */
    public ReplayViewModel mViewModel;

    public HomeBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView avatarView,
            RelativeLayout avatarLayout,
            RelativeLayout avatarLayout2, Chip chip, TextView countText, TextView countText2,
            ImageButton menuButton, ConstraintLayout patientListLayout, Chip secondChip,
            LinearLayout detailsLayout,
            RelativeLayout plProfileLayout, TextView recordTitle, TextView recordTitle2,
            Button recordingBtn, LinearLayout findingsLayout, ImageButton searchButton,
            ImageButton addButton, ConstraintLayout listLayout, RelativeLayout header,
            FrameLayout frameLayout2, LinearLayout layoutChips,
            LinearLayout filterLayout, TextView noDataText, RecyclerView recordingsList,
            TextView recordingsListLayout, TextView recordsText, RelativeLayout rootLayout) {
        // Examples of the renaming: avatarView becomes iconView, countText and countText2 become
        // titleText and subtitleText, plProfileLayout becomes toolbarLayout, recordingBtn becomes
        // actionButton and recordingsList becomes recyclerView. footerLayout is a TextView, taken
        // from recordingsListLayout.
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = avatarView;
        this.firstChip = chip;
        this.titleText = countText;
        this.subtitleText = countText2;
        this.menuButton = menuButton;
        this.secondChip = secondChip;
        this.toolbarLayout = plProfileLayout;
        this.actionButton = recordingBtn;
        this.bottomLayout = findingsLayout;
        this.addButton = addButton;
        this.contentLayout = listLayout;
        this.containerLayout = frameLayout2;
        this.emptyText = noDataText;
        this.recyclerView = recordingsList;
        this.footerLayout = recordingsListLayout;
        // The other eleven parameters, including both avatar layouts, both record titles,
        // searchButton, header and rootLayout, are accepted but not kept.
        this.statusText = recordsText;
    }

    public ReplayViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(ReplayViewModel viewModel);

}
