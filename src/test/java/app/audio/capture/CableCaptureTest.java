package app.audio.capture;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.media.AudioRecord;
import android.os.Looper;

import java.util.Arrays;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowToast;

import app.core.EventHub;

/** A cable stethoscope on the headset jack, captured through AudioRouteReceiver from Robolectric's AudioRecord. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // BaseApplication is not in the build yet
public class CableCaptureTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final AudioRecorder recorder = new AudioRecorder();
    private final AudioRouteReceiver receiver = new AudioRouteReceiver(app, new EventHub(), recorder, new AudioTrackImpl());

    @After
    public void clearSource() {
        ShadowAudioRecord.clearSource();
    }

    private void plug(int state, int microphone) {
        receiver.onReceive(app, new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", state).putExtra("microphone", microphone));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The stethoscope's signal: the given samples, repeated. */
    private static void feed(short[] given) {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            int position;

            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                for (int i = 0; i < sizeInShorts; i++, position++) audioData[offsetInShorts + i] = given[position % given.length];
                return sizeInShorts;
            }
        });
    }

    @Test
    public void aHeadsetPlugFindsTheJackRouteAndDeliversTheGivenSamples() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        short[] given = new short[1000];
        for (int i = 0; i < given.length; i++) given[i] = (short) (i * 61 - 30000);
        feed(given);

        plug(1, 1);
        assertTrue(receiver.connect());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(receiver.getRecordingState().getValue());
        assertTrue(receiver.startCapture(app));
        assertEquals(4000, receiver.getTimeout(app));
        assertArrayEquals(Arrays.copyOfRange(given, 0, 400), receiver.readSamples());
        assertArrayEquals(Arrays.copyOfRange(given, 400, 800), receiver.readSamples());
    }

    @Test
    public void aJackWithoutMicrophoneIsNoRouteAndUnpluggingTheJackInUseDisconnects() {
        plug(1, 0);
        assertFalse(receiver.connect());

        plug(1, 1);
        assertTrue(receiver.connect());
        shadowOf(Looper.getMainLooper()).idle();
        plug(0, -1);
        assertFalse(receiver.getRecordingState().getValue());
        assertFalse(receiver.connect());
    }

    @Test
    public void captureWithoutTheRecordPermissionFailsWithItsMessage() {
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        plug(1, 1);
        assertTrue(receiver.connect());
        assertFalse(receiver.startCapture(app));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("E204"));
    }

    @Test
    public void startingCaptureReleasesTheRecorderThatTheRateSearchOpened() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        feed(new short[] {7});
        plug(1, 1);
        assertTrue(receiver.connect());
        assertEquals(4000, receiver.getTimeout(app));
        AudioRecord searched = recorder.audioRecord;

        assertTrue(receiver.startCapture(app));
        assertEquals(AudioRecord.STATE_UNINITIALIZED, searched.getState());
        assertEquals(7, receiver.readSamples()[399]);
    }

    @Test
    public void aFailedReadEndsReadingWithAnErrorInsteadOfLoopingForever() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                return AudioRecord.ERROR_DEAD_OBJECT;
            }
        });
        plug(1, 1);
        assertTrue(receiver.connect());
        assertTrue(receiver.startCapture(app));

        Future<short[]> read = Executors.newSingleThreadExecutor(r -> {
            Thread thread = new Thread(r);
            thread.setDaemon(true);
            return thread;
        }).submit(receiver::readSamples);
        try {
            read.get(5, TimeUnit.SECONDS);
            throw new AssertionError("a failed read returned samples");
        } catch (java.util.concurrent.ExecutionException expected) {
            assertTrue(expected.getCause().getMessage().contains("-6"));
        }
    }
}
