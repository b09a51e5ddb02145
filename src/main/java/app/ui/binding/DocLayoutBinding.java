/*
 * Gives typed access to a document screen's header, body and footer layouts, its next button and
 * an included bottom-navigation binding. A subclass supplies these through the constructor, which
 * keeps the fields below and hands the binding machinery its component, root view and local field
 * count.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class DocLayoutBinding extends ViewDataBinding {
    public final LinearBaseBinding bottomNavInclude;
    public final RelativeLayout footerLayout;
    public final RelativeLayout headerLayout;
    public final RelativeLayout bodyLayout;
    public final Button nextButton;

    public DocLayoutBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout headerLayout, RelativeLayout buttonRow, RelativeLayout bodyLayout, Button doc4Button, Guideline guideline1, Guideline guideline10, Guideline guideline100, Guideline guideline1000, Guideline guideline11, Guideline guideline12, LinearBaseBinding salesInclude, LinearLayout loginLayout, RelativeLayout footerLayout, TextView forgotPassword, TextView doc1Text1) {
        super(bindingComponent, root, localFieldCount);
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        // doc4Button is exposed as nextButton and salesInclude as bottomNavInclude, so callers
        // reach them only by those field names.
        this.nextButton = doc4Button;
        this.bottomNavInclude = salesInclude;
        // link the included binding back to this containing binding
        if (salesInclude != null) {
            // The null check lets a layout without the include use this base class without a
            // NullPointerException.
            setContainedBinding(salesInclude);
        }
        this.footerLayout = footerLayout;
    }
}
