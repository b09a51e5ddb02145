package device.audio;

import java.io.IOException;
import java.util.Calendar;

// <summary>
// This class is a background thread.
// Used for packet level processing.
// </summary>
public final class ReceiveThread extends Thread
{
	// <summary>
	// Reference to the stethoscope
	// </summary>
	public StethoscopeConnection connection;

	// <summary>
	// This is the Logger.
	// </summary>
	public Logger2 log;

	// <summary>
	// Constructor
	// </summary>
	public ReceiveThread(StethoscopeConnection connection, CommandDispatcher dispatcher)
	{
		this.dispatcher = dispatcher;
		this.connection = connection; 
		this.log = LoggerFactory.createLogger("com.mmm.healthcare.scope.ReceieveThread");
		this.packetParser = new PacketParser(connection.settings);
		this.running = true;
		this.totalBytes = 0;
	}

	public long lastReceived;

	public CommandDispatcher dispatcher;
	public PacketParser packetParser;
	public boolean running;
	public int bytesInWindow;
	public long totalBytes;
	public long windowStart;
	/**
	 * Reads one byte at a time and attempts packet extraction after every byte. Any non-IO
	 * exception is logged and the loop continues.
	 */
	@Override
	public final void run()
	{
		windowStart = Calendar.getInstance().getTimeInMillis();
		while (running)
		{
			try
			{
				// Read one byte into the buffer, then try to extract a packet.
				try
				{
					// End of stream means the link is gone and ends the thread like a read failure.
					int value = connection.input.read();
					if (value < 0)
						throw new IOException("The stethoscope closed the connection.");
					packetParser.buffer.add((short)value);
				}
				catch (IOException exception)
				{
					log.errorWithException("Receive thread threw an IOException.", exception);
					// After an IO failure the loop ends, and disconnect runs on a separate thread
					// so it can join this thread.
					running = false;
					totalBytes = 0;
					bytesInWindow = 0;

					// Disconnect Thread
					Thread disconnect = new DisconnectThread(this);
					disconnect.setName("DisconnecThread");
					disconnect.start();
				}

				// Extract a packet from the buffer. Return value is null is decoding failed.
				short[] packetData = packetParser.extractPacket();

				if (packetData == null)
					continue;

				PacketHandler handler = null;

				// Look up the handler for the command code
				short commandCode = packetData[4];
				if (connection.handlers.containsKey(commandCode))
				{
					handler = connection.handlers.get(commandCode);
				}

				if (handler == null)
					continue;

				// check for keep alive
				short serializedControl = packetData[6];
				short[] temp = new short[]
				{
					serializedControl
				};
				BitArray bits = new BitArray(temp);

				// Bit 3 of the control value asks for a keep-alive. Bit 7 sends one
				// KeepAliveCommand until a disconnect.
				if (bits.getBit(3))
					connection.requestKeepAlive();

				if (bits.getBit(7))
				{
					if (connection.subscribed == false)
					{
						KeepAliveCommand keepAlive = new KeepAliveCommand();
						connection.sendThread.queue.add(keepAlive);
						connection.dispatcher.recordSent(keepAlive);
						connection.subscribed = true;
					}
				}

				// Strips the 8 leading values and the 4 trailing checksum and footer values. For
				// example, an 18-value packet gives 6 values of handler data.
				short[] handlerData = new short[packetData.length - 4 - 8];
				System.arraycopy(packetData, 8, handlerData, 0, handlerData.length);

				handler.handle(connection, handlerData);

				dispatcher.dispatchReceived(handler);

				int packetLength = packetData.length;
				lastReceived = Calendar.getInstance().getTimeInMillis();
				// Adds 12 on top of the full packet length, so the counters exceed the bytes
				// actually read.
				bytesInWindow += packetLength + 4 + 8;
				totalBytes += packetLength + 4 + 8;

				// counter in window reset
				long windowDuration = lastReceived - windowStart;
				// The window resets once more than one second has passed.
				if (windowDuration > 1000)
				{
					// reset the counter for the the window
					bytesInWindow = 0;
					windowStart = lastReceived;
				}
			}
			catch (Exception exception)
			{
				exception.printStackTrace();
				log.warnWithException("An unexpected exception has occured at receive thread base.", exception);
			}
		}
	}
}
