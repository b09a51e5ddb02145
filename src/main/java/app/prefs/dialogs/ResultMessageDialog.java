/*
 * Shows a fixed result-classification message with an OK button that only closes it. Nothing is
 * read from arguments, and the host gets no callback.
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

public class ResultMessageDialog extends DialogFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        String message = getString(R.string.result_classif_message);
        builder.setMessage(message);

        builder.setPositiveButton(R.string.btn_ok, this::onOkClicked);

        return builder.create();
    }

    /**
     * It has the DialogInterface.OnClickListener signature, so it can be passed as a method
     * reference. Both parameters are ignored.
     */
    public void onOkClicked(DialogInterface dialog, int which){
        dismiss();
    }
}
