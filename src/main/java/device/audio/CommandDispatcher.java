package device.audio;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

// <summary>
// This is a command dispacher. It maintains the
// order of commands for the monitor. 
// </summary>
public class CommandDispatcher 
{
	// <summary>
	// Loging
	// </summary>
	public Logger2 log = LoggerFactory.getLogger(CommandDispatcher.class);


	// <summary>
	// This is a for monitoring messages send to the stethoscope.
	// </summary>
	public ArrayList<Packet> pending = new ArrayList<Packet>();

	// <summary>
	// This is a cached table of send and read message
	// </summary>
	public Hashtable<Class<?>, ArrayList<Class<? extends PacketHandler>>>responseTypeCache 
	= new Hashtable<Class<?>, ArrayList<Class<? extends PacketHandler>>>();

	// <summary>
	// Received types that are never matched against pending commands.
	// </summary>
	public ArrayList<Class<? extends PacketHandler>> ignoredTypes = new ArrayList<Class<? extends PacketHandler>>();

	// <summary>
	// This is back up reference to the connection
	// </summary>
	public StethoscopeConnection connection;


	public CommandDispatcher(StethoscopeConnection connection)
	{
		this.connection = connection;
		ignoredTypes.add(FilterCommandHandler.class);
		ignoredTypes.add(ButtonPressHandler.class);
		ignoredTypes.add(AudioStreamHandler.class);
		ignoredTypes.add(StatusCommandHandler.class);
	}

	/**
	 * Matches a received handler against the oldest pending command that lists its type as a
	 * response. Ignored types and unmatched responses are dropped.
	 */
	public final void dispatchReceived(PacketHandler received)
	{
		log.debug("Recieved " + received.getClass().getSimpleName());

		// should we add this to the pending list
		if (ignoredTypes.contains(received.getClass()) == true)
			return; // YES

		// null if we are not monitoring this packet
		Packet command = null; 

		synchronized (pending)
		{
			// loop through the pending responses
			// if responses then it must be a
			// command we have looking for.
			ArrayList<Class<? extends PacketHandler>> responseTypes = null;
			for (Packet sent : pending)
			{
				// Response types are cached per command class, so getResponseTypes is called only
				// once per class.
				if (responseTypeCache.containsKey(sent.getClass()))
				{
					// if has been here before in some point in the past.
					responseTypes = responseTypeCache.get(sent.getClass());
				}
				else
				{
					responseTypes = sent.getResponseTypes();
					responseTypeCache.put(sent.getClass(), responseTypes);
				}

				if (responseTypes.contains(received.getClass()))
				{
					// yes this is responses to a command we are looking for.                                                
					command = sent;
					break;
				}
			}
		}

		// if we found the response set command
		// count the response and remove.
		if (command == null)
			return;

		// An error response makes the command be resent. Its sequenceNumber counts the attempts,
		// and the command is dropped once the count would exceed 3.
		if (received.getClass() == ErrorPacketHandler.class)
		{
			// we have to track this.
			int count = command.sequenceNumber + 1;
			if (count > 3)
			{
				// This must be removed.
				log.warn("A commands was send 3 times and not acknowledge 3 times.");
				synchronized (pending)
				{
					pending.remove(command);
				}
				return;
			}
			else
			{
				connection.sendThread.queue.add(command);
				connection.dispatcher.recordSent(command);
				command.sequenceNumber = count;
			}
		}
		else
		{
			// Wakes a caller blocked in sendAndWait on this packet.
			synchronized (command)
			{
				command.notify();
			}
			synchronized (pending)
			{
				pending.remove(command);
			}
		}
	}

	// <summary>
	// Records the sent.
	// </summary>
	public final void recordSent(Packet command)
	{
		if (command.getResponseTypes().size() == 0)
			return;
		log.debug("Sent " + command.getClass().getSimpleName());
		command.sequenceNumber = command.sequenceNumber;
		synchronized (pending)
		{
			// A resent command is not added a second time.
			if (pending.contains(command) == false)
			{
				pending.add(command);
			}
		}
	}
}
