// Stand-in for org.webrtc.audio.AudioDeviceModule (the WebRTC Android SDK), which cannot run here: only the members this app calls.
package org.webrtc.audio;

public interface AudioDeviceModule {
    void setSpeakerMute(boolean mute);

    void setMicrophoneMute(boolean mute);

    void release();
}
