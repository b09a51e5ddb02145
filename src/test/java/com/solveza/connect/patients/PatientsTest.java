package com.solveza.connect.patients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.solveza.connect.AppRun;
import com.solveza.connect.R;
import com.solveza.connect.data.enums.recording.AgeGroup;
import com.solveza.connect.patients.PatientActivity.PatientActivityStates;
import com.solveza.connect.patients.fragment.AssignPatientFragment;
import com.solveza.connect.patients.fragment.PatientDateOfBirth;
import com.solveza.connect.patients.fragment.PatientFragment;
import com.solveza.connect.patients.fragment.PatientsListFragment;
import com.solveza.connect.recording.RecordingActivity;
import com.solveza.connect.recording.fragment.AgeGroupFragment;
import com.solveza.connect.recording.fragment.SignalFragment;
import com.solveza.connect.result.ResultActivity;

import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.data.model.PatientSession;
import app.data.model.RecordingDetails;
import app.patients.adapter.PatientListAdapter;
import app.prefs.dialogs.AgeWarningDialog;
import app.prefs.dialogs.PatientWarningDialog;
import app.ui.binding.ButtonPanelBinding;
import app.ui.binding.ChipFilterBinding;
import app.ui.binding.PatientDobBindingBase;
import app.ui.binding.IncludeBindingBase;
import app.ui.binding.ListScreenBindingBase;
import app.ui.binding.LoginFormBinding;
import app.ui.binding.SearchListBinding;
import server.StandInServer;

/**
 * Patient jobs through the screens against the REST stand-in: the list (search, order, pick),
 * adding and editing patients, attaching the current recordings to a chosen patient, and the age
 * group asked before a recording; then the messages and refusals of their rules.
 */
@RunWith(RobolectricTestRunner.class)
public class PatientsTest {
    static StandInServer server;
    static int userNo;
    static final String NO_PATIENT = "00000000-0000-0000-0000-000000000000";

    final PatientScreens screens = new PatientScreens();

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppRun.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void closeScreens() {
        screens.close();
    }

    /** A fresh clinician (role base) per test, so each test sees only its own patients. */
    static StandInServer.User clinician() {
        StandInServer.User user = new StandInServer.User("pat" + (++userNo) + "@example.org", "secret-1", 0, 0);
        user.firstName = "Kim";
        user.lastName = "Lee";
        return server.addUser(user);
    }

    private PatientActivity signedInOn(PatientActivityStates state) {
        StandInServer.User u = clinician();
        AppRun.signIn(u.email, "secret-1");
        return screens.open(screens.intent(state));
    }

    private SearchListBinding listButtons() {
        IncludeBindingBase list = DataBindingUtil.getBinding(screens.waitFor(PatientsListFragment.class).requireView());
        return list.includedBinding;
    }

    private PatientSession session() {
        return screens.app.appComponent.patientSessionProvider.get();
    }

    /**
     * Signs u in with a session as the recording screens leave it for a new patient of age group
     * 18-30: its auscultation (one recording, no patient yet) stored on the stand-in.
     */
    private String recordedAsNewPatientOf18To30(StandInServer.User u) {
        String auscultation = server.addAuscultation(u, NO_PATIENT, "Mar, 09, 2024, 09:30:00");
        AppRun.signIn(u.email, "secret-1");
        session().startNewPatient(screens.app);
        session().getPatient().setMPatAgeGroup(AgeGroup.group4);
        session().getRecordingCollection().setSessionId(auscultation);
        return auscultation;
    }

    /** Signs in and opens the recording screen for a new patient, as the home hub does: it asks the age group. */
    private ActivityController<RecordingActivity> ageGroupScreen() {
        AppRun.signIn(clinician().email, "secret-1");
        session().startNewPatient(screens.app);
        return Robolectric.buildActivity(RecordingActivity.class,
                new Intent(screens.app, RecordingActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).setup().visible();
    }

    private static String years(int age) {
        return new LocalDate().minusYears(age).minusDays(10).toString();
    }

    // ---------------------------------------------------------------------------------- jobs

    @Test
    public void listFromHomeSortsSearchesAndPicksAPatientToRecord() {
        StandInServer.User u = clinician();
        server.addPatient(u, "N-1", "Nina", "New", "1990-05-01", 1);
        String older = server.addPatient(u, "O-1", "Otto", "Jonas", "1970-01-02", 2);
        String recent = server.addPatient(u, "R-1", "Rita", "Recent", "1985-07-03", 1);
        server.addAuscultation(u, older, "Jan, 05, 2024, 10:00:00");
        server.addAuscultation(u, recent, "Mar, 09, 2024, 09:30:00");

        Intent intent = screens.patientsFromHome(u.email, "secret-1");
        PatientScreens.assertStarted(PatientActivity.class, intent);
        screens.open(intent);
        PatientListAdapter list = screens.listed(3);
        ListView parent = screens.listView();
        // patients never recorded first, then the newest auscultation first
        assertTrue(PatientScreens.row(list, 0, parent).contains("Nina New"));
        String second = PatientScreens.row(list, 1, parent);
        assertTrue(second, second.contains("Rita Recent") && second.contains("Mar 09, 2024") && second.contains("R-1"));
        assertTrue(PatientScreens.row(list, 2, parent).contains("Otto Jonas"));

        listButtons().searchView.setQuery("jon", false);
        AppRun.await("search", 20, () -> list.getCount() == 1);
        assertTrue(PatientScreens.row(list, 0, parent).contains("Otto Jonas"));

        AppRun.tap(screens.shownRow("Otto Jonas").findViewById(R.id.pat_rec_ll)); // record this patient
        assertTrue(screens.activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screens.activity).getResultCode());
        Intent picked = shadowOf(screens.activity).getResultIntent();
        assertTrue(picked.getStringExtra("PATIENT_EXTRA").contains(older));

        // the hub takes the pick as the session patient, kept on the server, for the recording
        shadowOf(screens.home.get()).receiveResult(intent, Activity.RESULT_OK, picked);
        AppRun.idle();
        PatientSession session = session();
        assertEquals(older, session.getPatient().getPatientPojo().id);
        assertEquals("Otto", session.getPatient().getPatientPojo().person.firstName);
        assertTrue(session.getPatient().getMIsPatientOnServer());
        assertFalse(session.getPatientCreated());
    }

    @Test
    public void twoPatientsAreAddedOneIsEditedAndBothAreListed() {
        signedInOn(PatientActivityStates.PATIENT_LIST);
        screens.listed(0);

        AppRun.tap(listButtons().secondButton); // new patient
        screens.fill("Ann", "Smith", "P-1", "15031980");
        screens.save();
        Intent created = screens.started("patient created screen");
        PatientScreens.assertStarted(PatientCreatedActivity.class, created);
        assertEquals("Ann Smith", created.getStringExtra("PATIENT_NAME"));
        assertTrue(created.getBooleanExtra("IS_NEW_PATIENT", false));
        screens.listed(1);

        AppRun.tap(listButtons().secondButton);
        screens.fill("Bob", "Jones", "P-2", "01021975");
        screens.save();
        screens.started("patient created screen");
        screens.listed(2);

        // edit Ann: the form opens filled in, the last name changes, PUT Patient stores it
        AppRun.tap(screens.shownRow("Ann Smith").findViewById(R.id.patient_ll));
        assertEquals("Ann", screens.form().firstNameInput.getText().toString());
        assertEquals("P-1", screens.form().patientIdInput.getText().toString());
        PatientScreens.type(screens.form().lastNameInput, "Smith-Lee");
        screens.save();
        Intent saved = screens.started("patient saved screen");
        assertEquals("Ann Smith-Lee", saved.getStringExtra("PATIENT_NAME"));
        assertFalse(saved.getBooleanExtra("IS_NEW_PATIENT", true));

        PatientListAdapter list = screens.listed(2);
        ListView parent = screens.listView();
        String shown = PatientScreens.row(list, 0, parent) + PatientScreens.row(list, 1, parent);
        assertTrue(shown, shown.contains("Ann Smith-Lee") && shown.contains("Mar 15, 1980") && shown.contains("Bob Jones")
                && shown.contains("Feb 01, 1975") && shown.contains("P-2"));
    }

    @Test
    public void currentRecordingsAreAttachedToTheChosenPatient() {
        StandInServer.User u = clinician();
        String patient = server.addPatient(u, "A-7", "Alma", "Stone", years(25), 1);
        String auscultation = recordedAsNewPatientOf18To30(u);
        PatientSession session = session();
        session.getRecordingCollection().getRecordings().add(new RecordingDetails());

        // the result screen: documenting a new patient's recordings asks for the patient first
        ActivityController<ResultActivity> rc = Robolectric.buildActivity(ResultActivity.class,
                new Intent(screens.app, ResultActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).setup().visible();
        AppRun.idle();
        NavHostFragment host = (NavHostFragment) rc.get().getSupportFragmentManager().findFragmentById(R.id.result_nav_host_fragment);
        ListScreenBindingBase result = DataBindingUtil.getBinding(host.getChildFragmentManager().getPrimaryNavigationFragment().requireView());
        AppRun.tap(result.thirdButton);
        AppRun.idle();
        AppRun.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        AppRun.idle();
        Intent attach = shadowOf(rc.get()).getNextStartedActivity();
        screens.open(attach);
        screens.listed(1);
        AppRun.tap(screens.shownRow("Alma Stone").findViewById(R.id.patient_ll));
        ButtonPanelBinding assign = DataBindingUtil.getBinding(screens.waitFor(AssignPatientFragment.class).requireView());
        assertEquals("Alma Stone", assign.textFirst.getText().toString());
        assertTrue(assign.textSecond.getText().toString().endsWith(" | ID: A-7"));

        AppRun.tap(assign.buttonFirst);
        AppRun.await("attach", 20, () -> assign.layoutTop.getVisibility() == View.VISIBLE && !server.patientOf(auscultation).startsWith(NO_PATIENT));
        assertEquals(patient, server.patientOf(auscultation));
        AppRun.await("confirmation closes", 20, () -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            return screens.activity.isFinishing();
        });
        assertEquals(Activity.RESULT_OK, shadowOf(screens.activity).getResultCode());
        assertEquals("A-7", session.getPatient().getPatientPojo().usersPatientId);
        assertFalse(session.getPatientCreated());
        shadowOf(rc.get()).receiveResult(attach, Activity.RESULT_OK, new Intent());
        AppRun.idle();
        assertTrue(AppRun.shown(result.getRoot()), AppRun.shown(result.getRoot()).contains("Alma Stone"));
        rc.pause().stop().destroy();
    }

    @Test
    public void ageGroupIsGivenBeforeTheRecording() {
        ActivityController<RecordingActivity> c = ageGroupScreen();
        PatientSession session = session();
        try {
            ChipFilterBinding b = adultAged18To30(c.get());
            AppRun.tap(b.buttonThird); // 2
            AppRun.tap(b.buttonSixth); // 5
            AppRun.idle();
            AppRun.tap(b.buttonTwelfth); // next
            AppRun.await("signal screen", 20, () -> recordingScreen(c.get()) instanceof SignalFragment);
            assertTrue(session.getPatient().getMIsPatientAgeSet());
            assertEquals(25f, session.getPatient().getMPatientAge(), 0f);
            assertEquals(AgeGroup.group4, session.getPatient().getMPatAgeGroup());
        } finally {
            c.pause().stop().destroy();
        }
    }

    /** On the age-group screen: adult, then the 18-30 years group; returns the screen's binding for the digits. */
    private static ChipFilterBinding adultAged18To30(RecordingActivity activity) {
        ChipFilterBinding b = ((AgeGroupFragment) recordingScreen(activity)).binding;
        AppRun.tap(b.chipFirst); // adult
        AppRun.idle();
        AppRun.tap(b.dividerFourth); // 18-30 years
        AppRun.idle();
        return b;
    }

    private static Fragment recordingScreen(RecordingActivity activity) {
        androidx.navigation.fragment.NavHostFragment host = (androidx.navigation.fragment.NavHostFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.rec_nav_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    // ------------------------------------------------------------------------- rules and errors

    // the list

    @Test
    public void mineOnlyListsTheEnterprisePatientsIsKeptForTheNextVisitAndAColleaguesOneOpensReadOnly() {
        StandInServer.User u = clinician();
        u.roles.add(16); // enterprise licence
        u.enterpriseId = "E-1";
        StandInServer.User colleague = server.addUser(new StandInServer.User("col" + userNo + "@example.org", "secret-1", 0, 0));
        colleague.enterpriseId = "E-1";
        server.addPatient(u, "M-1", "Mia", "Mine", "1990-01-01", 1);
        server.addPatient(colleague, "C-1", "Carl", "Colleague", "1980-01-01", 2);
        AppRun.signIn(u.email, "secret-1");
        PatientActivity activity = screens.open(screens.intent(PatientActivityStates.PATIENT_LIST));
        screens.listed(1); // GET Pcp: own patients
        assertEquals(activity.getString(R.string.btn_All), listButtons().firstButton.getText().toString());

        AppRun.tap(listButtons().firstButton);
        screens.listed(2); // GET enterprise/patients
        assertEquals(activity.getString(R.string.btn_Mine), listButtons().firstButton.getText().toString());

        screens.close();
        activity = screens.open(screens.intent(PatientActivityStates.PATIENT_LIST));
        screens.listed(2);
        assertEquals(activity.getString(R.string.btn_Mine), listButtons().firstButton.getText().toString());

        // a colleague's patient opens read-only
        AppRun.tap(screens.shownRow("Carl Colleague").findViewById(R.id.patient_ll));
        LoginFormBinding form = screens.form();
        assertEquals(activity.getString(R.string.doc_firstname_) + "  Carl", form.patientFirstName.getText().toString());
        assertEquals(View.GONE, form.firstNameLayout.getVisibility());
        assertFalse(form.lastNameInput.isEnabled());
        assertEquals(View.GONE, form.saveButton.getVisibility());
    }

    // the patient form and its date of birth

    @Test
    public void newPatientFormNamesTheFirstMissingFieldAndATakenId() {
        StandInServer.User u = clinician();
        server.addPatient(u, "P-1", "Ann", "Smith", "1980-03-15", 1);
        AppRun.signIn(u.email, "secret-1");
        PatientActivity activity = screens.open(screens.intent(PatientActivityStates.PATIENT_LIST));
        screens.listed(1);
        AppRun.tap(listButtons().secondButton);

        screens.save();
        assertEquals(activity.getString(R.string.doc_err_enter_patient_id), PatientScreens.toast());
        PatientScreens.type(screens.form().patientIdInput, "p-1");
        screens.save();
        assertEquals(activity.getString(R.string.doc_err_sex), PatientScreens.toast());
        AppRun.tap(screens.form().secondRadio);
        screens.save();
        assertEquals(activity.getString(R.string.doc_err_dateofbirth), PatientScreens.toast());
        screens.enterDateOfBirth("01011990");
        screens.save();
        assertEquals(activity.getString(R.string.doc_err_firstname), PatientScreens.toast());
        PatientScreens.type(screens.form().firstNameInput, "Eve");
        screens.save();
        assertEquals(activity.getString(R.string.doc_err_lastname), PatientScreens.toast());

        // all given, but the id is taken (409, 3003): the form stays with the duplicate message
        PatientScreens.type(screens.form().lastNameInput, "Other");
        screens.save();
        AppRun.await("duplicate message", 20, () -> activity.getString(R.string.toast_patient_already_exist).equals(PatientScreens.toast()));
        assertTrue(screens.screen() instanceof PatientFragment);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void dateOfBirthKeypadRefusesDatesThatDoNotExistOrLieAhead() {
        PatientActivity activity = signedInOn(PatientActivityStates.PATIENT_LIST);
        screens.listed(0);
        AppRun.tap(listButtons().secondButton);
        LocalDate today = new LocalDate();
        String[] refused = {
                "29022023", // no 29 February in 2023
                "31041990", // April has 30 days
                "00011990", "15131990", // day 0, month 13
                today.plusDays(1).toString("ddMMyyyy"), // tomorrow
                today.minusYears(121).toString("ddMMyyyy"), // more than 120 years back
        };
        for (String digits : refused) {
            screens.enterDateOfBirth(digits);
            assertEquals(digits, activity.getString(R.string.doc_err_valid_dateofbirth), PatientScreens.toast());
            PatientDobBindingBase dob = DataBindingUtil.getBinding(screens.screen().requireView());
            assertTrue(digits, screens.screen() instanceof PatientDateOfBirth);
            assertEquals(activity.getString(R.string.invalid_date_of_birth), String.valueOf(dob.dateLayout.getError()));
            AppRun.tap(dob.bottomNavDoc.leftButton); // back to the form
            AppRun.idle();
        }
        // a leap day and today itself are taken, and the form shows the date
        screens.enterDateOfBirth("29022024");
        screens.waitFor(PatientFragment.class);
        assertEquals("Feb 29, 2024", screens.form().cancelButton.getText().toString());
        screens.enterDateOfBirth(today.toString("ddMMyyyy"));
        screens.waitFor(PatientFragment.class);
        assertEquals(today.toString("MMM dd, yyyy", java.util.Locale.US), screens.form().cancelButton.getText().toString());
    }

    @Test
    public void basicPatientOutsideTheRecordedAgeGroupIsWarnedOnceThenSavedWithTheRecordings() {
        StandInServer.User u = clinician();
        String auscultation = recordedAsNewPatientOf18To30(u);
        PatientActivity activity = screens.open(screens.intent(PatientActivityStates.CREATE_BASIC));
        String seventy = new LocalDate().minusYears(70).toString("ddMMyyyy");

        screens.enterDateOfBirth(seventy);
        PatientFragment form = screens.waitFor(PatientFragment.class);
        AgeWarningDialog warning = (AgeWarningDialog) form.getChildFragmentManager()
                .findFragmentByTag(PatientFragment.class.getName() + AgeWarningDialog.class.getName());
        String message = ((android.widget.TextView) warning.getDialog().findViewById(R.id.dob_warning_01_tv)).getText().toString();
        assertTrue(message, message.contains("(" + activity.getString(R.string.rec_age_group4) + ")"));
        AppRun.tap(warning.getDialog().findViewById(R.id.bt)); // back to the date
        AppRun.idle();
        screens.waitFor(PatientDateOfBirth.class);
        screens.typeDateOfBirth(seventy); // the same date again: taken, marked as not fitting
        screens.waitFor(PatientFragment.class);
        assertEquals(null, screens.screen().getChildFragmentManager()
                .findFragmentByTag(PatientFragment.class.getName() + AgeWarningDialog.class.getName())); // no second warning

        screens.fill("Carl", "Senior", "S-1", null);
        screens.save();
        AppRun.await("saved", 20, activity::isFinishing);
        assertEquals(activity.getString(R.string.Patient_Saved), PatientScreens.toast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String owner = server.patientOf(auscultation);
        assertTrue(owner, !owner.startsWith(NO_PATIENT) && owner.endsWith(" mismatch"));
    }

    // attaching

    @Test
    public void attachingToAPatientOutsideTheRecordedAgeGroupAsksFirstAndMarksTheMismatch() {
        StandInServer.User u = clinician();
        String patient = server.addPatient(u, "B-2", "Ben", "Old", years(70), 2);
        String auscultation = recordedAsNewPatientOf18To30(u);
        PatientSession session = session();

        screens.open(screens.intent(PatientActivityStates.ATTACH_AUSCULTATION));
        screens.listed(1);
        AppRun.tap(screens.shownRow("Ben Old").findViewById(R.id.patient_ll));
        AssignPatientFragment assign = screens.waitFor(AssignPatientFragment.class);
        ButtonPanelBinding b = DataBindingUtil.getBinding(assign.requireView());
        AppRun.tap(b.buttonFirst);
        AppRun.idle();
        PatientWarningDialog warning = (PatientWarningDialog) assign.getChildFragmentManager().getFragments().get(0);
        assertEquals(NO_PATIENT, server.patientOf(auscultation)); // nothing sent before the answer
        assertEquals("Ben Old", ((android.widget.TextView) warning.getDialog().findViewById(R.id.dialog_Warning_02_text04_tv)).getText().toString());
        AppRun.tap(warning.getDialog().findViewById(R.id.yes_bt));
        AppRun.await("attach", 20, () -> server.patientOf(auscultation).startsWith(patient));
        assertEquals(patient + " mismatch", server.patientOf(auscultation));
        AppRun.await("session patient", 20, () -> "B-2".equals(session.getPatient().getPatientPojo().usersPatientId));
        assertTrue(session.getPatient().getPatientAgeMissmatch());
    }

    @Test
    public void aPatientCreatedWhileAttachingIsTheOneTheRecordingsGoTo() {
        StandInServer.User u = clinician();
        server.addPatient(u, "X-1", "Xena", "Other", years(25), 1);
        String auscultation = recordedAsNewPatientOf18To30(u);
        PatientSession session = session();
        screens.open(screens.intent(PatientActivityStates.ATTACH_AUSCULTATION));
        screens.listed(1);

        AppRun.tap(listButtons().secondButton); // new patient
        screens.fill("Nora", "Fresh", "F-1", new LocalDate().minusYears(25).toString("ddMMyyyy"));
        screens.save();
        assertEquals("Nora Fresh", screens.started("patient created screen").getStringExtra("PATIENT_NAME"));
        ButtonPanelBinding assign = DataBindingUtil.getBinding(screens.waitFor(AssignPatientFragment.class).requireView());
        assertEquals("Nora Fresh", assign.textFirst.getText().toString());
        assertTrue(assign.textSecond.getText().toString().endsWith(" | ID: F-1"));
        AppRun.tap(assign.buttonFirst);
        AppRun.await("attach", 20, () -> !server.patientOf(auscultation).startsWith(NO_PATIENT));
        AppRun.await("session patient", 20, () -> "F-1".equals(session.getPatient().getPatientPojo().usersPatientId));
        assertEquals(session.getPatient().getPatientPojo().id, server.patientOf(auscultation));
    }

    // the age group

    @Test
    public void ageGroupRefusesAnAgeOutsideTheChosenGroup() {
        ActivityController<RecordingActivity> c = ageGroupScreen();
        PatientSession session = session();
        try {
            ChipFilterBinding b = adultAged18To30(c.get());
            AppRun.tap(b.buttonFourth); // 3
            AppRun.tap(b.buttonFifth); // 4
            AppRun.idle();
            org.robolectric.shadows.ShadowToast.reset();
            AppRun.tap(b.buttonTwelfth);
            assertEquals(c.get().getString(R.string.doc_err_valid_age), PatientScreens.toast());
            assertTrue(recordingScreen(c.get()) instanceof AgeGroupFragment);
            assertFalse(session.getPatient().getMIsPatientAgeSet());
        } finally {
            c.pause().stop().destroy();
        }
    }
}
