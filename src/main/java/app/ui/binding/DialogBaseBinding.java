package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for warning dialogs. backToHoBack_btnLay and dialog_Warning_text04View go into the
 * constructor but are not kept as fields.
 */
public abstract class DialogBaseBinding extends ViewDataBinding {
    public final TextView dialog_Warning_text02View;
    public final TextView dialog_Warning_text03View;
    public final Button nextButton;
    public final TextView patientName_textView;
    public final TextView patInfoView;
    public final Button yesButton;
    public DialogBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout backToHoBack_btnLay, TextView dialog_Warning_text02View, TextView dialog_Warning_text03View,
            TextView dialog_Warning_text04View, TextView patient_Name_textView, Button nextButton,
        TextView patInfoView, Button yesButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dialog_Warning_text02View = dialog_Warning_text02View;
        this.dialog_Warning_text03View = dialog_Warning_text03View;
        this.nextButton = nextButton;
        // The patient_Name_textView parameter is stored as patientName_textView.
        this.patientName_textView = patient_Name_textView;
        this.patInfoView = patInfoView;
        this.yesButton = yesButton;
    }
}
