package com.solveza.connect.stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;

import com.solveza.connect.AppRun;
import com.solveza.connect.R;
import com.solveza.connect.common.base.BaseApplication;
import com.solveza.connect.home.NavigationActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowToast;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import app.audio.capture.SignalSampler;
import app.di.module.AppComponent;
import app.network2.LoadState;
import app.prefs.UserState;
import app.ui.binding.KeypadBinding;
import hub.RemoteConsole;
import hub.SignallingHub;
import server.StandInServer;

/** A guest joins a live-stream session from the session keypad and streams a cable stethoscope to the remote console. */
@RunWith(RobolectricTestRunner.class)
public class LiveStreamTest {
    static StandInServer server;
    static SignallingHub hub;

    @BeforeClass
    public static void startServers() throws Exception {
        server = new StandInServer(0, Files.createTempDirectory("standin").toFile());
        server.apiKey = "stand-in-session-key";
        server.start();
        System.getProperties().putAll(server.clientProperties());
        hub = SignallingHub.attachTo(server);
    }

    @AfterClass
    public static void stopServers() {
        hub.stop();
        server.stop();
    }

    @After
    public void clearSource() {
        ShadowAudioRecord.clearSource();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The keypad key that shows digit d, as the user finds it. */
    static Button digit(KeypadBinding b, int d) {
        ViewGroup keys = (ViewGroup) b.keyButton3.getParent();
        for (int i = 0; i < keys.getChildCount(); i++) {
            View key = keys.getChildAt(i);
            if (key instanceof Button && String.valueOf(d).contentEquals(((Button) key).getText())) return (Button) key;
        }
        throw new AssertionError("no key shows " + d);
    }

    static Intent next(Activity activity, long millis) {
        long end = System.currentTimeMillis() + millis;
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            idle();
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        return next;
    }

    /** A guest (as the version check leaves it) with a cable stethoscope plugged in and connected, sounding the given samples. */
    static void guestWithCable(short[] given) throws Exception {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            int position;

            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                for (int i = 0; i < sizeInShorts; i++, position++) audioData[offsetInShorts + i] = given[position % given.length];
                return sizeInShorts;
            }

            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                for (int i = 0; i + 1 < sizeInBytes; i += 2, position++) {
                    short v = given[position % given.length];
                    audioData[offsetInBytes + i] = (byte) v;
                    audioData[offsetInBytes + i + 1] = (byte) (v >> 8);
                }
                return sizeInBytes & ~1;
            }
        });
        AppComponent component = app.appComponent;
        UserState user = component.userStateProvider.get();
        user.reset();
        user.setUserType(UserState.UserType.PATIENT);
        SignalSampler device = component.signalSamplerProvider.get();
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1).putExtra("microphone", 1));
        idle();
        device.sampler.connect();
        idle();
    }

    static EnterSessionActivity enter(String sessionId) {
        EnterSessionActivity activity = Robolectric.buildActivity(EnterSessionActivity.class).setup().get();
        KeypadBinding keypad = DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        for (char c : sessionId.toCharArray()) AppRun.tap(digit(keypad, c - '0'));
        AppRun.tap(keypad.keyButton2);
        return activity;
    }

    @Test
    public void aGuestStreamsTheStethoscopeAndSendsTheRemotelyStartedRecording() throws Exception {
        short[] given = new short[480];
        for (int i = 0; i < given.length; i++) given[i] = (short) (i * 97 - 23000);
        guestWithCable(given);
        RemoteConsole console = new RemoteConsole(server.baseUrl() + SignallingHub.PATH, "123456")
                .whileWaiting(LiveStreamTest::idle).open();
        try {
            EnterSessionActivity enter = enter("123456");
            Intent home = next(enter, 20000);
            assertNotNull("the session check opened nothing", home);
            assertEquals(NavigationActivity.class.getName(), home.getComponent().getClassName());

            NavigationActivity navigation = Robolectric.buildActivity(NavigationActivity.class, home).setup().get();
            idle();
            androidx.fragment.app.Fragment host = navigation.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
            androidx.fragment.app.Fragment homePatient = host.getChildFragmentManager().getPrimaryNavigationFragment();
            assertTrue(String.valueOf(homePatient), homePatient instanceof com.solveza.connect.home.fragment.HomePatientFragment);
            AppRun.tap(((app.ui.binding.ContentBinding) DataBindingUtil.getBinding(homePatient.getView())).containerLayout);
            Intent stream = next(navigation, 5000);
            assertNotNull("start stream opened nothing", stream);
            assertEquals(StreamActivity.class.getName(), stream.getComponent().getClassName());

            StreamActivity activity = Robolectric.buildActivity(StreamActivity.class, stream).setup().get();
            assertTrue("the remote never connected", console.awaitConnected(30000));
            assertTrue("no live audio reached the remote", console.awaitAudioBytes(4 * given.length, 30000));
            byte[] audio = console.audio();
            ByteBuffer pcm = ByteBuffer.wrap(audio).order(ByteOrder.LITTLE_ENDIAN);
            for (int i = 0; i < 2 * given.length; i++) assertEquals("live sample " + i, given[i % given.length], pcm.getShort());

            assertTrue(console.startRecording("heartSound"));
            console.await(() -> false, 2000);
            assertTrue(console.stopRecording());
            RemoteConsole.Recording r = console.awaitRecording(30000);
            assertNotNull("no recording reached the remote", r);
            assertEquals("RECORDING progress starts at 0", Integer.valueOf(0), console.progress().get(0));
            assertTrue("CRC32 " + r.crc32 + " against " + r.descriptor, r.checksumMatches());
            assertEquals("RIFF", new String(r.wav, 0, 4, StandardCharsets.US_ASCII));
            assertEquals(4000, r.descriptor.get("dsSamplingFrequency").getAsInt());
            assertEquals(r.wav.length - 44, ByteBuffer.wrap(r.wav, 40, 4).order(ByteOrder.LITTLE_ENDIAN).getInt());

            // the clinician ends the session: the stream screen closes with its message for home
            console.close();
            console = null;
            assertTrue("bye did not end the stream", await(activity::isFinishing, 20000));
            Intent result = shadowOf(activity).getResultIntent();
            assertEquals(activity.getString(R.string.live_stream_was_ended), result.getStringExtra("ACTIVITY_MESSAGE"));
            assertTrue(result.getBooleanExtra("STREAM_ACTIVITY_CLOSED_BY_HOST", false));
        } finally {
            if (console != null) console.close();
        }
    }

    static boolean await(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            idle();
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        return true;
    }

    @Test
    public void aSessionIdTheServerDoesNotKnowStaysOnTheKeypadWithItsMessage() throws Exception {
        guestWithCable(new short[] {0});
        EnterSessionActivity enter = enter("100001");
        assertTrue(await(() -> enter.viewModel.getRequestState().getValue() == LoadState.ERROR, 20000));
        idle();
        assertEquals(enter.getString(R.string.session_ID_does_not_exist), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(enter).getNextStartedActivity());
        assertEquals("", guestUser().getSessionId());
    }

    static UserState guestUser() {
        return ((BaseApplication) RuntimeEnvironment.getApplication()).appComponent.userStateProvider.get();
    }

    /** The stream screen for a session id the REST check accepted. */
    static StreamActivity stream(String sessionId) {
        server.openSession(sessionId);
        guestUser().setSessionId(sessionId);
        return Robolectric.buildActivity(StreamActivity.class, new Intent(RuntimeEnvironment.getApplication(), StreamActivity.class)).setup().get();
    }

    @Test
    public void aSessionTheHubHasNoRoomForOrOfNoKnownRegionEndsTheStreamWithItsMessage() throws Exception {
        guestWithCable(new short[] {0});
        StreamActivity missing = stream("100002");
        assertTrue("the hub's MISSING did not end the stream", await(missing::isFinishing, 20000));
        Intent result = shadowOf(missing).getResultIntent();
        assertEquals(missing.getString(R.string.session_ID_does_not_exist), result.getStringExtra("ACTIVITY_MESSAGE"));
        assertTrue(result.getBooleanExtra("STREAM_ACTIVITY_SESSION_DOES_NOT_EXIST", false));

        // the first digit names the region: 0 and 1 only
        StreamActivity elsewhere = stream("200003");
        idle();
        assertTrue(elsewhere.isFinishing());
        assertEquals(elsewhere.getString(R.string.session_ID_does_not_exist_error), ShadowToast.getTextOfLatestToast());
        assertFalse(hub.hasRoom("200003"));
    }
}
