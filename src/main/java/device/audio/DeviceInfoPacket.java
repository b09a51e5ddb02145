package device.audio;

import java.util.ArrayList;

// <summary>
// The once-a-second pulse; the stethoscope answers it with a counter reset (129).
// </summary>
public final class DeviceInfoPacket extends Packet
{
	@Override
	public final short getCommandCode()
	{
		return (short)0x01;
	}

	@Override
	public final short[] buildPayload(StethoscopeConnection connection)
	{
		// A fixed payload, the same on every pulse.
		return new short[] {0x80, 0x80, 0x7f, 0x7f};
	}

	@Override
	public final ArrayList<Class<? extends PacketHandler>> getResponseTypes()
	{
		ArrayList<Class<? extends PacketHandler>> response = new ArrayList<Class<? extends PacketHandler>>();
		// There is no error handler: only the counter reset (129) is taken as the reply.
		response.add(CounterResetHandler.class);
		return response;
	}
}
