package com.solveza.connect.replay;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.solveza.connect.R;
import com.solveza.connect.data.enums.recording.Location;
import com.solveza.connect.documentation.DocRun;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioTrack;

import app.data.model.RecordingCollection;
import app.data.model.RecordingDetails;
import app.device.events.DeviceEvents;
import app.ui.binding.HomeBinding;
import server.StandInServer;

/**
 * J22: the result screen's replay of the selected heart recording, with the filter and settings
 * dialogs, the play button, the stethoscope's M button and delete, against the REST stand-in.
 * What the speaker gets is read from the audio track (see PcmShortAudioTrack).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PcmShortAudioTrack.class)
public class ReplayTest {
    static StandInServer server;
    static final StandInServer.User USER = new StandInServer.User("replay@example.org", DocRun.PASSWORD, 7, 0, 1);

    DocRun run;
    short[] samples;
    RecordingDetails recording;
    final ByteArrayOutputStream played = new ByteArrayOutputStream();

    @BeforeClass
    public static void startServer() throws Exception {
        server = DocRun.startServer(USER);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** A recorded heart sound kept in the session and selected on the result screen. */
    @Before
    public void recordAndSelect() {
        run = new DocRun().signIn(USER);
        run.pickNewPatient("Ann", "Lee", "2015-03-01");
        samples = DocRun.heartbeat(72, 3);
        recording = run.recordHeart(samples, Location.mitral);
        run.keepRecording();
        run.session.getRecordingCollection().setSelectedIndex(0);
        ShadowAudioTrack.addAudioDataListener((track, bytes, format) -> {
            synchronized (played) {
                played.write(bytes, 0, bytes.length);
            }
        });
    }

    @Test
    public void eachFilterPlaysTheRecordingFilteredItsOwnWay() {
        ReplayActivity replay = open();
        short[] raw = awaitPlayed(samples.length);
        assertArrayEquals("raw plays the recording as it is", samples, raw);
        assertArrayEquals("S1 zones from the analysis", recording.getResult().s1Start, replay.viewModel.getAnalysisResult().getValue().i1s, 0f);

        short[] bell = playWith(replay, R.id.bell_rb);
        short[] dia = playWith(replay, R.id.dia_rb);
        short[] wide = playWith(replay, R.id.wide_rb);
        for (short[] filtered : new short[][]{bell, dia, wide}) {
            assertEquals(samples.length, filtered.length);
            assertFalse("filtered differs from raw", java.util.Arrays.equals(raw, filtered));
        }
        assertFalse(java.util.Arrays.equals(bell, dia));
        assertFalse(java.util.Arrays.equals(dia, wide));
        assertFalse(java.util.Arrays.equals(bell, wide));
        // the bell emphasises the 50 Hz heart sounds over the 300 Hz murmur far more than the recording has it
        assertTrue(murmurToHeartSounds(bell) < murmurToHeartSounds(raw) / 10);
        assertTrue(murmurToHeartSounds(dia) > murmurToHeartSounds(bell));
    }

    @Test
    public void halfSpeedPlaysTheRecordingStretchedToTwiceItsLength() {
        ReplayActivity replay = open();
        awaitPlayed(samples.length);
        chooseSettings(replay, true);
        assertTrue(replay.viewModel.isSpeedHalved().getValue());
        short[] slow = play(replay, 2 * samples.length);
        // zero-stuffed and interpolated: every second sample (41-tap filter, 20 samples late) is the recording's
        for (int i = 0; i + 10 < samples.length; i++) {
            assertEquals("sample " + i, samples[i] * 1.0005, slow[2 * i + 20], 2 + Math.abs(samples[i]) * 0.001);
        }
        assertTrue("kept for the next replay", run.prefs.isDarkMode());
    }

    @Test
    public void deleteRemovesTheRecordingOnTheServerAndInTheSession() {
        ReplayActivity replay = open();
        String id = recording.getRecording().id;
        delete(replay);
        assertTrue(replay.isFinishing());
        assertEquals(-1, org.robolectric.Shadows.shadowOf(replay).getResultCode());
        assertTrue(run.session.getRecordingCollection().getRecordings().isEmpty());
        assertFalse("gone on the server", serverHasRecording(id));
    }

    @Test
    public void aRecordingTheServerNoLongerHasIsStillRemovedHere() {
        ReplayActivity replay = open();
        DocRun.value(run.api.deleteRecording(run.prefs.getToken(), recording.getRecording().id));
        delete(replay);
        assertTrue(replay.isFinishing());
        assertTrue(run.session.getRecordingCollection().getRecordings().isEmpty());
    }

    @Test
    public void stethoscopeButtonStopsAndStartsPlayback() {
        ReplayActivity replay = open();
        awaitPlayed(samples.length);
        assertEquals(Boolean.TRUE, replay.viewModel.isPlaying().getValue());
        // the Littmann stethoscope's callbacks as the app registers them on its event hub
        DeviceEvents.EventListener stethoscope = new DeviceEvents().new EventListener(run.component.eventHub());
        stethoscope.mButtonDown(false);
        DocRun.await("stop", () -> Boolean.FALSE.equals(replay.viewModel.isPlaying().getValue()));
        clearPlayed();
        stethoscope.mButtonDown(false);
        assertArrayEquals(samples, awaitPlayed(samples.length));
    }

    // --- the screen as the user works it

    ReplayActivity open() {
        return DocRun.open(ReplayActivity.class, new Intent(run.app, ReplayActivity.class)).get();
    }

    static HomeBinding binding(ReplayActivity replay) {
        return DataBindingUtil.getBinding(((ViewGroup) replay.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** Filter chip, the filter in the dialog, OK; then the play button once the new filter is ready. */
    short[] playWith(ReplayActivity replay, int filterButton) {
        Object before = replay.viewModel.getAnalysisResult().getValue();
        binding(replay).firstChip.performClick();
        DocRun.idle();
        AlertDialog dialog = dialog(replay);
        ((RadioButton) dialog.findViewById(filterButton)).setChecked(true);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        DocRun.await("filtered analysis", () -> replay.viewModel.getAnalysisResult().getValue() != before
                && Boolean.FALSE.equals(replay.viewModel.isProcessing().getValue()));
        return play(replay, samples.length);
    }

    void chooseSettings(ReplayActivity replay, boolean halfSpeed) {
        Object before = replay.viewModel.getAnalysisResult().getValue();
        binding(replay).secondChip.performClick();
        DocRun.idle();
        AlertDialog dialog = dialog(replay);
        ((RadioButton) dialog.findViewById(halfSpeed ? R.id.x05_rb : R.id.x1_rb)).setChecked(true);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        DocRun.await("analysis", () -> replay.viewModel.getAnalysisResult().getValue() != before
                && Boolean.FALSE.equals(replay.viewModel.isProcessing().getValue()));
    }

    short[] play(ReplayActivity replay, int length) {
        clearPlayed();
        binding(replay).menuButton.performClick();
        return awaitPlayed(length);
    }

    void delete(ReplayActivity replay) {
        binding(replay).addButton.performClick();
        DocRun.idle();
        dialog(replay).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        DocRun.await("close", replay::isFinishing);
    }

    static AlertDialog dialog(Activity activity) {
        for (androidx.fragment.app.Fragment f : ((ReplayActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                return (AlertDialog) ((DialogFragment) f).getDialog();
            }
        }
        throw new AssertionError("no dialog");
    }

    boolean serverHasRecording(String id) {
        return DocRun.value(run.api.deleteRecording(run.prefs.getToken(), id)).code() != 404;
    }

    void clearPlayed() {
        synchronized (played) {
            played.reset();
        }
    }

    short[] awaitPlayed(int length) {
        DocRun.await(length + " samples played", () -> {
            synchronized (played) {
                return played.size() >= 2 * length;
            }
        });
        synchronized (played) {
            short[] out = new short[played.size() / 2];
            ByteBuffer.wrap(played.toByteArray()).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(out);
            return out;
        }
    }

    /** Power at 300 Hz over power at 50 Hz (Goertzel). */
    static double murmurToHeartSounds(short[] s) {
        return power(s, 300) / power(s, 50);
    }

    static double power(short[] s, double hz) {
        double w = 2 * Math.PI * hz / DocRun.RATE, c = 2 * Math.cos(w), s1 = 0, s2 = 0;
        for (short v : s) {
            double s0 = v + c * s1 - s2;
            s2 = s1;
            s1 = s0;
        }
        return s1 * s1 + s2 * s2 - c * s1 * s2;
    }
}
