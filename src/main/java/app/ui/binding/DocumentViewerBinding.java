/*
 * Binds a document viewer layout that has no data variables. The public constructor maps tagged
 * views into a five-slot array, hands slots 1 to 4 to ActionRowBinding and keeps slot 0 as the
 * root layout. The dirty-flag methods only track whether a rebind is pending, because
 * executeBindings sets no view values.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solveza.connect.R;

public class DocumentViewerBinding extends ActionRowBinding {
	public static final SparseIntArray viewIds;
	public final RelativeLayout rootLayout;
	public long dirtyFlags;

	static {
		// These slot numbers must match the casts and argument positions in the private
		// constructor.
		viewIds = new SparseIntArray();
		viewIds.put(R.id.bottom_nav_ll, 2);
		viewIds.put(R.id.doc_back_bt, 3);
		viewIds.put(R.id.doc_close_bt, 4);
		viewIds.put(R.id.unsupported_text_tv, 1);
	}

	public DocumentViewerBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIds));
	}

	private DocumentViewerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (LinearLayout) bindings[2], (Button) bindings[3], (Button) bindings[4], (TextView) bindings[1]);
		// -1 marks everything dirty until invalidateAll overwrites it with 2.
		this.dirtyFlags = -1L;
		this.rootLayout = (RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		root.setTag(androidx.databinding.library.R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public void executeBindings() {
		synchronized (this) {
			this.dirtyFlags = 0L;
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return this.dirtyFlags != 0L;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			this.dirtyFlags = 2L;
		}
		requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// The local field count is 0, so no observable change can mark this binding dirty.
		return false;
	}
}
