/*
 * Exposes the allow, deny and settings buttons and the content layout of the permissions screen. A
 * static inflate builds the binding from R.layout.activity_permissions, and callers then attach
 * listeners to the public fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.solveza.connect.R;
import com.google.android.material.button.MaterialButton;

public abstract class PermissionsBinding extends ViewDataBinding {
    public final MaterialButton allowBt;
    public final MaterialButton denyBt;
    public final RelativeLayout contentLayout;
    public final Button settingsBt;

    /**
     * The separator and the buttons layout arrive as arguments but are not stored, so only these
     * four views are reachable here.
     */
    public PermissionsBinding(Object obj, View view, int i, View separator, MaterialButton allowBt, MaterialButton denyBt, LinearLayout buttonsLayout, RelativeLayout contentLayout, Button settingsBt) {
        super(obj, view, i);
        this.allowBt = allowBt;
        this.denyBt = denyBt;
        this.contentLayout = contentLayout;
        this.settingsBt = settingsBt;
    }

    /**
     * Inflates with a null parent and attach set to false, so the caller must add getRoot() to a
     * window or container itself.
     */
    public static PermissionsBinding inflate(LayoutInflater layoutInflater) {
        return (PermissionsBinding) androidx.databinding.DataBindingUtil.inflate(layoutInflater, R.layout.activity_permissions, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
