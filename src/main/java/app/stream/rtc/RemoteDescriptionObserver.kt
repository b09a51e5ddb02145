package app.stream.rtc

import o.a.a
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription

class RemoteDescriptionObserver(private val peerManager: PeerConnectionManager) : SdpObserver {

    override fun onCreateFailure(s: String?) {
        a.a_5.c("setRemoteDescription Creating local description failed")
        // A failed create leaves the stream idle so that connecting can start again.
        peerManager.viewModel.connectionState.value = StreamViewModel.ConnectionState.Idle
    }

    override fun onCreateSuccess(description: SessionDescription?) {
        a.a_5.d("setRemoteDescription Creating local description successful")
    }

    override fun onSetFailure(s: String?) {
        a.a_5.c("setRemoteDescription Setting remote description failed")
        // A failed remote description also resets the connection state to Idle.
        peerManager.viewModel.connectionState.value = StreamViewModel.ConnectionState.Idle
    }

    override fun onSetSuccess() {
        a.a_5.d("setRemoteDescription Setting remote description successful")
    }

}
