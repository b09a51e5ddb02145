package device.audio;

import java.util.ArrayList;

/**
 * Represents the intialization packet that is sent to the stethoscope to initialize a session.
 */
public final class InitPacket2 extends Packet {

    //////////////////////////////////////////////////////////////////////////
    // Methods
    //////////////////////////////////////////////////////////////////////////

    /**
     * Public: Returns the type of message that the packet represents.
     *
     * @return Returns a short that identifies the packet type.
     */
    @Override
    public final short getCommandCode() {
        return 26;
    }

    /**
     * Public: Returns the payload that should be set for packet.
     *
     * @param session The session that the packet is being sent to (not used).
     * @return Returns a short array containing the payload.
     */
    @Override
    public final short[] buildPayload(StethoscopeConnection session) {
        // Fixed four-entry payload; the session argument is not read.
        short[] bytes = new short[4];
        bytes[0] = 128;
        bytes[1] = 128;
        bytes[2] = 127;
        bytes[3] = 127;
        return bytes;
    }

    /**
     * Public: Returns a list of handlers that can handle the received packet.
     *
     * @return A list of handlers that can handle the received packet.
     */
    @Override
    public final ArrayList<Class<? extends PacketHandler>> getResponseTypes() {
        ArrayList<Class<? extends PacketHandler>> handlers = new ArrayList<Class<? extends PacketHandler>>();
        // Replies to this packet are routed to the text and error handlers only.
        handlers.add(TextResponseHandler.class);
        handlers.add(ErrorPacketHandler.class);
        return handlers;
    }
}
