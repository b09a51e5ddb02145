package device.audio;

public final class PacketConstants
{
	//The header packet bytes. 
	public final static short[] headerBytes = new short[] 
	{ 
		(short)0x80, (short)0x55, (short)0x7f, (short)0xaa
	};

	//The footer packet bytes. 
	public final static short[] footerBytes = new short[] 
	{ 
		(short)0x00, (short)0x00 
	};
}
