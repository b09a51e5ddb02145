package device.audio;

import java.util.ArrayList;

// <summary>
// Acknowledges the end of the session; sent on disconnect and not answered.
// </summary>
public final class AckPacket extends Packet
{
	@Override
	public final short getCommandCode()
	{
		return (short)0x02;
	}

	@Override
	public final short[] buildPayload(StethoscopeConnection connection)
	{
		// The same fixed four-value payload as the other command packets.
		return new short[] {0x80, 0x80, 0x7f, 0x7f};
	}

	@Override
	public final ArrayList<Class<? extends PacketHandler>> getResponseTypes()
	{
		// An empty list means no reply is awaited for this packet.
		ArrayList<Class<? extends PacketHandler>> response = new ArrayList<Class<? extends PacketHandler>>();
		return response;
	}
}
