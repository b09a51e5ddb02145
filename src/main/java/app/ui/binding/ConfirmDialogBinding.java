/*
 * Abstract binding for a confirm dialog layout that keeps references to its title, its confirm and
 * cancel buttons and its container, so that subclasses and callers can reach those views directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * A binding class for views, assigning them as needed to the data container
 * via given variables
 */
public abstract class ConfirmDialogBinding extends ViewDataBinding {

    public final TextView titleView;

    public final MaterialButton confirmButton;

    public final MaterialButton cancelButton;

    public final RelativeLayout dialogContainer;

    public ConfirmDialogBinding(Object bindingComponent, View view, int index
            , TextView messageView
            , View separator
            , TextView titleView
            , LinearLayout alertDialogBtnLyt
            , LinearLayout alertContentLyt
            , MaterialButton confirmButton
            , Guideline guideLine
            , Guideline guideLine1
            , LinearLayout alertLinLyt
            , MaterialButton cancelButton
            , RelativeLayout dialogContainer
    ) {
        // The constructor takes eleven views in layout order but stores only four: messageView,
        // separator, the three inner LinearLayouts and both guidelines are received and not kept,
        // so a subclass must still pass all eleven in this exact order.
        super(bindingComponent, view, index);
        this.titleView = titleView;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.dialogContainer = dialogContainer;
    }

}
