package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import app.anamnesis.viewmodel.StringStateViewModel;

import com.solveza.connect.R;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Binds the patient history note to the text field of StringStateViewModel in both directions.
 */
public class AddPatientHistoryBinding extends PatientNoteBinding {
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottom_ll, 2);
        sViewsWithIds.put(R.id.add_patient_history_ll, 3);
        sViewsWithIds.put(R.id.add_pat_history_cb, 4);
        sViewsWithIds.put(R.id.doc_next_bt, 5);
    }

    public long dirtyFlags = -1L;
    public final RelativeLayout rootLayout;
    /**
     * Copies typed text into the view model's text field. It does nothing while no view model is
     * set, or while text is null.
     */
    public c.l.g_2 historyTextListener = new c.l.g_2() {
        @Override
        public void a() {
            final String usual = b.a.b.a.a.m0(noteInput);
            final StringStateViewModel viewModelObj = viewModel;
            final boolean viewModelJavaLangObjectNull = viewModelObj == null;
            if (!viewModelJavaLangObjectNull) {

                final c.p.v<String> findingNoteGetValue = viewModelObj.text;
                final boolean findingNoteJavaLangObjectNull = findingNoteGetValue == null;
                if (!findingNoteJavaLangObjectNull) {
                    findingNoteGetValue.k( usual);
                }
            }

        }
    };

    public AddPatientHistoryBinding(c.l.e_2 bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.l(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private AddPatientHistoryBinding(c.l.e_2 bindingComponent, View root, Object[] bindings) {
        // One observed field, local id 0. Slot 1 is the bound note input. Slots 2 to 5 come from
        // sViewsWithIds.
        super(bindingComponent, root, 1,
                (CheckBox) bindings[4],
                (LinearLayout) bindings[3],
                (LinearLayout) bindings[2],
                (TextInputEditText) bindings[1],
                (Button) bindings[5]);
        this.dirtyFlags = -1L;

        this.noteInput.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(c.l.k.a.dataBinding, this);
        i();
    }

    @Override
    public void d() {
        long dirtyFlags;
        String textGetValue = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final StringStateViewModel viewModelObj = this.viewModel;
        // 0x7 covers a text change (0x1), a new view model (0x2) and a full rebind (0x4). Any of
        // these re-observes and reloads the text.
        if ((dirtyFlags & 0x7L) != 0) {

            final c.p.v<String> textGetValueObj = viewModelObj != null ? viewModelObj.text : null;
            s(0, textGetValueObj);


            if (textGetValueObj != null) {
                textGetValue = textGetValueObj.d();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            b.a.b.a.a.c1(this.noteInput, textGetValue);
        }
        // The text listener is attached only on a full rebind, so a view-model swap does not
        // attach it again.
        if ((dirtyFlags & 0x4L) != 0) {
            b.a.b.a.a.f1(this.noteInput, null, null, null, this.historyTextListener);
        }
    }
    @Override
    public  void i() {
        synchronized (this) {
            // A full rebind replaces all pending bits with 0x4.
            this.dirtyFlags = 0x4L;
        }
        p();
    }

    @Override
    public boolean h() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean m(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelText((c.p.v<String>) object, fieldId);
        }
        return false;
    }

    // fieldId 0 means that every property of the observed object changed
    private boolean onChangeViewModelText(c.p.v<String> viewModelText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    @Override
    public void setViewModel( StringStateViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        b(1);
        super.p();
    }

}
