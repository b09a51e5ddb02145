package app.network

import android.content.Context

/**
 * Implementations return true when they judge the device to be rooted.
 */
interface RootCheckStrategy {
    fun isRooted(context: Context): Boolean
}
