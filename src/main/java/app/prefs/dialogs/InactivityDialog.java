/*
 * Warns about app inactivity and offers a single stay-logged-in button. The button dismisses and
 * calls onStayLoggedIn. onCancel, which runs on a back press or outside tap, makes the same call.
 * Either way, a hosting activity that implements InactivityListener learns that the user is back.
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

public class InactivityDialog extends DialogFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());


        String message = getString(R.string.dialog_app_inactivity);
        builder.setMessage(message);

        builder.setPositiveButton(R.string.bt_stay_logged_in, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismiss();
                if (getActivity() == null) {
                    return;
                } else if (getActivity() instanceof InactivityListener) {
                    ((InactivityListener) getActivity()).onStayLoggedIn();
                }
            }
        });

        return builder.create();
    }

    /**
     * Cancelling does not go through the button listener. This override makes sure a back press or
     * outside tap still tells the host.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        if (getActivity() == null) {
            return;
        } else if (getActivity() instanceof InactivityListener) {
            ((InactivityListener) getActivity()).onStayLoggedIn();
        }
    }


    public interface InactivityListener {
        void  onStayLoggedIn();
    }
}
