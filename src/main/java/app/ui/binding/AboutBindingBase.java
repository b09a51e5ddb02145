/*
 * Declares the views and view-model slot of the about screen for a subclass that maps the inflated
 * layout. The subclass passes the mapped views in. The constructor keeps four buttons, two text
 * views, the constraint layout and the scroll view as final fields. The AboutViewModel sits in
 * mViewModel, which getViewModel reads and which only the subclass's setViewModel assigns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.info.AboutViewModel;

import com.google.android.material.button.MaterialButton;

public abstract class AboutBindingBase extends ViewDataBinding {
    public final MaterialButton firstButton;
    public final MaterialButton fourthButton;
    public final ConstraintLayout rootLayout;
    public final MaterialButton secondButton;
    public final ScrollView scrollView;
    public final TextView subtitleText;
    public final MaterialButton thirdButton;
    public final TextView titleText;

    public AboutViewModel mViewModel;

    /**
     * Arguments map to fields by position, not by name: titleText takes the second TextView and
     * subtitleText the fourth. localFieldCount goes straight to ViewDataBinding and sizes the
     * observer slots the subclass registers; AboutScreenBinding passes 1.
     */
    public AboutBindingBase(Object bindingComponent, View root, int localFieldCount, TextView textView, ImageView imageView, MaterialButton button, MaterialButton button2, MaterialButton button3, MaterialButton button4, TextView textView2, TextView textView3, TextView textView4, LinearLayout linearLayout, ConstraintLayout constraintLayout, ScrollView scrollView2) {
        super(bindingComponent, root, localFieldCount);
        this.firstButton = button;
        this.secondButton = button2;
        this.thirdButton = button3;
        this.fourthButton = button4;
        this.titleText = textView2;
        this.subtitleText = textView4;
        this.rootLayout = constraintLayout;
        this.scrollView = scrollView2;
    }

    public AboutViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Abstract so the subclass can store the model, mark its own dirty bit and request a rebind.
     */
    public abstract void setViewModel(AboutViewModel aboutViewModel);
}
