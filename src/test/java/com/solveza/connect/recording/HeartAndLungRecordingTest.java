package com.solveza.connect.recording;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.telephony.TelephonyManager;
import android.view.View;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solveza.connect.AppRun;
import com.solveza.connect.R;
import com.solveza.connect.documentation.arrhythmias.DocArrhythmiasActivity;
import com.solveza.connect.recording.fragment.AnalyzingBowelFragment;
import com.solveza.connect.recording.fragment.AnalyzingHeartFragment;
import com.solveza.connect.recording.fragment.AnalyzingLungFragment;
import com.solveza.connect.recording.fragment.KeepRecFragment;
import com.solveza.connect.recording.fragment.RecLocationFragment;
import com.solveza.connect.recording.fragment.RecPostureFragment;
import com.solveza.connect.recording.fragment.SignalFragment;
import com.solveza.connect.result.ResultActivity;
import com.solveza.connect.result.fragment.ResultFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.data.model.PatientSession;
import app.network2.LoadState;
import app.ui.binding.AnalyzingHeartBinding;
import app.ui.binding.ButtonBarBinding;
import app.ui.binding.ListScreenBindingBase;
import app.ui.binding.MurmurDetailBinding;
import app.ui.binding.ProfileFormBinding2;
import app.ui.binding.ScanResultBindingBase;
import app.ui.binding.SettingsBinding;
import app.ui.binding.SurveyBinding;
import app.ui.waveform2.ResultAdapter;
import server.StandInServer;
import app.auth.StandInSignIn;

/**
 * Recording jobs through the app's screens: recordings from a cable stethoscope are drawn and
 * rated, tagged with location and posture, uploaded and analysed by the REST stand-in, saved with
 * the clinician's finding and listed on the result screen; silence from a Littmann is excluded.
 */
@RunWith(RobolectricTestRunner.class)
public class HeartAndLungRecordingTest {
    static StandInServer server;
    static StandInServer.User user;

    @BeforeClass
    public static void startServer() throws Exception {
        user = new StandInServer.User("rec@example.org", "secret-1", 5, 0);
        server = StandInSignIn.start(user);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void unplug() {
        RecordingRun.unplugAll();
    }

    static <T extends ViewDataBinding> T binding(androidx.fragment.app.Fragment f) {
        return DataBindingUtil.getBinding(f.getView());
    }

    /** Signed in, a cable stethoscope playing the sound plugged in and a new patient of 45 picked. */
    static RecordingRun cableAndPatient(short[] sound) {
        RecordingRun run = new RecordingRun();
        run.signIn(user, "secret-1");
        run.connectCable(sound);
        run.newPatient(45);
        return run;
    }

    /** After a recording: taps its location spot and posture; returns the finding screen's binding once the upload is done. */
    static <T extends ViewDataBinding> T tagged(RecordingActivity activity, Function<MurmurDetailBinding, View> spot,
            Function<ScanResultBindingBase, View> posture, Class<? extends Fragment> findingScreen) {
        AppRun.tap(spot.apply(binding(RecordingRun.waitForScreen(activity, RecLocationFragment.class, 10))));
        AppRun.tap(posture.apply(binding(RecordingRun.waitForScreen(activity, RecPostureFragment.class, 10))));
        T finding = binding(RecordingRun.waitForScreen(activity, findingScreen, 10));
        RecordingRun.waitFor("upload", 30, () -> activity.getSessionViewModel().getState().getValue() == LoadState.SUCCESS);
        return finding;
    }

    /** Records until the signal screen moves on; returns the highest quality text it showed. */
    static String record(RecordingActivity activity) {
        return record(activity, signal -> AppRun.tap(signal.binding.appButton));
    }

    /** The same, started the given way. */
    static String record(RecordingActivity activity, Consumer<SignalFragment> start) {
        SignalFragment signal = RecordingRun.waitForScreen(activity, SignalFragment.class, 10);
        RecordingRun.waitFor("waveform", 10, () -> signal.signalAdapter.waveforms.size() > 45);
        start.accept(signal);
        String[] best = {""};
        // every text the quality view gets, not only the ones a step of the wait happens to see
        Observer<String> shown = q -> {
            if (q != null && q.length() > best[0].length() || q != null && q.compareTo(best[0]) > 0 && q.length() == best[0].length()) best[0] = q;
        };
        signal.viewModel.qualityPercentText.observeForever(shown);
        RecordingRun.waitFor("end of recording", 60, () -> !(RecordingRun.screen(activity) instanceof SignalFragment));
        signal.viewModel.qualityPercentText.removeObserver(shown);
        return best[0];
    }

    static ResultFragment resultFragment(FragmentManager manager) {
        for (Fragment f : manager.getFragments()) {
            if (f instanceof ResultFragment) return (ResultFragment) f;
            ResultFragment inner = resultFragment(f.getChildFragmentManager());
            if (inner != null) return inner;
        }
        return null;
    }

    /** Taps the result screen's i-th recording tab; returns its description once its waveform is drawn. */
    static String shown(ListScreenBindingBase list, int i) {
        list.waveformImage.setImageDrawable(null);
        list.recyclerView.scrollToPosition(i); // the user swipes the tabs
        RecordingRun.waitFor("tab " + i, 10, () -> list.recyclerView.findViewHolderForAdapterPosition(i) != null);
        AppRun.tap(list.recyclerView.findViewHolderForAdapterPosition(i).itemView);
        RecordingRun.waitFor("recording " + i, 10, () -> ((ResultAdapter) list.recyclerView.getAdapter()).getSelectedPosition() == i
                && list.waveformImage.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) list.waveformImage.getDrawable()).getBitmap().getWidth() > 1 && list.recordDescriptionText.length() > 0);
        return list.recordDescriptionText.getText().toString();
    }

    /** The highest quality percentage a text like "87 %" shows. */
    static int percent(String text) {
        return text.isEmpty() ? -1 : Integer.parseInt(text.replace("%", "").trim());
    }

    @Test
    public void heartThenLungRecordingAreUploadedAnalysedSavedWithTheirFindingAndListed() {
        RecordingRun run = cableAndPatient(RecordingRun.heartbeat(75));

        // heart: waveform and quality while recording, then location, posture and the finding
        ActivityController<RecordingActivity> c = run.openRecording();
        RecordingActivity activity = c.get();
        SignalFragment signal = RecordingRun.waitForScreen(activity, SignalFragment.class, 10);
        int quality = percent(record(activity));
        assertTrue("quality shown " + quality, quality >= 90);
        assertTrue("waveform drawn", signal.signalAdapter.waveforms.size() > 41 + 150);
        AnalyzingHeartBinding heart = tagged(activity, l -> l.tricuspid, p -> p.heartSittingImage, AnalyzingHeartFragment.class);
        assertFalse("save waits for a finding", heart.submitButton.isClickable());
        // from the finding screen, the arrhythmia box opens the arrhythmia screen
        AppRun.tap(heart.consentCheckBox);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(DocArrhythmiasActivity.class.getName(), opened.getComponent().getClassName());
        DocArrhythmiasActivity arrhythmias = Robolectric.buildActivity(DocArrhythmiasActivity.class, opened).setup().visible().get();
        RecordingRun.frame();
        SettingsBinding arr = binding(arrhythmias.getSupportFragmentManager().findFragmentById(R.id.doc_arr_fragment));
        for (View box : new View[]{arr.ventricularArrhythmiaCheckBox, arr.ventricularTachycardiaCheckBox,
                arr.supraventricularArrhythmiaCheckBox, arr.atrialFibrillationCheckBox, arr.saveButton}) {
            AppRun.tap(box);
            RecordingRun.frame();
        }
        assertTrue("arrhythmias saved", arrhythmias.isFinishing());
        AppRun.tap(heart.radioTwo); // no murmur
        RecordingRun.idle();
        AppRun.tap(heart.submitButton);
        RecordingRun.waitFor("save", 30, activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        c.pause().stop().destroy();

        // lung: chosen on the signal screen, back upper left, tripod, finding "normal"
        RecordingRun.play(RecordingRun.breathing());
        c = run.openRecording();
        RecordingActivity lungActivity = c.get();
        AppRun.tap(RecordingRun.waitForScreen(lungActivity, SignalFragment.class, 10).binding.chipThird); // lung
        int lungQuality = percent(record(lungActivity));
        assertTrue("quality shown " + lungQuality, lungQuality >= 90);
        ProfileFormBinding2 lung = tagged(lungActivity, l -> l.backUpperLeft, p -> p.lungTripodImage, AnalyzingLungFragment.class);
        AppRun.tap(lung.normalRadioButton);
        RecordingRun.idle();
        AppRun.tap(lung.submitButton);
        RecordingRun.waitFor("lung save", 30, lungActivity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(lungActivity).getResultCode());
        c.pause().stop().destroy();

        List<JsonObject> stored = server.recordings();
        stored = stored.subList(stored.size() - 2, stored.size()); // this test's two
        JsonObject first = stored.get(0).getAsJsonObject("body");
        assertEquals(1, first.get("soundContent").getAsInt()); // heart
        assertEquals(3, first.get("location").getAsInt()); // tricuspid, the spot tapped
        assertEquals(2, first.get("posture").getAsInt()); // sitting
        assertEquals(45, first.get("patientAge").getAsDouble(), 0);
        assertEquals(1, first.getAsJsonObject("documentation").get("recordingFindingHeart").getAsInt()); // no murmur
        JsonObject arrhythmia = first.getAsJsonObject("documentation").getAsJsonObject("arrhythmia");
        assertEquals("[1]", arrhythmia.get("ventricularArrhythmia").toString()); // ventricular tachycardia
        assertEquals("[1]", arrhythmia.get("supraventricularArrhythmia").toString()); // atrial fibrillation
        double heartRate = stored.get(0).getAsJsonObject("result").get("heartRate").getAsDouble();
        assertEquals(75, heartRate, 3);
        JsonObject second = stored.get(1).getAsJsonObject("body");
        assertEquals(stored.get(0).get("auscultationId"), stored.get(1).get("auscultationId")); // one session
        assertEquals(2, second.get("soundContent").getAsInt()); // lung
        assertEquals(6, second.get("location").getAsInt()); // upper left
        assertEquals(7, second.get("posture").getAsInt()); // tripod
        assertEquals(1, second.getAsJsonObject("documentation").get("recordingFindingLung").getAsInt()); // normal
        assertEquals(RecordingRun.RATE, second.get("dsSamplingFrequency").getAsInt()); // the full-rate signal
        PatientSession session = run.component.patientSessionProvider.get();
        assertEquals(heartRate, session.getRecordingCollection().getRecordings().get(0).getResult().heartRate, 0.001);

        // the result screen, as the home screen opens it after an OK, lists both with waveform and description
        ActivityController<ResultActivity> rc = Robolectric.buildActivity(ResultActivity.class,
                new Intent(run.app, ResultActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).setup().visible();
        ResultActivity result = rc.get();
        RecordingRun.idle();
        ListScreenBindingBase list = DataBindingUtil.getBinding(resultFragment(result.getSupportFragmentManager()).getView());
        RecordingRun.waitFor("result screen", 10, () -> list.recyclerView.getChildCount() > 0); // drawn, tabs bound
        assertEquals(2, list.recyclerView.getAdapter().getItemCount());
        assertTrue(shown(list, 0).startsWith("HR: " + (int) heartRate + " bpm\ntricuspid | sitting"));
        assertEquals("tripod\nback | upper left", shown(list, 1));
        rc.pause().stop().destroy();
    }

    /** A bowel sound: its quadrant, posture and the clinician's finding (hypoactive) reach the server. */
    @Test
    public void bowelRecordingIsSavedWithItsQuadrantAndFinding() {
        RecordingRun run = cableAndPatient(RecordingRun.breathing());
        ActivityController<RecordingActivity> c = run.openRecording();
        RecordingActivity activity = c.get();
        AppRun.tap(RecordingRun.waitForScreen(activity, SignalFragment.class, 10).binding.chipFirst); // bowel
        record(activity);
        SurveyBinding bowel = tagged(activity, l -> l.leftLowerQuadrantView, p -> p.bowelSupineImage, AnalyzingBowelFragment.class);
        assertEquals(run.app.getString(R.string.doc_diagnosis_Hypoactive), bowel.radioFour.getText().toString());
        AppRun.tap(bowel.radioFour);
        RecordingRun.idle();
        AppRun.tap(bowel.nextButton);
        RecordingRun.waitFor("bowel save", 30, activity::isFinishing);
        c.pause().stop().destroy();

        List<JsonObject> stored = server.recordings();
        JsonObject body = stored.get(stored.size() - 1).getAsJsonObject("body");
        assertEquals(3, body.get("soundContent").getAsInt()); // bowel
        assertEquals(19, body.get("location").getAsInt()); // left lower quadrant
        assertEquals(2, body.getAsJsonObject("documentation").get("recordingFindingBowel").getAsInt()); // hypoactive
    }

    /** A phone call refuses the start of a recording and stops a running one, with the code's message. */
    @Test
    public void aPhoneCallRefusesAndStopsTheRecording() {
        RecordingRun run = cableAndPatient(RecordingRun.heartbeat(75));
        ActivityController<RecordingActivity> c = run.openRecording();
        SignalFragment signal = RecordingRun.waitForScreen(c.get(), SignalFragment.class, 10);
        String endTheCall = run.app.getString(R.string.toast_end_the_call_to_start_recording);
        TelephonyManager phone = (TelephonyManager) run.app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        AppRun.tap(signal.binding.appButton);
        RecordingRun.idle();
        assertEquals(endTheCall, ShadowToast.getTextOfLatestToast());
        assertNotEquals(Boolean.TRUE, signal.viewModel.isRecording.getValue());

        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        AppRun.tap(signal.binding.appButton);
        RecordingRun.waitFor("recording", 10, () -> Boolean.TRUE.equals(signal.viewModel.isRecording.getValue()));
        ShadowToast.reset();
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        run.app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        RecordingRun.waitFor("stop by the call", 10, () -> Boolean.FALSE.equals(signal.viewModel.isRecording.getValue()));
        assertEquals(endTheCall, ShadowToast.getTextOfLatestToast());
        c.pause().stop().destroy();
    }

    /** Silence from a Littmann, started with its M button, never scores clean, so after 40 s it is excluded; kept, it is uploaded as such; discarded, it is deleted. */
    @Test
    public void silenceIsExcludedByTheLiveQualityCheckKeptOnRequestAndDeletedWhenDiscarded() {
        RecordingRun run = new RecordingRun();
        run.signIn(user, "secret-1");
        run.connectLittmann(new short[400]);
        run.newPatient(45);
        ActivityController<RecordingActivity> c = run.openRecording();
        RecordingActivity activity = c.get();
        assertEquals(0, percent(record(activity, signal -> {
            try {
                run.littmann.pressM(); // started by the stethoscope's M button
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        })));
        ButtonBarBinding keep = binding(RecordingRun.waitForScreen(activity, KeepRecFragment.class, 10));
        assertTrue(run.component.patientSessionProvider.get().getRecordingCollection().getCurrentRecording().getRecording().excludedByLiveQualityCheck);
        AppRun.tap(keep.cancelButton); // keep
        RecordingRun.waitForScreen(activity, RecLocationFragment.class, 10);
        RecordingRun.waitFor("upload", 30, () -> activity.getSessionViewModel().getState().getValue() == LoadState.SUCCESS);
        List<JsonObject> all = server.recordings();
        JsonObject stored = all.get(all.size() - 1);
        assertTrue(stored.getAsJsonObject("body").get("excludedByLiveQualityCheck").getAsBoolean());
        assertEquals(303, stored.getAsJsonObject("result").get("errorFlag").getAsInt()); // excluded by live quality
        assertEquals(40, stored.getAsJsonObject("body").get("recordingLength").getAsDouble(), 0.2);
        List<Float> drawn = run.component.patientSessionProvider.get().getRecordingCollection().getCurrentRecording().getAmplitudes();
        assertFalse(drawn.isEmpty());
        for (Float a : drawn) assertFalse("silence draws as numbers", a.isNaN());

        // discarded on the finding screen after a confirmation, it is deleted on the server
        MurmurDetailBinding location = binding(RecordingRun.screen(activity));
        AppRun.tap(location.endLayoutAortic);
        ScanResultBindingBase posture = binding(RecordingRun.waitForScreen(activity, RecPostureFragment.class, 10));
        AppRun.tap(posture.heartSittingImage);
        AnalyzingHeartBinding finding = binding(RecordingRun.waitForScreen(activity, AnalyzingHeartFragment.class, 10));
        AppRun.tap(finding.cancelButton); // discard
        RecordingRun.idle();
        AppRun.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        RecordingRun.waitFor("discard", 30, activity::isFinishing);
        for (JsonObject left : server.recordings()) assertNotEquals(stored.get("id"), left.get("id"));
        c.pause().stop().destroy();
    }
}
