package device.audio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.mmm.healthcare.scope.LicenseVerifier;
import com.mmm.healthcare.scope.StethoscopeException;
import com.solveza.connect.data.enums.recording.StethoscopeType;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.audio.capture.AudioTrackImpl;
import app.audio.capture.BluetoothDeviceSource;
import app.audio.capture.PlaybackOptions;
import app.audio.capture.StethoscopeAudioReceiver;
import app.core.EventHub;
import app.data.model.RecordingInfo;
import app.device.events.DeviceEvents;
import app.prefs.PrefsStore2;
import stethoscope.StandInSessionProvider;
import stethoscope.StandInStethoscope;

/** A Littmann stethoscope chosen and connected through the app's receiver, against the stand-in stethoscope. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // BaseApplication is not in the build yet
public class LittmannSessionTest {

    private final EventHub hub = new EventHub();
    private final List<String> events = new CopyOnWriteArrayList<>();

    @After
    public void restoreLicenceCheck() {
        LoggerFactory.licenseStream = null;
        LoggerFactory.licenseChecker = new LicenseVerifier();
        StandInSessionProvider.unplugAll();
    }

    /** The receiver as the app builds it, with the user's chosen Littmann serial number saved. */
    private StethoscopeAudioReceiver receiverChoosing(String serial) {
        PrefsStore2 prefs = new PrefsStore2(RuntimeEnvironment.getApplication());
        RecordingInfo chosen = new RecordingInfo();
        chosen.stethoscope = StethoscopeType.littmann;
        chosen.code = serial;
        prefs.setCurrentUser(chosen);
        hub.subject.subscribe(e -> {
            if (e instanceof DeviceEvents.Message) events.add(((DeviceEvents.Message) e).text);
        });
        return new StethoscopeAudioReceiver(new BluetoothDeviceSource(new StandInSessionProvider()), hub, prefs,
                new AudioTrackImpl(), new PlaybackOptions());
    }

    @Test
    public void connectingStopsAtTheLicenceCheck() {
        StandInSessionProvider.plug(new StandInStethoscope("LS-0001", new short[] { 1 }));
        StethoscopeAudioReceiver receiver = receiverChoosing("LS-0001");
        try {
            receiver.selectStethoscope();
            fail("the licence check let a connection through");
        } catch (StethoscopeException e) {
            assertEquals("Could not find license.xml file", e.getMessage());
        }
        // a licence file that is present does not pass either
        LoggerFactory.licenseStream = new ByteArrayInputStream(new byte[] { '<' });
        try {
            receiver.selectStethoscope();
            fail("the licence check let a connection through");
        } catch (StethoscopeException e) {
            assertEquals("The license file did not have a valid key.", e.getMessage());
        }
    }

    @Test(timeout = 30_000)
    public void behindTheLicenceTheSessionStreamsTheGivenSamplesReactsToMAndDisconnects() throws Exception {
        passLicenceCheck();
        short[] given = new short[4000];
        for (int i = 0; i < given.length; i++) given[i] = (short) (i * 37 - 20000);
        StandInStethoscope stethoscope = new StandInStethoscope("LS-0002", given);
        StandInSessionProvider.plug(stethoscope);
        StethoscopeAudioReceiver receiver = receiverChoosing("LS-0002");

        assertEquals(0, receiver.selectStethoscope());
        assertTrue(receiver.connect());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(receiver.startCapture(RuntimeEnvironment.getApplication()));
        assertArrayEquals(Arrays.copyOfRange(given, 0, 400), receiver.readSamples());
        assertArrayEquals(Arrays.copyOfRange(given, 400, 800), receiver.readSamples());

        stethoscope.pressM();
        awaitEvent("mButtonDown: false");
        awaitEvent("mButtonUp");

        long start = System.nanoTime();
        receiver.disconnect();
        assertTrue("disconnect took too long", System.nanoTime() - start < 5_000_000_000L);
        assertFalse(receiver.getDevice().isConnected());
        assertFalse(stethoscope.isOpen());
    }

    @Test(timeout = 30_000)
    public void aStethoscopeThatDropsTheLinkIsReportedDisconnected() throws Exception {
        passLicenceCheck();
        StandInStethoscope stethoscope = new StandInStethoscope("LS-0003", new short[] { 1 });
        StandInSessionProvider.plug(stethoscope);
        StethoscopeAudioReceiver receiver = receiverChoosing("LS-0003");
        assertEquals(0, receiver.selectStethoscope());
        assertTrue(receiver.connect());
        shadowOf(Looper.getMainLooper()).idle();

        stethoscope.disconnect();
        awaitEvent("disconnected");
        assertFalse(receiver.getDevice().isConnected());
    }

    /** Tests of the protocol begin behind the check, which the stand-in verifier never passes. */
    private static void passLicenceCheck() {
        LoggerFactory.licenseStream = new ByteArrayInputStream(new byte[0]);
        LoggerFactory.licenseChecker = new LicenseVerifier() {
            @Override
            public boolean verify(InputStream license) {
                return true;
            }
        };
    }

    private void awaitEvent(String text) throws InterruptedException {
        for (long end = System.nanoTime() + 5_000_000_000L; !events.contains(text); Thread.sleep(20)) {
            if (System.nanoTime() > end) fail("no event " + text + " in " + events);
        }
    }
}
