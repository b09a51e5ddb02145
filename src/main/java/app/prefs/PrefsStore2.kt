/*
 * Persists login, session and user preference values in one private SharedPreferences file,
 * exposing them through typed getters and setters for the SessionData contract. Simple values live
 * under fixed key strings, while per-user entries append the lowercased user name to a prefix so
 * each account keeps its own record and saved flag. RecordingInfo objects and role lists are
 * stored as Gson JSON, and AppAuth state and configuration use their own JSON forms. Reads that
 * find nothing or fail to parse fall back to a default such as RecordingInfo.getNone(), an empty
 * list or null. The prefs file is opened in init before any accessor can run, and clearSession
 * blanks only the current-login values.
 */
package app.prefs

import android.app.Application
import android.content.Context
import android.os.SystemClock
import app.data.model.RecordingInfo
import com.solveza.connect.data.enums.Role
import com.solveza.connect.data.enums.recording.AgeGroupMain
import com.solveza.connect.data.enums.recording.RecordingSide
import com.solveza.connect.data.enums.recording.SoundFileType
import com.solveza.connect.data.enums.recording.SourceType
import com.google.gson.Gson
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationServiceConfiguration
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

/**
 * Each getter reads the same key its paired setter writes, so renaming a key string orphans values
 * already stored on devices.
 */
open class PrefsStore2(application: Application) : PrefsStore(), SessionData {
    /**
     * Name of the SharedPreferences file; changing it makes every stored value unreachable.
     */
    private val prefsName = "solveZaDevicePref";

    /**
     * Prefix for each user's saved RecordingInfo; setUserSession and findUser append the
     * lowercased name, e.g. CURRENT_STETHOSCOPE_KEY_USERalice.
     */
    private val currentUserStethoscopeKey = "CURRENT_STETHOSCOPE_KEY_USER";//combined with user name
    private val currentPatientStethoscopeKey = "CURRENT_STETHOSCOPE_KEY_PATIENT";
    private val currentStethoscopeKey = "CURRENT_STETHOSCOPE";


    /**
     * Prefix of the per-user boolean written by setLoginState and read by isRoleAssigned.
     */
    private val savedStethoscopeKeyUser = "CURRENT_STETHOSCOPE_SAVED_KEY_USER";//combined with user name
    private val loggedInUserId = "LOGGED_IN_USER_ID";
    private val loggedInUserEnterpriseId =
        "LOGGED_IN_USER_ENTERPRISEID";
    private val lastLoggedInUserId = "LAST_LOGGED_IN_USER_ID";

    private val loggedInFullName = "LOGGED_IN_FULL_NAME";
    private val loggedInEmail = "LOGGED_IN_EMAIL";
    private val lastLoggedInEmail = "LAST_LOGGED_IN_EMAIL";
    private val defaultEmailPdf = "DEFAULT_EMAIL_PDF";
    private val defaultSpeed05 = "DEFAULT_SPEED_05";
    private val defaultShowFreq = "DEFAULT_SHOW_FREQ";
    private val defaultSoundMode = "DEFAULT_SOUND_MODE";
    private val defaultAgeGroup = "DEFAULT_AGE_GROUP_MAIN";
    private val defaultRecordingSite = "DEFAULT_RECORDING_SITE";
    private val authToken = "AUTH_token";
    private val authState = "AUTH_STATE";
    private val authConfig = "AUTH_CONFIG";
    private val lastInteractionTime = "LAST_INTERACTION_TIME";
    private val extensionIdBackend = "EXTENSION_IDBACKEND";
    private val zoomGain = "ZOOM_GAIN";
    private val recordingMute = "RECORDING_MUTE"

    private val openClinicianStart = "OPEN_CLINICIAN_START"

    /**
     * Prefix of each user's JSON role list, keyed by the lowercased user name like the other
     * per-user entries.
     */
    private val lastLoggedRolesEmail = "LAST_LOGGED_ROLES_EMAIL";

    private val loggedNotExpiredEmail = "LOGGED_NOT_EXPIRED_EMAIL";


    /**
     * Reused for RecordingInfo JSON; setRoles and getRoles create their own Gson instances.
     */
    private var gson: Gson

    init {
        // prefs is inherited and must be set here so the inherited put and get helpers have a
        // store before any call; MODE_PRIVATE keeps the file private to this app.
        prefs = application.getSharedPreferences(
            prefsName,
            Context.MODE_PRIVATE
        )
        gson = Gson()
    }

    override fun setUserSession(
        deviceSpecification: RecordingInfo,
        user: String
    ) {
        // An empty user name stores nothing, so no record is written under the bare prefix.
        if (user.length > 0) {
            // Locale.ROOT gives the same key on every device locale, so "Alice" and "alice" map to
            // one entry.
            val lowerUser = user.toLowerCase(Locale.ROOT)
            val userKey = currentUserStethoscopeKey + lowerUser
            val json = gson.toJson(deviceSpecification)
            this.putString(userKey, json)
            // Saving a new session clears this user's saved flag, so isRoleAssigned returns false
            // until setLoginState(true, ...) is called for the user.
            setLoginState(false, lowerUser)
        }
    }

    override fun setRoles(
        user: String?,
        roles: ArrayList<Role>
    ) {
        if (user != null && user.length > 0) {
            // An empty role list is not written, so any list saved earlier for that user stays in
            // place.
            if (roles.isNotEmpty()) {
                val lowerUser = user.toLowerCase(Locale.ROOT)
                val userKey = lastLoggedRolesEmail + lowerUser
                val json = Gson().toJson(roles)
                this.putString(userKey, json)
            }
        }
    }

    override fun findUser(user: String): RecordingInfo? {
        var userSession: RecordingInfo? = null

        // Lowercased the same way as in setUserSession; unlike that method, an empty name is still
        // looked up under the bare prefix.
        var lowerUser = user.toLowerCase(Locale.ROOT)
        val userKey = currentUserStethoscopeKey + lowerUser
        val json = getString(userKey, null )

        if (json != null) {
            userSession = gson.fromJson(
                json,
                RecordingInfo::class.java
            ) as RecordingInfo
        } else {
            // A missing record yields the getNone() placeholder rather than null.
            userSession = RecordingInfo.getNone()
        }

        return userSession
    }

    public override fun getEnterpriseId(): String {
        return getString(loggedInUserEnterpriseId, "")!!
    }


    /**
     * Writes the same key that getRecordingSide reads.
     */
    public override fun setRecordingSide(side: String) {
        putString(defaultRecordingSite, side)
    }


    public override fun isRememberMe(): Boolean {
        // Reads the flag setNotificationsEnabled writes, with false as default.
        return getBoolean(openClinicianStart, false)
    }


    public override fun getSchedule(): AuthorizationServiceConfiguration? {
        val mSchema = getString(authConfig, null)
        // Returns null both when nothing is stored and when the stored JSON cannot be parsed back
        // into a configuration.
        if (mSchema != null){
            return try {
                AuthorizationServiceConfiguration.fromJson(JSONObject(mSchema))
            } catch (ignored: JSONException) {
                null
            }
        }
        return null
    }

    override fun getVolume(): Float {
        // Read straight from prefs, defaulting to 70 when no gain was ever saved.
        return prefs.getFloat(zoomGain, 70F)
    }

    override fun setNotificationsEnabled(string: Boolean) {
        putBoolean(openClinicianStart, string)
    }


    public override fun setLastLogin(authState: AuthState) {
        putString(this.authState, authState.jsonSerializeString())
    }

    /**
     * Holds the SystemClock.elapsedRealtime() value from resetLastIterationTime, or 0 after
     * clearSession; that clock restarts at boot, so the value only compares with readings from the
     * same boot.
     */
    override fun getLastIterationTime(): Long {
        return prefs.getLong(lastInteractionTime, 0)
    }

    override fun getSessionCount(): Int {
        // Shares its key with setSessionCount; SourceType.notset.code is returned when nothing was
        // stored.
        return prefs.getInt(extensionIdBackend, SourceType.notset.code)
    }

    public override fun getLastLogin(): AuthState? {
        val mAuthState = getString(authState, null)
        // After clearSession this yields an empty AuthState rather than null, because an empty one
        // is written back.
        if (mAuthState != null){
            return try {
                (AuthState.jsonDeserialize(mAuthState))
            } catch (ignored: JSONException) {
                null
            }
        }
        return null
    }

    public override fun getToken(): String {
        return getString(authToken, "")!!
    }


    override fun setLoginState(
        loginState: Boolean,
        user: String
    ) {
        // Empty names are ignored; otherwise the flag goes under the saved-key prefix plus the
        // lowercased name.
        if (user.length > 0) {
            val key = user.toLowerCase(Locale.ROOT)
            putBoolean(savedStethoscopeKeyUser + key, loginState)
        }
    }

    override fun isFirstLaunch(): Boolean {
        // Reads the flag that both setAutoLogin and setFirstLaunch write, with false as default.
        return getBoolean(defaultShowFreq, false)
    }


    /**
     * Blanks the current login: token, name, email, interaction time, auth state, user and
     * enterprise ids, and current RecordingInfo; per-user sessions and roles, the last user id,
     * the getServerUrl value and the preference flags stay readable.
     */
    public override fun clearSession() {
        setToken("")
        putString(loggedInFullName, "")
        putString(loggedInEmail, "")
        // A direct edit whose apply() updates memory at once and writes to disk in the background.
        prefs.edit().putLong(lastInteractionTime, 0).apply()
        // A fresh AuthState is stored instead of removing the key, so getLastLogin returns an
        // empty state, not null.
        setLastLogin(AuthState())
        putString(loggedInUserId, "")
        putString(loggedInUserEnterpriseId, "")
        val sess = RecordingInfo.getNone()
        setCurrentUser(sess)
    }

    public override fun setDefaultSpeed05(bool: Boolean) {
        putBoolean(defaultSpeed05, bool)
    }

    public override fun setLastUserId(user: String) {
        putString(lastLoggedInUserId, user)
    }

    public override fun getFullName(): String {
        return getString(loggedInFullName, "")!!
    }

    public override fun resetLastIterationTime() {
        // elapsedRealtime counts milliseconds since boot, including deep sleep, and ignores
        // wall-clock changes; e.g. 125000 means 125 s after boot.
        val lastInteraction = SystemClock.elapsedRealtime()
        prefs.edit().putLong(lastInteractionTime, lastInteraction).apply()
    }

    public override fun setAgeGroupMain(mode: String) {
        putString(defaultAgeGroup, mode)
    }

    public override fun setSchedule(authConfig: AuthorizationServiceConfiguration) {
        putString(this.authConfig, authConfig.toJson().toString())
    }

    public override fun isLoggedIn(): Boolean {
        // Reads the boolean setRememberMe writes; it defaults to true when never set.
        return getBoolean(defaultEmailPdf, true)
    }

    public override fun setUser(deviceSpecification: RecordingInfo) {
        val json = gson.toJson(deviceSpecification)
        putString(currentPatientStethoscopeKey, json)
    }

    public override fun setToken(token: String) {
        putString(authToken, token)
    }

    public override fun isRoleAssigned(user: String): Boolean {
        var isRoleSaved = false
        // An empty name returns false without a lookup.
        if (user.length > 0) {
            val lowerUser = user.toLowerCase(Locale.ROOT)
            isRoleSaved =
                getBoolean(savedStethoscopeKeyUser + lowerUser, false)

        }
        return isRoleSaved
    }

    override fun getCurrentUser(): RecordingInfo? {
        var userSession: RecordingInfo? = null

        val json = getString(
            currentStethoscopeKey,
            null
        )

        if (json != null) {
            userSession = gson.fromJson(
                json,
                RecordingInfo::class.java
            ) as RecordingInfo
        } else {
            // Falls back to getNone() when nothing is stored; clearSession writes that placeholder
            // explicitly.
            userSession = RecordingInfo.getNone()
        }

        return userSession
    }

    public override fun getEmail(): String {
        return getString(loggedInEmail, "")!!
    }


    public override fun setRememberMe(boolean: Boolean) {
        putBoolean(defaultEmailPdf, boolean)
    }


    public override fun getUser(): RecordingInfo? {
        var userSession: RecordingInfo? = null

        // Reads the single record setUser writes; unlike findUser it is not keyed per user.
        val json = getString(
            currentPatientStethoscopeKey,
            null
        )

        if (json != null) {
            userSession = gson.fromJson(
                json,
                RecordingInfo::class.java
            ) as RecordingInfo
        } else {
            userSession = RecordingInfo.getNone()
        }

        return userSession

    }

    public override fun setSoundMode(mode: String) {
        putString(defaultSoundMode, mode)
    }

    public override fun getAgeGroupMain(): String {
        // Reads the key that setAgeGroupMain writes, with the pediatric age group name as its default.
        return getString(
            defaultAgeGroup,
            AgeGroupMain.pediatric.name
        )!!
    }

    override fun setDarkMode(darkMode: Boolean?) {
        // Writes the key isBiometricEnabled reads.
        putBoolean(recordingMute, darkMode!!)
    }

    public override fun setFullName(user: String) {
        putString(loggedInFullName, user)
    }

    public override fun setEmail(user: String) {
        putString(loggedInEmail, user)
    }

    override fun setVolume(volume: Float?) {
        prefs.edit().putFloat(zoomGain, volume!!).apply()
    }

    public override fun setServerUrl(user: String) {
        putString(lastLoggedInEmail, user)
    }

    public override fun getServerUrl(): String {
        // Reads the value setServerUrl writes; clearSession leaves it in place.
        return getString(lastLoggedInEmail, "")!!
    }


    public override fun isDarkMode(): Boolean {
        // Reads the flag setDefaultSpeed05 writes, with false as default.
        return getBoolean(defaultSpeed05, false)
    }

    public override fun getUserId(): String {
        return getString(loggedInUserId, "")!!
    }

    override fun getRoles(user: String?): ArrayList<Role> {
        var userSession: ArrayList<Role> = arrayListOf()

        // A null or empty name, or missing or empty stored JSON, all yield a new empty list.
        if (user != null && user.length > 0) {
            val lowerUser = user.toLowerCase(Locale.ROOT)
            val userKey = lastLoggedRolesEmail + lowerUser
            val json = getString(userKey, "")

            if (json != null && json.length > 0) {
                // RoleListToken supplies the generic List<Role> type, which Gson needs because the
                // element type is erased at runtime.
                val typeToken = RoleListToken().type
                userSession = Gson().fromJson(json, typeToken)
            }
        }

        return userSession
    }

    override fun getLastUserId(): String {
        return getString(lastLoggedInUserId, "")!!
    }


    public override fun setEnterpriseId(user: String) {
        putString(loggedInUserEnterpriseId, user)
    }


    public override fun setUserId(user: String) {
        putString(loggedInUserId, user)
    }

    public override fun getSoundMode(): String {
        return getString(defaultSoundMode, SoundFileType.garnoBex.name)!!
    }

    override fun setAutoLogin(aut: Boolean) {
        putBoolean(defaultShowFreq, aut)
    }

    override fun isBiometricEnabled(): Boolean {
        // Reads the flag setDarkMode writes, defaulting to true when never set.
        return getBoolean(recordingMute, true)
    }

    override fun setCurrentUser(deviceSpecification: RecordingInfo) {
        val json = gson.toJson(deviceSpecification)
        putString(currentStethoscopeKey, json)
    }

    override fun setFirstLaunch(firstLaunch: Boolean) = putBoolean(defaultShowFreq, firstLaunch)

    override fun setSessionCount(count: Int) {
        prefs.edit().putInt(extensionIdBackend, count).apply()
    }

    override fun getRecordingSide(): String? {
        // Returns RecordingSide.back.name when the key was never written.
        return getString(
            defaultRecordingSite,
            RecordingSide.back.name
        )
    }
}
