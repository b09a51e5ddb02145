package device.audio;

/**
 * A logger that discards every message.
 */
public class NullLogger implements Logger2 {

    /**
     * Stateless; every method returns at once, whatever it is passed, null included.
     */
    public NullLogger() {
    }

    @Override
    public void warnWithException(String warn, Exception ex) {
    }

    @Override
    public void warn(String warn) {
    }

    @Override
    public void errorWithException(String debug, Exception ex) {
    }

    @Override
    public void error(String error) {
    }

    @Override
    public void debug(String debug) {
    }
}
