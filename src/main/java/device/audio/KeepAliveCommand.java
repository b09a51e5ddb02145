package device.audio;

import java.util.ArrayList;

// <summary>
// This command is for subscribing to the device.
// </summary>
public final class KeepAliveCommand extends Packet
{
	// <summary>
	// Gets the command code.
	// </summary>
	// <value>The command code.</value>
	@Override
	public final short getCommandCode()
	{
		return (short)0x04;
	}

	// <summary>
	// Builds the fixed payload for this command.
	// </summary>
	@Override
	public final short[] buildPayload(StethoscopeConnection connection)
	{
		// A fixed payload; the same bytes are used by GetStatusCommand.
		return new short[] {0x80, 0x80, 0x7f, 0x7f};
	}

	// <summary>
	// Gets the types that answer this command.
	// </summary>
	// <value>The type of the response.</value>
	@Override
	public final ArrayList<Class<? extends PacketHandler>> getResponseTypes()
	{
		ArrayList<Class<? extends PacketHandler>> response = new ArrayList<Class<? extends PacketHandler>>();
		// A keep-alive is matched by an ErrorCommandHandler reply or an ErrorPacketHandler reply.
		response.add(ErrorCommandHandler.class);
		response.add(ErrorPacketHandler.class);
		return response;
	}
}
