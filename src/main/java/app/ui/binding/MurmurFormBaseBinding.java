/*
 * Abstract binding for a form of six check boxes and a notes field, plus a nested button-bar
 * binding. The constructor stores the views in public final fields. When the nested binding is
 * present, the constructor registers it with setContainedBinding so it follows this binding's
 * rebinds. The view model slot is read by getViewModel and written by the subclass's setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import app.findings.viewmodel.InnocentMurmurInputViewModel;

public abstract class MurmurFormBaseBinding extends ViewDataBinding {

    /**
     * Nested binding for the included button bar. It may be null, in which case it is simply not
     * registered.
     */
    public final ButtonBarBindingBase includeBinding;

    public final CheckBox carotidBruitCheck;
    public final CheckBox mammarySouffleCheck;
    public final TextInputEditText notesInput;

    public final CheckBox peripheralStenosisCheck;
    public final CheckBox pulmonaryFlowCheck;
    public final CheckBox stillsMurmurCheck;
    public final CheckBox venousHumCheck;
    public InnocentMurmurInputViewModel mViewModel;

    public MurmurFormBaseBinding(Object bindingComponent, View view, int viewCount,
                                 ButtonBarBindingBase includeBinding,
                                 CheckBox carotidBruitCheck,
                                 CheckBox mammarySouffleCheck,
                                 TextInputEditText notesInput,
                                 CheckBox peripheralStenosisCheck,
                                 CheckBox pulmonaryFlowCheck,
                                 CheckBox stillsMurmurCheck,
                                 CheckBox venousHumCheck) {
        super(bindingComponent, view, viewCount);

        this.includeBinding = includeBinding;
        // setContainedBinding makes this binding the child's parent, so the child's rebinds run
        // through the parent's pass instead of being scheduled on their own.
        if (includeBinding != null) {
            setContainedBinding(includeBinding);
        }

        this.carotidBruitCheck = carotidBruitCheck;
        this.mammarySouffleCheck = mammarySouffleCheck;
        this.notesInput = notesInput;
        this.peripheralStenosisCheck = peripheralStenosisCheck;
        this.pulmonaryFlowCheck = pulmonaryFlowCheck;

        this.stillsMurmurCheck = stillsMurmurCheck;
        this.venousHumCheck = venousHumCheck;
    }

    public InnocentMurmurInputViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(InnocentMurmurInputViewModel viewModel);
}
