/*
 * Builds and holds a WebRTC peer connection with one ICE server made from the given uri and
 * credentials. init initializes the global PeerConnectionFactory. The factory and the connection
 * are both created lazily on first access, and reading peerConnection forces the factory first.
 * The audio module records from the unprocessed source with hardware echo cancelling and noise
 * suppression off, and it passes recorded samples to samplesCallback. sendData writes text to
 * dataChannel, which callers must assign.
 */
package app.stream.rtc

import android.app.Application
import android.media.MediaRecorder
import timber.log.Timber
import java.io.PipedInputStream
import java.nio.ByteBuffer
import org.webrtc.DataChannel
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.audio.AudioDeviceModule
import org.webrtc.audio.JavaAudioDeviceModule

class PeerConnectionManager(
    private val uri: String,
    private val username: String,
    private val password: String,
    private val useStereoInput: Boolean,
    private val pipedInputStream: PipedInputStream?,
    private val samplesCallback: JavaAudioDeviceModule.SamplesReadyCallback?,
    val viewModel: StreamViewModel,
    context: Application,
    observer: PeerConnection.Observer
) {

    private val iceServers = listOf(
        PeerConnection.IceServer
            .builder(uri)
            .setUsername(username)
            .setPassword(password)
            .createIceServer()
    )

    /**
     * Lazy creation means the audio settings applied in createPeerConnectionFactory take effect on
     * first access, after init has run.
     */
    val peerConnectionFactory by lazy { createPeerConnectionFactory() }
    val peerConnection by lazy { createPeerConnection(observer) }

    var dataChannel: DataChannel? = null

    /**
     * The builder always sets stereo input off; useStereoInput only decides whether the piped
     * stream and the 4000 Hz rate below are applied.
     */
    private var audioModuleBuilder = JavaAudioDeviceModule.builder(context)
        .setUseStereoInput(false)
        .setUseHardwareAcousticEchoCanceler(false)
        .setUseHardwareNoiseSuppressor(false)
        .setSamplesReadyCallback(samplesCallback)

    init {
        val initializationOptions = PeerConnectionFactory.InitializationOptions.builder(context)
            .setEnableInternalTracer(true)
            .setFieldTrials("WebRTC-Audio-MinimizeResamplingOnMobile/Enabled/")
            .createInitializationOptions()
        PeerConnectionFactory.initialize(initializationOptions)
    }

    private fun createPeerConnectionFactory(): PeerConnectionFactory {

        audioModuleBuilder.setAudioSource(MediaRecorder.AudioSource.UNPROCESSED)

        if (useStereoInput) {
            // With useStereoInput set, the builder gets a 4000 Hz input sample rate and
            // pipedInputStream.
            audioModuleBuilder.setInputSampleRate(4000)
            audioModuleBuilder.setPipedInputStream(pipedInputStream)
        }

        val audioDeviceModule: AudioDeviceModule = audioModuleBuilder.createAudioDeviceModule()
        // Speaker output is muted, so audio is only captured and sent from this device, not
        // played.
        audioDeviceModule.setSpeakerMute(true)

        val options = PeerConnectionFactory.Options()
        options.disableNetworkMonitor = false
        options.disableEncryption = false

        val factory = PeerConnectionFactory.builder()
            .setAudioDeviceModule(audioDeviceModule)
            .setOptions(options)
            .createPeerConnectionFactory()

        return factory
    }

    /**
     * The factory can return null, so peerConnection is nullable and callers use ?. on it.
     */
    private fun createPeerConnection(observer: PeerConnection.Observer): PeerConnection? {
        return peerConnectionFactory.createPeerConnection(iceServers, observer)
    }

    fun sendData(data: String) {
        val writeBuffer = ByteBuffer.wrap(data.toByteArray())
        // With no dataChannel assigned nothing is sent, but the message is still logged; binary
        // false sends the bytes as text.
        dataChannel?.send(DataChannel.Buffer(writeBuffer, false))
        Timber.i("DataChannel send: %s", data)
    }

}
