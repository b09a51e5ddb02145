package app.databinding;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Every layout of the binder mapper inflates through DataBindingUtil into its binding class. */
@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {

    @Test
    public void everyMappedLayoutInflatesIntoItsBinding() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = activity.getLayoutInflater();
        List<String> failures = new ArrayList<>();
        // layoutIdMap is walked by index with keyAt, so every layout id it holds is checked
        // exactly once, in its key order.
        for (int i = 0; i < AppDataBinderMapper.layoutIdMap.size(); i++) {
            int layoutId = AppDataBinderMapper.layoutIdMap.keyAt(i);
            String name = activity.getResources().getResourceEntryName(layoutId);
            try {
                // A fresh FrameLayout is passed as the parent so the root gets layout params from
                // a parent, while false keeps it unattached.
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, new FrameLayout(activity), false);
                if (binding == null) failures.add(name + ": no binding");
            } catch (RuntimeException e) {
                // Inflation errors arrive wrapped, so the innermost cause is the one that names
                // the broken view or attribute.
                Throwable cause = e;
                while (cause.getCause() != null) cause = cause.getCause();
                failures.add(name + ": " + cause);
            }
        }
        // Failures are collected rather than asserted one by one, so a single run lists every
        // broken layout, one per line.
        assertEquals(String.join("\n", failures), 0, failures.size());
    }
}
