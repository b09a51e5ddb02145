/*
 * Warns that patient information is missing and lets the user continue or cancel. Continue
 * dismisses and calls onContinueConfirmed on the parent fragment when it implements
 * MissingInfoListener. Cancel only dismisses. The listener is the parent fragment, not the
 * activity, so Continue reaches someone only when the dialog is shown through a fragment's child
 * fragment manager.
 */
package app.prefs.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.solveza.connect.R;

public class MissingInfoDialog  extends DialogFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        String title = getString(R.string.dialog_Missing_patient_information);
        builder.setTitle(title);

        String message = getString(R.string.dialog_Missing_patient_information_text);
        builder.setMessage(message);

        builder.setPositiveButton(R.string.bt_continue, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismiss();

                // This is null when the dialog was shown from the activity's fragment manager, and
                // the callback is then skipped.
                Fragment parentFragment = getParentFragment();
                if (parentFragment == null) {
                    return;
                } else if(parentFragment instanceof MissingInfoListener) {
                    ((MissingInfoListener) parentFragment).onContinueConfirmed();
                }
            }
        });

        // Cancel sends no callback, so the parent hears only about Continue.
        builder.setNegativeButton(R.string.bt_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismiss();
            }
        });

        return builder.create();
    }

    public interface MissingInfoListener {
        void  onContinueConfirmed();
    }
}
