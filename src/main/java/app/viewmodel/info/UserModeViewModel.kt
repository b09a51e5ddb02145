/*
 * Sets two role flags once at construction: canEdit for a clinical or telemedicine role, and
 * isOwner only for the telemedicine role. Each flag is also exposed read-only.
 */
package app.viewmodel.info

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.prefs.SessionData
import app.prefs.UserState
import app.session.base.BaseViewModel

class UserModeViewModel(application: Application, private val userMode: UserState, devicePreferences: SessionData) : BaseViewModel(application) {

    val canEdit = MutableLiveData<Boolean>(false)
    val canEditLiveData: LiveData<Boolean> = canEdit

    val isOwner = MutableLiveData<Boolean>(false)
    val isOwnerLiveData: LiveData<Boolean> = isOwner

    init {
        // Derive the initial flags from the user's roles
        canEdit.postValue(userMode.hasClinicalRole() || userMode.hasTelemedicineRole())
        // postValue applies later on the main thread, so both flags read false until then.
        isOwner.postValue(userMode.hasTelemedicineRole())
    }
}
