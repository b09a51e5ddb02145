/*
 * Base for a layout that includes a search list. The constructor keeps the SearchListBinding and,
 * when one is given, ties it to this binding as its container.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class IncludeBindingBase extends ViewDataBinding {
    public final SearchListBinding includedBinding;

    /**
     * The guideline arguments are accepted without being kept; a null included binding is stored
     * as is.
     */
    public IncludeBindingBase(Object bindingComponent, View root, int localFieldCount, Guideline guidelineL, Guideline guidelineR, SearchListBinding searchListBinding) {
        super(bindingComponent, root, localFieldCount);
        this.includedBinding = searchListBinding;
        SearchListBinding searchListBinding2 = searchListBinding;
        if (searchListBinding2 != null) {
            // registers this binding as the container of the included one
            setContainedBinding(searchListBinding2);
        }
    }
}
