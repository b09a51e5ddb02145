package device.audio;

import com.mmm.healthcare.scope.StethoscopeException;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Ordered by trimmed device name, so two connections compare equal when their device names match.
 */
public class StethoscopeConnection implements Comparable
{
	// Loggin
	public Logger2 log = LoggerFactory.getLogger(StethoscopeConnection.class);
	
	// command dispatcher
	public CommandDispatcher dispatcher = new CommandDispatcher(this);

	// this is just reference to device that knows how to set the state
	public AudioStreamManager audioState;

	// lock objects
	public Object connectLock = new Object();
	public Object eventLock = new Object();
	public Object timerLock = new Object();
	public Object stopLock = new Object();
	public Object amplificationLock = new Object();
	public Object listenerLock = new Object();
	public Object listenersLock = new Object();
	public Object filterLock = new Object();

	// connection info
	public BluetoothLink device;
	public InputStream input;
	public OutputStream output;

	public boolean disconnectRequested;

	// monitor the state of the keep alive
	public boolean subscribed;

	// threads
	public SendThread sendThread;
	public ReceiveThread receiveThread;

	public Timer timer;

	public SequenceCounter settings = new SequenceCounter();
	// true if started
	public boolean started = true;

	// true if send thread is enables
	public boolean sendEnabled = true;

	// true if receiver thread is enabled
	public boolean receiveEnabled = true;

	// true if mic is muted
	public boolean muted = false; // this never seem to change

	public ArrayList<StethoscopeListener> pending = new ArrayList<StethoscopeListener>();

	// <summary>
	// Settings
	// </summary>
	public int bufferSize;
	public int sampleRate;
	public int gain;
	public int volume;

	// <summary>
	// This is a stethoscope setting
	// </summary>
	public double scale;

	// Counter
	public int receivedCount;
	public int sentCount;

	// <summary>
	// Serial number
	// </summary>
	// <value>The serial number.</value>
	public String serialNumber;

	public Hashtable<Short, PacketHandler> handlers = new Hashtable<Short, PacketHandler>();

	// <summary>
	// Line cache
	// </summary>
	public ArrayList<DisplayLine> lines = new ArrayList<DisplayLine>();

	// <summary>
	// true while the stethoscope is connected
	// </summary>
	public boolean connected = false;

	public boolean initialized = false;

	public ExecutorService executor;

	// version reported by the stethoscope (VersionCommandHandler)
	public double firmwareVersion;
	public String versionString;
	public int versionBuild;

	// audio and session state set by the handlers and DeviceConnection
	public boolean ready;
	public boolean recordingEnabled;
	public boolean rawStreamEnabled;
	public boolean audioErrorPending;
	public int keepAliveCounter;
	public boolean modeFlag;
	public int timeoutValue;
	public int timeoutEnabled;

	// stethoscope controls
	public int amplificationLevel;
	public boolean amplificationEnabled;
	public boolean filtersEnabled;
	public ChestPieceMode chestPieceMode = ChestPieceMode.Bell;
	public ChestPieceMode secondaryChestPieceMode = ChestPieceMode.Bell;

	/**
	 * The logger factory runs the license check, so construction throws StethoscopeException when
	 * the license cannot be verified. The threads are created here but not started.
	 */
	public StethoscopeConnection(BluetoothLink port)
	{
		LoggerFactory.createLogger(LoggedBase.class.getName());
		device = port;
		startThreads();
		executor = Executors.newCachedThreadPool();
	}

	// Throws if the stethoscope is not connected.
	public final void checkConnected()
	{
		if (connected == false)
			throw new StethoscopeException("Method or property cannot be accessed if the stethoscope is not connected.");
	}

	@Override
	public int compareTo(Object other)
	{
		StethoscopeConnection connection = (StethoscopeConnection)other;	
		return getDeviceName().compareTo(connection.getDeviceName());
	}

	/**
	 * Blocks until the dispatcher notifies the packet, or until the wait time in milliseconds runs
	 * out. A wait of zero or less blocks with no limit.
	 */
	public final void sendAndWait(Packet packet, int wait)
	{
		// The receive thread is the one that delivers the notify, so waiting on it here would
		// never return.
		if (Thread.currentThread() == receiveThread)
			throw new StethoscopeException("Commands cannot be sent synchronuously using the receive thread.");

		// wait for the response to the command
		CommandDispatcher dispatcher = this.dispatcher;
		// The lock is taken before the packet is queued, so a response cannot notify before the
		// wait begins.
		synchronized (packet)
		{
			dispatcher.log.debug("Sent " + packet.getClass().getSimpleName());
			// Commands that expect no response return at once without registering as pending.
			if (packet.getResponseTypes().size() != 0)
			{
				dispatcher.recordSent(packet);
				// enqueue the command
				sendThread.queue.add(packet);
				try
				{
					if (wait > 0)
						packet.wait(wait);
					else
						packet.wait();
				}
				catch (InterruptedException exception)
				{
					Thread.interrupted();
					dispatcher.log.warn("The thread was interrupted while trying to send " + packet.getClass().getSimpleName() + " command.");
				}
			}
			else
				sendThread.queue.add(packet);
		}
	}

	// Queues the packet and, if it expects a response, tracks it as pending without waiting.
	public final void send(Packet packet)
	{
		sendThread.queue.add(packet);
		dispatcher.recordSent(packet);
	}

	public void disconnect()
	{
		// Checked again inside stopLock so that concurrent calls disconnect only once.
		if (connected)
		{
			synchronized (stopLock)
			{
				if (connected)
				{
					// Cancel the timer
					if (timer != null)
						timer.cancel();

					if (sendThread != null && sendThread.running)
					{
						StreamState mode = audioState.getState();
						if (mode == StreamState.UploadingAudioFromPCToStethoscope ||
							mode == StreamState.DownloadingAudioFromStethoscopeToPC)
						{
							checkConnected();
							audioState.stopUploadAndDownload();
						}
						else if (mode == StreamState.StreamingAudioFromStethoscopeToPC ||
							mode == StreamState.StreamingAudioFromPCToStethoscope || 
							mode == StreamState.StreamingAudioFromPCToStethoscopeAndFromStethoscopeToPC)
						{
							checkConnected();
							audioState.stopStreaming();
						}

						// A final AckPacket is queued before the send loop is told to stop.
						AckPacket packet = new AckPacket();
						sendThread.queue.add(packet);
						dispatcher.recordSent(packet);
						sendThread.running = false;
						sendThread.totalBytesSent = 0;
						sendThread.bytesInWindow = 0;
					}

					if (receiveThread != null && receiveThread.running)
					{
						receiveThread.running = false;
						receiveThread.totalBytes = 0;
						receiveThread.bytesInWindow = 0;
					}

					try
					{
						// Neither thread joins itself, because a thread joining itself would block
						// forever. This matters when disconnect is called from those threads.
						if (Thread.currentThread().getId() != sendThread.getId())
						{
							sendThread.join();
						}
						if (Thread.currentThread().getId() != receiveThread.getId())
						{
							receiveThread.join();
						}
					}
					catch (InterruptedException exception)
					{
						Thread.interrupted();
						log.errorWithException("Error trying to join threads on stop.", exception);
					}

					// Close audio streams and the device
					audioState.closeStreams(audioState.outputBuffer);
					audioState.closeStreams(audioState.inputBuffer);
					connected = false;
					disconnectRequested = false;
					device.disconnect();

					// null out and clear registers and sets values to defaults
					input = null;
					output = null;

					dispatcher.pending.clear();
					sendEnabled = true;
					receiveEnabled = true;
					started = false;

					// Notify listeners of the disconnect
					synchronized (this)
					{
						// Listeners are notified on the executor, so they never run on the thread
						// doing the disconnect.
						executor.submit(new ListenerUpdateTask(this));
					}
				}
			}
		}
	}

	public final synchronized void fireEvent(ErrorCode code, String message)
	{
		executor.submit(new ErrorNotifyTask(this, code, message));
	}


	// <summary>
	//  Gets the device name
	//  </summary>
	//  <value>The name of the device</value>
	public String getDeviceName()
	{
		return device.getName().trim();
	}

	// <summary>
	// If the stethoscope connection is erased our of simple garbage collection
	// we need to close the connection.
	// </summary>
	@Override
	public void finalize()
	{
		disconnect();
	}

	public final synchronized void requestKeepAlive()
	{
		// Only one keep-alive listener task is submitted, until disconnect resets the flag.
		if (disconnectRequested == false)
		{
			executor.submit(new ListenerStartTask(this));
			disconnectRequested = true;
		}
	}

	public final synchronized void startAudioStream()
	{
		executor.submit(new RequestNotifier(this));
	}

	// <summary>
	// Starts the send and receive threads
	// </summary>
	public final void startThreads()
	{
		sendThread = new SendThread(this);
		sendThread.setName("SendThread");
		receiveThread = new ReceiveThread(this, dispatcher);
		receiveThread.setName("ReceiveThread");
	}

	@Override
	public String toString()
	{
		return getDeviceName();
	}
}
