package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.patient.edit.AddPatientViewModel;

/**
 * A binding class for views, assigning them as needed to the data container
 * via given variables
 */
public abstract class ItemHeaderBinding extends ViewDataBinding {

    public final LoginFormBinding headerInclude;
    // The name the patient form uses for the included form
    public final LoginFormBinding include;

    public final TextView titleView;
    public AddPatientViewModel mViewModel;

    public ItemHeaderBinding(Object bindingComponent, View view, int index
            , TextView regInfoTv
            , LoginFormBinding toolbar
            , TextView regTitleTv
    ) {
        super(bindingComponent, view, index);
        this.headerInclude = toolbar;
        this.include = toolbar;
        // The include can be null when the layout has no status bar. The back-reference is only
        // set when it is present.
        if (toolbar != null) {
            // the included binding keeps a reference to this containing binding
            setContainedBinding(toolbar);
        }
        // titleView holds regTitleTv. regInfoTv is accepted but not kept.
        this.titleView = regTitleTv;
    }

    public AddPatientViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(AddPatientViewModel vm);

    public AddPatientViewModel getPatient() {
        return mViewModel;
    }

    public void setPatient(AddPatientViewModel vm) {
        setViewModel(vm);
    }

    public static ItemHeaderBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.solveza.connect.R.layout.patient_fragment, root, attachToRoot);
    }
}
