/*
 * Holds final references to one button and one text view for a layout that observes no values of
 * its own. The binding component, root and observed-field count go to ViewDataBinding unchanged,
 * and the two views are stored exactly as passed in.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DocumentBaseBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.Button backButton;
    @NonNull
    public final android.widget.TextView messageTv;

    public DocumentBaseBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.Button backButton
        , android.widget.TextView messageTv
        ) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.messageTv = messageTv;
    }
}
