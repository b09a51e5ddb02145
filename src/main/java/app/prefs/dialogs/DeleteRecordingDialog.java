/*
 * Confirms deleting a recording whose number comes from the "REC_I" argument. Yes dismisses, then
 * calls onDeleteConfirmed on the hosting activity if it implements DeleteListener. No only
 * dismisses. The callback carries no index, so the host has to remember which recording it asked
 * about.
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

public class DeleteRecordingDialog extends DialogFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // getInt returns 0 when "REC_I" is absent, so the message then shows 0. The value is boxed
        // and passed as the format argument.
        Integer recI = arguments.getInt("REC_I");

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        String message = getString(R.string.dialog_delete_recording_X, recI);
        builder.setMessage(message);

        builder.setPositiveButton(R.string.btn_yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismiss();
                // getActivity() is called again after dismiss(). A null host, or one that is not a
                // DeleteListener, gets no callback.
                if(getActivity() == null) {
                    return;
                } else if (getActivity() instanceof DeleteListener) {
                    ((DeleteListener) getActivity()).onDeleteConfirmed();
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

    public interface DeleteListener {
        void onDeleteConfirmed();
    }
}
