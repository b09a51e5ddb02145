/*
 * Holds one observable title string, starting empty, for a screen to set.
 */
package app.device

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.session.base.BaseViewModel

class TitleViewModel(
    application: Application
) : BaseViewModel(application) {

    val title = MutableLiveData("")
}
