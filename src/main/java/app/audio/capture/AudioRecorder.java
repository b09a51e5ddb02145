/*
 * Creates an AudioRecord from the caller's source, sample rate, channel, format and buffer size,
 * but only once RECORD_AUDIO is granted. Otherwise it throws an exception carrying a fixed error
 * code, and audioRecord keeps its previous value.
 */
package app.audio.capture;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioRecord;

import androidx.core.content.ContextCompat;

public class AudioRecorder implements RecorderWrapper {
    public AudioRecord audioRecord = null;

    @Override
    public void startRecording(Context context, int source, int sampleRate, int channelConfig, int audioFormat, int bufferSize) throws Exception{
        if (ContextCompat.checkSelfPermission(context, "android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED) {
            throw new Exception("ERROR_CREATING_AUDIORECORD_REQUESTPERMISSIONS");
        }
        audioRecord = new AudioRecord(source, sampleRate, channelConfig, audioFormat, bufferSize);
    }

}
