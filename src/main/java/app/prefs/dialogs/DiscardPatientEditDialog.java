/*
 * Asks whether to discard edits to a patient record, with a fixed message and yes/no buttons. Yes
 * dismisses, then calls onEditDiscardConfirmed on the hosting activity if it implements
 * EditDiscardListener. No dismisses without a callback. Nothing is read from arguments.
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

public class DiscardPatientEditDialog extends DialogFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        String message = getString(R.string.dialog_discard_patient_edition);
        builder.setMessage(message);

        builder.setPositiveButton(R.string.btn_yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismiss();

                // The activity is fetched once into a local, so the null check and the cast use
                // the same reference.
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                } else if (activity instanceof EditDiscardListener) {
                    ((EditDiscardListener) activity).onEditDiscardConfirmed();
                }
            }
        });

        // Declining sends no callback, so the host cannot tell a No apart from a back press.
        builder.setNegativeButton(R.string.btn_no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismiss();
            }
        });

        return builder.create();
    }

    public interface EditDiscardListener {
        void onEditDiscardConfirmed();
    }
}
