/*
 * Shows a message with an optional title and one OK button that only dismisses. newInstance stores
 * the message under "QUESTION_STRING", and stores the title under "TITLE_STRING" only when one is
 * given. onCreateDialog reads both back. The dialog reports nothing to its host.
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

public class MessageDialog extends DialogFragment  {

    public static MessageDialog newInstance(String QUESTION, String TITLE) {
        MessageDialog fragment = new MessageDialog();
        Bundle args = new Bundle();
        args.putString("QUESTION_STRING", QUESTION);
        // A null title leaves the key out of the bundle. The reader's default "" then means no
        // title is set.
        if(TITLE != null) {
            args.putString("TITLE_STRING", TITLE);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        String question = arguments.getString("QUESTION_STRING", "");
        String title = arguments.getString("TITLE_STRING", "");

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // An empty title from the caller has the same effect as null: no title row.
        if (!title.isEmpty()){
            builder.setTitle(title);
        }
        builder.setMessage(question);

        builder.setPositiveButton(R.string.btn_ok, this::onOkClicked);
        return builder.create();
    }

    public void onOkClicked(DialogInterface dialog, int which){
        dismiss();
    }
}
