/*
 * Abstract data-binding holder for a page with a header toolbar and a web view. The nested toolbar
 * binding is kept, and it is registered as contained only when not null.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

public abstract class WebContentBinding extends ViewDataBinding {

    public final ToolbarBindingBase headerBinding;
    public final WebView webView;

    public WebContentBinding(Object bindingComponent, View view, int localFieldCount, ToolbarBindingBase toolbarBindingBase, WebView webView) {
        super(bindingComponent, view, localFieldCount);
        this.headerBinding = toolbarBindingBase;
        if (toolbarBindingBase != null) {
            setContainedBinding(toolbarBindingBase);
        }
        this.webView = webView;
    }
}
