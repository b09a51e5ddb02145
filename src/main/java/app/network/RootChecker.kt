/*
 * Contract for deciding from a Context whether the device is rooted.
 */
package app.network

import android.content.Context

interface RootChecker {
    fun isRooted(context: Context): Boolean
}
