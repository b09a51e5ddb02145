/*
 * Asks whether to discard documentation, with a fixed message and yes/no buttons. Yes dismisses,
 * then calls onDiscardConfirmed if the hosting activity implements DiscardListener. No only
 * dismisses. No arguments are read, so the dialog can be shown without setArguments.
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

public class DiscardDocumentationDialog extends DialogFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        String message = getString(R.string.dialog_discard_documentation);
        builder.setMessage(message);

        builder.setPositiveButton(R.string.btn_yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog is dismissed before the callback, so the host's handler runs while
                // the dialog is already closing.
                dismiss();

                FragmentActivity activity = getActivity();
                // A detached fragment has no activity, and the callback is then skipped.
                if (activity == null) {
                    return;
                } else if (activity instanceof DiscardListener) {
                    ((DiscardListener) activity).onDiscardConfirmed();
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

    public interface DiscardListener {
        void onDiscardConfirmed();
    }
}
