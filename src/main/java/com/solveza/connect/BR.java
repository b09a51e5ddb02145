package com.solveza.connect;

/** Ids of the data binding properties and layout variables (0 = all properties). */
public class BR {
    /**
     * Id 0 notifies a change of every property at once.
     */
    public static final int _all = 0;

    /**
     * Id of the viewModel layout variable.
     */
    public static final int viewModel = 1;
}
