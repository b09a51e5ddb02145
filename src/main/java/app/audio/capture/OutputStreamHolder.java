/*
 * Wraps an OutputStream in a public mutable field, as returned by createOutputStream.
 */
package app.audio.capture;

import java.io.OutputStream;

public class OutputStreamHolder {
    public OutputStream     stream = null;
    public OutputStreamHolder(OutputStream pStream) {
        stream = pStream;
    }
}
