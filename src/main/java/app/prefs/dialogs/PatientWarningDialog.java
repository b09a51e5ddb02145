/*
 * Shows a patient warning from a data-bound layout and asks the user to confirm. The layout is
 * filled with the age group, patient name and patient info given to newInstance. The layout's own
 * yes and no buttons are used instead of AlertDialog buttons. Yes notifies a parent fragment that
 * implements PatientWarningListener and then dismisses. No only dismisses. The "AI_USER" flag
 * shows or hides an extra text view.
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

import app.ui.binding.DialogBaseBinding;

import com.solveza.connect.R;

public class PatientWarningDialog extends DialogFragment {

    /**
     * All four values go into the arguments bundle, so they come back after the fragment is
     * recreated. A null string passed here is read back as "", because getString with a default
     * returns the default for a null value.
     */
    public static PatientWarningDialog newInstance(String ageGroup, String patName, String patInfo, boolean aiUser) {
        PatientWarningDialog fragment = new PatientWarningDialog();
        Bundle args = new Bundle();
        args.putString("AGE_GROUP", ageGroup);
        args.putString("PAT_NAME", patName);
        args.putString("PAT_INFO", patInfo);
        args.putBoolean("AI_USER", aiUser);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        String ageGroup = arguments.getString("AGE_GROUP", "");
        String patName = arguments.getString("PAT_NAME", "");
        String patInfo = arguments.getString("PAT_INFO", "");
        boolean aiUser = arguments.getBoolean("AI_USER", false);


        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        DialogBaseBinding uiBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.dialog_dob_warning_02, null, false);

        uiBinding.yesButton.setOnClickListener(this::onConfirmClicked);
        uiBinding.noButton.setOnClickListener(this::onCancelClicked);


        uiBinding.text04View.setText(patName);
        uiBinding.patInfoView.setText(patInfo);
        uiBinding.text02View.setText(getResources().getString(R.string.dialog_Warning_02_text02, ageGroup));

        // GONE, unlike INVISIBLE, removes the view from layout, so it takes no space when the flag
        // is false.
        if(aiUser){
            uiBinding.text03View.setVisibility(View.VISIBLE);
        } else {
            uiBinding.text03View.setVisibility(View.GONE);
        }

        builder.setView(uiBinding.getRoot());

        return builder.create();
    }

    /**
     * The parent is notified before dismiss(). If the parent is null or not a listener, the dialog
     * simply closes.
     */
    public void onConfirmClicked(View view) {
        Fragment parentFragment = getParentFragment();
        if(parentFragment == null) {
           ;
        } else if (parentFragment instanceof PatientWarningListener) {
            ((PatientWarningListener) parentFragment).onWarningConfirmed();
        }
        dismiss();
    }

    /**
     * Cancelling sends no callback to the parent.
     */
    public void onCancelClicked(View view) {
        dismiss();
    }

    public interface PatientWarningListener {
        void onWarningConfirmed();
    }
}
