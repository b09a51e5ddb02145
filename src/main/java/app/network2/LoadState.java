package app.network2;

// This is what a class that keeps track of the loading/error state for an operation (such as insertion into
// a database, or successful web requests) should output - the current state of the operation.
public enum LoadState {
    /**
     * The operation is still running and has no result yet.
     */
    LOADING,
    SUCCESS,
    ERROR
}
