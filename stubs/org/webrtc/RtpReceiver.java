// Stand-in for org.webrtc.RtpReceiver (the WebRTC Android SDK), which cannot run here: only the members this app calls.
package org.webrtc;

public class RtpReceiver {
    private final MediaStreamTrack track;

    RtpReceiver(MediaStreamTrack track) {
        this.track = track;
    }

    public MediaStreamTrack track() {
        return track;
    }
}
