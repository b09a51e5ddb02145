/*
 * Hosts the navigation graph for murmur characteristics and collects its fragments' results
 * through one activity-scoped MurmurCharacteristicsViewModel. onCreate reads the
 * CHARACTERISTICS_PER_REC extra to choose the pathologic or innocent flow, finishing when it
 * matches neither code. The activity then reacts to model events: error messages become toasts,
 * title changes go to the action bar, characteristicsSaved opens a discard question,
 * innocentMurmurSaved navigates according to findingHeart, and pathologySaved copies
 * characteristics, innocent murmur and pathology into the current recording's documentation before
 * returning RESULT_OK. A confirmed discard returns RESULT_CANCELED instead.
 */
package com.solveza.connect.documentation.murmur

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.solveza.connect.R
import com.solveza.connect.data.enums.findings.RecordingFindingHeart
import app.prefs.dialogs.QuestionDialog
import app.session.base.IdleTimeoutActivity
import app.ui.binding.DocumentBindingBase
import app.findings.viewmodel.MurmurCharacteristicsViewModel
import app.databinding.showToast

/**
 * hosts dynamic Navigation (NavHost) for murmur characteristics.
 */


class DocMurmurCharacActivity : IdleTimeoutActivity(), QuestionDialog.QuestionListener {

    lateinit var viewModel: MurmurCharacteristicsViewModel

    lateinit var navController: NavController

    /**
     * Stays noSelection when the extra matches neither code, and navigateByHeart then finishes.
     */
    var findingHeart: RecordingFindingHeart = RecordingFindingHeart.noSelection

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.setContentView<DocumentBindingBase>(this, R.layout.activity_doc_charac)

        // Fragments that request this model with requireActivity() as owner get this same
        // instance.
        viewModel = ViewModelProvider(this, dispatchers).get(MurmurCharacteristicsViewModel::class.java)

        binding.lifecycleOwner = this

        // associate NavController object
        navController = findNavController(R.id.doc_charac_nav_fragment)

        setSupportActionBar(binding.bottomNav.toolbar)
        supportActionBar?.let{actionBar ->
            actionBar.setDisplayHomeAsUpEnabled(true)

            // Starts empty until a fragment sends a title through the model.
            actionBar.title = ""

            // no icon & title output
            actionBar.setDisplayShowHomeEnabled(false)
            actionBar.setDisplayShowTitleEnabled(false)
        }

        viewModel.errorMessage.observe(this, Observer{
            showMessage(it)
        })

        viewModel.title.observe(this, Observer{ title->
            setActionBarTitle(title)

        })

        // determine if we have pathologic or innocent murmur presence input
        if(intent?.getIntExtra("CHARACTERISTICS_PER_REC",0) ==
                RecordingFindingHeart.pathologicMurmur.code) {
            findingHeart = RecordingFindingHeart.pathologicMurmur
        }
        else {
            // An absent extra reads as 0. finish() does not end onCreate, so the observers below
            // are still registered.
            if(intent?.getIntExtra("CHARACTERISTICS_PER_REC",0) ==
                    RecordingFindingHeart.innocentMurmur.code) {
                findingHeart = RecordingFindingHeart.innocentMurmur
            }
            else {

                // without a matching finding finish immediately
                finish()
            }
        }

        // Any emission, true or false, opens the discard dialog; the flag itself is ignored.
        viewModel.characteristicsSaved.observe(this, Observer{
            onDiscardRequested(it)
        })

        // Any emission navigates; the Boolean is not checked.
        viewModel.innocentMurmurSaved.observe(this, Observer{
            navigateByHeart(it)
        })

        viewModel.pathologySaved.observe(this, Observer{
            finishWithResult(it)
        })
    }

    private fun showMessage(text: String) {

        text.showToast(this)
    }

    private fun setActionBarTitle(title: String) {

        supportActionBar?.let{actionBar ->
            actionBar.title = title
        }
    }

    private fun onDiscardRequested(saved: Boolean) {

        showDiscardDialog()
    }

    /**
     * Both action IDs start at the pathologic characteristics destination: pathologic goes to the
     * suspected-type screen, innocent goes to innocent characteristics.
     */
    private fun navigateByHeart(saved: Boolean) {
        if (findingHeart == RecordingFindingHeart.pathologicMurmur) {

            // send via nav controller to pathologic details
            navController.navigate(R.id.action_docPathologicCharacteristicsKT_dest_to_docPathologicSuspTypeKT_dest,null,null)
        }
        else {
            if(findingHeart == RecordingFindingHeart.innocentMurmur) {

                navController.navigate(R.id.action_docPathologicCharacteristicsKT_dest_to_docInnocentCharacteristicsKT_dest,null,null)
            }
            else {
                finish()
            }
        }
    }

    /**
     * Any of the three copied values may be null; they replace what the current recording's
     * documentation held.
     */
    private fun finishWithResult(saved: Boolean) {

        // transfer result from view model
        patientSession.recordingCollection.currentRecording.recording.documentation.murmurCharacteristic = viewModel.characteristics.value
        patientSession.recordingCollection.currentRecording.recording.documentation.innocentMurmur = viewModel.innocentMurmur.value
        patientSession.recordingCollection.currentRecording.recording.documentation.pathology = viewModel.pathology.value

        setResult(RESULT_OK, Intent())
        finish()
    }

    private fun showDiscardDialog() {

        val question = getString(R.string.dialog_discard_murmur_charac)

        val questionDialog = QuestionDialog()
        val b = Bundle()
        // The question text travels in the dialog's arguments under the key QUESTION.
        b.putString("QUESTION", question)
        questionDialog.arguments = b

        // The tag joins both class names.
        questionDialog.show(supportFragmentManager, DocMurmurCharacActivity::class.java.name + QuestionDialog::class.java.name)
    }

    /**
     * Called through QuestionListener when the user confirms; it ends with RESULT_CANCELED and
     * skips the copying done in finishWithResult.
     */
    override fun onQuestionConfirmed() {
        setResult(RESULT_CANCELED, Intent())
        finish()
    }

    /**
     * Back never closes the activity directly; the user is always asked first.
     */
    override fun onBackPressed() {
        showDiscardDialog()
    }
}
