/*
 * Keeps a WebView and an included toolbar binding for a screen showing web content. The
 * constructor stores both and registers the toolbar as a contained child so it rebinds along with
 * this binding.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

public abstract class WebViewBinding2 extends ViewDataBinding {

    public final ToolbarBindingBase stateHolder;
    public final WebView webView;

    public WebViewBinding2(
            Object bindingComponent,
            View root,
            int localFieldCount,
            ToolbarBindingBase stateHolder,
            WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.stateHolder = stateHolder;
        // Registration is skipped when the include is absent, which leaves stateHolder null.
        if (this.stateHolder != null) {
            setContainedBinding(this.stateHolder);
        }
        this.webView = webView;
    }
}
