/*
 * Abstract binding that keeps a single LinearLayout as containerLayout. Binding component, root
 * and local field count are forwarded to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class SimpleLinearBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout containerLayout;

    public SimpleLinearBinding(@Nullable Object bindingComponent, View root, int localFieldCount,
                               @NonNull LinearLayout containerLayout) {
        super(bindingComponent, root, localFieldCount);
        this.containerLayout = containerLayout;
    }

}
