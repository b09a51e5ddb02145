package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.recording.waveform.WaveformViewModel;

/**
 * Base for the waveform list screen; the constructor keeps only the views it assigns below.
 */
public abstract class ListScreenBindingBase extends ViewDataBinding {
    public final TextView badgeText;
    public final ImageView badgeIcon;
    public final TextView countText;
    public final TextView dateText;
    public final TextView descriptionText;
    public final LinearLayout footerLayout;
    public final LinearLayout headerLayout;
    public final ImageView logoView;
    public final ImageButton menuButton;
    public final TextView nameText;
    public final Button primaryButton;
    public final TextView titleText;
    public final TextView statusText;
    public final Button secondaryButton;
    public final RelativeLayout rootLayout;
    public final TextView subtitleText;
    public final RecyclerView recyclerView;
    public final TextView timeText;
    public WaveformViewModel mViewModel;

    /**
     * Parameter order must match the subclass's bindings indices; the unnamed layouts are accepted
     * but not kept.
     */
    public ListScreenBindingBase(Object bindingComponent, View root, int localFieldCount, ImageView imageView, LinearLayout linearLayout, TextView textView, LinearLayout linearLayout2, TextView textView2, TextView textView3, RecyclerView recyclerView2, LinearLayout linearLayout3, TextView textView4, TextView textView5, Button button, Button button2, TextView textView6, TextView textView7, TextView textView8, ImageButton imageButton, LinearLayout linearLayout4, LinearLayout linearLayout5, LinearLayout linearLayout6, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, TextView textView9, ImageView imageView2) {
        super(bindingComponent, root, localFieldCount);
        this.logoView = imageView;
        this.titleText = textView;
        this.headerLayout = linearLayout2;
        this.subtitleText = textView2;
        this.descriptionText = textView3;
        this.recyclerView = recyclerView2;
        this.statusText = textView4;
        this.countText = textView5;
        this.primaryButton = button;
        this.secondaryButton = button2;
        this.timeText = textView6;
        this.dateText = textView7;
        this.nameText = textView8;
        this.menuButton = imageButton;
        this.footerLayout = linearLayout5;
        this.rootLayout = relativeLayout3;
        this.badgeText = textView9;
        this.badgeIcon = imageView2;
    }

    public WaveformViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Implementations store the WaveformViewModel and trigger a rebind.
     */
    public abstract void setViewModel(WaveformViewModel waveformViewModel);
}
