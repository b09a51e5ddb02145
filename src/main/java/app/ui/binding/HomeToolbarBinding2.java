/*
 * Binds a toolbar layout that has no bindable expressions. The constructor maps the views into
 * four slots, stores them in the superclass fields and its own rootLayout, and registers itself on
 * the root view. Because it observes no fields, executeBindings only clears dirtyFlags and
 * onFieldChange always reports no change.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.solveza.connect.R;

public class HomeToolbarBinding2 extends HomeToolbarBinding {

  public static final SparseIntArray toolbarIds = new SparseIntArray();

  public final LinearLayout rootLayout;

  public long dirtyFlags = -1;

  public HomeToolbarBinding2(androidx.databinding.DataBindingComponent dataBindingComponent, View v) {
    this(dataBindingComponent, v, mapBindings(dataBindingComponent, v, 4, null, toolbarIds));
  }

  private HomeToolbarBinding2(androidx.databinding.DataBindingComponent dataBindingComponent, View v, Object[] objs) {
    // Slot 0 is the toolbar and slot 1 the root layout. Slots 2 and 3 hold the relative and linear
    // layouts found through the ids in the static table.
    super(dataBindingComponent, v, 0, (RelativeLayout)objs[2], (LinearLayout)objs[3], (Toolbar)objs[0]);
    toolbar.setTag(null);
    rootLayout = (LinearLayout)objs[1];
    rootLayout.setTag((Object)null);
    v.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  static {
    toolbarIds.put(R.id.home_custom_toolbar_rl, 2);
    toolbarIds.put(R.id.home_reg_toolbar_rl, 3);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int i, Object o, int localFieldId) {
    return false;
    }

}
