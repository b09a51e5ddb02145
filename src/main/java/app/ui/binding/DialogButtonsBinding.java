/*
 * Abstract data-binding base for a dialog with two buttons. Subclasses pass every view of the
 * layout to the constructor, but only the positive and negative buttons are kept as fields; the
 * button bar, guidelines, title and message are accepted and not stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class DialogButtonsBinding extends ViewDataBinding
{
    @NonNull
    public final Button positiveButton;
    @NonNull
    public final Button negativeButton;

    public DialogButtonsBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout bottomButtons, Button positiveButton, Button negativeButton, Guideline leftGuideline, Guideline rightGuideline, TextView title, TextView message)
    {
        super(bindingComponent, root, localFieldCount);
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
    }
}
