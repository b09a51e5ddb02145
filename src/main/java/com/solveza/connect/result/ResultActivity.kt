/*
 * Hosts the result screen and turns flags in the shared RecordingListViewModel into launches of
 * the recording, documentation, patient and replay screens. Each observer set up in onCreate calls
 * an opener, and each opener starts its target through its own ActivityResultLauncher. The
 * matching on*Result callback then either finishes this activity or writes another flag
 * (isSyncing, isEmpty, isOffline) back into the same view model for the hosted fragment to react
 * to. The launchers must be registered before any opener runs. The recording and replay openers
 * only go ahead when isConnected passes, and any value posted to selectedIndex ends the activity.
 */
package com.solveza.connect.result

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import com.solveza.connect.R
import com.solveza.connect.documentation.summary.DocumentationActivity
import com.solveza.connect.patients.PatientActivity
import com.solveza.connect.patients.PatientActivity.PatientActivityStates
import com.solveza.connect.recording.RecordingActivity
import com.solveza.connect.replay.ReplayActivity
import app.session.base.IdleTimeoutActivity
import app.ui.binding.SimpleLinearBinding
import app.recording.RecordingListViewModel
import app.prefs.dialogs.MessageDialog
import timber.log.Timber

class ResultActivity : IdleTimeoutActivity() {

    /**
     * Obtained with ViewModelProvider(this, ...), so the fragment's requireActivity()-scoped
     * instance is this same object and flags set on either side reach the other's observers.
     */
    lateinit var activityViewModel: RecordingListViewModel

    lateinit var patientActivityRL: ActivityResultLauncher<Intent>
    lateinit var patientActCreateBasicRL: ActivityResultLauncher<Intent>
    lateinit var openRecActivityRL: ActivityResultLauncher<Intent>
    lateinit var openDocActivityRL: ActivityResultLauncher<Intent>
    lateinit var openReplayActivityRL: ActivityResultLauncher<Intent>


    /**
     * Runs for every result code, cancel included; isSyncing makes the fragment recheck its
     * recording list and clamp its index.
     */
    private fun onReplayResult(result: ActivityResult) {
        activityViewModel.isSyncing.value = true
    }

    /**
     * Only a successful patient pick is reported; isEmpty makes the fragment reassign its current
     * index so its observers fire again.
     */
    private fun onPatientActivityResult(activityResult: ActivityResult) {
        if (activityResult.resultCode == RESULT_OK) {
            activityViewModel.isEmpty.value = true
        }
    }

    /**
     * A newly created basic patient clears the session state held by localizer and closes this
     * screen; any other code leaves it open.
     */
    private fun onPatientCreateBasicResult(activityResult: ActivityResult) {
        if (activityResult.resultCode == RESULT_OK) {
            localizer.reset()
            finish()
        }
    }


    /**
     * Example: RESULT_OK only sets isOffline; RESULT_CANCELED (0) resets the current recording,
     * sets isOffline and may show a message; any other code resets and sets isOffline but shows
     * nothing.
     */
    private fun onRecordingResult(activityResult: ActivityResult) {

        if (activityResult.resultCode != RESULT_OK) {
            localizer.recordingCollection
                .resetCurrent()
        }

        // Set for every outcome, so the fragment always reloads its record count after recording.
        activityViewModel.isOffline.value = true

        // A cancel may carry text in the ACTIVITY_MESSAGE extra; null or empty text is dropped, so
        // errorMessage keeps its previous value.
        if (activityResult.resultCode == RESULT_CANCELED) {
            val data = activityResult.data
            if (data != null) {
                val string = data.getStringExtra("ACTIVITY_MESSAGE")
                if (string != null && string.length > 0) {
                    activityViewModel.errorMessage.value = string
                }
            }
        }
    }

    /**
     * On success it clears session state, confirms with a toast and closes; a cancel keeps the
     * result screen open.
     */
    private fun onDocumentationResult(activityResult: ActivityResult) {
        if (activityResult.resultCode == RESULT_OK) {
            localizer.reset()
            Toast.makeText(
                this,
                baseContext.resources.getString(R.string.toast_docu_received),
                Toast.LENGTH_SHORT
            ).show()
            finish()
        }
    }

    /**
     * The Boolean from the observer is not read, so any emission of isPlaying tries to start
     * recording; without a connection isConnected shows its dialog and nothing is launched.
     */
    private fun openRecording(b: Boolean) {
        if (isConnected()) {
            val intent = Intent(baseContext, RecordingActivity::class.java)
            // CLEAR_TOP removes activities stacked above an existing RecordingActivity in the task
            // instead of adding a second copy on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            openRecActivityRL.launch(intent)
            overridePendingTransition(R.anim.my_fade_in, R.anim.my_fade_out)
        }
    }

    private fun openDocumentation(b: Boolean) {
        val intent = Intent(baseContext, DocumentationActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        openDocActivityRL.launch(intent)
        overridePendingTransition(R.anim.my_fade_in, R.anim.my_fade_out)
    }


    /**
     * The state is sent as the enum ordinal under the enum's simple class name as key, so
     * PatientActivity has to read the same key and map the number back by ordinal; reordering
     * PatientActivityStates changes what is requested.
     */
    private fun openPatientAttachAuscultation(b: Boolean) {
        val intent = Intent(baseContext, PatientActivity::class.java)
        intent.putExtra(
            PatientActivityStates::class.java.simpleName,
            PatientActivityStates.ATTACH_AUSCULTATION.ordinal
        )
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        patientActivityRL.launch(intent)
        overridePendingTransition(R.anim.my_fade_in, R.anim.my_fade_out)
    }

    /**
     * Same key scheme with CREATE_BASIC, but sent through its own launcher so a successful result
     * closes this screen instead of setting isEmpty.
     */
    private fun openPatientCreateBasic(b: Boolean) {
        val intent = Intent(baseContext, PatientActivity::class.java)
        intent.putExtra(
            PatientActivityStates::class.java.simpleName,
            PatientActivityStates.CREATE_BASIC.ordinal
        )
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        patientActCreateBasicRL.launch(intent)
        overridePendingTransition(R.anim.my_fade_in, R.anim.my_fade_out)

    }



    /**
     * Unlike the other openers, no CLEAR_TOP flag is added, and the replay result is handled
     * whatever its code.
     */
    private fun openReplay(b: Boolean) {
        if (isConnected()) {
            val intent = Intent(baseContext, ReplayActivity::class.java)
            openReplayActivityRL.launch(intent)
            overridePendingTransition(R.anim.my_fade_in, R.anim.my_fade_out)
        }
    }


    /**
     * A null value finishes without setting a result; otherwise the number becomes the result
     * code, so the 0 posted by the fragment's resetState arrives as RESULT_CANCELED.
     */
    private fun finishWithResult(n: Int?) {
        if (n != null) {
            setResult(n, Intent())
        }
        finish()
    }

    /**
     * registerForActivityResult has to be called before the activity reaches STARTED, which is why
     * this runs from onCreate; each launcher is bound to exactly one callback.
     */
    fun registerResultLaunchers() {


        patientActivityRL =
            registerForActivityResult(StartActivityForResult()) {
                onPatientActivityResult(it)
            }

        patientActCreateBasicRL =
            registerForActivityResult(StartActivityForResult()) {
                onPatientCreateBasicResult(it)
            }

        openRecActivityRL =
            registerForActivityResult(StartActivityForResult()) {
                onRecordingResult(it)
            }


        openDocActivityRL =
            registerForActivityResult(StartActivityForResult()) {
                onDocumentationResult(it)

            }



        openReplayActivityRL =
            registerForActivityResult(StartActivityForResult()) {
                onReplayResult(it)
            }


    }


    /**
     * Returns the check and, as a side effect, shows a connection-lost MessageDialog when it
     * fails; the tag joins both class names so the dialog can be found in supportFragmentManager.
     */
    fun isConnected(): Boolean {
        Timber.v("result isConnected")
        // state 3 is the connected state
        val isConnected = solveZaDevice.sampleCount == 3
        if (!isConnected) {
            val messageDialog =
                MessageDialog.newInstance(
                    getString(R.string.connection_lost),
                    ""
                )
            messageDialog.show(
                supportFragmentManager,
                ResultActivity::class.java.name + MessageDialog::class.java.name
            )
        }
        return isConnected
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mBinding: SimpleLinearBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_result)
        mBinding.lifecycleOwner = this
        activityViewModel =
            ViewModelProvider(this, viewModelFactory)[RecordingListViewModel::class.java]
        // findNavController throws if the layout has no such nav host, so a layout mismatch shows
        // up at once here.
        findNavController(R.id.result_nav_host_fragment)
        registerResultLaunchers()

         // Each LiveData below maps to one opener; the observers are tied to this activity's
         // lifecycle and only deliver while it is at least STARTED.
         activityViewModel.isPlaying.observe(this as LifecycleOwner,
            Observer<Boolean> { openRecording(it) })


        activityViewModel.isRecording.observe(this as LifecycleOwner,
            Observer<Boolean> { openDocumentation(it) })


        activityViewModel.isSelected.observe(this as LifecycleOwner,
            Observer { openPatientAttachAuscultation(it) })

        activityViewModel.isDeleting.observe(
            this as LifecycleOwner,
            Observer { openPatientCreateBasic(it) })

        activityViewModel.isUploading.observe(
            this as LifecycleOwner,
            Observer { openReplay(it) })

        // Posting to selectedIndex closes the activity and passes the value on as its result code.
        activityViewModel.selectedIndex.observe(
            this as LifecycleOwner,
            Observer { finishWithResult(it) })

        registerResultLaunchers()

    }

}
