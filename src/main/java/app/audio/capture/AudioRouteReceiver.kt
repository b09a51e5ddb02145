/*
 * Tracks whether a wired headset microphone or a USB audio input is present, turns that into a
 * connection state exposed as LiveData, and drives 16-bit mono PCM capture and playback for that
 * route. Route flags come from headset-plug and USB attach/detach broadcasts and from an
 * AudioDeviceCallback; connect() picks USB over the jack, and losing the chosen route clears the
 * connection and forces a new rate probe. Capture needs findSampleRate to run first, through
 * getTimeout or startCapture, because it sets sampleRate, chunkSize and the buffer that
 * readSamples fills. Playback uses two tracks: a local streaming AudioTrack fed by onSamples, and
 * a static track on the proxy filled by a background runnable.
 */
package app.audio.capture

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.media.AudioAttributes
import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioRecord
import android.media.AudioTrack
import android.media.MediaRecorder
import android.os.Handler
import android.util.Log
import androidx.core.content.ContextCompat
import app.core.EventHub
import app.databinding.BindingAdapters
import androidx.lifecycle.MutableLiveData
import com.solveza.connect.R
import timber.log.Timber
import java.util.Locale

/**
 * Acts as both the stethoscope host and the broadcast receiver, so the route flags written by
 * onReceive are the ones read by connect and selectStethoscope.
 */
class AudioRouteReceiver(context: Context, bus: EventHub, private val recorder: RecorderWrapper?, private val audioTrackProxy: AudioTrackHolder) : AudioStethoscopeHost, BroadcastReceiver() {
    override fun getRecordingState(): MutableLiveData<Boolean>
        = connected
    /**
     * Observed through getRecordingState and isPlaying; starts false, set true only by connect and
     * false by disconnect or resetIfUnplugged.
     */
    private val connected: MutableLiveData<Boolean>
    private val logTag = AudioRouteReceiver::class.java.toString().uppercase(Locale.ROOT)
    private var audioJackConnected = false
    private var chunkSize = 0
    private var sampleRate = 0
    private var usbAudioConnected = false
    private var audioManager: AudioManager
    /**
     * False until findSampleRate finishes its loop; cleared by connect, disconnect and unplug so
     * the next capture probes the rates again.
     */
    private var initialized = false
    /**
     * Route chosen by the last connect; it decides which rate list findSampleRate tries and which
     * unplug drops the connection.
     */
    private var connectionState = ConnectionState.NOT_CONNECTED

    private enum class ConnectionState {
        NOT_CONNECTED, USB_AUDIO, AUDIOJACK
    }

    override fun getDevice(): StethoscopeDriver?
        = null

    /**
     * Stops, releases and drops the recorder's AudioRecord, so isRecorderNotReady reports true
     * until a new one is created; any failure, including a missing AudioRecord, is only printed.
     */
    override fun pauseDevice() {
        if (recorder != null) {
            try {
                (recorder as AudioRecorder).audioRecord!!.stop()
                recorder.audioRecord!!.release()
                recorder.audioRecord = null
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * Refreshes the USB flag first, then returns 3 when a route exists and the connection is up, 0
     * when a route exists but is not connected, and 1 when neither jack nor USB input is present.
     */
    override fun selectStethoscope(): Int
        {
            updateAudioDevices()
            if (usbAudioConnected || audioJackConnected) {
                if (connected.value == true) return 3
                return 0
            }
            return 1
        }

    /**
     * Returns the sample rate, probing first if no probe has completed since the last reset.
     */
    override fun getTimeout(context: Context): Int {
        if (!initialized) findSampleRate(context)
        return sampleRate
    }

    override fun disconnect() {
        connected.setValue(false)
        connectionState = ConnectionState.NOT_CONNECTED
        initialized = false
    }

    /**
     * USB wins when both routes are present. postValue applies the change later on the main
     * thread, so connected.value can still read false right after this returns true. Clearing
     * initialized makes the next capture probe with the list for the new route.
     */
    override fun connect(): Boolean? {
        var routeFound = true
        if (usbAudioConnected) {
            connectionState = ConnectionState.USB_AUDIO
            connected.postValue(true)
        } else if (audioJackConnected) {
            connectionState = ConnectionState.AUDIOJACK
            connected.postValue(true)
        } else routeFound = false
        initialized = false
        return routeFound
    }

    override fun onReceive(context: Context, intent: Intent) {
        val audioJackAction = intent.action
        ///////// Handle Audiojack /////////
        if (audioJackAction == Intent.ACTION_HEADSET_PLUG) {
            // The headset-plug broadcast carries state 0 for unplugged and 1 for plugged; a
            // plugged headset counts as a route only when its microphone extra is 1.
            when (intent.getIntExtra("state", -1)) {
                0 -> {
                    Timber.d("External audiojack = 0, is unplugged")
                    audioJackConnected = false
                    resetIfUnplugged()
                }
                1 -> if (intent.getIntExtra("microphone", -1) == 1) {
                    audioJackConnected = true
                    Timber.d("External microphone is plugged")
                } else {
                    audioJackConnected = false
                    Timber.d("No External microphone detected")
                    resetIfUnplugged()
                }
                else -> run { Timber.d("External microphone undefined behavior") }
            }
        }
        //////////// Handle USB for audio ///////////
        val usbAction = intent.action
        // A headset-plug broadcast also rescans the attached USB devices, so the USB flag can be
        // raised on this path too; here it is only ever set, never cleared.
        if (UsbManager.ACTION_USB_DEVICE_ATTACHED == usbAction || audioJackAction == Intent.ACTION_HEADSET_PLUG) {
            val manager = ContextCompat.getSystemService(context, UsbManager::class.java)
            val idx = manager?.deviceList?.values?.indexOfFirst { hasAudioInterface(it) }!!
            if (idx > -1) {
                usbAudioConnected = true
            }
        } else if (usbAction == UsbManager.ACTION_USB_DEVICE_DETACHED) {
            // Any detach that carries a device clears the USB flag, whichever device it was; a
            // later updateAudioDevices call can raise it again from the input device list.
            val usbDevice = intent.getParcelableExtra<UsbDevice>(UsbManager.EXTRA_DEVICE)
            if (usbDevice != null) {
                usbAudioConnected = false
                resetIfUnplugged()
                hasAudioInterface(usbDevice)
            }
        }
    }

    override fun onPause() {
        // Builds a streaming mono 16-bit media track with a buffer of chunkSize bytes, but only
        // after a probe has set both chunkSize and sampleRate; onSamples writes to it and onResume
        // releases it.
        if (chunkSize > 0 && sampleRate > 0) {
            audioTrack = AudioTrack(
                    AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .build(),
                    AudioFormat.Builder()
                            .setSampleRate(sampleRate)
                            .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                            .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                            .build(),
                    chunkSize, AudioTrack.MODE_STREAM, AudioManager.AUDIO_SESSION_ID_GENERATE)
        }
    }

    override fun onResume() {
        audioTrack?.stop()
        audioTrack?.release()
        audioTrack = null
    }

    override fun getChannelCount(): Int
        = 1

    /**
     * Each non-empty chunk is written to the stream track, and play() is called after every write.
     */
    override fun onSamples(ss: ShortArray?) {
        try {
            // Validating to ensure non null ss found
            if (null != audioTrack && null != ss && ss.isNotEmpty()) {
                val writeResult = audioTrack?.write(ss, 0, ss.size)
                Timber.d("writePlayBackStream write result: %s", writeResult)
                audioTrack?.play()
            }
        } catch (ex: Exception) {
            Timber.e(ex)
        }
    }

    override fun setSamples(originSignal: ShortArray) {
        playbackBuffer = originSignal
    }

    /**
     * Stores the offset for playbackRunnable and builds a static track sized in bytes for the
     * whole buffer, e.g. 4800 samples give 9600 bytes. The writer thread is started even when
     * track creation or the recorder check threw; an empty buffer does nothing.
     */
    override fun playAudio(playoutRate: Int, offset: Int) {
        writeOffset = offset
        if (playbackBuffer.isNotEmpty()) {
            try {
                val stream = AudioManager.STREAM_MUSIC
                val adjustedWritePeriod = playbackBuffer.size
                val bufferSize = adjustedWritePeriod * java.lang.Short.BYTES
                (audioTrackProxy as AudioTrackImpl).createTrack(stream, playoutRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize, AudioTrack.MODE_STATIC)
                if (isRecorderNotReady) throw Exception("Sound card not ready.")
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            Thread(playbackRunnable).start()
        }
    }

    /**
     * Reports the connection flag rather than any track's state; a null value reads as false.
     */
    override fun isPlaying(): Boolean
        = connected.value ?: false

    /**
     * Pause and stop run only on a track that left STATE_UNINITIALIZED, since both throw on an
     * uninitialized track; flush and release run either way, and clearing the proxy's reference
     * makes later calls skip the block.
     */
    override fun releaseOutput() {
        val trackProxy = audioTrackProxy as AudioTrackImpl
        if (trackProxy.audioTrack != null) {
            try {
                val pausable = trackProxy.audioTrack
                if (pausable != null && pausable.state != AudioTrack.STATE_UNINITIALIZED) {
                    trackProxy.audioTrack!!.pause()
                }
                trackProxy.audioTrack?.flush()
                val stoppable = trackProxy.audioTrack
                if (stoppable != null && stoppable.state != AudioTrack.STATE_UNINITIALIZED) {
                    trackProxy.audioTrack!!.stop()
                }
                val releasable = trackProxy.audioTrack
                if (releasable != null) {
                    releasable.release()
                    trackProxy.audioTrack = null
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    override fun readSamples(): ShortArray {
        // Loop until chunk size is acquired, to fill play buffer completely
        var offset = 0
        var shortsToRead = chunkSize
        // read() may return fewer shorts than asked for, so the loop keeps reading into the rest
        // of the buffer until chunkSize shorts are in. A negative error code from read() ends
        // the read with an exception, which stops the caller's fetch loop.
        while (shortsToRead > 0) {
            val readResult = (recorder!! as AudioRecorder).audioRecord!!.read(readBuffer, offset, shortsToRead)
            if (readResult < 0) throw Exception("AudioRecord read error $readResult")
            shortsToRead -= readResult
            offset += readResult
        }
        // The same buffer instance comes back on every call, so a caller that keeps a chunk must
        // copy it before the next read.
        return readBuffer
    }

    override fun startPlayback() {
    }

    override fun stopPlayback() {
        return // do nothing
    }

    override fun getId(): Int = 1

    override fun startCapture(context: Context): Boolean {
        if (!initialized) findSampleRate(context)
        val audioRecorder = recorder!! as AudioRecorder
        val minPlayBufferSize: Int = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
        // Sixteen bits per sample over eight bits per byte gives one chunk in bytes: at 48000 Hz
        // chunkSize is 4800, so this is 9600 bytes, and the larger of it and the platform minimum
        // is used.
        val waveBuffer = 16 * chunkSize / 8
        val bufferSize =
            if (minPlayBufferSize > waveBuffer) minPlayBufferSize else waveBuffer
        try {
            // Drops the AudioRecord left running from the probe before creating one with the final
            // buffer size.
            audioRecorder.audioRecord?.release()
            audioRecorder.startRecording(context, MediaRecorder.AudioSource.UNPROCESSED, sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize)
            if (isRecorderNotReady) throw Exception("Sound card not ready.")
        } catch (e: Exception) {
            // This message marks a missing audio permission and shows code E204; other failures
            // show E200, an uninitialized recorder E201 and a failed start E202, each returning
            // false.
            if (e.message == "ERROR_CREATING_AUDIORECORD_REQUESTPERMISSIONS") {
                BindingAdapters.showErrorDialog(context.resources.getString(R.string.Permission_Requirements) + "E204", context)
                return false
            }
            BindingAdapters.showErrorDialog(context.resources.getString(R.string.dialog_failed_to_start_audio_capture) + "E200", context)
            return false
        }
        if (isRecorderNotReady) {
            Log.e(logTag, "AudioRecord uninitialized")
            BindingAdapters.showErrorDialog(context.resources.getString(R.string.dialog_failed_to_start_audio_capture) + "E201", context)
            return false
        } else {
            Log.d(logTag, "AudioRecord initialized")
        }
        try {
            audioRecorder.audioRecord!!.startRecording()
        } catch (ex: Exception) {
            BindingAdapters.showErrorDialog(context.resources.getString(R.string.dialog_failed_to_start_audio_capture) + "E202", context)
            return false
        }
        return true
    }

    /**
     * Walks the candidate rates in order and keeps the first whose minimum buffer size is positive
     * and whose recorder reaches an initialized state. sampleRate is set before each attempt, so
     * if none succeeds it holds the last rate with a positive buffer size. A permission error
     * returns at once and leaves chunkSize, readBuffer and initialized unchanged.
     */
    private fun findSampleRate(context: Context) {
        val tryRates = if (connectionState == ConnectionState.USB_AUDIO) SAMPLE_RATES_USB else SAMPLE_RATES_FULL
        for (rate in tryRates) {
            val audioRecorder = recorder!! as AudioRecorder
            val bufferSize: Int = AudioRecord.getMinBufferSize(rate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
            if (bufferSize <= 0) {
                continue
            }
            sampleRate = rate
            audioRecorder.audioRecord?.release()
            audioRecorder.audioRecord = null

            try {
                audioRecorder.startRecording(context, MediaRecorder.AudioSource.UNPROCESSED, sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize)
                if (isRecorderNotReady) {
                    continue
                }
            } catch (e: Exception) {
                if (e.message == "ERROR_CREATING_AUDIORECORD_REQUESTPERMISSIONS") {
                    return
                }
                continue
            }

            Log.d(logTag, "Valid sampling rec frequency " + sampleRate + " Hz found.")
            break
        }
        // One chunk is a tenth of a second: 48000 Hz gives 4800 shorts, 44100 Hz gives 4410.
        chunkSize = sampleRate / 10
        readBuffer = ShortArray(chunkSize)
        initialized = true
    }

    /**
     * Drops the connection only when the route that went away is the one connect chose; unplugging
     * the other route keeps it.
     */
    private fun resetIfUnplugged() {
        if (connectionState == ConnectionState.AUDIOJACK && !audioJackConnected) {
            connected.setValue(false)
            initialized = false
        } else if (connectionState == ConnectionState.USB_AUDIO && !usbAudioConnected) {
            connected.setValue(false)
            initialized = false
        }
    }

    /**
     * Returns true on the first interface whose class is 1; a device with no interfaces gives
     * false.
     */
    private fun hasAudioInterface(device: UsbDevice): Boolean {
        for (i in 0 until device.interfaceCount) {
            val iface = device.getInterface(i)
            if (iface.interfaceClass == 1) {
                return true
            }
        }
        return false
    }

    private var readBuffer = ShortArray(0)
    /**
     * True when there is no AudioRecord or it did not reach STATE_INITIALIZED; a null recorder
     * makes the check throw.
     */
    private val isRecorderNotReady: Boolean
        get() = (recorder!! as AudioRecorder).audioRecord == null || (recorder as AudioRecorder).audioRecord!!.state != AudioRecord.STATE_INITIALIZED

    /**
     * The USB flag is recomputed from scratch: cleared, then set if any USB headset or USB device
     * input is a source. A null device list leaves it as it was, and the jack flag is never
     * touched here.
     */
    private fun updateAudioDevices() {
        val devices = audioManager.getDevices(AudioManager.GET_DEVICES_INPUTS)
        if (devices == null) {
            return
        }
        usbAudioConnected = false
        for (deviceInfo in devices) {
            if (deviceInfo.type == AudioDeviceInfo.TYPE_USB_HEADSET || deviceInfo.type == AudioDeviceInfo.TYPE_USB_DEVICE) {
                if (deviceInfo.isSource) {
                    usbAudioConnected = true
                }
            }
        }
    }

    /**
     * Any added or removed device, input or output, triggers a full rescan of the inputs instead
     * of inspecting the changed list.
     */
    private inner class AudioDeviceListener : AudioDeviceCallback() {
        override fun onAudioDevicesAdded(addedDevices: Array<AudioDeviceInfo>) {
            updateAudioDevices()
        }

        override fun onAudioDevicesRemoved(removedDevices: Array<AudioDeviceInfo>) {
            updateAudioDevices()
        }
    }

    private var playbackBuffer = ShortArray(0)
    private var audioTrack: AudioTrack? = null
    private var writeOffset = 0

    // Writes the buffered samples from the write offset on to the track and starts it
    private val playbackRunnable = Runnable {
        Thread.currentThread().priority = Thread.MIN_PRIORITY
        try {
            // Requires 0 <= writeOffset < size; e.g. 4800 samples from offset 1200 write the last
            // 3600.
            if (writeOffset >= 0 && writeOffset <= playbackBuffer.size && playbackBuffer.size - writeOffset > 0) {
                (audioTrackProxy as AudioTrackImpl).audioTrack!!.write(playbackBuffer, writeOffset, playbackBuffer.size - writeOffset)
                (audioTrackProxy as AudioTrackImpl).audioTrack?.play()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    companion object {
        /**
         * Rates are tried in this order, so 48000 is preferred over 44100; the USB list leaves out
         * 4000.
         */
        val SAMPLE_RATES_FULL = intArrayOf(4000, 8000, 16000, 32000, 48000, 44100)
        val SAMPLE_RATES_USB = intArrayOf(8000, 16000, 32000, 48000, 44100)
    }

    init {
        connected = MutableLiveData<Boolean>(false)

        val ctx = context
        audioManager = ctx.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Device callbacks come through a handler on the main looper, so they run on the same
        // thread as onReceive.
        audioManager.registerAudioDeviceCallback(AudioDeviceListener(), Handler(ctx.mainLooper))
    }
}
