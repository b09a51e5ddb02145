/*
 * Drives the user's chosen stethoscope and handles headset-plug and Bluetooth ACL-disconnect
 * broadcasts. selectStethoscope picks the registry driver whose serial number matches the current
 * user's saved code and attaches the event listener; connect, readSamples and setSamples rely on
 * device being set that way first. Captured audio arrives in 800-byte little-endian chunks,
 * decoded into 400 samples. For playback, setSamples stores the samples and their bytes and opens
 * the device output stream. playAudio then streams the bytes to the stethoscope on a worker thread
 * and, with a headset plugged in, also plays the samples through an AudioTrack. recordingState
 * mirrors device.isConnected().
 */
package app.audio.capture;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.solveza.connect.R;
import com.solveza.connect.data.enums.recording.StethoscopeType;

import app.core.EventHub;
import app.data.model.RecordingInfo;
import app.databinding.BindingAdapters;
import app.device.events.DeviceEvents;
import app.device.events.StatusCode;
import app.prefs.SessionData;

import device.audio.StethoscopeListener;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Locale;
import java.util.Vector;

public class StethoscopeAudioReceiver
    extends BroadcastReceiver
    implements AudioStethoscopeService {

    /**
     * Source of the current user's record, whose stethoscope type and code decide what
     * selectStethoscope returns.
     */
    public final SessionData       devicePreferences;
    public final StethoscopeRegistry registry;
    public final EventHub eventBus;

    /**
     * Null until selectStethoscope finds a matching driver, which has to happen before connect,
     * readSamples or setSamples.
     */
    public StethoscopeDriver device;

    /**
     * Samples last passed to setSamples; playRunnable plays them through the headset from
     * sampleOffset on.
     */
    public short[]                 samples;
    /**
     * Little-endian byte copy of samples, two bytes per sample, which writeRunnable sends to the
     * stethoscope.
     */
    public byte[]                  audioBytes;
    /**
     * Reused read buffer: 800 bytes hold 400 16-bit samples, matching the array readSamples
     * returns.
     */
    public final byte[]            buffer = new byte[800];
    /**
     * Set by startCapture; readSamples reads each chunk from its stream.
     */
    public InputStreamHolder       inputHolder;
    /**
     * Opened anew by each setSamples call; writeRunnable writes to it and stopRunnable closes it.
     */
    public OutputStreamHolder      outputHolder;
    /**
     * Event listener bound to the event hub, moved to whichever driver selectStethoscope chooses.
     */
    public final StethoscopeListener listener;
    /**
     * Cast to AudioTrackImpl at every use in this class to reach its audioTrack field.
     */
    public final AudioTrackHolder   audioOutput;
    /**
     * Upper-cased Class.toString(), so the log tag reads CLASS
     * APP.AUDIO.CAPTURE.STETHOSCOPEAUDIORECEIVER.
     */
    public final String            tag = StethoscopeAudioReceiver.class.toString().toUpperCase(Locale.ROOT);

    /**
     * Playback start position in samples; writeRunnable doubles it into a byte offset.
     */
    public int sampleOffset = 0;
    /**
     * Thread running writeRunnable; stopPlayback and releaseOutput interrupt it and clear the
     * handle.
     */
    public Thread audioThread;
    /**
     * Makes startPlayback send resume only once, until stopRunnable resets it.
     */
    public boolean outputStarted = false;

    /**
     * Updated by onReceive from the headset state extra; it gates the headset path in playAudio
     * and playRunnable.
     */
    public boolean headsetConnected = false;

    /**
     * Starts false and is refreshed from the driver's connection flag whenever a driver with a
     * connection exists.
     */
    public MutableLiveData<Boolean> recordingState = new MutableLiveData<>(false);

    public StethoscopeAudioReceiver(StethoscopeRegistry registry, final EventHub pevents,
                                    SessionData pdevicePreferences, AudioTrackHolder pAudioTrackHolder, PlaybackOptions ppo) {
        audioOutput = pAudioTrackHolder;
        eventBus = pevents;
        devicePreferences = pdevicePreferences;
        this.registry = registry;
        // DeviceEvents' inner listener is created bound to the hub, and no driver is chosen at
        // construction.
        listener = new DeviceEvents().new EventListener(pevents);
    }

    @Override
    public Boolean connect() throws IOException {
        try {
            device.open();
        } catch (Exception e) {
            throw e;
        }

        // postValue delivers the value later, while the other methods set it at once with setValue.
        if (device!= null && device.getConnection() != null ) recordingState.postValue(device.isConnected());

        return device != null ? device.isConnected() : false;
    }
    @Override
    public void disconnect() {
        // Failures here are printed and swallowed, including when no driver is selected, so the
        // state refresh below still runs.
        try {
            device.removeListener(listener);
            device.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Published only when a driver with a connection exists; otherwise the last value stays.
        if (device!= null && device.getConnection() != null ) recordingState.setValue(device.isConnected());
    }

    @Override
    public int selectStethoscope() {
        if (this.registry == null) {
            return 4;
        }
        // obtain user settings
        RecordingInfo current = devicePreferences.getCurrentUser();
        if (current == null || !current.stethoscope.equals(StethoscopeType.littmann) || current.code == null) {
            // The current user does not choose a Littmann stethoscope
            return 5;
        }

        // find the chosen stethoscope if exists
        Vector<StethoscopeDriver> l = registry.getStethoscopes();
        for (StethoscopeDriver stethoscope : l) {

            // Drivers are matched only by serial number against the user's saved code.
            if (!current.code.equals(stethoscope.getSerialNumber()) )
                continue;
            // Found required Stethoscope - set it as a current
            if (device!= null && device.getSerialNumber().equals(stethoscope.getSerialNumber()) ) { // an current device is chosen - do not reset it.
                Log.d(tag, "stethoscope.getSerialNumber().equals( - choice - )");

                // When the same driver is already selected, the listener is removed and added back
                // rather than replacing device.
                device.removeListener(listener);
                device.addListener(listener);

            } else {

                // The old driver is detached first so its events stop reaching the shared
                // listener.
                if (device != null) // the new stethoscope is going to be obtained
                    device.removeListener(listener);

                device = stethoscope;
                stethoscope.addListener(listener);
            }

            int ret = device.isConnected() ? 3 : 0;
            return ret;
        }
        return 2;
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public int getChannelCount() {
        return 2;
    }

    @Override
    public int getTimeout(Context context) {
        // A fixed 4000 that ignores the context.
        return 4000;
    }

    @Override
    public void startPlayback() {
        // Start playing frames on Stethoscope
        if (device!= null && device.getConnection() != null && device.isConnected() && !outputStarted) {

            device.resume();
            outputStarted = true;
        }
    }

    @Override
    public boolean isPlaying() {
        if (device != null ) return device.isConnected();
        return false;
    }

    // starts capturing from the stethoscope
    @Override
    public boolean startCapture(Context context) {
        // The driver is started before its input stream is taken. Any failure shows a dialog with
        // E203 appended to the message and returns false, leaving inputHolder as it was.
        try {
            device.start();
            inputHolder = device.createInputStream();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            BindingAdapters.showMessage(
                context.getResources().getString(R.string.dialog_failed_to_start_audio_capture) + "E203",
                context);
        }
        return false;
    }

    /**
     * Blocks until a chunk arrives, polling every 40 ms while the driver stays connected, and
     * decodes it as 400 little-endian 16-bit samples; for example bytes 0x34, 0x12 become sample
     * 0x1234. If the driver disconnects before any data arrives, the result is 400 zeros.
     */
    @Override
    public short[] readSamples() throws Exception{
        short pcmAudio[] = new short[400];

        // Receive next portion of data
        int read = 0;
        // isConnected is checked first, so once the driver drops no further read is attempted and
        // read keeps its last value.
        while (device.isConnected() && (read = inputHolder.stream.read(buffer))  <= 0) {
            Thread.sleep(40L);
        }
        // The stream hands over all 800 bytes or none; after a disconnect with none, the buffer is
        // zeroed so no earlier bytes are decoded again.
        if (read <= 0) Arrays.fill(buffer, (byte) 0);

        ByteBuffer
                .wrap(buffer)
                .order(ByteOrder.LITTLE_ENDIAN)
                .asShortBuffer()
                .get(pcmAudio);

        return pcmAudio;
    }

    /**
     * Headset playback worker. With a headset plugged in, it writes samples from sampleOffset to
     * the end into the static AudioTrack and starts it; for example 1000 samples at offset 250
     * writes 750. An offset outside 0 to length, or one leaving nothing to play, skips playback,
     * and errors are only printed.
     */
    public final Runnable playRunnable = new Runnable() {
        @Override
        public void run() {
            if(headsetConnected){
                Thread.currentThread().setPriority(Thread.MIN_PRIORITY);

                try {
                    if (sampleOffset >= 0 &&
                        sampleOffset <= samples.length &&
                        (samples.length - sampleOffset) > 0) {

                        ((AudioTrackImpl) audioOutput).audioTrack.write(samples, sampleOffset, (samples.length - sampleOffset));
                        if (((AudioTrackImpl) audioOutput).audioTrack != null)
                            ((AudioTrackImpl) audioOutput).audioTrack.play();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    };

    /**
     * Stethoscope output worker. Each sample is two bytes, so offset 250 sends audioBytes from
     * byte 500 to the end and then flushes; write failures are only printed.
     */
    public final Runnable writeRunnable = new Runnable() {
        @Override
        public void run() {
            Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
            int offset = sampleOffset*2;
            int len = audioBytes.length;

            try {
                outputHolder.stream.write(audioBytes, offset, len - offset);
                outputHolder.stream.flush();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Runs at maximum priority. When the driver is connected, it closes the output stream before
     * stopping the driver; a close failure does not prevent the stop, and clearing outputStarted
     * lets startPlayback resume later.
     */
    public final Runnable stopRunnable = new Runnable() {
        @Override
        public void run() {
            Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
            Log.d(tag, "stopAudioOutput before");

            if (device!= null && device.getConnection() != null && device.isConnected()) {
                try {

                    outputHolder.stream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                device.stop();
                outputStarted = false;
            }

            Log.d(tag, "stopAudioOutput after");
        }
    };

    @Override
    public void playAudio(int sampleRate, int offset) {
        sampleOffset = offset;
        if (samples == null || audioBytes == null) return;

        // send audio to the stethoscope
        audioThread = new Thread(writeRunnable);
        audioThread.start();

        // play through the headset
        if (!headsetConnected) return;

        if (samples != null) {
            try {
                (((AudioTrackImpl)audioOutput)).createTrack(AudioManager.STREAM_MUSIC,
                    sampleRate,
                    AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT,
                    samples.length * (Short.SIZE / Byte.SIZE),
                    AudioTrack.MODE_STATIC);
            } catch (Exception e) {
                Log.d(tag, "Error playing audio jack");
            }

            new Thread(playRunnable).start();
        }
    }

    @Override
    public void stopPlayback() {
        if (audioThread != null) {
            audioThread.interrupt();
            audioThread = null;
        }

        new Thread(stopRunnable).start();
    }

    @Override
    public void pauseDevice() {
        // Failures, including having no selected driver, are printed and swallowed.
        try {
            device.pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSamples(short[] pSamples)  {
        // do nothing here
    }

    @Override
    public void setSamples( short[] pSamples) {
        samples = pSamples;
        final byte[] bytes = new byte[pSamples.length * 2];
        for (int i = 0; i < pSamples.length; i++) {
            bytes[i * 2] = (byte)(pSamples[i] & 0x00FF);
            bytes[(i * 2) + 1] = (byte)(pSamples[i] >>> 8 & 0x00FF);
        }
        audioBytes = bytes;

        try {
            outputHolder = device.createOutputStream();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void releaseOutput() {
        if (audioThread != null) {
            audioThread.interrupt();
            audioThread = null;
        }
        new Thread(stopRunnable).start();
            if (((AudioTrackImpl) audioOutput).audioTrack != null) {
                try {
                    if (((AudioTrackImpl) audioOutput).audioTrack != null && ((AudioTrackImpl) audioOutput).audioTrack.getState() != AudioTrack.STATE_UNINITIALIZED)
                        ((AudioTrackImpl) audioOutput).audioTrack.pause();
                    if (((AudioTrackImpl) audioOutput).audioTrack != null) ((AudioTrackImpl) audioOutput).audioTrack.flush();
                    if (((AudioTrackImpl) audioOutput).audioTrack != null && ((AudioTrackImpl) audioOutput).audioTrack.getState() != AudioTrack.STATE_UNINITIALIZED)
                        ((AudioTrackImpl) audioOutput).audioTrack.stop();
                    if (((AudioTrackImpl) audioOutput).audioTrack != null) {
                        ((AudioTrackImpl) audioOutput).audioTrack.release();
                        ((AudioTrackImpl) audioOutput).audioTrack = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
    }

        // receive stethoscope, headset connection intent
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.d(tag, action);

            switch (action) {
                case Intent.ACTION_HEADSET_PLUG:
                // Both broadcasts share this branch, and only the ACL disconnect also posts status
                // code 2 to the event hub.
                case BluetoothDevice.ACTION_ACL_DISCONNECTED:

                    if (action.equals(BluetoothDevice.ACTION_ACL_DISCONNECTED)) {
                        StatusCode code = new StatusCode(2);
                        eventBus.subject.onNext(code);
                    }

                    // The plug broadcast's state extra is 0 for unplugged and 1 for plugged. Any
                    // other value, including the -1 default when the extra is missing, leaves
                    // headsetConnected unchanged.
                    int state = intent.getIntExtra("state", -1);
                    switch (state) {
                    case 0:
                        headsetConnected = false;
                        break;
                    case 1:
                        headsetConnected = true;
                        break;
                    default:
                    }


                    break;
                    default:

            }

            // After any broadcast, the connection state is published again for observers.
            if (device!= null && device.getConnection() != null ) recordingState.setValue(device.isConnected());
        }

    @Override
    public MutableLiveData<Boolean> getRecordingState() {
        if (device!= null && device.getConnection() != null )
            recordingState.setValue(device.isConnected());
        else recordingState.setValue(false);

        return recordingState;
    }
    @Override
    public StethoscopeDriver getDevice() {
            return device;
    }

    @Override
    public int getId() {
        return 2;
    }
}
