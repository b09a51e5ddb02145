/*
 * Asks the user to confirm logging out, as a title-only dialog with yes/no buttons. Yes dismisses
 * and calls onLogoutConfirmed if the hosting activity implements LogoutListener. No only dismisses
 * and does not tell the host. No arguments are read.
 */
package app.prefs.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.solveza.connect.R;

public class LogoutDialog extends DialogFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // The question is shown as the title, and there is no message body.
        builder.setTitle(R.string.log_out_heading);

        builder.setPositiveButton(R.string.btn_yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismiss();
                // The activity is fetched after dismiss(). If it is null or not a LogoutListener,
                // the logout request goes nowhere.
                FragmentActivity activity = getActivity();
                if(activity == null) {
                    return;
                } else if (activity instanceof LogoutListener) {
                    ((LogoutListener) activity).onLogoutConfirmed();
                }
            }
        });

        builder.setNegativeButton(R.string.btn_no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismiss();
            }
        });

        return builder.create();
    }

    public interface LogoutListener {
        void onLogoutConfirmed();
    }
}
