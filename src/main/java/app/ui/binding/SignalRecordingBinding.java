/*
 * Abstract binding for the signal recording layout that holds references to its controls, the
 * CustomSignalView and a RecordingViewModel for a subclass to bind. The constructor takes sixteen
 * views in layout order and keeps twelve of them as fields under the same names; a subclass
 * implements setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import app.stream.rtc.recording.RecordingViewModel;

import com.solveza.connect.recording.view.CustomSignalView;

/**
 * A binding class for views, assigning them as needed to the data container
 * via given variables
 */
public abstract class SignalRecordingBinding extends ViewDataBinding {

    public final Button startButton;

    public final TextView titleView;

    public final LinearLayout signalContainer;

    public final Button stopButton;

    public final TextView statusView;

    public final LinearLayout controlLayout;

    public final CustomSignalView signalView;

    public final LinearLayout buttonLayout;

    public final AppCompatButton saveButton;

    public final Button cancelButton;

    public final TextView timeView;

    public final ImageView iconView;
    /**
     * Public and null until setViewModel runs; getViewModel returns it unchanged.
     */
    public RecordingViewModel mViewModel;

    public SignalRecordingBinding(Object bindingComponent, View view, int index
            , Button startButton
            , TextView titleView
            , LinearLayout signalContainer
            , Button stopButton
            , TextView statusView
            , LinearLayout controlLayout
            , CustomSignalView signalView
            , LinearLayout buttonLayout
            , RelativeLayout mainContainer
            , TextView sessionText
            , AppCompatButton saveButton
            , Button cancelButton
            , FrameLayout streamingLayout
            , TextView timeView
            , LinearLayout recFragment
            , ImageView iconView
    ) {
        // mainContainer, sessionText, streamingLayout and recFragment are received but not stored,
        // so callers must still pass all sixteen views in this order.
        super(bindingComponent, view, index);
        this.startButton = startButton;
        this.titleView = titleView;
        this.signalContainer = signalContainer;
        this.stopButton = stopButton;
        this.statusView = statusView;
        this.controlLayout = controlLayout;
        this.signalView = signalView;
        this.buttonLayout = buttonLayout;
        this.saveButton = saveButton;
        this.cancelButton = cancelButton;
        this.timeView = timeView;
        this.iconView = iconView;
    }

    public RecordingViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * getViewModel reads only mViewModel, so the implementation needs to store the model there.
     */
    public abstract void setViewModel(RecordingViewModel vm);
}
