package device.audio;

import android.util.Log;

/**
 * Writes log messages to the Android log, tagged with the logger's name.
 */
public class LogcatLogger implements Logger2 {

    public final String tag;

    /**
     * Example: "device.audio.PacketParser" gives "PacketParser". A name without a dot is kept
     * whole, since lastIndexOf returns -1.
     */
    public LogcatLogger(String name) {
        // Android log tags are kept short, so only the simple name is used.
        tag = name.substring(name.lastIndexOf('.') + 1);
    }

    @Override
    public void warnWithException(String warn, Exception ex) {
        Log.w(tag, warn, ex);
    }

    @Override
    public void warn(String warn) {
        Log.w(tag, warn);
    }

    @Override
    public void errorWithException(String debug, Exception ex) {
        Log.e(tag, debug, ex);
    }

    @Override
    public void error(String error) {
        Log.e(tag, error);
    }

    @Override
    public void debug(String debug) {
        Log.d(tag, debug);
    }
}
