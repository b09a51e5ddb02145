/*
 * Abstract data-binding holder for a screen layout. Subclasses pass in every view the layout maps,
 * but only the action button, the nested toolbar binding, the relative container and the second
 * text view are kept as fields. The guidelines, linear layouts, image view and first text view are
 * accepted and then dropped.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class ContentBinding extends ViewDataBinding {

    public final Button actionButton;
    public final LinearBaseBinding toolbarBinding;
    public final RelativeLayout containerLayout;
    public final TextView titleView;

    public ContentBinding(Object bindingComponent, View view, int localFieldCount, Button button, Guideline guideline, Guideline otherGuideline, LinearBaseBinding contentToolbarBinding, LinearLayout linearLayout, ImageView imageView, LinearLayout otherLinearLayout, RelativeLayout relativeLayout, TextView textView, TextView titleTextView) {
        super(bindingComponent, view, localFieldCount);
        this.actionButton = button;
        this.toolbarBinding = contentToolbarBinding;
        // The toolbar binding is registered as a contained binding only when present, so a null
        // argument leaves the field null without failing.
        if (contentToolbarBinding != null) {
            setContainedBinding(contentToolbarBinding);
        }
        this.containerLayout = relativeLayout;
        this.titleView = titleTextView;
    }
}
