/*
 * Binds a static page. The constructor maps the view tree into five slots, hands four of them to
 * PcpBottomBinding and keeps the root ConstraintLayout. It then registers itself on the root view
 * and invalidates. It observes no fields, so executeBindings only clears dirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solveza.connect.R;

public class PcpPageBinding extends PcpBottomBinding {

  public static final SparseIntArray textIds = new SparseIntArray();

  public final ConstraintLayout rootLayout;

  public long dirtyFlags = -1;

  public PcpPageBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View v) {
    this(dataBindingComponent, v, mapBindings(dataBindingComponent, v, 5, null, textIds));
  }

  private PcpPageBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View v, Object[] objs) {
    // The slot order differs from the parameter order: bottom_ll in slot 3 is passed first and
    // continue_btn in slot 4 second, so the continue button reaches continueButton.
    super(dataBindingComponent, v, 0, (LinearLayout)objs[3], (Button)objs[4], (ImageView)objs[2], (TextView)objs[1]);
    rootLayout = (ConstraintLayout)objs[0];
    rootLayout.setTag((Object)null);
    v.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  static {
    textIds.put(R.id.textView3, 1);
    textIds.put(R.id.pcp_iv, 2);
    textIds.put(R.id.bottom_ll, 3);
    textIds.put(R.id.continue_btn, 4);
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
    // requestRebind schedules executeBindings, which clears the flag set here.
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int i, Object o, int localFieldId) {
    return false;
    }

}
