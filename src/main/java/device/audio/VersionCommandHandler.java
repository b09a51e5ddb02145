package device.audio;

/**
 * Represents a handler that responsds to version status messages.
 */
public class VersionCommandHandler implements PacketHandler {

    /**
     * Public: Handles a particular type of packet on the specified session with the given payload.
     *
     * @param stethoscope The stethoscope connection that received the packet.
     * @param payload     The payload contained within the packet.
     */
    @Override
    public final void handle(StethoscopeConnection stethoscope, short[] payload) {

        // Eight entries are required for the four words.
        if (payload == null || payload.length < 8) return;

        short[] version_p = {payload[0], payload[1]};
        short[] build_p = {payload[2], payload[3]};
        short[] flash_p = {payload[4], payload[5]};
        short[] parsedSize_p = {payload[6], payload[7]};

        // Each nibble becomes one digit, e.g. entries 0x02 and 0x01 give "02.01", parsed as 2.01;
        // SendThread compares this against 2.01.
        String version = "" + ((version_p[0] & 0xF0) >> 4) + (version_p[0] & 0xF) + "."
                + ((version_p[1] & 0xF0) >> 4) + (version_p[1] & 0xF);
        String model = "M" + BitArray.readWord(build_p, 0);
        int build = BitArray.readWord(flash_p, 0);
        int parsedSize = BitArray.readWord(parsedSize_p, 0);

        // A nibble above 9 yields two digits for one place, which changes the parsed number.
        stethoscope.firmwareVersion = Double.parseDouble(version);
        stethoscope.versionString = model;
        stethoscope.versionBuild = build;

        // Only a positive build clears a pending disconnect request.
        if (build > 0 && stethoscope.disconnectRequested) {
            // Clear the disconnect flag when a positive value is reported.
            stethoscope.disconnectRequested = false;
        }
    }

    /**
     * Public: Returns the type of message that the handler
     * is able to handle.
     *
     * @return Returns a byte identifying packet type of which the
     * handler is responsible for.
     */
    public final short getType() {
        return 133;
    }

}
