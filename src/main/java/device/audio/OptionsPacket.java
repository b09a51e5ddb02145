package device.audio;

import java.util.ArrayList;

// <summary>
// Sends the four audio switch settings of the stream manager: output switch, input switch,
// input selector and memory switch, one word each holding the setting's ordinal.
// </summary>
public final class OptionsPacket extends Packet
{
	@Override
	public final short getCommandCode()
	{
		return (short)0x22;
	}

	@Override
	public final short[] buildPayload(StethoscopeConnection connection)
	{
		// Read when the packet is built, so settings changed before sending go out.
		AudioStreamManager audio = connection.audioState;
		// Each setting goes out as a high value of 0 followed by the ordinal. Reordering one of
		// these enums changes what the stethoscope receives, and an ordinal above 255 would not
		// fit one value.
		return new short[]
		{
			0x00, (short)audio.outputSwitch.ordinal(),
			0x00, (short)audio.inputSwitch.ordinal(),
			0x00, (short)audio.inputSelectorMode.ordinal(),
			0x00, (short)audio.memorySwitch.ordinal()
		};
	}

	@Override
	public final ArrayList<Class<? extends PacketHandler>> getResponseTypes()
	{
		ArrayList<Class<? extends PacketHandler>> response = new ArrayList<Class<? extends PacketHandler>>();
		response.add(AckCommandHandler.class);
		response.add(ErrorPacketHandler.class);
		return response;
	}
}
