package device.audio;

public interface PacketHandler
{
	/**
	 * Data excludes the 8 leading values and the 4 trailing values of the packet.
	 */
	public void handle(StethoscopeConnection connection, short[] data);

	/**
	 * The command code of the packets the handler answers to.
	 */
	public short getType();
}
