/*
 * Shows an offline message with yes/no buttons and reports either answer to the hosting activity.
 * Yes calls onOfflineConfirmed and No calls onOfflineDismissed, in each case only when the
 * activity implements OfflineListener. A back press or outside tap reaches neither method.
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

public class OfflineDialog extends DialogFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());


        String message = getString(R.string.dialog_offline_dialog_text);
        builder.setMessage(message);

        builder.setPositiveButton(R.string.btn_yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // In both listeners, dismiss() runs before the host lookup.
                dismiss();
                if (getActivity() == null) {
                    return;
                } else if (getActivity() instanceof OfflineListener) {
                    ((OfflineListener) getActivity()).onOfflineConfirmed();
                }
            }
        });

       // The negative button is reported too, so implementers must handle both methods the
       // interface declares.
       builder.setNegativeButton(R.string.btn_no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismiss();
                if (getActivity() == null) {
                    return;
                } else if (getActivity() instanceof OfflineListener) {
                    ((OfflineListener) getActivity()).onOfflineDismissed();
                }
            }
        });

        return builder.create();
    }

    public interface OfflineListener {
        void  onOfflineDismissed();
        void onOfflineConfirmed();
    }
}
