/*
 * Abstraction over a Bluetooth adapter: its handle, a state code, broadcast action and extra
 * names, and whether it is enabled.
 */
package app.audio.capture;

public interface BluetoothState {
    Object getAdapter();
    int getStateCode();
    String getActionName();
    String getExtraName();
    boolean isEnabled();
}
