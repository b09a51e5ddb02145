package device.audio;

import java.util.ArrayList;

// <summary>
// Request command with a fixed payload.
// </summary>
public final class RequestCommand extends Packet
{
	// <summary>
	// Gets the command code.
	// </summary>
	// <value>The command code.</value>
	@Override
	public final short getCommandCode()
	{
		return (short)0x06;
	}

	// <summary>
	// Builds the fixed payload for this command.
	// </summary>
	@Override
	public final short[] buildPayload(StethoscopeConnection connection)
	{
		// The same layout as the keep-alive payload, but the last two values differ.
		return new short[] {0x80, 0x80, 0xf7, 0xf7};
	}

	// <summary>
	// Gets the type of the response.
	// </summary>
	// <value>The type of the response.</value>
	@Override
	public final ArrayList<Class<? extends PacketHandler>> getResponseTypes()
	{
		ArrayList<Class<? extends PacketHandler>> response = new ArrayList<Class<? extends PacketHandler>>();
		// The command is answered by a HeaderFieldsFilter reply, or an ErrorPacketHandler reply
		// that triggers a resend.
		response.add(HeaderFieldsFilter.class);
		response.add(ErrorPacketHandler.class);
		return response;
	}
}
