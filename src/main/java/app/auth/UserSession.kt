package app.auth

import com.solveza.connect.data.pojo.User_POJO

class UserSession(
    var token: String?,
    var userId: String,
    var userEmail: String,
    var loginMode: Int
) {
    /**
     * Must be assigned before it is read, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var userPojo: User_POJO

    // The name the login steps read the token under
    val accessToken get() = token
}
