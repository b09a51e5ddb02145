/*
 * Wraps an InputStream in a public mutable field, as returned by createInputStream.
 */
package app.audio.capture;

import java.io.InputStream;

public class InputStreamHolder {
    public InputStream      stream = null;
    public InputStreamHolder(InputStream pStream) {
        stream = pStream;
    }
}
