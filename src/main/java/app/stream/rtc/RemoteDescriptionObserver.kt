/*
 * Reacts to setting the remote description. A create or set failure returns the view model's
 * connection state to Idle, and successes only log.
 */
package app.stream.rtc

import timber.log.Timber
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription

class RemoteDescriptionObserver(private val peerManager: PeerConnectionManager) : SdpObserver {

    override fun onCreateFailure(s: String?) {
        Timber.e("setRemoteDescription Creating local description failed")
        peerManager.viewModel.connectionState.value = StreamViewModel.ConnectionState.Idle
    }

    override fun onCreateSuccess(description: SessionDescription?) {
        Timber.i("setRemoteDescription Creating local description successful")
    }

    override fun onSetFailure(s: String?) {
        Timber.e("setRemoteDescription Setting remote description failed")
        peerManager.viewModel.connectionState.value = StreamViewModel.ConnectionState.Idle
    }

    override fun onSetSuccess() {
        Timber.i("setRemoteDescription Setting remote description successful")
    }

}
