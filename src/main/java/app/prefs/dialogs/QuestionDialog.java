/*
 * Asks a yes/no question read from the "QUESTION" argument and tells the hosting activity when the
 * answer is yes. It works like ConfirmQuestionDialog but reports to the activity through
 * QuestionListener instead of to a parent fragment. It has no factory, so callers must set a
 * bundle with "QUESTION" before showing it. No only dismisses.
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

public class QuestionDialog extends DialogFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // A missing key gives an empty message.
        String question = arguments.getString("QUESTION", "");

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setMessage(question);

        builder.setPositiveButton(R.string.btn_yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismiss();
                // The activity is fetched after dismiss(). If it is null or not a
                // QuestionListener, the yes is dropped.
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                } else if (activity instanceof QuestionListener) {
                    ((QuestionListener) activity).onQuestionConfirmed();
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

    public interface QuestionListener {
        void onQuestionConfirmed();
    }
}
