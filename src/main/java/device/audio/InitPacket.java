package device.audio;

import java.util.ArrayList;

// <summary>
// Completes the initialisation of newer protocols (above 2.01).
// </summary>
public final class InitPacket extends Packet
{
	@Override
	public final short getCommandCode()
	{
		return (short)0x19;
	}

	@Override
	public final short[] buildPayload(StethoscopeConnection connection)
	{
		// A fixed payload, the same as the other command packets.
		return new short[] {0x80, 0x80, 0x7f, 0x7f};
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
