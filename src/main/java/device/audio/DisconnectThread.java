/*
 * Calls the connection's disconnect from a separate thread, outside the receive loop that starts
 * it, and logs any exception through that receive thread's logger.
 */
package device.audio;

// <summary>
// This is a short disconnect thread.
// </summary>
public final class DisconnectThread extends Thread
{
	public ReceiveThread receiveThread;
	
	public DisconnectThread(ReceiveThread thread)
	{
		super();
		receiveThread = thread;
	}

	@Override
	public final void run()
	{
		try
		{
			receiveThread.connection.disconnect();
		}
		catch (Exception exception)
		{
			receiveThread.log.errorWithException(exception.toString(), exception);
		}
	}
}
