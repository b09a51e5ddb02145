package com.solveza.connect.documentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.solveza.connect.AppRun;
import com.solveza.connect.R;
import com.solveza.connect.data.enums.arrhythmia.Arrhythmia;
import com.solveza.connect.data.enums.arrhythmia.HeartBlock;
import com.solveza.connect.data.enums.arrhythmia.SupraventricularArrhythmia;
import com.solveza.connect.data.enums.arrhythmia.VentricularArrhythmia;
import com.solveza.connect.data.enums.findings.FindingTiming;
import com.solveza.connect.data.enums.findings.InnocentMurmurType;
import com.solveza.connect.data.enums.findings.RecordingFindingHeart;
import com.solveza.connect.data.enums.findings.Shape;
import com.solveza.connect.data.enums.findings.Stenosis;
import com.solveza.connect.data.enums.findings.TonalQuality;
import com.solveza.connect.data.enums.heartsounds.SelectedGarnoBex;
import com.solveza.connect.data.enums.recording.Location;
import com.solveza.connect.data.pojo.Arrhythmia_POJO;
import com.solveza.connect.data.pojo.Documentation_POJO;
import com.solveza.connect.documentation.arrhythmias.DocArrhythmiasActivity;
import com.solveza.connect.documentation.heartsounds.DocGarnoBexActivity;
import com.solveza.connect.documentation.murmur.DocInnocentSuspTypeKT;
import com.solveza.connect.documentation.murmur.DocMurmurCharacActivity;
import com.solveza.connect.documentation.murmur.DocMurmurCharacteristicsKT;
import com.solveza.connect.documentation.murmur.DocPathologicSuspTypeKT;
import com.solveza.connect.documentation.summary.DocAnamnesticInformationKT;
import com.solveza.connect.documentation.summary.DocSummaryKT;
import com.solveza.connect.documentation.summary.DocumentationActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.data.model.RecordingDetails;
import app.ui.binding.CheckableFormBinding;
import app.ui.binding.CheckboxFormBinding;
import app.ui.binding.MurmurFormBaseBinding;
import app.ui.binding.PatientNoteBinding;
import app.ui.binding.ProfileFormBinding;
import app.ui.binding.ReportDetailBinding;
import app.ui.binding.SettingsBinding;
import app.ui.binding.SurveyFormBinding;
import server.StandInServer;

/**
 * The recording screen's documentation boxes (murmur characteristics with the
 * suspected type, heart sounds, arrhythmias) on the recording just made, then the result screen's
 * documentation: notes, anamnesis and summary, saved on the REST stand-in, which mails the report.
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentationTest {
    static StandInServer server;
    static final StandInServer.User USER = new StandInServer.User("doc@example.org", DocRun.PASSWORD, 3, 0, 1);

    DocRun run;
    RecordingDetails recording;

    @BeforeClass
    public static void startServer() throws Exception {
        server = DocRun.startServer(USER);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void recordAHeartSound() {
        run = new DocRun().signIn(USER);
        run.pickNewPatient("Ben", "Ortiz", "2016-05-04");
        recording = run.recordHeart(DocRun.heartbeat(80, 3), Location.pulmonic);
    }

    @Test
    public void documentedFindingsShowInTheSummaryAndTheReportIsMailed() throws Exception {
        // systolic, mid, 3/6, crescendo, harsh - then the pathologic type: aortic stenosis
        DocMurmurCharacActivity murmur = openMurmur(RecordingFindingHeart.pathologicMurmur);
        SurveyFormBinding form = binding(DocRun.screen(murmur, R.id.doc_charac_nav_fragment));
        click(form.optOutCheckBox);
        assertTrue("systolic choices shown", form.systolicMidRb.isShown());
        assertFalse("diastolic choices hidden", form.diastolicMidRb.isShown());
        click(form.systolicMidRb, form.systolicGrade3Rb, form.shapeCrescendoRb, form.toneHarshRb);
        click(form.submitButton);
        CheckboxFormBinding type = binding(screen(murmur, DocPathologicSuspTypeKT.class));
        click(type.aorticStenosisCheckBox);
        click(type.includedBinding.rightButton);
        assertResultOk(murmur);
        Documentation_POJO doc = recording.getRecording().documentation;
        assertTrue(doc.murmurCharacteristic.timingGrade.systolic);
        assertEquals(FindingTiming.mid, doc.murmurCharacteristic.timingGrade.systolicTiming);
        assertEquals(3, doc.murmurCharacteristic.timingGrade.systolicGrade);
        assertEquals(Shape.crescendo, doc.murmurCharacteristic.shape);
        assertEquals(TonalQuality.harsh, doc.murmurCharacteristic.tonalQuality);
        assertTrue(doc.pathology.stenosis.contains(Stenosis.aorticStenosis));

        // S3
        DocGarnoBexActivity heart = DocRun.open(DocGarnoBexActivity.class,
                new Intent(run.app, DocGarnoBexActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).get();
        CheckableFormBinding sounds = binding(heart.getSupportFragmentManager().findFragmentById(R.id.doc_hs_fragment));
        click(sounds.headacheCheckBox);
        click(sounds.submitButton);
        assertResultOk(heart);
        assertTrue(recording.getRecording().documentation.garnoBex.selected.contains(SelectedGarnoBex.s3));

        // ventricular tachycardia and atrial fibrillation, each under its arrhythmia box
        DocArrhythmiasActivity arrhythmias = DocRun.open(DocArrhythmiasActivity.class,
                new Intent(run.app, DocArrhythmiasActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).get();
        SettingsBinding arr = binding(arrhythmias.getSupportFragmentManager().findFragmentById(R.id.doc_arr_fragment));
        String boxes = AppRun.shown(arr.getRoot());
        for (int id : new int[]{R.string.doc_vent_arr, R.string.doc_arr_supr, R.string.doc_arr_heart_block}) {
            assertTrue(run.app.getString(id) + " in " + boxes, boxes.contains(run.app.getString(id)));
        }
        click(arr.ventricularArrhythmiaCheckBox, arr.ventricularTachycardiaCheckBox);
        click(arr.supraventricularArrhythmiaCheckBox, arr.atrialFibrillationCheckBox);
        // a degree chosen, then its heart block box unticked: the degree goes with it
        click(arr.heartBlockCheckBox, arr.secondDegreeRadio, arr.heartBlockCheckBox);
        click(arr.saveButton);
        assertResultOk(arrhythmias);
        Arrhythmia_POJO arrhythmia = recording.getRecording().documentation.arrhythmia;
        assertTrue(arrhythmia.other.contains(Arrhythmia.ventricularArrhythmia));
        assertTrue(arrhythmia.ventricularArrhythmia.contains(VentricularArrhythmia.ventricularTachycardia));
        assertTrue(arrhythmia.other.contains(Arrhythmia.supraventricularArrhythmia));
        assertTrue(arrhythmia.supraventricularArrhythmia.contains(SupraventricularArrhythmia.atrialFibrillation));
        assertEquals(HeartBlock.notSelected, arrhythmia.heartBlock);

        // the recording screen keeps the recording; the result screen opens the documentation
        run.keepRecording();
        DocumentationActivity documentation = openDocumentation();
        PatientNoteBinding notes = binding(DocRun.screen(documentation, R.id.doc_nav_fragment));
        notes.noteInput.setText("  Loud murmur at the pulmonic area ");
        click(notes.checkBox);
        ProfileFormBinding anamnesis = binding(screen(documentation, DocAnamnesticInformationKT.class));
        DocRun.await("anamnesis loaded", () -> ((DocAnamnesticInformationKT) DocRun.screen(documentation, R.id.doc_nav_fragment))
                .getViewModel().loadingState.getValue() == app.network2.LoadState.SUCCESS);
        click(anamnesis.syncopeCheckBox);
        anamnesis.anamnesisNoteInput.setText("fainted twice");
        click(anamnesis.toolbar.rightButton);
        ReportDetailBinding summary = binding(screen(documentation, DocSummaryKT.class));
        DocRun.idle();
        String shown = summary.recordingsSummaryView.getText().toString();
        assertFalse("rendered, not markup: " + shown, shown.contains("<b>") || shown.contains("<br"));
        for (int id : new int[]{R.string.doc_Murmur_characteristics, R.string.doc_path_systolic, R.string.doc_path_timing_mid,
                R.string.doc_summary_suspected_type, R.string.doc_path_aortic, R.string.doc_heart_sounds_s3,
                R.string.doc_vent_arr, R.string.doc_vent_tach, R.string.doc_arr_supr_atr_fibr}) {
            assertTrue(run.app.getString(id) + " in " + shown, shown.contains(run.app.getString(id)));
        }
        assertTrue(summary.anamnesticSummaryTV.getText().toString(), summary.anamnesticSummaryTV.getText().length() > 0);

        click(summary.actionButton);
        DocRun.await("saved", documentation::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(documentation).getResultCode());
        String report = report();
        assertTrue(report, report.contains("Loud murmur at the pulmonic area"));
        assertTrue(report, report.contains("syncope (fainted twice)"));
    }

    @Test
    public void innocentMurmurTypeGoesIntoTheRecording() {
        DocMurmurCharacActivity murmur = openMurmur(RecordingFindingHeart.innocentMurmur);
        SurveyFormBinding form = binding(DocRun.screen(murmur, R.id.doc_charac_nav_fragment));
        click(form.optOutCheckBox, form.systolicEarlyRb);
        click(form.submitButton);
        MurmurFormBaseBinding type = binding(screen(murmur, DocInnocentSuspTypeKT.class));
        click(type.stillsMurmurCheck);
        click(type.includeBinding.rightButton);
        assertResultOk(murmur);
        Documentation_POJO doc = recording.getRecording().documentation;
        assertEquals(FindingTiming.early, doc.murmurCharacteristic.timingGrade.systolicTiming);
        assertTrue(doc.innocentMurmur.details.contains(InnocentMurmurType.stillsMurmur));
        assertTrue(doc.pathology.stenosis.isEmpty());
    }

    @Test
    public void murmurScreenWithoutAMurmurFindingClosesAtOnce() {
        Intent intent = new Intent(run.app, DocMurmurCharacActivity.class).putExtra("CHARACTERISTICS_PER_REC", RecordingFindingHeart.noMurmur.code);
        DocMurmurCharacActivity murmur = org.robolectric.Robolectric.buildActivity(DocMurmurCharacActivity.class, intent).create().get();
        assertTrue(murmur.isFinishing());
        assertEquals(null, recording.getRecording().documentation.murmurCharacteristic);
    }

    @Test
    public void cancellingTheMurmurCharacteristicsKeepsNothing() {
        DocMurmurCharacActivity murmur = openMurmur(RecordingFindingHeart.pathologicMurmur);
        SurveyFormBinding form = binding(DocRun.screen(murmur, R.id.doc_charac_nav_fragment));
        click(form.optOutCheckBox);
        click(form.cancelButton);
        androidx.fragment.app.DialogFragment question = (androidx.fragment.app.DialogFragment) murmur.getSupportFragmentManager()
                .findFragmentByTag(DocMurmurCharacActivity.class.getName() + app.prefs.dialogs.QuestionDialog.class.getName());
        assertNotNull("discard question", question);
        click(((androidx.appcompat.app.AlertDialog) question.getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        assertTrue(murmur.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(murmur).getResultCode());
    }

    @Test
    public void savingWithoutConnectionSendsNothingAndSaysSo() {
        run.keepRecording();
        DocumentationActivity documentation = openDocumentation();
        PatientNoteBinding notes = binding(DocRun.screen(documentation, R.id.doc_nav_fragment));
        notes.noteInput.setText("offline note");
        click(notes.nextButton);
        int reports = reportCount();
        ReportDetailBinding summary = binding(screen(documentation, DocSummaryKT.class));
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) run.app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        click(summary.actionButton);
        assertEquals(run.app.getString(R.string.toast_no_internet_connection), ShadowToast.getTextOfLatestToast());
        assertFalse(documentation.isFinishing());
        assertEquals("no report mailed", reports, reportCount());
    }

    // --- the screens as the user works them

    DocMurmurCharacActivity openMurmur(RecordingFindingHeart finding) {
        Intent intent = new Intent(run.app, DocMurmurCharacActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("CHARACTERISTICS_PER_REC", finding.code);
        return DocRun.open(DocMurmurCharacActivity.class, intent).get();
    }

    DocumentationActivity openDocumentation() {
        return DocRun.open(DocumentationActivity.class,
                new Intent(run.app, DocumentationActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).get();
    }

    static <T extends ViewDataBinding> T binding(Fragment fragment) {
        assertNotNull("screen", fragment);
        T binding = DataBindingUtil.getBinding(fragment.requireView());
        assertNotNull("binding of " + fragment.getClass().getSimpleName(), binding);
        return binding;
    }

    static Fragment screen(FragmentActivity activity, Class<? extends Fragment> type) {
        int host = activity instanceof DocMurmurCharacActivity ? R.id.doc_charac_nav_fragment : R.id.doc_nav_fragment;
        DocRun.await(type.getSimpleName(), () -> type.isInstance(DocRun.screen(activity, host)));
        return DocRun.screen(activity, host);
    }

    /** Taps each view as the user does: it fails on a view that does not show. */
    static void click(View... views) {
        for (View v : views) {
            DocRun.idle();
            AppRun.tap(v);
        }
        DocRun.idle();
    }

    static void assertResultOk(Activity activity) {
        DocRun.await(activity.getClass().getSimpleName() + " done", activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    static int reportCount() {
        File[] files = server.outbox().listFiles((dir, name) -> name.endsWith(".pdf"));
        return files == null ? 0 : files.length;
    }

    /** The text of the newest mailed report (the PDF's text is plain in its page streams). */
    static String report() throws Exception {
        File newest = null;
        File[] files = server.outbox().listFiles((dir, name) -> name.endsWith(".pdf"));
        assertNotNull("outbox", files);
        for (File f : files) if (newest == null || f.lastModified() >= newest.lastModified()) newest = f;
        assertNotNull("a mailed report", newest);
        return new String(Files.readAllBytes(newest.toPath()), StandardCharsets.ISO_8859_1).replace("\\(", "(").replace("\\)", ")");
    }
}
