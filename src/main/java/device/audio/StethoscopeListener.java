/*
 * Callback contract for stethoscope events: button presses and releases, range, battery,
 * disconnect, stream ends, underrun or overrun, and device errors. Every Down method takes a
 * boolean flag, and every Up method takes none.
 */
package device.audio;

public interface StethoscopeListener {
    public void underrunOrOverrunError(boolean underrunOverrun);
    public void endOfInputStream();
    public void outOfRange(boolean outOfRange);
    public void filterButtonUp();
    public void mButtonUp();
    public void disconnected();
    public void lowBatteryLevel();
    public void onAndOffButtonDown(boolean down);
    public void plusButtonUp();
    public void endOfOutputStream();
    public void minusButtonUp();
    public void onAndOffButtonUp();
    public void mButtonDown(boolean down);
    public void error(ErrorCode errorCode, String description);
    public void plusButtonDown(boolean down);
    public void minusButtonDown(boolean down);
    public void filterButtonDown(boolean down);
}
