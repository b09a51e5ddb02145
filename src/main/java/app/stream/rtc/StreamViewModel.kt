/*
 * Holds the streaming screen's shared state: a piped byte stream from the Bluetooth loop to the
 * peer connection, the connection and recording states fed by the WebRTC listeners, and one-shot
 * UI events.
 */
package app.stream.rtc

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.network2.AuthenticatedApi
import app.prefs.SessionData
import app.session.base.BaseViewModel
import app.audio.capture.SignalSampler
import app.ui.event.SingleLiveEvent
import io.reactivex.subjects.PublishSubject
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.PipedInputStream
import java.io.PipedOutputStream

class StreamViewModel(application: Application, val solveZaDevice: SignalSampler, repository: AuthenticatedApi, devicePreferences: SessionData) : BaseViewModel(application) {

    // Bluetooth and audio streaming
    val dataInputStream = PipedInputStream(4000)
    /**
     * Connected to dataInputStream with a 4000-byte buffer; writes block while the buffer is full
     * until the reader drains it.
     */
    val dataOutputStream = PipedOutputStream(dataInputStream)
    /**
     * Set to true by PeerConnectionListener on CONNECTED; the loop writes and publishes only while
     * it is true.
     */
    var streamingEnabled = false
    var recordingActive = false
    var audioBuffer: ShortArray = shortArrayOf()
    var sampleCount = 0
    val connectionState = MutableLiveData(ConnectionState.Idle)
    val connectedEvent = SingleLiveEvent<Boolean>()
    val statusMessage = SingleLiveEvent<String>()
    var audioSubject: PublishSubject<Pair<Int, ByteArray>> = PublishSubject.create()

    // Recording
    val recState = MutableLiveData(RecState.Idle)
    val flagEvent = SingleLiveEvent<Boolean>()
    val recCountEvent = SingleLiveEvent<Int>()

    /**
     * Clears the buffered samples and counters and sets the given start state, so a new START-REC
     * begins from an empty buffer.
     */
    fun resetRecording(streamRecState: RecState) {
        audioBuffer = shortArrayOf()
        sampleCount = 0
        recordingActive = false
        recState.value = streamRecState
        recCountEvent.value = 0
    }

    /**
     * Starts piping the Littmann's bytes to the peer connection's audio input; the loop writes only
     * while streaming is enabled and ends when the stethoscope disconnects.
     */
    fun toggleStreamingActivation() {
        // Runs on the IO dispatcher inside viewModelScope, so the loop's scope is cancelled when
        // the view model is cleared.
        viewModelScope.launch(Dispatchers.IO) { BluetoothStreamingLoop(this@StreamViewModel).run(this) }
    }

    enum class ConnectionState { Idle, Connecting, Connected }
    enum class RecState { Idle, StartRecHeart, StartRecLung, StartRecBowel, RecordingHeart, RecordingLung, RecordingBowel, UploadingData }
}
