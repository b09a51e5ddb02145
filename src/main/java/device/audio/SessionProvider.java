package device.audio;

import java.util.Vector;

/**
 * Used to retrieve a list that maps stethoscopes to addresses.
 */
public interface SessionProvider {

    //////////////////////////////////////////////////////////////////////////
    // Methods
    //////////////////////////////////////////////////////////////////////////

    /**
     * Public: Returns a list of currently connected stethoscopes with
     * addresses.
     *
     * @return A list of currently connected stethoscopes with addresses.
     */
    Vector<StethoscopeConnection> getDevices();
}
