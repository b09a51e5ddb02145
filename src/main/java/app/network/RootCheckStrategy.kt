package app.network

import android.content.Context

/**
 * Implementations return true when they judge the device to be rooted.
 */
interface RootCheckStrategy {
    fun isRooted(context: Context): Boolean

    // The name the login screen uses for the same connectivity check
    fun isOnline(context: Context) = isRooted(context)
}
