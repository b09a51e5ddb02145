package device.audio;

import java.util.TimerTask;

// Sends keep alive messages and disconnects the stethoscope session when it times out.
public final class SessionTimerTask extends TimerTask {
    public StethoscopeConnection stethoscope = null;

    public SessionTimerTask(StethoscopeConnection stethoscope) {
        super();
        this.stethoscope = stethoscope;
    }

    /**
     * Each run counts one tick; CounterResetHandler sets keepAliveCounter back to zero when the
     * stethoscope replies.
     */
    public final void run() {
        // Send Device Info Pulse - Send the device info command back.
        this.stethoscope.send(new DeviceInfoPacket());

        //Increase our timeout counter.
        this.stethoscope.keepAliveCounter++;

        //Set it to streaming mode if it isn't already. (Transferring Mode)
        if (this.stethoscope.modeFlag == false && this.stethoscope.keepAliveCounter > 3) {
            this.stethoscope.modeFlag = true;

            synchronized (this.stethoscope) {
            this.stethoscope.executor.submit(new ModeChangeNotifier(stethoscope));
            }
        }

        // Send device status packet.
        this.stethoscope.send(new StatusReplyPacket());

        // If timeouts are enabled check to see if the session has timed out.
        int maxCount = stethoscope.timeoutValue * 100 / 1000;
        // A timeoutEnabled of zero turns off the disconnect. The counter is cleared before
        // disconnecting, so the next run starts from zero.
        if (stethoscope.timeoutEnabled != 0 && stethoscope.keepAliveCounter > maxCount) {
            stethoscope.keepAliveCounter = 0;
            stethoscope.disconnect();
        }
    }
}
