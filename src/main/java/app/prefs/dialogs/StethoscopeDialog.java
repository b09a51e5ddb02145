/*
 * Tells the user that no stethoscope is connected and offers Connect or Cancel. Connect goes to
 * onConnectClicked, which dismisses and calls onConnectRequested on the hosting activity if it
 * implements StethoscopeListener. Cancel only dismisses, with no callback.
 */
package app.prefs.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.solveza.connect.R;

public class StethoscopeDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());


        String message = getString(R.string.dialog_No_stethoscope_connected);
        builder.setMessage(message);

        builder.setPositiveButton(R.string.bt_connect, this::onConnectClicked);

        builder.setNegativeButton(R.string.bt_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismiss();
            }
        });

        return builder.create();
    }

    /**
     * It has the click-listener signature, so it can be passed as a method reference. dismiss()
     * runs before the activity is looked up. If the activity is null or not a StethoscopeListener,
     * the connect request is dropped.
     */
    public void onConnectClicked(DialogInterface dialog, int which){
        dismiss();
        if(getActivity() == null) {
            return;
        } else if (getActivity() instanceof StethoscopeListener) {
            ((StethoscopeListener) getActivity()).onConnectRequested();
        }
    }

    public interface StethoscopeListener {
        void  onConnectRequested();
    }
}
