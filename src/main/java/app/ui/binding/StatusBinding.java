/*
 * Holds two status text views and an included toolbar binding for a status screen.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class StatusBinding extends ViewDataBinding {

  public final ToolbarBindingBase toolbarInclude;
  public final TextView textPrimary;
  public final TextView textSecondary;

  public StatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView statusText, TextView statusText2, LinearLayout llWebView, TextView title_text,
      ToolbarBindingBase toolbarInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textPrimary = statusText;
    this.textSecondary = statusText2;
    this.toolbarInclude = toolbarInclude;
    // Registering the include as a contained binding lets this binding pass lifecycle and
    // rebinding on to it; a null include skips the registration.
    if (toolbarInclude != null) {
      setContainedBinding(toolbarInclude);
    }
  }
}
