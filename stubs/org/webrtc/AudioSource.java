// Stand-in for org.webrtc.AudioSource (the WebRTC Android SDK), which cannot run here: only the members this app calls.
package org.webrtc;

public class AudioSource {
    AudioSource() {
    }
}
