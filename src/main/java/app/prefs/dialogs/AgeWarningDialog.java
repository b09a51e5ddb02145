/*
 * Shows an age warning from a data-bound layout and tells the parent fragment when the user
 * presses the layout's button. The "AGE_GROUP" argument is formatted into the message text. The
 * dialog has no AlertDialog buttons. Instead, the layout's back button calls onConfirmClicked,
 * which notifies a parent that implements AgeWarningListener and then dismisses.
 */
package app.prefs.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.ui.binding.DocumentBaseBinding;

import com.solveza.connect.R;

public class AgeWarningDialog extends DialogFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        Bundle arguments = getArguments();
        // Arguments must be set before the dialog is created, because the bundle is read without a
        // null check. A missing key puts "" into the message.
        String ageGroup = arguments.getString("AGE_GROUP", "");

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        DocumentBaseBinding uiBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.dialog_dob_warning_01, null, false);

        uiBinding.messageTv.setText(getString(R.string.dialog_Warning_01_text, ageGroup));

        uiBinding.backButton.setOnClickListener(this::onConfirmClicked);

        builder.setView(uiBinding.getRoot());

        return builder.create();
    }

    /**
     * The parent is notified before dismiss(). If the parent is null or is not an
     * AgeWarningListener, the dialog just closes.
     */
    public void onConfirmClicked(View view) {
        Fragment parentFragment = getParentFragment();
        if(parentFragment == null) {
            ;
        } else if (parentFragment instanceof AgeWarningListener) {
            ((AgeWarningListener) parentFragment).onAgeWarningAcknowledged();
        }
        dismiss();
    }

    public interface AgeWarningListener {
        void onAgeWarningAcknowledged();
    }
}
