/*
 * Builds the activity's PeerConnectionManager from the first signaling server URI and its
 * credentials, adds a local audio stream and a data channel, then creates an offer with audio
 * processing turned off and hands the result to the activity's sdpObserver through an
 * OpusSdpObserver.
 */
package app.stream.rtc

import com.solveza.connect.stream.StreamActivity
import com.solveza.connect.stream.data.SignalingServer_POJO
import org.webrtc.DataChannel
import org.webrtc.MediaConstraints

class StreamRtcSetup(
    private val activity: StreamActivity,
    private val signalingServer: SignalingServer_POJO
) {

    fun setup() {
        // A sampler status of 2 counts as connected. An AudioSamplesForwarder is created only when
        // the status is not 2; otherwise null is passed.
        val connected = activity.solveZaDevice.status == 2
        val forwarder: AudioSamplesForwarder? = if (connected) null else AudioSamplesForwarder(activity)

        // Only the first URI is used, so an empty uris list throws IndexOutOfBoundsException here.
        activity.rtcClient = PeerConnectionManager(
            signalingServer.uris[0],
            signalingServer.username,
            signalingServer.password,
            connected,
            activity.viewModel.dataInputStream,
            forwarder,
            activity.viewModel,
            activity.application,
            PeerConnectionListener(activity)
        )

        with(activity.rtcClient) {
            val audioMediaStream = peerConnectionFactory.createLocalMediaStream("local_track")
            val audioSource = peerConnectionFactory.createAudioSource(MediaConstraints())
            audioMediaStream.addTrack(peerConnectionFactory.createAudioTrack("local_audio_track", audioSource))
            peerConnection?.addStream(audioMediaStream)
            // The data channel is created before the offer so that it is part of the negotiated
            // description.
            dataChannel = peerConnection?.createDataChannel("data_channel_id", DataChannel.Init())
            // The mandatory constraints ask not to receive audio and keep DTLS-SRTP on. They also
            // switch off echo cancellation, gain control, high-pass filtering, noise suppression
            // and typing detection.
            val mediaConstraints = MediaConstraints().apply {
                mandatory.add(MediaConstraints.KeyValuePair("OfferToReceiveAudio", "false"))
                mandatory.add(MediaConstraints.KeyValuePair("DtlsSrtpKeyAgreement", "true"))
                mandatory.add(MediaConstraints.KeyValuePair("googEchoCancellation", "false"))
                mandatory.add(MediaConstraints.KeyValuePair("googEchoCancellation2", "false"))
                mandatory.add(MediaConstraints.KeyValuePair("googAutoGainControl", "false"))
                mandatory.add(MediaConstraints.KeyValuePair("googAutoGainControl2", "false"))
                mandatory.add(MediaConstraints.KeyValuePair("googHighpassFilter", "false"))
                mandatory.add(MediaConstraints.KeyValuePair("googNoiseSuppression", "false"))
                mandatory.add(MediaConstraints.KeyValuePair("googNoiseSuppression2", "false"))
                mandatory.add(MediaConstraints.KeyValuePair("levelControl", "true"))
                mandatory.add(MediaConstraints.KeyValuePair("googTypingNoiseDetection", "false"))
                mandatory.add(MediaConstraints.KeyValuePair("googAudioMirroring", "false"))
                optional.apply {
                    add(MediaConstraints.KeyValuePair("voiceActivityDetection", "false"))
                }
            }
            // The !! cannot fail here, because the argument is evaluated only when the safe call
            // has found a peer connection.
            peerConnection?.createOffer(OpusSdpObserver(activity.sdpObserver, peerConnection!!, this), mediaConstraints)
        }
    }
}
