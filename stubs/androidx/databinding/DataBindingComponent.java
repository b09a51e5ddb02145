// Stand-in for androidx.databinding.DataBindingComponent (the data binding runtime is not served here).
package androidx.databinding;

/** Holds the binding adapters that are instance methods; the app's adapters are all static. */
public interface DataBindingComponent {
}
