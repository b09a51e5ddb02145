package app.audio.capture;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.util.Arrays;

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
    /**
     * JUnit builds a new instance per test, so each test gets a fresh receiver.
     */
    private final AudioRouteReceiver receiver = new AudioRouteReceiver(app, new EventHub(), new AudioRecorder(), new AudioTrackImpl());

    @After
    public void clearSource() {
        ShadowAudioRecord.clearSource();
    }

    private void plug(int state, int microphone) {
        receiver.onReceive(app, new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", state).putExtra("microphone", microphone));
        // Runs what onReceive posted to the main looper before the test checks the route.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The stethoscope's signal: the given samples, repeated. */
    private static void feed(short[] given) {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            int position;

            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                // position persists across reads, so each read continues where the last one
                // stopped and wraps to the start.
                for (int i = 0; i < sizeInShorts; i++, position++) audioData[offsetInShorts + i] = given[position % given.length];
                return sizeInShorts;
            }
        });
    }

    @Test
    public void aHeadsetPlugFindsTheJackRouteAndDeliversTheGivenSamples() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        short[] given = new short[1000];
        // i * 61 - 30000 spans -30000..30939, inside the short range, and no two values are equal,
        // so a shifted or reordered read fails.
        for (int i = 0; i < given.length; i++) given[i] = (short) (i * 61 - 30000);
        feed(given);

        plug(1, 1);
        assertTrue(receiver.connect());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(receiver.getRecordingState().getValue());
        assertTrue(receiver.startCapture(app));
        assertEquals(4000, receiver.getTimeout(app));
        // The two 400-sample reads must return consecutive, unbroken stretches of the signal.
        assertArrayEquals(Arrays.copyOfRange(given, 0, 400), receiver.readSamples());
        assertArrayEquals(Arrays.copyOfRange(given, 400, 800), receiver.readSamples());
    }

    @Test
    public void aJackWithoutMicrophoneIsNoRouteAndUnpluggingTheJackInUseDisconnects() {
        plug(1, 0);
        // A jack without a microphone is no capture route.
        assertFalse(receiver.connect());

        plug(1, 1);
        assertTrue(receiver.connect());
        shadowOf(Looper.getMainLooper()).idle();
        // State 0 is the unplug; the receiver must drop the route it was using.
        plug(0, -1);
        assertFalse(receiver.getRecordingState().getValue());
        assertFalse(receiver.connect());
    }

    @Test
    public void captureWithoutTheRecordPermissionFailsWithItsMessage() {
        // Without the permission, startCapture fails and shows its error code in a toast.
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        plug(1, 1);
        assertTrue(receiver.connect());
        assertFalse(receiver.startCapture(app));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("E204"));
    }
}
