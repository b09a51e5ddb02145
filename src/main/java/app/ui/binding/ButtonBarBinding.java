/*
 * Abstract view binding for a button bar with a cancel button, a confirm button and a title text,
 * handed in by a subclass through the constructor and kept as public final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonBarBinding extends ViewDataBinding {
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final Button confirmButton;

    @NonNull
    public final TextView titleText;

    public ButtonBarBinding(@Nullable Object bindingComponent, View root, int localFieldCount,
                            @NonNull LinearLayout buttonFrameView,
                            Button cancelButtonView, Button confirmButtonView, @NonNull TextView titleTextView) {
        super(bindingComponent, root, localFieldCount);
        this.cancelButton = cancelButtonView;
        this.confirmButton = confirmButtonView;
        this.titleText = titleTextView;
    }

}
