/*
 * Declares a ViewModel subclass that adds no fields, methods or state.
 */
package app.login

import androidx.lifecycle.ViewModel

class DefaultViewModel : ViewModel()
