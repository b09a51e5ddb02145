/*
 * Abstract data-binding base that keeps an included toolbar binding in bottomNav and registers it
 * with setContainedBinding so that it is tied to this binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DocumentBindingBase extends ViewDataBinding {
	public final ToolbarBindingBase bottomNav;

	public DocumentBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ToolbarBindingBase bottomNav) {
		super(_bindingComponent, _root, _localFieldCount);
		this.bottomNav = bottomNav;
		setContainedBinding(this.bottomNav);
	}
}
