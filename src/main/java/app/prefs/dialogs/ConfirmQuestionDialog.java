/*
 * Asks a yes/no question and tells the parent fragment when the answer is yes. newInstance stores
 * the text under "QUESTION", and onCreateDialog reads it back into the message. The positive
 * button dismisses, then calls onQuestionConfirmed on a parent that implements
 * ConfirmQuestionListener. The negative button only dismisses.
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

public class ConfirmQuestionDialog extends DialogFragment {
    /**
     * The text goes into the arguments bundle rather than a field, so it comes back when the
     * framework recreates the fragment.
     */
    public static ConfirmQuestionDialog newInstance(String QUESTION) {
        ConfirmQuestionDialog fragment = new ConfirmQuestionDialog();
        Bundle args = new Bundle();
        args.putString("QUESTION", QUESTION);
        fragment.setArguments(args);
        return fragment;
    }
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // If the key is absent, the default "" leaves the message empty.
        String question = arguments.getString("QUESTION", "");

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setMessage(question);

        builder.setPositiveButton(R.string.btn_yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismiss();

                // Only a dialog shown through a fragment's child fragment manager has a parent
                // here. One shown from an activity gets null, so nobody is notified.
                Fragment parentFragment = getParentFragment();
                if (parentFragment == null) {
                    return;
                } else if (parentFragment instanceof ConfirmQuestionListener) {
                    ((ConfirmQuestionListener) parentFragment).onQuestionConfirmed();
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

    public interface ConfirmQuestionListener {
        void onQuestionConfirmed();
    }
}
