/*
 * Asks whether to end a live stream, with End and Continue buttons labelled from string resources.
 * End dismisses and calls onEndStreamConfirmed on the hosting activity when it implements
 * EndStreamListener. Continue only dismisses. No arguments are read.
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

public class EndStreamDialog extends DialogFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());


        String message = getString(R.string.end_live_stream_question);
        builder.setMessage(message);

        builder.setPositiveButton(R.string.End_stream, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismiss();
                // The activity is fetched after dismiss(). If it is null or not an
                // EndStreamListener, the end request is dropped without notice.
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                } else if (activity instanceof EndStreamListener) {
                    ((EndStreamListener) activity).onEndStreamConfirmed();
                }
            }
        });

        // Continue reports nothing, so the host learns of a choice only through the End button.
        builder.setNegativeButton(R.string.Continue_stream, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismiss();
            }
        });

        return builder.create();
    }

    public interface EndStreamListener {
        void onEndStreamConfirmed();
    }
}
