/*
 * Abstract binding for a loading screen tied to a StethoscopeSaveViewModel: it keeps the cancel
 * button, progress bar and retry button, and leaves setViewModel to LoadingErrorBinding, which
 * stores the model and rebinds.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.device.StethoscopeSaveViewModel;

public abstract class LoadingBinding extends ViewDataBinding
{
    @NonNull
    public final MaterialButton cancelButton;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final Button retryButton;
    /**
     * Read by the subclass's bindings and retry handler; assign it through setViewModel so the
     * views are rebound.
     */
    public StethoscopeSaveViewModel mViewModel;

    /**
     * bottomLayout and errorText are accepted but not stored here.
     */
    public LoadingBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout bottomLayout, MaterialButton cancelButton, TextView errorText, ProgressBar progressBar, Button retryButton)
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.progressBar = progressBar;
        this.retryButton = retryButton;
    }

    public StethoscopeSaveViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable StethoscopeSaveViewModel viewModel);
}
