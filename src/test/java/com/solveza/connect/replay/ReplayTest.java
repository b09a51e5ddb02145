package com.solveza.connect.replay;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.solveza.connect.AppRun;
import com.solveza.connect.R;
import com.solveza.connect.data.enums.recording.Location;
import com.solveza.connect.documentation.DocRun;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import app.data.model.RecordingCollection;
import app.data.model.RecordingDetails;
import app.stethoscope.signal.SignalResult;
import app.ui.waveform2.WaveformAdapter;
import app.device.events.DeviceEvents;
import app.ui.binding.HomeBinding;
import server.StandInServer;

/**
 * The result screen's replay of the selected heart recording, with the filter and settings
 * dialogs, the play button, the stethoscope's M button and delete, against the REST stand-in.
 * What the speaker gets is read from the audio track (see PcmShortAudioTrack).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PcmShortAudioTrack.class, qualifiers = "w360dp-h640dp") // 30 tenths of a second of waveform fill the width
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
        short[] raw = listen(replay, samples.length, lasts(1));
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
        listen(replay, samples.length, lasts(1));
        chooseSettings(replay, true);
        assertTrue(replay.viewModel.isSpeedHalved().getValue());
        short[] slow = play(replay, 2 * samples.length, lasts(2));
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
        DocRun.value(run.api.deleteRecording(run.prefs.getToken(), recording.getRecording().id));
        ReplayActivity replay = open();
        delete(replay);
        assertTrue(replay.isFinishing());
        assertTrue(run.session.getRecordingCollection().getRecordings().isEmpty());
    }

    @Test
    public void stethoscopeButtonStopsAndStartsPlayback() {
        ReplayActivity replay = open();
        await(samples.length + " samples played", () -> playedBytes() >= 2 * samples.length);
        assertEquals(Boolean.TRUE, replay.viewModel.isPlaying().getValue());
        // the Littmann stethoscope's callbacks as the app registers them on its event hub
        DeviceEvents.EventListener stethoscope = new DeviceEvents().new EventListener(run.component.eventHub());
        stethoscope.mButtonDown(false);
        await("stop", () -> Boolean.FALSE.equals(replay.viewModel.isPlaying().getValue()));
        // the replay goes on from where the waveform stands (tenths of a second)
        int from = replay.viewModel.getDurationDeciSec().getValue() * DocRun.RATE / 10;
        clearPlayed();
        stethoscope.mButtonDown(false);
        await((samples.length - from) + " samples played", () -> playedBytes() >= 2 * (samples.length - from));
        assertArrayEquals(java.util.Arrays.copyOfRange(samples, from, samples.length), played());
    }

    // --- the screen as the user works it

    /**
     * Opens the replay screen as a phone does: laid out before the analysis of the recording is
     * done (here the analysis waits for the layout). From then on frames come as the clock moves on
     * (await), so the waveform scrolls along with the sound.
     */
    ReplayActivity open() {
        CountDownLatch laidOut = new CountDownLatch(1);
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(work -> io.scheduleDirect(() -> {
            try {
                laidOut.await();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            work.run();
        })));
        ReplayActivity replay;
        try {
            replay = Robolectric.buildActivity(ReplayActivity.class, new Intent(run.app, ReplayActivity.class)).setup().visible().get();
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
            laidOut.countDown();
        }
        ShadowChoreographer.setPaused(true);
        step();
        return replay;
    }

    static HomeBinding binding(ReplayActivity replay) {
        return DataBindingUtil.getBinding(((ViewGroup) replay.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** Filter chip, the filter in the dialog, OK; then the play button once the new filter is ready. */
    short[] playWith(ReplayActivity replay, int filterButton) {
        Object before = replay.viewModel.getAnalysisResult().getValue();
        AppRun.tap(binding(replay).firstChip);
        step();
        AlertDialog dialog = dialog(replay);
        AppRun.tap(dialog.findViewById(filterButton));
        AppRun.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        await("filtered analysis shown", () -> analysedAndShown(replay, before));
        return play(replay, samples.length, lasts(1));
    }

    void chooseSettings(ReplayActivity replay, boolean halfSpeed) {
        Object before = replay.viewModel.getAnalysisResult().getValue();
        AppRun.tap(binding(replay).secondChip);
        step();
        AlertDialog dialog = dialog(replay);
        AppRun.tap(dialog.findViewById(halfSpeed ? R.id.x05_rb : R.id.x1_rb));
        AppRun.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        await("analysis shown", () -> analysedAndShown(replay, before));
    }

    /** A new analysis is done and its waveform laid out in the list, as the user sees it before tapping play. */
    static boolean analysedAndShown(ReplayActivity replay, Object before) {
        SignalResult result = replay.viewModel.getAnalysisResult().getValue();
        RecyclerView list = binding(replay).recyclerView;
        return result != before && Boolean.FALSE.equals(replay.viewModel.isProcessing().getValue())
                && ((WaveformAdapter) list.getAdapter()).waveforms == result.oneFrames
                && list.getChildCount() > 0 && !list.isLayoutRequested();
    }

    /** The play button; then the replay as the user hears it (see listen). */
    short[] play(ReplayActivity replay, int length, long millis) {
        clearPlayed();
        AppRun.tap(binding(replay).menuButton);
        return listen(replay, length, millis);
    }

    /** How long the recording lasts played at the given slowdown (1 normal, 2 half speed), in ms. */
    long lasts(int slowdown) {
        return 1000L * slowdown * samples.length / DocRun.RATE;
    }

    /**
     * The replay as the user hears it, to its end: it plays length samples, then stops by itself
     * once the waveform, scrolling along with the sound, has reached its end; so it plays as long
     * as the recording lasts at its speed. The waveform is back at its start afterwards.
     */
    short[] listen(ReplayActivity replay, int length, long millis) {
        long[] since = {-1, 0};
        try {
            await("end of the replay", () -> {
                boolean playing = Boolean.TRUE.equals(replay.viewModel.isPlaying().getValue());
                if (playing && since[0] < 0) since[0] = SystemClock.uptimeMillis();
                if (!playing && since[0] >= 0) since[1] = SystemClock.uptimeMillis() - since[0];
                return !playing && playedBytes() >= 2 * length;
            });
        } catch (AssertionError e) {
            throw new AssertionError("the replay did not end: playing " + replay.viewModel.isPlaying().getValue() + ", waveform at "
                    + replay.viewModel.getDurationDeciSec().getValue() + " tenths of a second, " + playedBytes() / 2 + " of " + length + " samples played", e);
        }
        await("the waveform back at its start", () -> replay.viewModel.getDurationDeciSec().getValue() == 0);
        assertTrue("the replay stopped after " + since[1] + " ms of a " + millis + " ms recording", since[1] >= millis * 9 / 10);
        return played();
    }

    void delete(ReplayActivity replay) {
        AppRun.tap(binding(replay).addButton);
        step();
        AppRun.tap(dialog(replay).getButton(DialogInterface.BUTTON_POSITIVE));
        await("close", replay::isFinishing);
    }

    static AlertDialog dialog(Activity activity) {
        for (androidx.fragment.app.Fragment f : ((ReplayActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                return (AlertDialog) ((DialogFragment) f).getDialog();
            }
        }
        throw new AssertionError("no dialog");
    }

    /** One frame of time on: the clock and the main looper move on 20 ms. */
    static void step() {
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
    }

    /** Moves the clock on with real time (20 ms steps) until the condition holds. */
    static void await(String what, BooleanSupplier condition) {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(60);
        while (true) {
            step();
            if (condition.getAsBoolean()) return;
            if (System.nanoTime() > end) fail("no " + what + " within 60 s");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    boolean serverHasRecording(String id) {
        AtomicReference<Object> answer = new AtomicReference<>();
        run.api.deleteRecording(run.prefs.getToken(), id).firstElement().subscribe(answer::set, answer::set);
        await("answer", () -> answer.get() != null);
        if (answer.get() instanceof Throwable) throw new AssertionError("request failed", (Throwable) answer.get());
        return ((retrofit2.Response<?>) answer.get()).code() != 404;
    }

    int playedBytes() {
        synchronized (played) {
            return played.size();
        }
    }

    void clearPlayed() {
        synchronized (played) {
            played.reset();
        }
    }

    short[] played() {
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
