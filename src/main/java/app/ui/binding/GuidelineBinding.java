/*
 * Binds a layout whose root LinearLayout contains an included toolbar layout and two guidelines,
 * and keeps the toolbar's binding as a nested binding. The public constructor maps the view tree
 * into four slots. The private constructor casts those slots into the superclass fields and
 * registers this object on the root view, then invalidateAll schedules a first rebind. Dirty state
 * lives in dirtyFlags under this object's lock. Invalidation, the pending check, execution and the
 * lifecycle owner are all forwarded to the toolbar binding so both stay in step.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.solveza.connect.R;

public class GuidelineBinding extends ToolbarHostBinding {

  public static final ViewDataBinding.IncludedLayouts includes;
  public static final SparseIntArray guidelineIds = new SparseIntArray();

  public final LinearLayout rootLayout;

  /**
   * Starts at -1, with all bits set, so the binding counts as pending before invalidateAll runs;
   * bit value 1 marks a toolbar change and 2 a full invalidation.
   */
  public long dirtyFlags = -1;

  public GuidelineBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View v) {
    this(dataBindingComponent, v, mapBindings(dataBindingComponent, v, 4, includes, guidelineIds));
  }

  private GuidelineBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View v, Object[] objs) {
    // Slot 1 holds the included toolbar binding and slots 2 and 3 the guidelines from the static
    // id table; the 1 declares the single observed field that onFieldChange handles as id 0.
    super(dataBindingComponent, v, 1, (Guideline)objs[2], (Guideline)objs[3], (ToolbarBindingBase)objs[1]);
    rootLayout = (LinearLayout)objs[0];
    rootLayout.setTag((Object)null);
    v.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  static {
    includes = new ViewDataBinding.IncludedLayouts(4);
    // Declares that the view in slot 0 includes the layout toobar, whose binding goes into slot 1.
    includes.setIncludes(0, new String[] {"toobar"}, new int[] {1}, new int[] {R.layout.toobar});
    guidelineIds.put(R.id.guidelineL, 2);
    guidelineIds.put(R.id.guidelineR, 3);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (toolbarInclude.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
    executeBindingsOn(toolbarInclude);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 2;
    }
    toolbarInclude.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int i, Object o, int localFieldId) {
    switch (i) {
      case 0 :
        return onChangeToolbar((ToolbarBindingBase) o, localFieldId);
    }
    return false;
    }
  private boolean onChangeToolbar(ToolbarBindingBase Toolbar, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 1;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    toolbarInclude.setLifecycleOwner(lifecycleOwner);
  }
}
