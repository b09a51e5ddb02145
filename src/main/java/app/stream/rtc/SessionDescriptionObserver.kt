/*
 * Sends every successfully created session description to the peer as an OFFER message serialized
 * by the activity's navigator; failures to create or set a description are ignored without
 * logging.
 */
package app.stream.rtc

import com.solveza.connect.stream.StreamActivity
import com.solveza.connect.stream.data.MessageContent_POJO
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription

class SessionDescriptionObserver(private val activity: StreamActivity) : SdpObserver {

    override fun onSetFailure(p0: String?) {}
    override fun onSetSuccess() {}
    override fun onCreateFailure(p0: String?) {}

    override fun onCreateSuccess(sessionDescription: SessionDescription) {
        val messageContent = MessageContent_POJO()
        messageContent.type = "OFFER"
        messageContent.payload = activity.navigator.toJson(sessionDescription)
        activity.sendMessage(messageContent)
    }
}
