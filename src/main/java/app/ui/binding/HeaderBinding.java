/*
 * Abstract data-binding base that keeps a retry Button and a message TextView, and holds a
 * VersionCheckViewModel that the subclass's setViewModel fills.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.login.VersionCheckViewModel;

public abstract class HeaderBinding extends ViewDataBinding {

    public final Button retryButton;
    public final TextView messageText;
    public VersionCheckViewModel mViewModel;

    public HeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout rootLayout,
            Button retryButton,
            TextView title,
            TextView upgradeBtn) {
        // rootLayout and title are dropped. messageText holds the upgradeBtn parameter, which is a
        // TextView.
        super(_bindingComponent, _root, _localFieldCount);
        this.retryButton = retryButton;
        this.messageText = upgradeBtn;
    }

    public VersionCheckViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(VersionCheckViewModel viewModel);

}
