// Stand-in for org.webrtc.SdpObserver (the WebRTC Android SDK), which cannot run here: only the members this app calls.
package org.webrtc;

public interface SdpObserver {
    void onCreateSuccess(SessionDescription sdp);

    void onSetSuccess();

    void onCreateFailure(String error);

    void onSetFailure(String error);
}
