package device.audio;

/**
 * <p>
 * 	A <see cref="CounterResetHandler"/> object handles counter reset commands 
 * 	received from the stethoscope.
 *</p>
 *<p>
 * 	It resets the keep alive counter and clears the mode flag, notifying 
 * 	the listeners when the flag changes.
 *</p>
*/
public class CounterResetHandler implements PacketHandler {
    /** Creates a new instance of a <see cref="CounterResetHandler"/>. */
    public CounterResetHandler() {super();}

    /**
     * Handles counter reset commands received from the stethoscope.
     *
     *@param stethoscope the session the counter reset command was received from.
     *@param data the counter reset received from the stethoscope.
     *
    */
    public final void handle(StethoscopeConnection stethoscope, short[] data) {
        // The reset keeps SessionTimerTask below its mode and timeout thresholds.
        stethoscope.keepAliveCounter = 0;

        // Listeners are told only when the flag actually changes, so repeated resets raise no
        // event.
        if (stethoscope.modeFlag == true) {
            stethoscope.modeFlag = false;
            synchronized (stethoscope) {
                stethoscope.executor.submit(new ModeChangeNotifier(stethoscope));
            }
        }
    }

    /**
     * Gets the counter reset command's code.
     *
     *@return the counter reset command's code.
     *
    */
    public final short getType() {
        // 129 is the packet code this handler answers to.
        return 129;
    }
}
