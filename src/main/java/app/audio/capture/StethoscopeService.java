/*
 * Common contract for stethoscope audio back ends. It covers driver selection, connect and
 * disconnect, capture through startCapture and then readSamples, and playback through setSamples
 * and then playAudio, ended by stopPlayback or releaseOutput.
 */
package app.audio.capture;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import java.io.IOException;

public interface StethoscopeService {

    /**
     * Returns an integer status code whose meaning each implementation defines.
     */
    int selectStethoscope();

    MutableLiveData<Boolean> getRecordingState();

    StethoscopeDriver getDevice();

    void stopPlayback();

    int getTimeout(Context context);

    Boolean connect() throws IOException;

    void disconnect();

    void onSamples(short[] pSamples) ;

    void pauseDevice();

    short[] readSamples() throws Exception;

    boolean startCapture(Context context);

    void startPlayback();

    void playAudio(int sampleRate, int offset);

    boolean isPlaying();

    void onResume();

    void releaseOutput();

    void onPause();

    int getChannelCount();

    void setSamples(short[] pSamples);

    /**
     * The key the service is registered under: 1 for the audio route, 2 for Littmann.
     */
    int getId();
}
