package com.solveza.connect.stethoscopes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.solveza.connect.AppRun;
import com.solveza.connect.R;
import com.solveza.connect.common.base.BaseApplication;
import com.solveza.connect.data.enums.recording.StethoscopeType;
import com.solveza.connect.home.NavigationActivity;

import java.util.Arrays;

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

import app.audio.capture.SignalSampler;
import server.StandInServer;
import stethoscope.StandInSessionProvider;
import stethoscope.StandInStethoscope;

/** A signed-in clinician chooses a stethoscope: a cable one connects and is saved on the server; a Littmann stops at the licence. */
@RunWith(RobolectricTestRunner.class)
public class StethoscopeChoiceTest {
    static StandInServer server;
    static StandInServer.User user;

    @BeforeClass
    public static void startServer() throws Exception {
        user = new StandInServer.User("doc@example.org", "secret-1", 3, 0);
        server = AppRun.startServer(user);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void clearSource() {
        ShadowAudioRecord.clearSource();
        StandInSessionProvider.unplugAll();
    }

    /** Signs in on the login screen; returns the Intent it starts StethoscopeSelecActivity with. */
    static Intent signIn() {
        Intent next = AppRun.signIn(user.email, user.password);
        assertEquals(StethoscopeSelecActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    static Fragment shown(StethoscopeSelecActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_content)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void aRiesterOnTheJackIsChosenConnectedSavedAndDeliversTheGivenSamples() throws Exception {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        short[] given = new short[1000];
        for (int i = 0; i < given.length; i++) given[i] = (short) (i * 61 - 30000);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            int position;

            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                for (int i = 0; i < sizeInShorts; i++, position++) audioData[offsetInShorts + i] = given[position % given.length];
                return sizeInShorts;
            }
        });

        StethoscopeSelecActivity activity = Robolectric.buildActivity(StethoscopeSelecActivity.class, signIn()).setup().get();
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1).putExtra("microphone", 1));
        shadowOf(Looper.getMainLooper()).idle();
        AppRun.tap(activity.findViewById(R.id.stetho_2_rl));
        shadowOf(Looper.getMainLooper()).idle();
        AppRun.tap(((SelectCableStethoFragment) shown(activity)).binding.nextButton);
        shadowOf(Looper.getMainLooper()).idle();
        AppRun.tap(((PcpInfoFragment) shown(activity)).binding.continueButton);
        shadowOf(Looper.getMainLooper()).idle();

        Intent[] home = new Intent[1];
        AppRun.await("connected and saved, the home screen opens", 60, () -> {
            home[0] = shadowOf(activity).getNextStartedActivity();
            return home[0] != null;
        });
        assertEquals(NavigationActivity.class.getName(), home[0].getComponent().getClassName());
        assertTrue(activity.isFinishing());

        java.lang.reflect.Field f = StandInServer.User.class.getDeclaredField("stethoscope");
        f.setAccessible(true);
        JsonObject saved = (JsonObject) f.get(user);
        assertEquals(StethoscopeType.riesteraudiojack.code, saved.get("stethoscopeType").getAsInt()); // POST stethoscope, kept for this user

        SignalSampler device = app.appComponent.signalSamplerProvider.get();
        assertTrue(device.isConnected());
        assertTrue(device.sampler.startCapture(app));
        assertArrayEquals(Arrays.copyOfRange(given, 0, 400), device.sampler.readSamples());
    }

    /** With a Littmann paired and no stethoscope licence, the Littmann list stops with the licence message. */
    @Test
    public void aPairedLittmannChosenStopsAtTheLicenceWithItsMessage() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // paired, as the app's session provider lists it off Android
        StandInSessionProvider.plug(new StandInStethoscope("LS-0001", new short[] { 1 }));

        StethoscopeSelecActivity activity = Robolectric.buildActivity(StethoscopeSelecActivity.class,
                signIn()).setup().get();
        AppRun.tap(activity.findViewById(R.id.stetho_3_rl));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof SelectLittmannFragment);

        // Bluetooth on: the list panel shows, the Bluetooth-off panel does not
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bluetooth_on_rl).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.bluetooth_off_rl).getVisibility());
        assertFalse(activity.findViewById(R.id.bluetooth_off_tv).isShown());
        assertFalse(activity.findViewById(R.id.cancel_2_bt).isShown());
        assertTrue(activity.findViewById(R.id.next_bt).isShown());

        // the stethoscope library checks its licence as it lists the paired Littmann: refused, the screen says why
        assertEquals("Could not find license.xml file", ShadowToast.getTextOfLatestToast());
        RecyclerView list = activity.findViewById(R.id.stethos_RV);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_paired_tv).getVisibility());

        // Next has no row to take: the screen stays, nothing connects and the home screen does not open
        AppRun.tap(activity.findViewById(R.id.next_bt));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof SelectLittmannFragment);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
