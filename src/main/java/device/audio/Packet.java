package device.audio;

import java.util.ArrayList;

/**
 * Represents a packet that can be sent to or received from the stethoscope.
 */
public abstract class Packet {

    //////////////////////////////////////////////////////////////////////////
    // Properties
    //////////////////////////////////////////////////////////////////////////

    /**
     * The sequence number that is assigned to the packet for tracking purposes.
     */
    public int sequenceNumber = 0;

    //////////////////////////////////////////////////////////////////////////
    // Methods
    //////////////////////////////////////////////////////////////////////////

    /**
     * Public: Returns the type of data that the packet contains.
     *
     * @return Returns a short that identifies the packet type.
     */
    public abstract short getCommandCode();

    /**
     * Public: Returns the payload that should be set for packet.
     *
     * @param session The session that the packet is being sent to.
     * @return Returns a short array containing the payload.
     */
    public abstract short[] buildPayload(StethoscopeConnection session);


    /**
     * Public: Returns a list of handlers that can handle the received packet.
     *
     * @return A list of handlers that can handle the received packet.
     */
    public abstract ArrayList<Class<? extends PacketHandler>> getResponseTypes();
}
