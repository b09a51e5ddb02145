/*
 * Abstract binding for one stethoscope list row, holding its label, selection icon, id text and
 * row layout, with a static inflate that builds it from the item_steth layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solveza.connect.R;

public abstract class StethoscopeItemBinding extends ViewDataBinding
{
    @NonNull
    public final TextView label;
    @NonNull
    public final RelativeLayout viewRL;
    @NonNull
    public final ImageView selectedIv;
    @NonNull
    public final TextView stethoscopeId;

    /**
     * viewRL comes from the caller, not from slot 0.
     */
    public StethoscopeItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView label, LinearLayout subtitleLayout, ImageView selectedIv, ImageView micIcon, TextView stethoscopeId, RelativeLayout viewRL)
    {
        // subtitleLayout and micIcon are accepted but not stored.
        super(_bindingComponent, _root, _localFieldCount);

        this.label = label;

        this.selectedIv = selectedIv;

        this.stethoscopeId = stethoscopeId;
        this.viewRL = viewRL;
    }

    @NonNull
    public static StethoscopeItemBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean z)
    {
        // The cast holds only if the binding generated for item_steth extends this class; z acts
        // as attachToRoot, so when true the row is attached to viewGroup.
        return ((StethoscopeItemBinding) DataBindingUtil.inflate(inflater, R.layout.item_steth, viewGroup, z
                , DataBindingUtil.getDefaultComponent()));
    }
}
