package app.util;

/**
 * REST clients' base URLs by backend (SourceType code); see {@link Helpers}.
 */
public final class Outlines {

    private Outlines() {
    }

    /**
     * The backend code is passed through, but every code yields the same base URL.
     */
    public static String serviceClient(int backend) {
        return Helpers.baseUrlFor(backend);
    }
}
