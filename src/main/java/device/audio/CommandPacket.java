package device.audio;

import java.util.ArrayList;

// <summary>
// Queries the stethoscope's amplification and chest piece mode, answered by a mode reply (131).
// </summary>
public final class CommandPacket extends Packet
{
	@Override
	public final short getCommandCode()
	{
		return (short)0x03;
	}

	@Override
	public final short[] buildPayload(StethoscopeConnection connection)
	{
		// A fixed payload; the query carries no settings.
		return new short[] {0x80, 0x80, 0x7f, 0x7f};
	}

	@Override
	public final ArrayList<Class<? extends PacketHandler>> getResponseTypes()
	{
		ArrayList<Class<? extends PacketHandler>> response = new ArrayList<Class<? extends PacketHandler>>();
		// The mode reply (131) or an error packet answers this query.
		response.add(ModeCommandHandler.class);
		response.add(ErrorPacketHandler.class);
		return response;
	}
}
