/*
 * Contract for one stethoscope driver: lifecycle calls, connection status, event listeners, a
 * serial number used to match the user's saved code, and wrapped audio input and output streams.
 */
package app.audio.capture;

import device.audio.StethoscopeListener;

import java.io.IOException;

// encapsulates recording capabilities
public interface StethoscopeDriver {
    void open() throws IOException;
    void close();
    void pause();
    void resume();
    void stop();
    void start();

    boolean isConnected();
    Object getConnection();

    void addListener(StethoscopeListener pListener);
    void removeListener(StethoscopeListener pListener);

    String getSerialNumber();

    InputStreamHolder createInputStream();
    OutputStreamHolder createOutputStream();
}
