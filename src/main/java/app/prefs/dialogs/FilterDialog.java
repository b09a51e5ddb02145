/*
 * Lets the user pick one of the Filter2 values raw, bell, dia or wide with radio buttons, and
 * returns the choice to the hosting activity. The starting selection comes from the "FILTER"
 * argument, which is an ordinal into Filter2.values(). On OK, the checked buttons are read back,
 * mapped to a Filter2 and passed to onFilterSelected if the activity implements FilterListener.
 * Only OK is offered, so closing by back press sends nothing.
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
import com.solveza.connect.replay.ReplayActivity.Filter2;

public class FilterDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {


        // raw serves both as the starting value and as the fallback when the argument is out of
        // range.
        Filter2 filter = Filter2.raw;
        Filter2 defaultFilter = filter;

        Bundle arguments = getArguments();
        int filterArg = arguments.getInt("FILTER");
        // Only the upper bound is checked. With four constants, an argument of 3 selects the
        // fourth and 4 falls back to raw. getInt returns 0 when "FILTER" is missing, which selects
        // the first constant.
        if(Filter2.values().length > filterArg){
            filter = Filter2.values()[filterArg];
        } else {
            filter = defaultFilter;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_filters, null);

        // Each of the four buttons is set on or off explicitly, so the button matching filter is
        // checked and the rest are cleared, whatever the layout's defaults. For example, filter
        // dia leaves only dia_rb checked.
        if (filter.equals(defaultFilter)){
            ((RadioButton) view.findViewById(R.id.raw_rb)).setChecked(true);
        } else {
            ((RadioButton) view.findViewById(R.id.raw_rb)).setChecked(false);
        }

        if (filter.equals(Filter2.bell)){
            ((RadioButton) view.findViewById(R.id.bell_rb)).setChecked(true);
        } else {
            ((RadioButton) view.findViewById(R.id.bell_rb)).setChecked(false);
        }

        if (filter.equals(Filter2.dia)){
            ((RadioButton) view.findViewById(R.id.dia_rb)).setChecked(true);
        } else {
            ((RadioButton) view.findViewById(R.id.dia_rb)).setChecked(false);
        }

        if (filter.equals(Filter2.wide)){
            ((RadioButton) view.findViewById(R.id.wide_rb)).setChecked(true);
        } else {
            ((RadioButton) view.findViewById(R.id.wide_rb)).setChecked(false);
        }

        builder.setView(view);

        builder.setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The result starts as raw and is replaced by the first checked button in the
                // order bell, dia, wide. So raw is the result whenever none of those three is
                // checked.
                Filter2 filter2=  Filter2.raw;
                boolean raw = ((RadioButton) view.findViewById(R.id.raw_rb)).isChecked();
                boolean bell = ((RadioButton) view.findViewById(R.id.bell_rb)).isChecked();
                boolean dia = ((RadioButton) view.findViewById(R.id.dia_rb)).isChecked();
                boolean wide = ((RadioButton) view.findViewById(R.id.wide_rb)).isChecked();

                if (bell){
                    filter2 = Filter2.bell;
                } else if (dia){
                    filter2 = Filter2.dia;
                } else if (wide){
                    filter2 = Filter2.wide;
                }

                // The host is notified before dismiss(). With no activity, or one that is not a
                // FilterListener, the choice is lost.
                if(getActivity() == null){
                    ;
                } else if ( getActivity() instanceof FilterListener) {
                    ((FilterListener) getActivity()).onFilterSelected(filter2);
                }
                dismiss();
            }
        });


        return builder.create();
    }

    public interface FilterListener {
        void onFilterSelected(Filter2 filter);
    }
}
