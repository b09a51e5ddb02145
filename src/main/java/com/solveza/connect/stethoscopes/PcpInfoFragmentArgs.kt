package com.solveza.connect.stethoscopes

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the cable stethoscope screens: the StethoscopeType code chosen on the picker.
 */
data class PcpInfoFragmentArgs(val stethoType: Int = 0) : NavArgs {

    fun toBundle(): Bundle {
        val bundle = Bundle()
        // The key must stay the same as the one fromBundle reads.
        bundle.putInt("StethoType", stethoType)
        return bundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PcpInfoFragmentArgs {
            bundle.classLoader = PcpInfoFragmentArgs::class.java.classLoader
            // A bundle without the key gives 0, the same as the constructor default.
            return PcpInfoFragmentArgs(bundle.getInt("StethoType", 0))
        }
    }
}
