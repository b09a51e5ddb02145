/*
 * Declares the views of a screen built around a RecyclerView with header texts, buttons and two
 * images, plus the WaveformViewModel bound to them. A subclass maps the inflated views and passes
 * them in. The constructor keeps eighteen of them as final fields. The model sits in mViewModel,
 * read through getViewModel and assigned only by the subclass's setViewModel.
 */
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

public abstract class ListScreenBindingBase extends ViewDataBinding {
    public final TextView recordDescriptionText;
    public final ImageView waveformImage;
    public final TextView murmurText;
    public final TextView patientNameText;
    public final TextView murmurHintText;
    public final LinearLayout userModeLayout;
    public final LinearLayout headerLayout;
    public final ImageView logoView;
    public final ImageButton firstButton;
    public final TextView proportionText;
    public final Button secondButton;
    public final TextView titleText;
    public final TextView soundTypeText;
    public final Button thirdButton;
    public final TextView resultDetailText;
    public final TextView garnoBexText;
    public final RecyclerView recyclerView;
    public final TextView beatsText;
    public WaveformViewModel mViewModel;

    /**
     * Fields come from arguments by position, not by parameter name. headerLayout is the second
     * LinearLayout and userModeLayout the fifth. resultDetailText takes the TextView parameter
     * named relativeLayout3. Most argument types repeat, so a reordered call still compiles but
     * wires the wrong views.
     */
    public ListScreenBindingBase(Object bindingComponent, View root, int localFieldCount, ImageView imageView, LinearLayout linearLayout, TextView textView, LinearLayout linearLayout2, TextView textView2, TextView textView3, RecyclerView recyclerView2, LinearLayout linearLayout3, TextView textView4, TextView textView5, Button button, Button button2, TextView textView6, TextView textView7, TextView textView8, ImageButton imageButton, LinearLayout linearLayout4, LinearLayout linearLayout5, LinearLayout linearLayout6, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, TextView relativeLayout3, TextView textView9, ImageView imageView2) {
        super(bindingComponent, root, localFieldCount);
        this.logoView = imageView;
        this.titleText = textView;
        this.headerLayout = linearLayout2;
        this.garnoBexText = textView2;
        this.murmurHintText = textView3;
        this.recyclerView = recyclerView2;
        this.soundTypeText = textView4;
        this.murmurText = textView5;
        this.secondButton = button;
        this.thirdButton = button2;
        this.beatsText = textView6;
        this.patientNameText = textView7;
        this.proportionText = textView8;
        this.firstButton = imageButton;
        this.userModeLayout = linearLayout5;
        this.resultDetailText = relativeLayout3;
        this.recordDescriptionText = textView9;
        this.waveformImage = imageView2;
    }

    public WaveformViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Abstract so the subclass can record the model, set its dirty bit and request a rebind.
     */
    public abstract void setViewModel(WaveformViewModel waveformViewModel);
}
