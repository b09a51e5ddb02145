/*
 * Lets the user set two choices, speed05 and freq, through two pairs of radio buttons, and returns
 * both to the hosting activity. The initial state comes from the "SPEED05" and "FREQ" boolean
 * arguments. On OK, the x05_rb and freq_rb buttons are read and passed to onSettingsSelected when
 * the activity implements SettingsListener. Only OK is offered, so closing by back press reports
 * nothing.
 */
package app.prefs.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.solveza.connect.R;

public class SettingsDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        Bundle arguments = getArguments();
        // getBoolean returns false when a key is missing. So an absent "SPEED05" checks x1_rb, and
        // an absent "FREQ" checks time_rb.
        Boolean freq = arguments.getBoolean("FREQ");
        Boolean speed05 = arguments.getBoolean("SPEED05");

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_settings, null);

        // Only the button that should be on is checked. The other button of the pair keeps
        // whatever state the layout gives it.
        if (speed05){
            ((RadioButton) view.findViewById(R.id.x05_rb)).setChecked(true);
        } else {
            ((RadioButton) view.findViewById(R.id.x1_rb)).setChecked(true);
        }

        if (freq){
            ((RadioButton) view.findViewById(R.id.freq_rb)).setChecked(true);
        } else {
            ((RadioButton) view.findViewById(R.id.time_rb)).setChecked(true);
        }
        builder.setView(view);

        builder.setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismiss();

                // Each choice is reported as whether its first button is checked. So false means
                // the other button of the pair, or neither, was selected.
                boolean speed05 = ((RadioButton) view.findViewById(R.id.x05_rb)).isChecked();
                boolean freq = ((RadioButton) view.findViewById(R.id.freq_rb)).isChecked();

                // If the activity is null or not a SettingsListener, the selections are dropped.
                // The dialog has already been dismissed above.
                if(getActivity() == null){
                    ;
                } else if ( getActivity() instanceof SettingsListener) {
                    ((SettingsListener) getActivity()).onSettingsSelected(speed05, freq);
                }
            }
        });


        return builder.create();
    }

    public interface SettingsListener {
        void onSettingsSelected(boolean speed05, boolean freq);
    }
}
