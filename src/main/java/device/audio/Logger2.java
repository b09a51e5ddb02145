package device.audio;

/**
 * Represents a logger that captures messages at various levels.
 */
public interface Logger2 {

    //////////////////////////////////////////////////////////////////////////
    // Methods
    //////////////////////////////////////////////////////////////////////////

    /**
     * Public: Captures a warning message about the context and captures
     * an exception based off of the specified exception object.
     *
     * @param warn The warning text to log.
     * @param ex   The exception to log.
     */
    void warnWithException(String warn, Exception ex);

    /**
     * Public: Captures a warning message about the context.
     *
     * @param warn The warning text to log.
     */
    void warn(String warn);

    /**
     * Public: Captures an error message about the context and captures
     * an exception based off of the specified exception object.
     *
     * @param debug The error text to log.
     * @param ex    The exception to log.
     */
    void errorWithException(String debug, Exception ex);

    /**
     * Public: Captures an error message about the context.
     *
     * @param error The error text to log.
     */
    void error(String error);

    /**
     * Public: Captures a debug message about the context.
     *
     * @param debug The debug text to log.
     */
    void debug(String debug);
}
