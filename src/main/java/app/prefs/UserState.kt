/*
 * Holds the signed-in user's type, role list, display name and session id in memory, and answers
 * permission questions from them. Type checks compare userType with one enum value, while role
 * checks scan the whole roles list for a matching Role, so an empty list makes every role check
 * false. Most short methods are aliases that forward to these checks. reset, also reached through
 * initialize, restores all four values to their defaults but leaves hasLoaded unchanged.
 */
package app.prefs

import com.solveza.connect.data.enums.Role

class UserState {

    var userType : UserType = UserType.NOT_DEFINED

    var roles : ArrayList<Role> = arrayListOf<Role>()

    /**
     * The setter gets another JVM name because the explicit setDisplayName below would otherwise
     * clash with the generated property setter.
     */
    @set:JvmName("assignDisplayName")
    var displayName : String = ""

    var sessionId : String = ""

    enum class UserType {
        NOT_DEFINED,
        CLINICIAN,
        PATIENT,
        OFFLINE
    }

    fun isClinician() : Boolean {
        return this.userType == UserType.CLINICIAN
    }

    fun isPatient() : Boolean {
        return this.userType == UserType.PATIENT
    }

    fun isOffline() : Boolean {
        return this.userType == UserType.OFFLINE
    }

    /**
     * Only CLINICIAN counts here; an OFFLINE user answers true through isLoggedInOffline instead.
     */
    fun isLoggedIn() = isClinician()

    fun isLoggedInOffline() = isOffline()

    fun isGuest() = isPatient()

    fun isReadOnly() = isPatient()

    fun isUserIA() = hasAnalysisRole()

    fun isAnalysisEnabled() = hasAnalysisRole()

    fun initialize() = reset()

    fun hasPatients() = hasClinicalRole()

    val userCode : String get() = sessionId

    fun isRestricted() = isOffline()

    fun hasEnterpriseLicenseRole(): Boolean {
        var hasEnterpriseLicenseRole = false;

        for (it in this.roles) {
            when (it) {
                Role.enterpriseLicense -> {
                    hasEnterpriseLicenseRole = true;
                }
                else -> {}
            }
        }

        return hasEnterpriseLicenseRole;
    }


    /**
     * True if any of base, econsult or expert is present; e.g. [analysis, expert] gives true and
     * [telemedicineSink] gives false.
     */
    fun hasClinicalRole(): Boolean {
        var isClinicallyDashBoard = false;

        for (it in this.roles) {
            when (it) {
                Role.base -> {
                    isClinicallyDashBoard = true;
                }
                Role.econsult -> {
                    isClinicallyDashBoard = true;
                }
                Role.expert -> {
                    isClinicallyDashBoard = true;
                }
                else -> {}
            }
        }

        return isClinicallyDashBoard;
    }

    fun hasTelemedicineRole(): Boolean {
        var hasTelemedicineRole = false;

        for (it in this.roles) {
            when (it) {
                Role.telemedicineSource -> {
                    hasTelemedicineRole = true;
                }
                Role.telemedicineSink -> {
                    hasTelemedicineRole = true;
                }
                else -> {}
            }
        }

        return hasTelemedicineRole;
    }


    fun hasAnalysisRole(): Boolean {
        var hasAnalysisRole = false;

        for (it in this.roles) {
            when (it) {
                Role.analysis -> {
                    hasAnalysisRole = true;
                }
                else -> {}
            }
        }

        return hasAnalysisRole;
    }


    /**
     * Not cleared by reset, so it keeps its value across a reset unless set directly.
     */
    var hasLoaded : Boolean = false

    fun reset() {
        this.userType = UserType.NOT_DEFINED
        this.roles = arrayListOf<Role>()
        this.displayName = ""
        this.sessionId = ""
    }

    public fun setDisplayName(value: String) {
       this.displayName = value
    }
}
