/*
 * Collects a six-character session ID on a keypad screen, has the view model check it, and then
 * routes the user onward. The view model reports back through three LiveData streams: successEvent
 * starts routing, errorMessage shows a toast, and requestState swaps the keypad for a progress
 * bar. A logged-in user gets RESULT_OK and the screen closes. Otherwise the home screen opens,
 * either directly when the device is already connected or after stethoscope selection. A message
 * returned from the home screen is pushed into errorMessage, so it reaches the same toast path.
 */
package com.solveza.connect.stream

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.solveza.connect.R
import com.solveza.connect.data.enums.recording.StethoscopeType
import com.solveza.connect.home.NavigationActivity
import com.solveza.connect.stethoscopes.StethoscopeSelecActivity
import app.prefs.dialogs.MessageDialog
import app.ui.binding.KeypadBinding
import app.network2.LoadState
import app.stream.rtc.SessionIdViewModel as EnterSessionViewModel
import app.session.base.IdleTimeoutActivity

class EnterSessionActivity : IdleTimeoutActivity() {
    lateinit var viewModel: EnterSessionViewModel
    lateinit var openHomeActivityRL: ActivityResultLauncher<Intent>
    lateinit var openStethoscopeActivityRL: ActivityResultLauncher<Intent>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.setContentView<KeypadBinding>(
            this,
            R.layout.activity_enter_session
        )
        viewModel = ViewModelProvider(this, viewModelFactory).get(EnterSessionViewModel::class.java)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        binding.keyButton2.setOnClickListener { onJoinClicked(it) }
        viewModel.successEvent.observe(this) { onSessionValidated(it) }
        binding.keyButton1.setOnClickListener { onBackClicked(it) }
        binding.confirmButton.setOnClickListener { onHelpClicked(it) }
        viewModel.errorMessage.observe(this) { showToast(it) }

        // Both launchers are registered in onCreate because the Activity Result API only allows
        // registration before the activity reaches STARTED.
        openHomeActivityRL = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ActivityResultCallback { result: ActivityResult -> onHomeResult(result) })

        openStethoscopeActivityRL = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ActivityResultCallback { result: ActivityResult -> onStethoscopeResult(result) })

        // A LOADING state hides the keypad so no second join can be tapped while a check is
        // running.
        viewModel.requestState.observe(this@EnterSessionActivity) { state ->
            updateLoadingState(
                binding,
                state
            )
        }
    }


    fun onJoinClicked(view: View) {
        // Session IDs are exactly six characters long
        if (viewModel._sessionIDNoText.value == null || viewModel._sessionIDNoText.value!!.isEmpty() || viewModel._sessionIDNoText.value!!.length != 6) {
            Toast.makeText(
                this,
                getString(R.string.enter_valid_session_ID),
                Toast.LENGTH_LONG
            ).show()
            return
        }
        // This is only reached when the ID is exactly six characters (e.g. "12345" is rejected
        // here), and the outcome arrives later through the successEvent observer.
        viewModel.checkSession()
    }

    /**
     * The ID is read again from the view model, not from the event, and routing stops if that
     * field has been cleared meanwhile.
     */
    fun onSessionValidated(success: Boolean?) {
        if (viewModel._sessionIDNoText.value == null || viewModel._sessionIDNoText.value!!.isEmpty()) return
        val sessionId = viewModel._sessionIDNoText.value!!
        // The ID is stored in loginState before branching, so both the finish path and the onward
        // path carry it.
        loginState.sessionId = sessionId
        if (loginState.isLoggedIn()) {
            val returnIntent = Intent()
            // The caller receives RESULT_OK with an empty intent, and the ID travels only through
            // loginState.
            setResult(Activity.RESULT_OK, returnIntent)
            finish()
        }else{
            // Copying user into currentUser lets onStethoscopeResult later read the stethoscope
            // chosen for this user.
            sessionData.currentUser=(sessionData.user)
            // Skip stethoscope selection when a device is already connected
            if (solveZaDevice.isConnected()){
                openHomeActivity()

            }
            else {
                val stethoscopeIntent = Intent(this, StethoscopeSelecActivity::class.java)
                stethoscopeIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                // Whatever result code comes back, onStethoscopeResult decides whether to
                // continue.
                openStethoscopeActivityRL.launch(stethoscopeIntent, null)
            }
        }
    }
    fun onBackClicked(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    fun onHelpClicked(view: View?) {
        val helpText = getString(R.string.live_stream_help_text)

        // The dialog is skipped entirely when the help string resolves to empty text.
        if (helpText.isNotEmpty()) {
            val customDialog = MessageDialog
                .newInstance(helpText, "")

            customDialog.show(
                supportFragmentManager,
                EnterSessionActivity::class.java.name + MessageDialog::class.java.name
            )
        }

    }

    fun showToast(message: String?) {
        Toast.makeText(
            this,
            message, Toast.LENGTH_LONG
        ).show()
    }

    private fun onHomeResult(result: ActivityResult) {
        // Only an OK result carrying a non-empty ACTIVITY_MESSAGE extra is acted on, and setting
        // errorMessage makes its observer show the text as a toast.
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let {
                val message : String? = it.getStringExtra("ACTIVITY_MESSAGE")
                if (!message.isNullOrEmpty()) {
                    (viewModel.errorMessage as MutableLiveData<String>).value = message
                }
            }
        }
    }

    fun onStethoscopeResult(result: ActivityResult) {
        // If the stethoscope is still none, for example because selection was cancelled, the user
        // stays on the keypad.
        if (sessionData.currentUser.stethoscope != StethoscopeType.none){
            openHomeActivity()
        }
    }

    private fun updateLoadingState(
        binding: KeypadBinding,
        state: LoadState?
    ) {

        if (state == LoadState.LOADING) {
            binding.progressBar.visibility = View.VISIBLE
            binding.keypadContainer.visibility = View.INVISIBLE
        } else {

            // Every state other than LOADING, null included, restores the keypad and removes the
            // progress bar from the layout.
            binding.progressBar.visibility = View.GONE
            binding.keypadContainer.visibility =
                View.VISIBLE
        }
    }

    fun openHomeActivity() {
        val homeIntent = Intent(this, NavigationActivity::class.java)
        // SINGLE_TOP reuses an existing top instance, and the result is handled by onHomeResult.
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        openHomeActivityRL.launch(homeIntent, null)
    }
}
