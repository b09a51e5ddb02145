package com.solveza.connect.recording;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.solveza.connect.AppRun;
import com.solveza.connect.R;
import com.solveza.connect.common.base.BaseApplication;
import com.solveza.connect.data.enums.recording.StethoscopeType;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowChoreographer;

import app.audio.capture.SignalSampler;
import app.data.model.PatientSession;
import app.data.model.RecordingInfo;
import app.di.module.AppComponent;
import com.mmm.healthcare.scope.LicenseVerifier;
import device.audio.LoggerFactory;
import server.StandInServer;
import stethoscope.StandInSessionProvider;
import stethoscope.StandInStethoscope;

/** Test support, not a test: a signed-in clinician with a cable stethoscope on the headset jack, or a Littmann. */
final class RecordingRun {
    static final int RATE = 4000;

    final BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
    final AppComponent component = app.appComponent;

    /** Signs in through the login screen, as the user does. */
    void signIn(StandInServer.User user, String password) {
        AppRun.signIn(user.email, password);
    }

    /**
     * The cable stethoscope as the selection and connect screens set it up: the chosen type as the
     * current stethoscope, the sampler refreshed, the jack plugged (with microphone) and the
     * sampler connected. The stethoscope then plays the given samples, repeated.
     */
    SignalSampler connectCable(short[] samples) {
        framesWithTheClock();
        RecordingInfo info = new RecordingInfo();
        info.stethoscope = StethoscopeType.rnkaudiojack;
        info.type = StethoscopeType.rnkaudiojack.code;
        component.sessionDataProvider.get().setCurrentUser(info);
        SignalSampler sampler = component.signalSamplerProvider.get();
        sampler.refresh();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        play(samples);
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1).putExtra("microphone", 1));
        idle();
        try {
            sampler.sampler.connect();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        idle();
        assertEquals("stethoscope state", 3, sampler.getSampleCount());
        return sampler;
    }

    /**
     * A Littmann stethoscope as the selection and connect screens set it up, behind a licence check
     * the test passes: the chosen serial as the current stethoscope, the sampler refreshed, the
     * stand-in stethoscope paired (streaming the given samples, repeated, in real time) and connected.
     */
    /** The Littmann that connectLittmann paired. */
    StandInStethoscope littmann;

    SignalSampler connectLittmann(short[] samples) {
        framesWithTheClock();
        LoggerFactory.licenseStream = new java.io.ByteArrayInputStream(new byte[0]);
        LoggerFactory.licenseChecker = new LicenseVerifier() {
            @Override
            public boolean verify(java.io.InputStream license) {
                return true;
            }
        };
        littmann = new StandInStethoscope("LS-0101", samples);
        StandInSessionProvider.plug(littmann);
        RecordingInfo info = new RecordingInfo();
        info.stethoscope = StethoscopeType.littmann;
        info.type = StethoscopeType.littmann.code;
        info.code = "LS-0101";
        component.sessionDataProvider.get().setCurrentUser(info);
        SignalSampler sampler = component.signalSamplerProvider.get();
        sampler.refresh();
        assertEquals("paired", 0, sampler.getSampleCount());
        try {
            sampler.sampler.connect();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        waitFor("stethoscope connected", 10, () -> sampler.getSampleCount() == 3);
        return sampler;
    }

    /**
     * Frames come when the test moves the clock. A vsync that moves the clock by itself lets a
     * playing stethoscope feed the scrolling waveform new frames forever within one idle().
     */
    static void framesWithTheClock() {
        ShadowChoreographer.setPaused(true);
    }

    /** Stops the cable stethoscope, puts back the refusing licence check and unpairs the stand-in stethoscopes. */
    static void unplugAll() {
        ShadowAudioRecord.clearSource();
        playedUntil = -1;
        LoggerFactory.licenseStream = null;
        LoggerFactory.licenseChecker = new LicenseVerifier();
        StandInSessionProvider.unplugAll();
    }

    /**
     * The stethoscope plays the given samples, repeated, at 4000 samples per second of the
     * Robolectric clock: a read blocks (as AudioRecord does) until the clock has reached the
     * samples' time, and gives up waiting after 2 s of real time.
     */
    static void play(short[] given) {
        playedUntil = 0;
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            long position, startedAt = -1;

            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                if (startedAt < 0) startedAt = SystemClock.uptimeMillis();
                long due = startedAt + (position + sizeInShorts) * 1000L / RATE;
                long giveUp = System.currentTimeMillis() + 2000;
                while (SystemClock.uptimeMillis() < due && System.currentTimeMillis() < giveUp) {
                    try {
                        Thread.sleep(1);
                    } catch (InterruptedException e) {
                        return 0;
                    }
                }
                for (int i = 0; i < sizeInShorts; i++, position++) audioData[offsetInShorts + i] = given[(int) (position % given.length)];
                playedUntil = startedAt + position * 1000L / RATE;
                return sizeInShorts;
            }
        });
    }

    /** A new patient whose age the age-group screen has set. */
    PatientSession newPatient(float age) {
        PatientSession session = component.patientSessionProvider.get();
        session.startNewPatient(app);
        session.getPatient().setMIsPatientAgeSet(true);
        session.getPatient().setMPatientAge(age);
        return session;
    }

    /** The recording screen, opened with the Intent the home screen uses. */
    ActivityController<RecordingActivity> openRecording() {
        Intent intent = new Intent(app, RecordingActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ActivityController<RecordingActivity> controller = Robolectric.buildActivity(RecordingActivity.class, intent).setup().visible();
        idle();
        return controller;
    }

    static Fragment screen(RecordingActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.rec_nav_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    static <T extends Fragment> T waitForScreen(RecordingActivity activity, Class<T> type, int seconds) {
        waitFor(type.getSimpleName(), seconds, () -> type.isInstance(screen(activity)));
        frame();
        return type.cast(screen(activity));
    }

    /** A frame: the screen's bindings run. */
    static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The Robolectric time up to which the playing cable stethoscope has handed out its samples; -1 when none plays. */
    static volatile long playedUntil = -1;

    /**
     * Runs the app (100 ms of the Robolectric clock per step, and real time for the network) until done.
     * The clock moves on once the app has read the cable samples due by then (waiting at most 200 ms),
     * so that a busy machine does not hand the app a recording in bursts.
     */
    static void waitFor(String what, int seconds, BooleanSupplier done) {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (true) {
            idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("waited " + seconds + " s for " + what);
            try {
                for (long t = System.currentTimeMillis() + 200; playedUntil >= 0 && playedUntil < SystemClock.uptimeMillis()
                        && System.currentTimeMillis() < t; ) Thread.sleep(1);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Heartbeat-like sound: S1 and S2 bursts of 50 Hz (80 ms) every period, on a small noise floor. */
    static short[] heartbeat(double bpm) {
        int period = (int) Math.round(RATE * 60 / bpm);
        short[] s = new short[period * 4];
        java.util.Random noise = new java.util.Random(7);
        for (int i = 0; i < s.length; i++) {
            double t = (i % period) / (double) RATE;
            double v = (noise.nextDouble() - 0.5) * 200;
            v += burst(t, 0.0, 8000) + burst(t, 0.3, 6000);
            s[i] = (short) Math.round(v);
        }
        return s;
    }

    private static double burst(double t, double at, double amplitude) {
        double d = t - at, len = 0.08;
        if (d < 0 || d >= len) return 0;
        return amplitude * Math.sin(Math.PI * d / len) * Math.sin(2 * Math.PI * 50 * d);
    }

    /** Breath-like sound: band noise whose loudness rises and falls every 4 s. */
    static short[] breathing() {
        short[] s = new short[RATE * 4];
        java.util.Random noise = new java.util.Random(11);
        double low = 0;
        for (int i = 0; i < s.length; i++) {
            low = 0.7 * low + 0.3 * (noise.nextDouble() - 0.5);
            double loud = 300 + 2500 * Math.pow(Math.sin(Math.PI * i / s.length), 2);
            s[i] = (short) Math.round(low * loud * 2);
        }
        return s;
    }

    static String shown(View view) {
        return AppRun.shown(view);
    }
}
