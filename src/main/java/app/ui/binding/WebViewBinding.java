package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.solveza.connect.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for a web view screen with an included toolbar binding. It has no own expressions, so
 * d() only clears flags and runs the toolbar's pending bindings.
 */
public class WebViewBinding extends WebReportBinding {
    public static final ViewDataBinding.f_2 sIncludes;
    public static final SparseIntArray sViewsWithIds;

    public long dirtyFlags = -1L;
    public final RelativeLayout mboundView0;
    static {
        // The include table covers 5 slots. The toolbar layout is included into slot 1 of root
        // slot 0.
        sIncludes = new ViewDataBinding.f_2(5);
        sIncludes.a(0, new String[]{"toobar"}, new int[]{1}, new int[]{R.layout.toobar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_wv, 2);
        sViewsWithIds.put(R.id.linearLayout, 3);
        sViewsWithIds.put(R.id.accept_tv, 4);
    }


    public WebViewBinding(c.l.e_2 bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.l(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private WebViewBinding(c.l.e_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
                (MaterialButton) bindings[4],
                (LinearLayout) bindings[3],
                (WebView) bindings[2],
                (ToolbarBindingBase) bindings[1]);
        this.dirtyFlags = -1L;

        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(c.l.k.a.dataBinding, this);
        i();
    }

    /**
     * No expressions of its own. It clears the flags and then lets the toolbar apply its own
     * changes.
     */
    @Override
    public void d() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        toolbarBinding.e();
    }

    @Override
    public  void i() {
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        // The toolbar's rebind is requested before this binding schedules its pass.
        toolbarBinding.i();
        p();
    }

    @Override
    public boolean h() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.h()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean m(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeToolbar((ToolbarBindingBase) object, fieldId);
        }
        return false;
    }

    // fieldId 0 means that every property of the included binding changed
    private boolean onChangeToolbar(ToolbarBindingBase toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }



    @Override
    public void r(c.p.o_2 lifecycleOwner) {
        super.r(lifecycleOwner);
        toolbarBinding.r(lifecycleOwner);
    }

}
