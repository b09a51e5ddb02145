package app.data;

import android.app.Application;
import android.os.Looper;

import app.auth.StandInSignIn;
import app.auth.UserSession;
import app.network2.ApiService;
import app.network2.AuthenticatedApi;
import app.prefs.PrefsStore2;
import app.session.base.BaseViewModel;
import app.util.Helpers;

import com.solveza.connect.R;
import com.solveza.connect.data.enums.Gender;
import com.solveza.connect.data.enums.Role;
import com.solveza.connect.data.pojo.Patient_POJO;
import com.solveza.connect.data.pojo.Person_POJO;
import com.solveza.connect.data.pojo.User_POJO;

import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import retrofit2.HttpException;
import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Enum codes and return codes as ServiceFactory's Gson and BaseViewModel read them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // BaseApplication is not in the build yet
public class CodedEnumTest {
    static StandInServer server;
    static StandInServer.User user;

    UserSession session;
    AuthenticatedApi api;
    ApiService service;

    @BeforeClass
    public static void startServer() throws Exception {
        user = new StandInServer.User("nurse@example.org", "secret-2", 0, 1, 16); // analysis, enterpriseLicense
        server = StandInSignIn.start(user);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * A fresh sign-in per test; the server and its stored data stay shared across the class.
     */
    @Before
    public void signIn() {
        StandInSignIn signIn = new StandInSignIn();
        session = signIn.signIn(user.email, "secret-2");
        // The base URL follows the login mode taken from the ID token.
        api = new AuthenticatedApi(Helpers.baseUrlFor(session.getLoginMode()), signIn.client, signIn.config,
                new PrefsStore2(RuntimeEnvironment.getApplication()), Schedulers.io(), Schedulers.io());
        service = api.getService();
    }

    private Patient_POJO patient(String usersPatientId, Gender gender) {
        Patient_POJO patient = new Patient_POJO();
        // Each test uses its own patient id, since the shared server keeps patients between tests.
        patient.usersPatientId = usersPatientId;
        patient.person = new Person_POJO();
        patient.person.firstName = "Eva";
        patient.person.lastName = "Stone";
        patient.person.dateOfBirth = "1980-02-03";
        patient.person.gender = gender;
        return patient;
    }

    @Test
    public void codesDecodeToEnumsAndEnumsGoOutAsCodes() {
        // Roles arrive as numeric codes and must map to enum constants by code.
        User_POJO account = StandInSignIn.await(api.getUser(session.getToken(), session.getUserId()));
        assertEquals(Arrays.asList(Role.analysis, Role.enterpriseLicense), account.roles); // 16 is not an ordinal

        // Gender goes out as a code and must decode back to the same constant.
        Patient_POJO created = StandInSignIn.await(
                service.putPatient("bearer " + session.getToken(), patient("P-1", Gender.female), session.getUserId()));
        assertEquals(Gender.female, created.person.gender);
    }

    @Test
    public void duplicatePatientIdIsShownAsPatientAlreadyExists() {
        String bearer = "bearer " + session.getToken();
        // The first put stores P-2; the second, with the same id, must be refused.
        StandInSignIn.await(service.putPatient(bearer, patient("P-2", Gender.male), session.getUserId()));
        Throwable error = StandInSignIn.error(service.putPatient(bearer, patient("P-2", Gender.male), session.getUserId()));

        assertTrue(error instanceof HttpException);
        assertEquals(409, ((HttpException) error).code()); // body {"applicationReturnCode":3003}
        Application app = RuntimeEnvironment.getApplication();
        BaseViewModel viewModel = new BaseViewModel(app) {
        };
        // True means the view model recognised and handled the error.
        assertTrue(viewModel.handleHttpError(error));
        // Lets a value posted to errorMessage arrive before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.toast_patient_already_exist), viewModel.errorMessage.getValue());
    }
}
