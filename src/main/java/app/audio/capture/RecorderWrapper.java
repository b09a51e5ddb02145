package app.audio.capture;

import android.content.Context;

/**
 * Builds the recorder a cable or USB stethoscope is captured with.
 */
public interface RecorderWrapper {
    /**
     * Throws when the record permission is missing; the recorder may still be uninitialised after.
     */
    void startRecording(Context context, int source, int sampleRate, int channelConfig, int audioFormat, int bufferSize) throws Exception;
}
