package device.audio;

import java.util.ArrayList;

// <summary>
// Asks for the device status, answered by the version reply (133).
// </summary>
public final class StatusReplyPacket extends Packet
{
	@Override
	public final short getCommandCode()
	{
		return (short)0x05;
	}

	@Override
	public final short[] buildPayload(StethoscopeConnection connection)
	{
		// A fixed payload, the same as the other queries.
		return new short[] {0x80, 0x80, 0x7f, 0x7f};
	}

	@Override
	public final ArrayList<Class<? extends PacketHandler>> getResponseTypes()
	{
		ArrayList<Class<? extends PacketHandler>> response = new ArrayList<Class<? extends PacketHandler>>();
		// The version reply (133) or an error packet answers this request.
		response.add(VersionCommandHandler.class);
		response.add(ErrorPacketHandler.class);
		return response;
	}
}
