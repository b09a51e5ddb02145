/*
 * Abstract binding base that adds nothing to ViewDataBinding and passes its three arguments
 * straight through.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ViewOnlyBindingBase extends ViewDataBinding {
	public ViewOnlyBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
		super(_bindingComponent, _root, _localFieldCount);
	}
}
