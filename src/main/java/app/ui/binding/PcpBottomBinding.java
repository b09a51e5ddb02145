/*
 * Base binding for a page with a bottom area and a continue button; of its view arguments it keeps
 * only the continue button, which it exposes as a public field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class PcpBottomBinding extends ViewDataBinding {

  public final Button continueButton;

  public PcpBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomLl, Button continueBtn, ImageView pcpIv, TextView textView3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueButton = continueBtn;
  }
}
