/*
 * Declares the contract for a store of login, user, role, audio and display settings, read and
 * written through paired getters and setters. Implementations hold the state. The base activity
 * and fragment get one shared instance from the app component and use it to clear the session on
 * logout or re-login. The default methods at the end add no state: each one forwards to a single
 * abstract member, so changing what that member returns also changes its aliases.
 */
package app.prefs;

import com.solveza.connect.data.enums.Role;

import app.data.model.RecordingInfo;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationServiceConfiguration;

import java.util.ArrayList;

public interface SessionData {

    Boolean isLoggedIn();
    /**
     * Sets the logged-in flag and the token in one call; setToken below sets the token alone.
     */
    void setLoginState(boolean isLoggedIn, String token);
    Boolean isFirstLaunch();
    void setFirstLaunch(boolean firstLaunch);



    void setCurrentUser(RecordingInfo user);
    RecordingInfo getCurrentUser();


    String getAgeGroupMain();
    void setFullName(String name);

    void setEmail(String email);

    String getSoundMode();

    String getEmail();
    void setSoundMode(String soundMode);


    void setRecordingSide(String side);
    void setLastUserId(String userId);
    void setSessionCount(int sessionCount);
    AuthState getLastLogin();
    void setLastLogin(AuthState lastLogin);
    void setRememberMe(boolean rememberMe);
    Boolean isRememberMe();
    void setAutoLogin(boolean autoLogin);
    Boolean isDarkMode();


    String getToken();
    String getEnterpriseId();
    String getServerUrl();
    void setServerUrl(String serverUrlValue);
    int getSessionCount();
    boolean isBiometricEnabled();

    RecordingInfo getUser();
    void setUser(RecordingInfo user);


    AuthorizationServiceConfiguration getSchedule();
    void setSchedule(AuthorizationServiceConfiguration schedule);
    String getFullName();
    void setAgeGroupMain(String ageGroupMain);
    String getLastUserId();
    void setEnterpriseId(String enterpriseId);
    float getVolume();
    void setVolume(Float volume);

    void setDarkMode(Boolean darkMode);
    void setDefaultSpeed05(boolean speed05);
    String getUserId();
    void setUserId(String userId);
    void setToken(String token);
    String getRecordingSide();


    /**
     * The idle timeout code compares this value with SystemClock.elapsedRealtime and treats zero
     * as no valid session. It calls resetLastIterationTime only while the 15-minute window is
     * still open.
     */
    Long getLastIterationTime();
    void resetLastIterationTime();

    void clearSession();

    void setUserSession(RecordingInfo user, String sessionId);
    void setRoles(String userId, ArrayList<Role> roles);

    ArrayList<Role> getRoles(String userId);

    RecordingInfo findUser(String userId);
    Boolean isRoleAssigned(String role);

    void setNotificationsEnabled(boolean notificationsEnabled);

    default Boolean getsetOpenClinicianStart() { return isRememberMe(); }
    default void enterPatientMode() { clearSession(); }
    /**
     * Passes userName through unchanged as the sessionId argument of setUserSession.
     */
    default void setRecording(RecordingInfo user, String userName) { setUserSession(user, userName); }
    default void setAuthConfig(AuthorizationServiceConfiguration config) { setSchedule(config); }
    /**
     * The user string is handed to isRoleAssigned as a role name, so the result is whatever that
     * method answers for it.
     */
    default Boolean getStethoscopeSavedLowerC(String user) { return isRoleAssigned(user); }
    default RecordingInfo getStethoscope() { return getCurrentUser(); }
    default RecordingInfo getDeviceConfig() { return getCurrentUser(); }
    default RecordingInfo getStethoscopeInfo() { return getCurrentUser(); }
    /**
     * Returns the stored volume value unchanged as a float.
     */
    default float currentZoom() { return getVolume(); }
    default String getCurrentLoggedInEmail() { return getEmail(); }
    default String getAccessToken() { return getToken(); }
    default int getSourceCode() { return getSessionCount(); }
}
