package app.stream.rtc

import o.a.a
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription

class LocalDescriptionObserver(
    private val peerManager: PeerConnectionManager,
    private val observer: SdpObserver
) : SdpObserver {

    override fun onCreateFailure(s: String?) {
        a.a_5.d("createOffer Setting local description onCreateFailure")
    }

    override fun onCreateSuccess(description: SessionDescription?) {
        a.a_5.d("createOffer Setting local description onCreateSuccess")
    }

    override fun onSetFailure(s: String?) {
        a.a_5.c("createOffer Setting local description onSetFailure")
    }

    /**
     * Forwards the description read back from the peer connection, not the one that was created.
     * The value passed on may be null.
     */
    override fun onSetSuccess() {
        a.a_5.d("createOffer Setting local description succeeded")

        // Reading peerConnection here triggers its lazy creation if it does not yet exist.
        val offerDescription = peerManager.peerConnection?.localDescription
        a.a_5.d("createOffer Sending OFFER")

        observer.onCreateSuccess(offerDescription)
    }
}
