/*
 * Rewrites a newly created SDP so that the first Opus codec carries fixed fmtp settings, then
 * applies the result as the local description. On create success the SDP is split on CRLF and the
 * Opus rtpmap payload is found. Its fmtp line is then replaced, or a new one is inserted right
 * after the rtpmap line, and the lines are joined back together. setLocalDescription reports
 * through LocalDescriptionObserver to the same wrapped observer, and the other callbacks go
 * straight to that observer.
 */
package app.stream.rtc

import timber.log.Timber
import org.webrtc.CalledByNative
import org.webrtc.PeerConnection
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription
import java.util.regex.Pattern

class OpusSdpObserver(
    private val observer: SdpObserver,
    private val connection: PeerConnection,
    private val peerManager: PeerConnectionManager
) : SdpObserver {
    private val delegate: SdpObserver = observer

    override fun onCreateSuccess(description: SessionDescription?) {
        val origSdp = description?.description

        var sdp: SessionDescription? = description

        if (origSdp != null && origSdp.isNotEmpty()) {
            var sdpDescription = origSdp
            // dropLastWhile removes the empty pieces left after the final CRLF, so the rebuild
            // below does not add blank lines.
            val lines: Array<String> = sdpDescription.split("\r\n").dropLastWhile { it.isEmpty() }.toTypedArray()
            // Example: "a=rtpmap:111 opus/48000/2" matches with group 1 = "111"; the loop stops at
            // the first match.
            val pattern = Pattern.compile("^a=rtpmap:(\\d+) opus(/\\d+)+[\r]?$")

            var opusPayload: String? = null
            var opusRtpmapLineIndex = -1

            for (i in lines.indices) {
                val m = pattern.matcher(lines[i])
                if (m.matches()) {
                    opusPayload = m.group(1)
                    opusRtpmapLineIndex = i
                    break
                }
            }

            var updateFmtpLine = false

            if (opusPayload != null) {
                Timber.d("Found opus rtpmap $opusPayload at ${lines[opusRtpmapLineIndex]}")

                // Check if a=fmtp string already exist in remote SDP for this opus codec.
                val fmtpPattern = Pattern.compile("^a=fmtp:$opusPayload \\w+=\\d+.*[\r]?$")

                for (i in lines.indices) {
                    val fmtpMatcher = fmtpPattern.matcher(lines[i])
                    if (fmtpMatcher.matches()) {
                        Timber.d("Found opus ${lines[i]}")
                        // The replacement overwrites the whole line, so parameters that the
                        // original line had are dropped.
                        lines[i] = "a=fmtp:$opusPayload minptime=10; cbr=1; maxaveragebitrate=64000;"

                        Timber.d("Update remote SDP line: ${lines[i]}")

                        updateFmtpLine = true
                        break
                    }
                }

                val newSdpDescription = StringBuilder()

                for (i in lines.indices) {
                    newSdpDescription.append(lines[i]).append("\r\n")

                    // Check if new a=fmtp line should be added
                    if (!updateFmtpLine && i == opusRtpmapLineIndex) {
                        val fmtpLine = "a=fmtp:$opusPayload minptime=10; cbr=1;"
                        Timber.d("Add remote SDP line: $fmtpLine")
                        newSdpDescription.append(fmtpLine).append("\r\n")
                    }
                }

                sdpDescription = newSdpDescription.toString()

            } else {
                Timber.w("No rtpmap for opus codec")
            }
            // The original type is kept; when no Opus line was found the text is unchanged, but a
            // new SessionDescription is still built.
            sdp = SessionDescription(description?.type, sdpDescription)
            Timber.v("createOffer New sdp:\n$sdp")
        }

        // For a null or empty description, sdp is still the object that was passed in.
        connection.setLocalDescription(LocalDescriptionObserver(peerManager, observer), sdp)
    }

    @CalledByNative
    override fun onCreateFailure(s: String?) {
        delegate.onCreateFailure(s)
    }

    @CalledByNative
    override fun onSetFailure(s: String?) {
        delegate.onSetFailure(s)
    }

    @CalledByNative
    override fun onSetSuccess() {
        delegate.onSetSuccess()
    }
}
