package app.network

import android.content.Context
import com.scottyab.rootbeer.RootBeer

class MultiMethodRootChecker : RootChecker {

    /**
     * Any single positive check marks the device as rooted; every check runs even after one has
     * already matched.
     */
    override fun isRooted(context: Context): Boolean {

        var rootedState = false

        val rootBeer = RootBeer(context)

        if (rootBeer.detectRootManagementApps()) { rootedState = true }
        if (rootBeer.detectPotentiallyDangerousApps()) { rootedState = true }
        // Looks only for the "su" binary in the locations RootBeer searches.
        if (rootBeer.checkForBinary("su")) { rootedState = true }


        // Checking root, running command 'mount'
        if (rootBeer.checkForRWPaths()) { rootedState = true }



        // Checking root, running the external command "which su"

        var STUResult = rootBeer.checkSuExists()



        // Checking root, looking for the Magisk binary

        if (rootBeer.checkForMagiskBinary()) {
            // A Magisk binary is folded into the su result, since both end up in the same overall
            // OR.
            STUResult = true
        }

        // Checking root, looking for root cloaking apps

        val cloakingResult = rootBeer.detectRootCloakingApps()

        // Checking root, using native lib to check for common root items.

        val nativeResult = rootBeer.checkForRootNative()

        // Non-short-circuit or; each result was already computed above, so nothing is skipped.
        return rootedState or STUResult or nativeResult or cloakingResult

    }
}
