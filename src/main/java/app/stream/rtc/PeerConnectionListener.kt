/*
 * Reacts to WebRTC peer-connection events for the stream screen. ICE connection states become the
 * view model's ConnectionState and switch streaming on, each local ICE candidate is sent to the
 * peer as a CANDIDATE message, and an incoming data channel gets a DataChannelListener. That
 * listener parses each message as JSON and turns START-REC and STOP-REC commands into RecState
 * changes and status strings. The other callbacks only log.
 */
package app.stream.rtc

import app.prefs.SoundTypeNames
import com.solveza.connect.R
import com.solveza.connect.stream.StreamActivity
import com.solveza.connect.stream.data.MessageContent_POJO
import org.json.JSONException
import org.json.JSONObject
import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.PeerConnection.IceConnectionState
import org.webrtc.PeerConnection.IceGatheringState
import org.webrtc.PeerConnection.SignalingState
import org.webrtc.RtpReceiver
import timber.log.Timber
import app.stream.rtc.StreamViewModel.ConnectionState
import app.stream.rtc.StreamViewModel.RecState

class PeerConnectionListener(private val activity: StreamActivity) : PeerConnection.Observer {

    override fun onIceCandidatesRemoved(p0: Array<IceCandidate>) {
        Timber.d("PeerConnection onSignalingChange")
    }

    override fun onAddStream(p0: MediaStream) {
        Timber.d("PeerConnection onAddStream ")
    }

    override fun onSignalingChange(p0: SignalingState?) {
        Timber.d("PeerConnection onSignalingChange: ${p0?.name}")
    }

    override fun onIceConnectionChange(p0: IceConnectionState?) {
        Timber.d("PeerConnection IceConnectionState: ${p0?.name}")
        // CHECKING maps to Connecting, COMPLETED and CONNECTED map to Connected, and DISCONNECTED,
        // CLOSED and FAILED map to Idle; any other state, including null, leaves the value
        // unchanged.
        when (p0) {
            IceConnectionState.CHECKING -> activity.viewModel.connectionState.value = ConnectionState.Connecting
            IceConnectionState.COMPLETED -> activity.viewModel.connectionState.value = ConnectionState.Connected
            IceConnectionState.CONNECTED -> {
                activity.viewModel.connectionState.value = ConnectionState.Connected
                // Only CONNECTED sets streamingEnabled, which BluetoothStreamingLoop checks before
                // writing; no state here sets it back to false.
                activity.viewModel.streamingEnabled = true
            }
            IceConnectionState.DISCONNECTED -> activity.viewModel.connectionState.value = ConnectionState.Idle
            IceConnectionState.CLOSED -> activity.viewModel.connectionState.value = ConnectionState.Idle
            IceConnectionState.FAILED -> activity.viewModel.connectionState.value = ConnectionState.Idle
            else -> { }
        }
    }

    override fun onIceConnectionReceivingChange(p0: Boolean) {
        Timber.d("PeerConnection onIceConnectionReceivingChange: $p0")
    }

    override fun onIceGatheringChange(p0: IceGatheringState) {
        Timber.d("PeerConnection onIceGatheringChange")
    }

    /**
     * The candidate is serialized with the activity's navigator and sent through the activity's
     * signaling, and it is also passed to the local peer connection's addIceCandidate.
     */
    override fun onIceCandidate(p0: IceCandidate) {
        val messageContent = MessageContent_POJO()
        messageContent.type = "CANDIDATE"
        messageContent.payload = activity.navigator.toJson(p0)
        Timber.d("Sending ICE candidate to peer")
        activity.sendMessage(messageContent)
        activity.rtcClient.peerConnection?.addIceCandidate(p0)
    }

    override fun onAddTrack(p0: RtpReceiver, p1: Array<out MediaStream>) {
        Timber.d("PeerConnection onAddTrack")
    }

    override fun onDataChannel(p0: DataChannel?) {
        Timber.d("PeerConnection onDataChannel: ${p0?.state()?.name}")
        // The observer keeps the channel so it can log the channel's state on every state change.
        p0?.registerObserver(DataChannelListener(p0, activity))
    }

    override fun onRenegotiationNeeded() {
        Timber.d("onRenegotiationNeeded")
    }

    override fun onRemoveStream(p0: MediaStream) {
        Timber.d("PeerConnection onRemoveStream")
    }

    class DataChannelListener(private val dataChannel: DataChannel, private val activity: StreamActivity) : DataChannel.Observer {

        override fun onBufferedAmountChange(p0: Long) {
            Timber.d("PeerConnection onDataChannel onBufferedAmountChange: $p0")
        }

        override fun onStateChange() {
            Timber.d("PeerConnection onDataChannel onStateChange: ${dataChannel.state().name}")
        }

        override fun onMessage(buffer: DataChannel.Buffer) {
            val data = buffer.data
            // Copies the buffer's remaining bytes out with ByteBuffer.get, then decodes them with
            // the platform default charset.
            val bytes = ByteArray(data.remaining())
            data[bytes]
            val message = String(bytes)
            Timber.d("PeerConnection onDataChannel onMessage: $message")
            // Messages that are not a JSON object are logged and dropped without changing any
            // state.
            val jsonObject = try {
                JSONObject(message)
            } catch (e: JSONException) {
                Timber.w(e, "PeerConnection onDataChannel onMessage: not valid JSON")
                return
            }
            if (jsonObject.has("command")) {
                // START-REC picks the recording type from content: LUNG_SOUND selects lung and
                // BOWEL_SOUND selects bowel, while a missing or any other content falls back to
                // heart. For example, {"command":"START-REC","content":"x"} resets to
                // StartRecHeart. Each case clears the buffer through resetRecording and shows the
                // started string.
                if (jsonObject.getString("command") == "START-REC") {
                    if (jsonObject.has("content")) {
                        val type = jsonObject.getString("content")
                        if (type == SoundTypeNames.LUNG_SOUND) {
                            activity.viewModel.resetRecording(RecState.StartRecLung)
                            activity.viewModel.errorMessage.value = activity.getString(R.string.recording_started)
                            return
                        }
                        if (type == SoundTypeNames.BOWEL_SOUND) {
                            activity.viewModel.resetRecording(RecState.StartRecBowel)
                            activity.viewModel.errorMessage.value = activity.getString(R.string.recording_started)
                            return
                        }
                    }
                    activity.viewModel.resetRecording(RecState.StartRecHeart)
                    activity.viewModel.errorMessage.value = activity.getString(R.string.recording_started)
                } else if (jsonObject.getString("command") == "STOP-REC") {
                    // STOP-REC only sets recState to Idle; unlike START-REC, it leaves the buffer
                    // and counters as they are. Any other command value is ignored.
                    activity.viewModel.recState.value = RecState.Idle
                    activity.viewModel.errorMessage.value = activity.getString(R.string.recording_stopped)
                }
            }
        }
    }
}
