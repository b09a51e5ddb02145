package device.audio;

import java.util.ArrayList;

// <summary>
// Sets the mask of events the stethoscope reports; the last start-up packet.
// </summary>
public final class BitmaskPacket extends Packet
{
	@Override
	public final short getCommandCode()
	{
		return (short)0x1c;
	}

	@Override
	public final short[] buildPayload(StethoscopeConnection connection)
	{
		// A fixed mask, the same on every connection.
		return new short[] {0x00, 0xff, 0x00, 0xff};
	}

	@Override
	public final ArrayList<Class<? extends PacketHandler>> getResponseTypes()
	{
		ArrayList<Class<? extends PacketHandler>> response = new ArrayList<Class<? extends PacketHandler>>();
		// Either an acknowledgement or an error packet is accepted as the reply.
		response.add(AckCommandHandler.class);
		response.add(ErrorPacketHandler.class);
		return response;
	}
}
