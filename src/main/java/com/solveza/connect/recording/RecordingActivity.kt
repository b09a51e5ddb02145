/*
 * Hosts the recording flow in a navigation host and turns the session view model's events into
 * finishing the activity or opening documentation screens. The nav graph is picked once in
 * onCreate. Offline sessions get their own graph. Online sessions start at the age screen when a
 * created patient has no age yet, and at the signal screen otherwise. The session view model is
 * scoped to this activity, so the fragments that request it from the activity share its state. Any
 * path that ends the flow through finishWithMessage clears the current recording and returns
 * RESULT_CANCELED.
 */
package com.solveza.connect.recording

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavInflater
import androidx.navigation.fragment.NavHostFragment
import app.session.base.IdleTimeoutActivity
import app.ui.binding.LinearContainerBinding2
import app.recording.upload.AuscultationSessionViewModel
import app.data.model.RecordingDetails
import com.solveza.connect.R
import com.solveza.connect.data.enums.findings.RecordingFindingHeart
import com.solveza.connect.documentation.arrhythmias.DocArrhythmiasActivity
import com.solveza.connect.documentation.heartsounds.DocGarnoBexActivity
import com.solveza.connect.documentation.murmur.DocMurmurCharacActivity
import timber.log.Timber
import app.databinding.showToast

class RecordingActivity : IdleTimeoutActivity() {

    /**
     * Activity-scoped, so AgeGroupFragment and AnalyzingBowelFragment, which request it from
     * requireActivity(), get this same instance.
     */
    var sessionViewModel: AuscultationSessionViewModel? = null
    /**
     * These launchers are registered in onCreate because registerForActivityResult must be called
     * before the activity is started. Their result callbacks are empty, so results from the
     * documentation screens are ignored.
     */
    lateinit var openDocMurmurChaRL: ActivityResultLauncher<Intent>
    lateinit var openDocHeartSoundsRL: ActivityResultLauncher<Intent>
    lateinit var openDocArrhythmiasRL: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sessionViewModel = ViewModelProvider(this, viewModelFactory)
            .get(AuscultationSessionViewModel::class.java)
        val linearBinding: LinearContainerBinding2 =
            DataBindingUtil.setContentView(this, R.layout.rec_activity_layout)
        linearBinding.lifecycleOwner = this

        val navFragment: NavHostFragment =
            supportFragmentManager.findFragmentById(R.id.rec_nav_fragment) as NavHostFragment
        val navInflater: NavInflater = navFragment.navController.navInflater

        // The online graph is inflated on every path. Only the online branch changes its start
        // destination before it is installed.
        val navGraph = navInflater.inflate(R.navigation.rec_nav_graph)
        val graph = if (loginState.isOffline()) {
            navInflater.inflate(R.navigation.rec_offline_nav_graph)
        } else {
            // Ask for the patient's age first when it is not known yet.
            if (patientSession.patientCreated && !patientSession.patient.mIsPatientAgeSet) {
                navGraph.setStartDestination(R.id.ageGroupFragment_dest)
            } else {
                navGraph.setStartDestination(R.id.signalFragment_dest)
            }
            navGraph
        }
        // The start destination must be set before setGraph, because the host navigates to it as
        // soon as the graph is installed.
        navFragment.navController.setGraph(graph, null)

        sessionViewModel!!.selectedIndex.observe(this) {
            onRecordingResultCode(it)
        }
        sessionViewModel!!.notes.observe(this) {
            onFinishMessage(it)
        }
        sessionViewModel!!.errorMessage.observe(this) {
            onToastMessage(it)
        }

        openDocMurmurChaRL = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { }

        openDocHeartSoundsRL = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { }

        openDocArrhythmiasRL = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { }

        // Every onCreate, including one after recreation, begins with a fresh, empty current
        // recording.
        sessionViewModel!!.patientSession.recordingCollection.currentRecording =
            RecordingDetails()

        // Each emission opens its screen. For the two Boolean sources, the emitted value, whether
        // true, false or null, is not inspected.
        sessionViewModel!!.heartFinding.observe(this) {
            openMurmurCharacteristics(it)
        }
        sessionViewModel!!.isSaveEnabled.observe(this) {
            openArrhythmias(it)
        }
        sessionViewModel!!.hasOutcome.observe(this) {
            openHeartSounds(it)
        }
        Timber.d("${"Timber"}${RecordingActivity::class.java.name}created")
    }

    /**
     * Example: RESULT_CANCELED (0) finishes through finishWithMessage("") with no message extra
     * and the recording reset. RESULT_OK (-1) returns an empty OK intent and keeps the current
     * recording. Any other code, or null, finishes without setting a result here.
     */
    private fun onRecordingResultCode(code: Int?) {
        when (code) {
            Activity.RESULT_CANCELED -> {
                finishWithMessage("")
            }
            Activity.RESULT_OK -> {
                val returnIntent = Intent()
                setResult(Activity.RESULT_OK, returnIntent)
                finish()
            }
            else -> {
                finish()
            }
        }
    }

    private fun onFinishMessage(message: String?) {
        finishWithMessage(message)
    }

    private fun onToastMessage(message: String?) {
        message.showToast(this)
    }

    /**
     * With FLAG_ACTIVITY_CLEAR_TOP, an instance of the target already in the task has the
     * activities above it cleared. The finding's code travels in the "CHARACTERISTICS_PER_REC"
     * extra.
     */
    private fun openMurmurCharacteristics(recordingFindingHeart: RecordingFindingHeart) {
        val murmurCharacIntent = Intent(this,
            DocMurmurCharacActivity::class.java)
        murmurCharacIntent.addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP
        )
        murmurCharacIntent.putExtra(
            "CHARACTERISTICS_PER_REC",
            recordingFindingHeart.code
        )
        openDocMurmurChaRL.launch(murmurCharacIntent)
    }

    private fun openArrhythmias(flag: Boolean?) {
        val arrhythmiasIntent = Intent(this,
            DocArrhythmiasActivity::class.java)
        arrhythmiasIntent.addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP
        )
        openDocArrhythmiasRL.launch(arrhythmiasIntent)
    }

    private fun openHeartSounds(flag: Boolean?) {
        val heartSoundsIntent = Intent(this,
            DocGarnoBexActivity::class.java)
        heartSoundsIntent.addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP
        )
        openDocHeartSoundsRL.launch(heartSoundsIntent)
    }

    /**
     * Always returns RESULT_CANCELED. A null or empty message adds no "ACTIVITY_MESSAGE" extra, so
     * the caller sees a plain cancel.
     */
    fun finishWithMessage(message: String?) {
        sessionViewModel!!.patientSession.recordingCollection.resetCurrent()
        val returnIntent = Intent()
        if (message?.isNotEmpty() == true) {
            returnIntent.putExtra("ACTIVITY_MESSAGE", message)
        }
        setResult(RESULT_CANCELED, returnIntent)
        finish()
        // Called right after finish() so the fade animations replace the default exit transition.
        overridePendingTransition(R.anim.my_fade_in, R.anim.my_fade_out)
        Timber.i("finishWithMsg: %s", message)
    }

}
