/*
 * Watches the setLocalDescription call and reports its outcome to the wrapped observer. A set
 * failure is passed on as onCreateFailure, and a set success delivers the connection's current
 * local description as onCreateSuccess. The create callbacks only log.
 */
package app.stream.rtc

import timber.log.Timber
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription

class LocalDescriptionObserver(
    private val peerManager: PeerConnectionManager,
    private val observer: SdpObserver
) : SdpObserver {

    override fun onCreateFailure(s: String?) {
        Timber.i("createOffer Setting local description onCreateFailure")
    }

    override fun onCreateSuccess(description: SessionDescription?) {
        Timber.i("createOffer Setting local description onCreateSuccess")
    }

    override fun onSetFailure(s: String?) {
        Timber.e("createOffer Setting local description onSetFailure")
        observer.onCreateFailure(s)
    }

    override fun onSetSuccess() {
        Timber.i("createOffer Setting local description succeeded")

        val offerDescription = peerManager.peerConnection?.localDescription
        Timber.i("createOffer Sending OFFER")

        observer.onCreateSuccess(offerDescription)
    }
}
