package logging.tool

import timber.log.Timber

/**
 * Writes a plain message to the app's log.
 */
object Logger {
    @JvmStatic
    fun log(message: String) {
        // Timber drops the message unless a tree is planted.
        Timber.d(message)
    }
}
