package app.prefs;

import com.solveza.connect.data.enums.Role;

import app.data.model.RecordingInfo;

import j.a.a.b_2;
import j.a.a.h_2;

import java.util.ArrayList;

/**
 * Stored session and user preferences; getters for Boolean return boxed values, so callers that
 * unbox may need a null check.
 */
public interface SessionData {

    Boolean isLoggedIn();
    /**
     * Sets the logged-in flag and the token together, so the two do not drift apart.
     */
    void setLoginState(boolean isLoggedIn, String token);
    Boolean isFirstLaunch();
    void setFirstLaunch(boolean firstLaunch);



    void setCurrentUser(RecordingInfo user);
    RecordingInfo getCurrentUser();


    String getFirstName();
    void setFirstName(String name);

    String getLastName();
    void setLastName(String name);

    String getNickname();
    void setNickname(String nName);

    String getEmail();
    void setEmail(String email);


    void setUserName(String userName);
    void setToken(String token);
    void setSessionCount(int sessionCount);
    b_2 getLastLogin();
    void setLastLogin(b_2 lastLogin);
    void setRememberMe(boolean rememberMe);
    Boolean isRememberMe();
    void setAutoLogin(boolean autoLogin);
    Boolean isDarkMode();


    String getToken();
    String getUserName();
    String getServerUrl();
    void setServerUrl(String serverUrlValue);
    int getSessionCount();
    boolean isBiometricEnabled();

    RecordingInfo getUser();
    void setUser(RecordingInfo user);


    h_2 getSchedule();
    void setSchedule(h_2 schedule);
    String getLanguage();
    void setLanguage(String language);
    String getDeviceId();
    void setDeviceId(String deviceId);
    float getVolume();
    void setVolume(Float volume);

    void setDarkMode(Boolean darkMode);
    void setSessionKey(String sessionKey);
    String getSessionId();


    /**
     * Compared against SystemClock.elapsedRealtime by the idle timeout, so it must be stored on
     * that clock; zero is read as having no session.
     */
    Long getLastIterationTime();
    void resetLastIterationTime();

    void clearSession();

    void setUserSession(RecordingInfo user, String sessionId);
    void setRoles(String userId, ArrayList<Role> roles);

    /**
     * Roles are stored per user id, so the same id must be used to set and read them.
     */
    ArrayList<Role> getRoles(String userId);

    RecordingInfo findUser(String userId);
    Boolean isRoleAssigned(String role);

    void setNotificationsEnabled(boolean notificationsEnabled);
}
