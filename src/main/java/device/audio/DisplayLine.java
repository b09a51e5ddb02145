package device.audio;

// <summary>
// This is a object wrapper object for text around the 
// stethoscope device
// </summary>
public class DisplayLine   
{
	public StethoscopeConnection connection;

	public int index;
	public String text;

	public int offset;

	/**
	 * The highlight flag is accepted but not stored.
	 */
	public DisplayLine(StethoscopeConnection connection, String text, int index, boolean ignore)
	{
		this.connection = connection;
		this.text = text;
		this.index = index;
	}

	// <summary>
	// Returns the line text; the stethoscope must be connected.
	// </summary>
	@Override
	public String toString()
	{
		connection.checkConnected();
		return text;
	}
}
