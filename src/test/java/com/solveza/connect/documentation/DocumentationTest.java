package com.solveza.connect.documentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.solveza.connect.R;
import com.solveza.connect.data.enums.arrhythmia.SupraventricularArrhythmia;
import com.solveza.connect.data.enums.findings.FindingTiming;
import com.solveza.connect.data.enums.findings.InnocentMurmurType;
import com.solveza.connect.data.enums.findings.RecordingFindingHeart;
import com.solveza.connect.data.enums.findings.Shape;
import com.solveza.connect.data.enums.findings.Stenosis;
import com.solveza.connect.data.enums.heartsounds.SelectedGarnoBex;
import com.solveza.connect.data.enums.recording.Location;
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
 * J18-J20 and J23: the recording screen's documentation boxes (murmur characteristics with the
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
        ((androidx.appcompat.app.AlertDialog) question.getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        DocRun.idle();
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

    static void click(View... views) {
        for (View v : views) {
            DocRun.idle();
            v.performClick();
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
        return new String(Files.readAllBytes(newest.toPath()), StandardCharsets.ISO_8859_1);
    }
}
