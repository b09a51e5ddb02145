package device.audio;

import java.util.ArrayList;

// <summary>
// This command is used for trigger the device to return the ChannelDataFilter status packet.
// </summary>
public final class GetStatusCommand extends Packet
{
	@Override
	public final short getCommandCode()
	{
		return (short)0x1b;
	}

	@Override
	public final short[] buildPayload(StethoscopeConnection connection)
	{
		return new short[] { 0x80, 0x80, 0x7f, 0x7f };
	}

	@Override
	public final ArrayList<Class<? extends PacketHandler>> getResponseTypes()
	{
		ArrayList<Class<? extends PacketHandler>> response = new ArrayList<Class<? extends PacketHandler>>();
		// The command is answered by a ChannelDataFilter reply, or an error reply that triggers a
		// resend.
		response.add(ChannelDataFilter.class);
		response.add(ErrorPacketHandler.class);
		return response;
	}
}
