package device.audio;

import java.util.ArrayList;

// <summary>
// A block of little-endian PCM audio for the stethoscope, sent with each pair of bytes swapped
// so the stethoscope receives big-endian samples.
// </summary>
public final class SwappedPacket extends Packet
{
	public short[] payload;

	public SwappedPacket(short[] data)
	{
		// With an odd length the last value is not copied and stays 0.
		payload = new short[data.length];
		for (int i = 0; i + 1 < data.length; i += 2)
		{
			// Example: {0x34, 0x12} is sent as {0x12, 0x34}.
			payload[i] = data[i + 1];
			payload[i + 1] = data[i];
		}
	}

	@Override
	public final short getCommandCode()
	{
		return (short)0x17;
	}

	@Override
	public final short[] buildPayload(StethoscopeConnection connection)
	{
		return payload;
	}

	@Override
	public final ArrayList<Class<? extends PacketHandler>> getResponseTypes()
	{
		// No reply is awaited for audio blocks.
		return new ArrayList<Class<? extends PacketHandler>>();
	}
}
