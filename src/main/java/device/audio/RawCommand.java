package device.audio;

import java.util.ArrayList;

// <summary>
// Wrapper for any command.
// </summary>
public final class RawCommand extends Packet
{
	// <summary>
	// The payload data buffers.
	// </summary>
	public short[] payload;

	// <summary>
	// Initializes a new instance of the <see cref="device.audio.RawCommand"/> class.
	// </summary>
	// <param name="data">Data.</param>
	public RawCommand(short[] data)
	{
		// Copies the data so later changes to the caller's array do not reach the payload.
		payload = new short[data.length];
		System.arraycopy(data, 0, payload, 0, data.length);
	}

	// <summary>
	// Gets the command code for the command.
	// </summary>
	// <value>The command code.</value>
	@Override
	public final short getCommandCode()
	{
		return (short)0x16;
	}

	// <summary>
	// get a payload data array
	// </summary>
	// <returns>The data.</returns>
	@Override
	public final short[] buildPayload(StethoscopeConnection connection)
	{
		return payload;
	}

	// <summary>
	// Gets the response type.
	// </summary>
	// <value>The type of the response.</value>
	@Override
	public final ArrayList<Class<? extends PacketHandler>> getResponseTypes()
	{
		// An empty list means the command is never tracked as pending and sendAndWait does not
		// block on it.
		return new ArrayList<Class<? extends PacketHandler>>();
	}
}
