/*
 * Abstract binding for a report page showing a WebView with an action button and an included
 * toolbar binding.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class WebReportBinding extends ViewDataBinding
{
    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final WebView webView;

    @NonNull
    public final ToolbarBindingBase toolbarBinding;

    public WebReportBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton actionButton, LinearLayout cardContainer, WebView webView, ToolbarBindingBase toolbarBinding)
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.webView = webView;
        this.toolbarBinding = toolbarBinding;
        // A non-null toolbar becomes this binding's contained binding, so its rebind requests go
        // through this one; cardContainer is accepted but not stored.
        if (toolbarBinding != null)
            setContainedBinding(this.toolbarBinding);
    }
}
