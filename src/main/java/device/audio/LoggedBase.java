package device.audio;

// <summary>
// Placeholder for the type of the logger.
// 
// </summary>
public class LoggedBase 
{
	/**
	 * Creating a logger also runs the license check.
	 */
	public LoggedBase()
	{
		LoggerFactory.getLogger(LoggedBase.class);
	}
}
