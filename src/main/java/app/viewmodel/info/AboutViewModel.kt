/*
 * Builds the version line from the about_version string, a space and the installed package's
 * versionName, read once at construction.
 */
package app.viewmodel.info

import android.app.Application
import android.content.pm.PackageManager
import androidx.lifecycle.MutableLiveData
import app.session.base.BaseViewModel
import com.solveza.connect.R
import com.solveza.connect.common.base.BaseApplication

class AboutViewModel(application: Application) : BaseViewModel(application) {

    val versionText = MutableLiveData("")

    init {
        try {
            val manager = getApplication<BaseApplication>().packageManager
            val info = manager.getPackageInfo(getApplication<BaseApplication>().packageName, 0)
            val version = info.versionName

            versionText.value =
            getApplication<BaseApplication>().getString(R.string.about_version) + " " + version

        } catch (e: PackageManager.NameNotFoundException) {
            // If the package info is not found, the stack trace is printed and versionText stays
            // empty.
            e.printStackTrace()
        }
    }
}
