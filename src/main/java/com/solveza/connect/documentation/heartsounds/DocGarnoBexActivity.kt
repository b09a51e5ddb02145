package com.solveza.connect.documentation.heartsounds

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.ChildBindingBase
import app.garnobex.GarnoBexViewModel
import app.session.base.IdleTimeoutActivity
import com.solveza.connect.R
import app.databinding.showMessage

/**
 * This activity edits the heart sound documentation of the current session and
 * writes it back to the session when the save event fires.
 */
class DocGarnoBexActivity : IdleTimeoutActivity() {
    lateinit var viewModel: GarnoBexViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ChildBindingBase =
            DataBindingUtil.setContentView(this, R.layout.activity_doc_hs) as ChildBindingBase
        // Shared with the fragment, which is given this activity as its owner.
        viewModel = ViewModelProvider(this, factory).get(GarnoBexViewModel::class.java)
        binding.lifecycleOwner = this
        viewModel.errorMessage.observe(this) { error: String ->
            error.showMessage(this)
        }
        setSupportActionBar(binding.stateHolder.toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setTitle("")
            supportActionBar!!.setDisplayShowHomeEnabled(false)
            supportActionBar!!.setDisplayShowTitleEnabled(false)
        }
        // The toolbar title starts empty and shows the note string the fragment posts.
        viewModel.note.observe(this) { note: String ->
            if (supportActionBar != null) {
                supportActionBar!!.setTitle(note)
            }
        }
        viewModel.saveEvent.observe(this) {
            // Copies whatever the fragment last pushed into the shared view model; may be null if
            // nothing was set.
            patientSession.recordingCollection.currentRecording.recording.documentation.garnoBex = viewModel.garnoBexPojo.value
            setResult(RESULT_OK, Intent())
            finish()
        }
        // The session's heart sound is pushed into the view model only after the save observer is
        // in place, so the fragment's restore code finds it there; a recreated screen keeps its edits.
        if (savedInstanceState == null) {
            viewModel.garnoBexPojo.setValue(patientSession.recordingCollection.currentRecording.recording.documentation.garnoBex)
        }
    }
}
