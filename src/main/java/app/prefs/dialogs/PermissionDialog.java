/*
 * Tells the user to accept the permissions that follow, with one Continue button. The button only
 * calls dismiss(). The hosting activity is told through onDismiss, which calls
 * onPermissionsDismissed when the activity implements PermissionListener.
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

public class PermissionDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        String message = getString(R.string.dialog_Accept_the_following_permission);
        builder.setMessage(message);

        builder.setPositiveButton(R.string.bt_continue, this::onOkClicked);
        return builder.create();
    }

    /**
     * The host is not called here. dismiss() leads to onDismiss, which makes the one callback.
     */
    public void onOkClicked(DialogInterface dialog, int which){
        dismiss();
    }

    /**
     * Fires for the button, back press and outside taps alike, so the host is notified however the
     * dialog closes; super.onDismiss is called first.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The activity is read after super.onDismiss. If it is null, as when the fragment is
        // already detached, the callback is skipped.
        FragmentActivity activity = getActivity();
        if(activity == null){
            return;
        } else if(activity instanceof PermissionListener) {
            ((PermissionListener) activity).onPermissionsDismissed();
        }
    }

    public interface PermissionListener {
        void onPermissionsDismissed();
    }
}
