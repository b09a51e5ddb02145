/*
 * Holds typed references to four views of a form screen: the proceed and cancel buttons, the
 * serialNoTiET input field and the bottomNavLl container. The abstract class only copies these
 * references from the constructor, and a subclass supplies the actual views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ProceedFormBinding extends ViewDataBinding {
    public final MaterialButton btnProceed;
    public final TextInputEditText serialNoTiET;
    public final LinearLayout bottomNavLl;
    public final MaterialButton cancelBt;

    /**
     * The divider, textLl, the four guidelines, serialNoTiTIL, hed and mainTextTv are accepted but
     * not stored, so this class gives no access to them.
     */
    public ProceedFormBinding(Object obj, View view, int i, View divider, MaterialButton btnProceed, LinearLayout textLl, TextInputEditText serialNoTiET, Guideline guidelineBottomWrapper, Guideline guidelineEndWrapper, Guideline guidelineStartWrapperbtm, Guideline guidelineTopWrapper, LinearLayout bottomNavLl, MaterialButton cancelBt, TextInputLayout serialNoTiTIL, LinearLayout hed, TextView mainTextTv) {
        super(obj, view, i);
        this.btnProceed = btnProceed;
        this.serialNoTiET = serialNoTiET;
        this.bottomNavLl = bottomNavLl;
        this.cancelBt = cancelBt;
    }
}
