// Stand-in for androidx.databinding.library.R (the data binding runtime is not served here):
// its id dataBinding is the app's R.id.dataBinding (src/main/res/values/ids_databinding.xml).
package androidx.databinding.library;

public final class R {
    public static class id extends com.solveza.connect.R.id {
    }
}
