package app.stream.rtc.recording

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.audio.capture.SignalSampler
import app.data.waveform.WaveformData
import app.prefs.SessionData
import app.prefs.SessionWindow
import app.session.base.BaseViewModel
import app.startup.AppStartupHook
import app.stethoscope.signal.ClipDetector
import app.stream.rtc.StreamViewModel.ConnectionState
import app.stream.rtc.StreamViewModel.RecState
import app.ui.event.SingleLiveEvent
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.PipedInputStream
import java.io.PipedOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.floor

/**
 * The live-stream signal screen: draws the streamed samples and records them on the remote's
 * START-REC, scoring the quality as the recording screen does, until the quality is complete, 40 s
 * have passed or STOP-REC arrives.
 */
class RecordingViewModel(
    application: Application,
    val device: SignalSampler,
    private val devicePreferences: SessionData,
    private val stopRecReceiver: AppStartupHook,
    private val updatedDate: SessionWindow
) : BaseViewModel(application) {

    val connectionEvent = MutableLiveData(ConnectionState.Idle)
    val recordingState = AtomicReference(RecState.Idle)
    val recordingReadyEvent = SingleLiveEvent<Boolean>()
    val progressEvent = SingleLiveEvent<Int>()
    val waveformEvent: PublishSubject<WaveformData> = PublishSubject.create()
    @JvmField val titleAlpha = MutableLiveData(1f)
    @JvmField val statusAlpha = MutableLiveData(1f)

    var clipDetector: ClipDetector? = null
    var sampleRate = 0
    var pipedInput: PipedInputStream? = null
    var pipedOutput: PipedOutputStream? = null
    var viewHeight = 0
    var isReady = false

    private val looping = AtomicBoolean(false)

    /** Starts the record loop again when the screen is ready and the stream rate is known. */
    fun refresh() {
        // Checking looping here avoids launching a coroutine that would return at once; recordLoop
        // repeats the check atomically.
        if (isReady && sampleRate > 0 && !looping.get()) {
            viewModelScope.launch { recordLoop() }
        }
    }

    /** Reads 0.1 s chunks from the pipe until it closes; only one loop runs at a time. */
    suspend fun recordLoop() = withContext(Dispatchers.IO) {
        val input = pipedInput ?: return@withContext
        // compareAndSet ensures that two launches racing past refresh's check still leave only one
        // reader on the pipe.
        if (!looping.compareAndSet(false, true)) return@withContext
        try {
            // A tenth of the rate is 0.1 s of samples: at 4000 Hz, 400 samples or 800 bytes.
            val chunk = ShortArray(sampleRate / 10)
            val bytes = ByteArray(chunk.size * 2)
            val filter = device.createLowPassFilter(sampleRate)
            var previousValue = (viewHeight / 2).toFloat()
            var recording = false
            var heart = false
            var progress = -1
            while (isActive) {
                var read = 0
                // A pipe read may return fewer bytes than asked, so reads repeat until the chunk
                // is full. -1 means the writer closed, which ends the loop and lets finally clear
                // looping.
                while (read < bytes.size) {
                    val n = input.read(bytes, read, bytes.size - read)
                    if (n < 0) return@withContext
                    read += n
                }
                ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(chunk)

                when (val state = recordingState.get()) {
                    RecState.StartRecHeart, RecState.StartRecLung, RecState.StartRecBowel -> {
                        // A new detector per START-REC makes each recording's score start from
                        // zero.
                        clipDetector = ClipDetector(sampleRate, device.status)
                        heart = state == RecState.StartRecHeart
                        // Moving from StartRec to Recording means the detector is created only
                        // once per START-REC.
                        recordingState.set(
                            when (state) {
                                RecState.StartRecHeart -> RecState.RecordingHeart
                                RecState.StartRecLung -> RecState.RecordingLung
                                else -> RecState.RecordingBowel
                            }
                        )
                        recording = true
                        progress = -1
                    }
                    // Idle while recording means STOP-REC arrived before the quality or time limit
                    // was reached.
                    RecState.Idle -> if (recording) {
                        // STOP-REC: what was recorded so far is sent
                        recording = false
                        recordingReadyEvent.postValue(true)
                    }
                    else -> {}
                }

                val detector = clipDetector
                if (recording && detector != null) {
                    val score = if (heart && device.status == 2) detector.processChunk(chunk, 15.0)
                    else detector.accumulateChunk(chunk, 15.0)
                    // floor makes 0.996 read as 99, so 100 is reached only when the score reaches
                    // 1.0.
                    val percent = floor(score * 100).toInt()
                    // Progress is posted only when the whole percent changes, not once per 0.1 s
                    // chunk.
                    if (percent != progress) {
                        progress = percent
                        progressEvent.postValue(percent)
                    }
                    // Integer division counts whole seconds, so 39.9 s of samples still reads as
                    // 39.
                    val full = detector.pendingSamples.size / sampleRate >= 40
                    if (percent >= 100 || full) {
                        // playStatus is set only when the 40 s limit, not full quality, ends the
                        // recording.
                        if (full && percent < 100) detector.playStatus = true
                        recording = false
                        recordingState.set(RecState.UploadingData)
                        recordingReadyEvent.postValue(true)
                    }
                } else if (heart && device.status == 2 && detector != null) {
                    detector.updateTimers(chunk)
                }

                if (isReady) {
                    val offset = viewHeight / 2
                    val drawEvent = WaveformData()
                    // The previous chunk's last point starts this chunk's line, so consecutive
                    // chunks join.
                    drawEvent.baseline = previousValue
                    // Before the first score, progress is -1; it is drawn as 0.
                    drawEvent.resolution = if (progress < 0) 0 else progress
                    drawEvent.alarmLevel = detector?.timerClip ?: 0f
                    drawEvent.errorLevel = detector?.timerNoise ?: 0f
                    for (value in filter.filter(chunk)) {
                        drawEvent.samples.add(device.attenuate(offset, value))
                    }
                    if (drawEvent.samples.isNotEmpty()) {
                        previousValue = drawEvent.samples[drawEvent.samples.size - 1]
                        waveformEvent.onNext(drawEvent)
                    }
                }
            }
        } finally {
            looping.set(false)
        }
    }

    override fun onCleared() {
        // A blocking pipe read does not respond to coroutine cancellation. Closing the pipe ends a
        // read that recordLoop is blocked in.
        try { pipedOutput?.close() } catch (e: Exception) { }
        try { pipedInput?.close() } catch (e: Exception) { }
        super.onCleared()
    }
}
