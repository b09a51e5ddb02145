package com.solveza.connect.documentation;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import com.solveza.connect.AppRun;
import com.solveza.connect.common.base.BaseApplication;
import com.solveza.connect.data.enums.recording.Location;
import com.solveza.connect.data.enums.recording.Posture;
import com.solveza.connect.data.enums.recording.SoundFileType;
import com.solveza.connect.data.pojo.Patient_POJO;
import com.solveza.connect.data.pojo.Person_POJO;
import com.solveza.connect.data.server.ServerResult;
import com.solveza.connect.patients.Patient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import app.data.model.PatientSession;
import app.data.model.RecordingDetails;
import app.data.waveform.WavWriter;
import app.di.module.AppComponent;
import app.network2.AuthenticatedApi;
import app.prefs.SessionData;
import server.StandInServer;

/**
 * Test support, not a test: a clinician signed in through the login screen, a patient picked from
 * the server's list and heart recordings uploaded as the recording screen does, so documentation
 * and replay screens open on a session like the one the app builds.
 */
public final class DocRun {
    public static final int RATE = 4000;
    public static final String PASSWORD = "secret-1";

    public final BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
    public final AppComponent component = app.appComponent;
    public final PatientSession session = component.patientSessionProvider.get();
    public final SessionData prefs = component.sessionDataProvider.get();
    public final AuthenticatedApi api = component.authenticatedApiProvider.get();

    /** Call from @BeforeClass, before the Application is created and before any TLS connection. */
    public static StandInServer startServer(StandInServer.User user) throws Exception {
        return AppRun.startServer(user);
    }

    /** Online, then signs in through the login screen as the user does. */
    public DocRun signIn(StandInServer.User user) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        AppRun.signIn(user.email, PASSWORD);
        return this;
    }

    /** A patient added on the server and then picked from the list, as the home screen takes it. */
    public Patient pickNewPatient(String first, String last, String dateOfBirth) {
        Patient_POJO pojo = new Patient_POJO();
        pojo.usersPatientId = first + "-" + last + "-" + System.nanoTime();
        pojo.person = new Person_POJO();
        pojo.person.firstName = first;
        pojo.person.lastName = last;
        pojo.person.dateOfBirth = dateOfBirth;
        Patient_POJO saved = value(api.api.putPatient("bearer " + prefs.getToken(), pojo, prefs.getUserId()));
        Patient patient = new Patient();
        patient.setPatientPojo(saved);
        session.reset();
        session.setPatient(patient);
        patient.setMIsPatientOnServer(true);
        session.setPatientCreated(false);
        return patient;
    }

    /**
     * A heart recording as the recording screen leaves it in the session's current recording:
     * samples and rate, its WAV uploaded and the auscultation created on the stand-in, whose ids
     * and analysis it keeps.
     */
    public RecordingDetails recordHeart(short[] samples, Location location) {
        RecordingDetails current = session.getRecordingCollection().getCurrentRecording();
        current.setSoundFileType(SoundFileType.garnoBex);
        current.getRecording().location = location;
        current.getRecording().posture = Posture.supine;
        current.setSamples(samples);
        current.getRecording().samplingFrequency = RATE;
        current.getRecording().recordingLength = samples.length / (float) RATE;
        // the age the age-group screen set, as the recording screen copies it
        session.getPatient().setMIsPatientAgeSet(true);
        session.getPatient().setMPatientAge(9);
        current.getRecording().patientAge = session.getPatient().getMPatientAge();
        current.getRecording().createdLocalTime = "Dec, 14, 2026, 10:00:00";
        current.setSignal(samples, RATE);
        String token = prefs.getToken();
        value(api.api.uploadBlob("bearer " + token, "audio/wav", "emurmurblobcontainer", "rec" + System.nanoTime() + ".wav",
                RequestBody.create(wav(samples), MediaType.parse("audio/wav"))));
        current.getRecording().blobContainerName = "emurmurblobcontainer";
        String sessionId = session.getRecordingCollection().getSessionId();
        ServerResult result = value(sessionId.equals("00000000-0000-0000-0000-000000000000")
                ? api.createAuscultation(token, current.getRecording(), session.getPatientId())
                : api.api.addRecordingAuscultation("bearer " + token, current.getRecording(), sessionId));
        session.getRecordingCollection().setSessionId(result.auscultationId);
        current.getRecording().id = result.recordingId;
        current.setResult(result.result);
        return current;
    }

    /** The recording screen's "save": the current recording joins the session's list. */
    public void keepRecording() {
        session.getRecordingCollection().getRecordings().add(session.getRecordingCollection().getCurrentRecording());
        session.getRecordingCollection().setCurrentRecording(new RecordingDetails());
    }

    static byte[] wav(short[] samples) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            WavWriter.writeAscii(out, "RIFF");
            WavWriter.writeInt(out, samples.length * 2 + 36);
            WavWriter.writeAscii(out, "WAVE");
            WavWriter.writeAscii(out, "fmt ");
            WavWriter.writeInt(out, 16);
            out.write(new byte[]{1, 0, 1, 0});
            WavWriter.writeInt(out, RATE);
            WavWriter.writeInt(out, RATE * 2);
            out.write(new byte[]{2, 0, 16, 0});
            WavWriter.writeAscii(out, "data");
            WavWriter.writeInt(out, samples.length * 2);
            for (short s : samples) {
                out.write(s & 0xff);
                out.write((s >> 8) & 0xff);
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return out.toByteArray();
    }

    /** Heart-like sound: S1 and S2 bursts of 50 Hz every beat over a little noise, with a 300 Hz murmur between. */
    public static short[] heartbeat(double bpm, double seconds) {
        short[] s = new short[(int) (RATE * seconds)];
        double period = 60 / bpm;
        java.util.Random noise = new java.util.Random(7);
        for (int i = 0; i < s.length; i++) {
            double t = (i / (double) RATE) % period;
            double v = (noise.nextDouble() - 0.5) * 200;
            if (t < 0.08) v += 8000 * Math.sin(2 * Math.PI * 50 * t);
            if (t >= 0.3 && t < 0.38) v += 6000 * Math.sin(2 * Math.PI * 50 * (t - 0.3));
            if (t >= 0.1 && t < 0.28) v += 1500 * Math.sin(2 * Math.PI * 300 * t);
            s[i] = (short) Math.round(v);
        }
        return s;
    }

    public static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup().visible();
        idle();
        return controller;
    }

    /** The screen the activity's nav host shows. */
    public static Fragment screen(FragmentActivity activity, int navHostId) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(navHostId);
        assertNotNull("nav host", host);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    public static void idle() {
        AppRun.idle();
    }

    /** Runs the main looper until the condition holds (replies and playback run on other threads). */
    public static void await(String what, BooleanSupplier condition) {
        await(what, 30, condition);
    }

    static void await(String what, int seconds, BooleanSupplier condition) {
        AppRun.await(what, seconds, condition);
    }

    public static <T> T value(Observable<T> observable) {
        AtomicReference<Object> box = new AtomicReference<>();
        observable.firstElement().subscribe(box::set, box::set, () -> box.set("empty"));
        await("answer", () -> box.get() != null);
        if (box.get() instanceof Throwable) throw new AssertionError("request failed", (Throwable) box.get());
        @SuppressWarnings("unchecked") T value = (T) box.get();
        return value;
    }
}
