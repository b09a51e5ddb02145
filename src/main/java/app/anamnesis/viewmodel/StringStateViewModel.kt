/*
 * Holds one observable text value that starts as an empty string.
 */
package app.anamnesis.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class StringStateViewModel : ViewModel() {

    @JvmField val text = MutableLiveData("")

}
