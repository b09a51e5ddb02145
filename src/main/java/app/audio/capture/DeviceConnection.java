package app.audio.capture;

import com.mmm.healthcare.scope.StethoscopeException;

import device.audio.AckCommandHandler;
import device.audio.ByteStreamBuffer;
import device.audio.AudioStreamHandler;
import device.audio.AudioStreamManager;
import device.audio.BitmaskPacket;
import device.audio.ButtonPressHandler;
import device.audio.FilterSwitch;
import device.audio.ChannelDataFilter;
import device.audio.CommandPacket;
import device.audio.CounterResetHandler;
import device.audio.ErrorCommandHandler;
import device.audio.ErrorPacketHandler;
import device.audio.FilterCommandHandler;
import device.audio.GetStatusCommand;
import device.audio.HeaderFieldsFilter;
import device.audio.InitPacket;
import device.audio.InitPacket2;
import device.audio.KeepAliveCommand;
import device.audio.ModeCommandHandler;
import device.audio.OptionsPacket;
import device.audio.PanicPacketHandler;
import device.audio.FilterStage2;
import device.audio.AudioSource2;
import device.audio.RequestCommand;
import device.audio.SessionTimerTask;
import device.audio.StatusCommandHandler;
import device.audio.StatusReplyPacket;
import device.audio.StethoscopeConnection;
import device.audio.StethoscopeListener;
import device.audio.RecordingMode;
import device.audio.StreamSwitchMaps;
import device.audio.StreamState;
import device.audio.TextResponseHandler;
import device.audio.VersionCommandHandler;

import java.io.IOException;
import java.util.Timer;

/**
 * Drives a stethoscope through a StethoscopeConnection; every method after open works on the
 * shared session fields.
 */
public class DeviceConnection implements StethoscopeDriver {

	public StethoscopeConnection session = null;

	public DeviceConnection (StethoscopeConnection connection) {
		session = connection;
	}

	@Override
	public void close () {
		session.disconnect ();
	}

	@Override
	public String getSerialNumber() {
		return session.getDeviceName();
	}

	@Override
	public Object getConnection() {
		return session;
	}

	/**
	 * Makes contact with the stethoscope and gets it ready to transmit audio samples.
	 * <p>
	 * Opens the device, registers the packet handlers, starts the send and receive threads, sends the start-up packets and then starts a timer that runs once a second.
	 */
	@Override
	public void open () throws IOException {
		// A second open on a connected session is refused, so handlers and threads are never
		// registered twice.
		if (session.connected) {
			session.log.error("This stethoscope is already connected.");
			throw new StethoscopeException("This stethoscope is already connected.");
		}

		session.device.connect2 ();

		// Both streams must be set before the threads start, since the send and receive threads
		// read them.
		session.input = session.device.getInputStream ();
		session.output = session.device.getOutputStream ();

		// The stream manager is created before any handler is registered, so handlers that touch
		// audio state find it in place.
		session.audioState = new AudioStreamManager (session);

		// Handlers are keyed by their packet type; a second handler with the same type would
		// replace the earlier one in the map.
		StatusCommandHandler status = new StatusCommandHandler ();
		session.handlers.put (status.getType (), status);
		AudioStreamHandler audioStream = new AudioStreamHandler ();
		session.handlers.put (audioStream.getType (), audioStream);
		FilterCommandHandler filter = new FilterCommandHandler ();
		session.handlers.put (filter.getType (), filter);
		AckCommandHandler ack = new AckCommandHandler ();
		session.handlers.put (ack.getType (), ack);
		VersionCommandHandler version = new VersionCommandHandler ();
		session.handlers.put (version.getType (), version);
		PanicPacketHandler panic = new PanicPacketHandler ();
		session.handlers.put (panic.getType (), panic);
		CounterResetHandler counterReset = new CounterResetHandler ();
		session.handlers.put (counterReset.getType (), counterReset);
		HeaderFieldsFilter headerFields = new HeaderFieldsFilter ();
		session.handlers.put (headerFields.getType (), headerFields);
		ModeCommandHandler modeCommand = new ModeCommandHandler ();
		session.handlers.put (modeCommand.getType (), modeCommand);
		ErrorCommandHandler errorCommand = new ErrorCommandHandler ();
		session.handlers.put (errorCommand.getType (), errorCommand);
		ErrorPacketHandler errorPacket = new ErrorPacketHandler ();
		session.handlers.put (errorPacket.getType(), errorPacket);
		TextResponseHandler textResponse = new TextResponseHandler ();
		session.handlers.put (textResponse.getType (), textResponse);
		ChannelDataFilter channelData = new ChannelDataFilter ();
		session.handlers.put (channelData.getType (), channelData);
		ButtonPressHandler buttonEvent = new ButtonPressHandler ();
		session.handlers.put (buttonEvent.getType (), buttonEvent);

		// Threads are created here and started below; the start-up packets that follow need both
		// running to be sent and answered.
		session.startThreads ();
		
		session.sendThread.start ();
		session.receiveThread.start ();

		// Each start-up packet is sent and waited on in this fixed order before the next one is
		// sent.
		session.sendAndWait (new KeepAliveCommand(), 0);
		session.sendAndWait (new StatusReplyPacket(), 0);
		session.sendAndWait (new RequestCommand(), 0);
		session.sendAndWait (new OptionsPacket(), 0);
		session.sendAndWait (new CommandPacket(), 0);

		// these packets are sent only for protocol versions above 2.01
		if (session.firmwareVersion > 2.01) {
			session.sendAndWait (new InitPacket2(), 0);
			session.sendAndWait (new GetStatusCommand(), 0);
			session.sendAndWait (new InitPacket(), 0);
		}

		// Ready is cleared before the bitmask packet is sent, so the reply to that packet is what
		// marks the device ready.
		session.ready = false;
		session.sendAndWait (new BitmaskPacket(), 0);

		// Connected is set only after every start-up packet has gone out; checkConnected calls
		// made earlier would fail.
		session.connected = true;

		session.timer = new Timer ();
		// First run is immediate (delay 0), then every 1000 ms at a fixed rate.
		session.timer.scheduleAtFixedRate (new SessionTimerTask (session), 0, 1000); // 1 second
	}

	/**
	 * Returns true once the stethoscope has been connected.
	 */
	@Override
	public boolean isConnected () {
		return session.connected;
	}

	/**
	 * Returns the output stream where we can write audio samples back to the stethoscope.
	 */
	@Override
	public OutputStreamHolder createOutputStream () {
		// Fails before the buffer is read, since audioState exists only after open.
		session.checkConnected();

		ByteStreamBuffer.BufferWriter bufferOutput = session.audioState.inputBuffer.writer;

		return new OutputStreamHolder (bufferOutput);
	}

	/**
	 * Remove a previously added listener.
	 */
	@Override
	public void removeListener (StethoscopeListener listener) {
		synchronized (session) {
			// Listeners are held in the pending collection under the session lock; removing an
			// unknown listener does nothing.
			if (session.pending.contains (listener)) {
				session.pending.remove (listener);
			}
		}
	}

	/**
	 * Put the stethoscope into the stopped state.
	 */
	@Override
	public void stop () {
		session.checkConnected ();

		session.audioState.stopStreaming ();
	}

	/**
	 * Add a thing to be notified when stuff happens with the stethoscope.
	 */
	@Override
	public void addListener (StethoscopeListener listener) {
		// Locked on the session to match removeListener.
		synchronized (session) {
			session.pending.add (listener);
		}
	}

	/**
	 * Put the stethoscope into the paused state.
	 * 
	 * Audio from the stethoscope is switched off while the playback settings are kept.
	 */
	@Override
	public void pause () {
		session.checkConnected ();

		AudioStreamManager audioState = session.audioState;
		synchronized (audioState.stateLock) {
			// Capture is set to None while the playback filter and source stay as they are, so a
			// later resume keeps the same playback.
			audioState.setFilters (FilterSwitch.None, audioState.inputSwitch, audioState.inputSelectorMode, RecordingMode.None);
			// Blocks while holding the stream lock until the device reports the paused state.
			audioState.stopAudioTransfer (0);
		}
	}

	/**
	 * Put the stethoscope into the playing state.
	 * 
	 * Audio is streamed from the stethoscope, and to it as well when a playback filter is set.
	 */
	@Override
	public void start () {
		session.checkConnected();

		AudioStreamManager audioState = session.audioState;
		synchronized (audioState.stateLock) {
			// The capture buffer is cleared only when coming from the NotStreaming state, so stale
			// samples are not read after a restart; a switch from playback keeps them.
			if (audioState.audioState == StreamState.NotStreaming) {
				audioState.outputBuffer.clear ();
			}
			session.recordingEnabled = true;
			StreamState mode = StreamState.StreamingAudioFromStethoscopeToPC;
			// With a playback filter set, the mode also covers the PC-to-stethoscope direction.
			if (audioState.inputSwitch != FilterStage2.None) {
				mode = StreamState.StreamingAudioFromPCToStethoscopeAndFromStethoscopeToPC;
			}
			audioState.switchState (mode);
			// capture filter for the first filter type
			FilterSwitch captureFilter;
			// Only the first entry of the switch map is read, so the capture filter is always
			// chosen from that entry; an unmapped value leaves it null.
			switch (StreamSwitchMaps.$SwitchMap$device$audio$CaptureFilterType[0]) {
				case 1:
					captureFilter = FilterSwitch.AfterFilter;
					break;
				case 2:
					captureFilter = FilterSwitch.BeforeFilter;
					break;
				case 3:
					captureFilter = FilterSwitch.RawOutput;
					break;
				default:
					captureFilter = null;
					break;
			}
			// The current playback settings are passed through unchanged; only the capture side is
			// set here.
			audioState.setFilters (captureFilter, audioState.inputSwitch, audioState.inputSelectorMode, RecordingMode.None);
			audioState.setState (mode, 0);
		}
	}

	/**
	 * Starts streaming audio from the PC to the stethoscope.
	 * 
	 * Audio from the stethoscope keeps streaming when a capture filter is set.
	 */
	@Override
	public void resume () {
		session.checkConnected ();

		AudioStreamManager audioState = session.audioState;
		StreamState mode = StreamState.StreamingAudioFromPCToStethoscopeAndFromStethoscopeToPC;
		StreamState playbackOnly = StreamState.StreamingAudioFromPCToStethoscope;
		synchronized (audioState.stateLock) {
			// Worked out before the mode changes, so playback is started only on a switch from a
			// state without PC-to-stethoscope audio.
			boolean wasNotPlaying = audioState.audioState != playbackOnly && audioState.audioState != mode;
			// With no capture filter, audio flows only from the PC to the stethoscope.
			if (audioState.outputSwitch == FilterSwitch.None) {
				mode = playbackOnly;
			}
			audioState.switchState (mode);
			// Stays null if the source switch below hits its default case.
			AudioSource2 playbackSource = null;
			// playback filter for the first filter type
			FilterStage2 playbackFilter;
			switch (StreamSwitchMaps.$SwitchMap$device$audio$PlaybackFilterType[0]) {
				case 1:
					playbackFilter = FilterStage2.AfterFilter;
					break;
				case 2:
					playbackFilter = FilterStage2.BeforeFilter;
					break;
				default:
					playbackFilter = null;
					break;
			}
			// playback source for the second source type
			switch (StreamSwitchMaps.$SwitchMap$device$audio$PlaybackSourceType[1]) {
				case 1:
					playbackSource = AudioSource2.AudioStream;
					break;
				case 2:
					playbackSource = AudioSource2.MicrophoneStream;
					break;
				case 3:
					playbackSource = AudioSource2.MixedModeStream;
					break;
				default:
					break;
			}
			audioState.setFilters (audioState.outputSwitch, playbackFilter, playbackSource, RecordingMode.None);
			audioState.setState (mode, 0);
			// The block requester starts only on the first switch into a playback mode, so repeated resume
			// calls do not start it again.
			if (wasNotPlaying) {
				audioState.startBlockRequester ();
			}
		}
	}

	/**
	 * Returns the input stream containing the samples read from the stethoscope.
	 */
	@Override
	public InputStreamHolder createInputStream () {
		session.checkConnected();

		ByteStreamBuffer.BufferReader bufferInput = session.audioState.outputBuffer.reader;

		return new InputStreamHolder (bufferInput);
	}


}
