/*
 * Holds the views of a warning dialog layout as public final fields, each set once in the
 * constructor for subclasses and callers to read. It keeps no other state and registers no
 * observed fields; the local field count goes straight to the library base.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for warning dialogs. backToHoBack_btnLay and text04View go into the
 * constructor but are not kept as fields.
 */
public abstract class DialogBaseBinding extends ViewDataBinding {
    public final TextView text02View;
    public final TextView text03View;
    public final TextView text04View;
    public final Button noButton;
    public final TextView patientName_textView;
    public final TextView patInfoView;
    public final Button yesButton;
    public DialogBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout backToHoBack_btnLay, TextView text02View, TextView text03View,
            TextView text04View, TextView patient_Name_textView, Button noButton,
        TextView patInfoView, Button yesButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.text02View = text02View;
        this.text03View = text03View;
        this.text04View = text04View;
        this.noButton = noButton;
        // The parameter patient_Name_textView fills patientName_textView. Argument order, not
        // names, decides which view ends up in which field, so subclasses must pass views in
        // exactly this order.
        this.patientName_textView = patient_Name_textView;
        this.patInfoView = patInfoView;
        this.yesButton = yesButton;
    }
}
