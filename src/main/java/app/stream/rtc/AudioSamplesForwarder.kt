/*
 * Forwards each block of recorded WebRTC audio samples, paired with its sample rate, into the
 * activity view model's audio subject.
 */
package app.stream.rtc

import com.solveza.connect.stream.StreamActivity
import org.webrtc.audio.JavaAudioDeviceModule

class AudioSamplesForwarder(private val activity: StreamActivity) : JavaAudioDeviceModule.SamplesReadyCallback {

    override fun onWebRtcAudioRecordSamplesReady(samples: JavaAudioDeviceModule.AudioSamples) {
        activity.viewModel.audioSubject.onNext(Pair(samples.sampleRate, samples.data))
    }

}
