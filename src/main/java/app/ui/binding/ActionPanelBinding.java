/*
 * Abstract view binding for an action panel layout that keeps three views: a material button and
 * two linear layouts. The constructor passes the binding component, root and local field count up
 * to ViewDataBinding, then stores only the button and the two panels as public final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ActionPanelBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final LinearLayout leftPanel;

    @NonNull
    public final LinearLayout rightPanel;

    /**
     * Of the twelve views passed in after localFieldCount, only actionButtonView, leftPanelLayout
     * and rightPanelLayout are kept. The divider, guidelines and text views are accepted but are
     * not stored on this type.
     */
    public ActionPanelBinding(@Nullable Object bindingComponent, View root, int localFieldCount,
                              @NonNull View divider, @NonNull MaterialButton actionButtonView,
                              @NonNull LinearLayout manualLayout, @NonNull LinearLayout verticalLayout,
                              @NonNull Guideline insertButton, @NonNull Guideline insertListenSteth, @NonNull LinearLayout leftPanelLayout,
                              @NonNull TextView questionText2, @NonNull LinearLayout rightPanelLayout, @NonNull TextView StethAudio,
                              @NonNull TextView garnoBex, @NonNull TextView positionSteth) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButtonView;
        this.leftPanel = leftPanelLayout;
        this.rightPanel = rightPanelLayout;
    }

}
