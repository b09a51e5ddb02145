package com.solveza.connect.documentation.arrhythmias

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.arrhythmia.ArrhythmiaViewModel
import app.session.base.IdleTimeoutActivity
import app.ui.binding.ToolbarIncludeBinding
import com.solveza.connect.R
import app.databinding.showMessage

/**
 * This activity edits the arrhythmia documentation of the current recording and
 * writes it back to the session when the save event fires.
 */
class DocArrhythmiasActivity : IdleTimeoutActivity() {
    lateinit var viewModel: ArrhythmiaViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shared with the fragment, which is given this activity as its owner; it holds the
        // recording's arrhythmias before the layout creates the fragment, so the form restores them.
        viewModel = ViewModelProvider(this, factory).get(ArrhythmiaViewModel::class.java)
        if (savedInstanceState == null) {
            viewModel.arrhythmiaPojo.setValue(patientSession.recordingCollection.currentRecording.recording.documentation.arrhythmia)
        }
        val binding: ToolbarIncludeBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_doc_arr) as ToolbarIncludeBinding
        binding.lifecycleOwner = this
        viewModel.errorMessage.observe(this) { error: String ->
            error.showMessage(this)
        }
        setSupportActionBar(binding.toolbarBinding.toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setTitle("")
            supportActionBar!!.setDisplayShowHomeEnabled(false)
            supportActionBar!!.setDisplayShowTitleEnabled(false)
        }
        viewModel.note.observe(this) { note: String ->
            if (supportActionBar != null) {
                supportActionBar!!.setTitle(note)
            }
        }
        viewModel.saveEvent.observe(this) {
            patientSession.recordingCollection.currentRecording.recording.documentation.arrhythmia = viewModel.arrhythmiaPojo.value
            setResult(RESULT_OK, Intent())
            finish()
        }
    }
}
