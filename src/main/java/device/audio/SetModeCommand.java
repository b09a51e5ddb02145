package device.audio;

import java.util.ArrayList;

// <summary>
// Switch mode and audio transfer
// </summary>
public final class SetModeCommand extends Packet
{
	public int mode;

	public SetModeCommand(int mode)
	{
		this.mode = mode;
	}

	@Override
	public final short getCommandCode()
	{
		return 0x20;
	}

	@Override
	public final short[] buildPayload(StethoscopeConnection connection)
	{
		int switchValue = 0x00;

		// Only the stop of an upload or download, the switch back to real time, changes the mode
		// byte, to 0x05; all other cases send 0x00.
		switch (connection.audioState.memorySwitch)
		{
			case None:
				break;
			case UploadRecording:
				break;
			case DownloadRecording:
				break;
			case StopUploadAndDownload:
				switchValue = 0x05;
				break;
			default:
				break;
		}

		return new short[]
		{
			// No Status
			0x00, 
			// Mode
			(short)switchValue,
			// Reserved
			0x00,
			// Control Word 
			(byte)this.mode
		};
	}

	// <summary>
	// Responses the type.
	// </summary>
	// <returns>The type.</returns>
	@Override
	public final ArrayList<Class<? extends PacketHandler>> getResponseTypes()
	{
		ArrayList<Class<? extends PacketHandler>> response = new ArrayList<Class<? extends PacketHandler>>();
		response.add(AckCommandHandler.class);
		response.add(ErrorPacketHandler.class);
		return response;
	}
}
