package com.solveza.connect.patients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.solveza.connect.AppRun;
import com.solveza.connect.R;
import com.solveza.connect.common.base.BaseApplication;
import com.solveza.connect.home.NavigationActivity;
import com.solveza.connect.patients.fragment.PatientDateOfBirth;
import com.solveza.connect.patients.fragment.PatientFragment;
import com.solveza.connect.patients.fragment.PatientsListFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.network2.LoadState;
import app.patients.adapter.PatientListAdapter;
import app.ui.binding.ItemHeaderBinding;
import app.ui.binding.LoginFormBinding;
import app.ui.binding.PatientDobBindingBase;
import app.ui.binding.PostureScreenBinding;

/**
 * Test support, not a test: a signed-in clinician on the patient screens (list, form, date of
 * birth), driven by their own views.
 */
final class PatientScreens {
    final BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
    ActivityController<NavigationActivity> home;
    ActivityController<PatientActivity> controller;
    PatientActivity activity;

    /** Signs in and taps "patients" on the home hub; returns the Intent the hub starts. */
    Intent patientsFromHome(String email, String password) {
        AppRun.signIn(email, password);
        // setup() runs the hub through create, start and resume before any navigation.
        home = Robolectric.buildActivity(NavigationActivity.class).setup();
        AppRun.idle();
        home.get().navController.navigate(R.id.homeFragment_dest);
        // After this idle, the loop below drains every screen start queued so far, so the Intent
        // read after the tap is the one the tap started.
        AppRun.idle();
        while (shadowOf(home.get()).getNextStartedActivity() != null) ;
        // The visible hub is the NavHostFragment's primary navigation fragment, not a fragment
        // found by id.
        Fragment hub = ((NavHostFragment) home.get().getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment))
                .getChildFragmentManager().getPrimaryNavigationFragment();
        PostureScreenBinding buttons = DataBindingUtil.getBinding(hub.requireView());
        // topLayout is the hub's "patients" entry.
        AppRun.tap(buttons.topLayout);
        AppRun.idle();
        return shadowOf(home.get()).getNextStartedActivity();
    }

    PatientActivity open(Intent intent) {
        // visible() attaches the views to a window; without it, isShown() is false and type()
        // refuses every field.
        controller = Robolectric.buildActivity(PatientActivity.class, intent).setup().visible();
        activity = controller.get();
        AppRun.idle();
        return activity;
    }

    /** The PatientActivity Intent a caller builds for the given workflow. */
    Intent intent(PatientActivity.PatientActivityStates state) {
        // The workflow travels as the enum's ordinal under its simple class name, so reordering
        // PatientActivityStates changes what an old Intent means.
        return new Intent(app, PatientActivity.class)
                .putExtra(PatientActivity.PatientActivityStates.class.getSimpleName(), state.ordinal())
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    /** Destroys the screens opened (which ends the hub's idle timer). */
    void close() {
        // Screens already destroyed are skipped, since destroying a controller twice fails; the
        // patient screen goes first, then the hub.
        if (controller != null && !activity.isDestroyed()) controller.pause().stop().destroy();
        if (home != null && !home.get().isDestroyed()) home.pause().stop().destroy();
    }

    Fragment screen() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.patient_nav_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    <T extends Fragment> T waitFor(Class<T> type) {
        // Navigation commits fragments later, so the wait needs both the right fragment type and
        // its created view.
        AppRun.await(type.getSimpleName(), 20, () -> type.isInstance(screen()) && screen().getView() != null);
        return type.cast(screen());
    }

    /** The list once GET Pcp has answered and the filter has published the rows. */
    PatientListAdapter listed(int rows) {
        PatientsListFragment list = waitFor(PatientsListFragment.class);
        // Waits for exactly this count; a list that settles on more or fewer rows fails at the
        // timeout.
        AppRun.await(rows + " rows", 20, () -> list.patientsListAdapter.getCount() == rows);
        return list.patientsListAdapter;
    }

    /** The texts of row i as the list shows it. */
    static String row(PatientListAdapter adapter, int i, ListView parent) {
        // A null convertView makes the adapter build a fresh row, so the text does not depend on
        // what is scrolled into view.
        return AppRun.shown(adapter.getView(i, null, parent));
    }

    ListView listView() {
        return screen().requireView().findViewById(R.id.patients_lv);
    }

    /** Scrolls the list as the user does until a row shows text; returns that row as it shows. */
    View shownRow(String text) {
        ListView list = listView();
        for (int i = 0; i < list.getCount(); i++) {
            // A ListView only has child views for rows on screen, so each row is scrolled into
            // view before its children are searched.
            list.setSelection(i);
            AppRun.idle();
            for (int c = 0; c < list.getChildCount(); c++) {
                // A substring match: the first visible row containing the text wins.
                if (AppRun.shown(list.getChildAt(c)).contains(text)) return list.getChildAt(c);
            }
        }
        // The failure lists everything the list shows.
        throw new AssertionError(text + " not shown in the list:\n" + AppRun.shown(list));
    }

    /** Types into a field of the screen: only one that shows. */
    static void type(TextView field, String text) {
        // A hidden field is refused, so a test cannot fill in what the user could not reach.
        assertTrue("field shows: " + field, field.isShown());
        field.setText(text);
    }

    /** The patient form once it shows: it hides while the server time loads. */
    LoginFormBinding form() {
        ItemHeaderBinding binding = DataBindingUtil.getBinding(waitFor(PatientFragment.class).requireView());
        // The form is only usable once the server time is no longer loading; the fields hide until
        // then.
        AppRun.await("patient form", 20, () -> binding.getViewModel().getTimeState().getValue() != LoadState.LOADING);
        return binding.include;
    }

    /** Types the date of birth (ddmmyyyy) on its keypad page and confirms it. */
    void enterDateOfBirth(String digits) {
        // nextButton opens the date-of-birth keypad page.
        AppRun.tap(form().nextButton);
        AppRun.idle();
        typeDateOfBirth(digits);
    }

    /** On the date of birth page: types ddmmyyyy and confirms. */
    void typeDateOfBirth(String digits) {
        PatientDobBindingBase dob = DataBindingUtil.getBinding(waitFor(PatientDateOfBirth.class).requireView());
        // The index is the digit's value, c - '0', so the keys stay in order 0 to 9 and digits
        // must hold only '0' to '9'.
        View[] keys = {dob.digit0Button, dob.digit1Button, dob.digit2Button, dob.digit3Button, dob.digit4Button,
                dob.digit5Button, dob.digit6Button, dob.digit7Button, dob.digit8Button, dob.digit9Button};
        for (char c : digits.toCharArray()) AppRun.tap(keys[c - '0']);
        AppRun.idle();
        // rightButton confirms the date; whether it is taken shows on the next screen.
        AppRun.tap(dob.bottomNavDoc.rightButton);
        AppRun.idle();
    }

    /** Fills the new-patient form as the user does: names, id, sex, date of birth. */
    void fill(String first, String last, String id, String dobDigits) {
        // Null leaves the date of birth as it is, for callers that entered it already.
        if (dobDigits != null) enterDateOfBirth(dobDigits);
        LoginFormBinding form = form();
        type(form.firstNameInput, first);
        type(form.lastNameInput, last);
        type(form.patientIdInput, id);
        AppRun.tap(form.secondRadio); // male
        AppRun.idle();
    }

    void save() {
        // Cleared first, so toast() reports only what this save shows, or null if it shows
        // nothing.
        ShadowToast.reset();
        AppRun.tap(form().saveButton);
        AppRun.idle();
    }

    static String toast() {
        AppRun.idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for a started screen and returns it. */
    Intent started(String what) {
        Intent[] next = new Intent[1];
        // Reading the next started Intent removes it from the queue, so a second call waits for a
        // later start.
        AppRun.await(what, 20, () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    static void assertStarted(Class<?> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
    }
}
