/*
 * Hosts the documentation screens under a toolbar and owns the AnamnesisSummaryViewModel that the
 * summary fragment also uses. It seeds the model's anamnesticInformation and then reacts to the
 * model's events. errorMessage shows a toast, unauthorizedEvent logs out, title sets the action
 * bar title, and saveEvent opens PatientActivity for editing. When that activity returns
 * RESULT_OK, navigateEvent is set so the summary fragment refreshes. Back presses go through a
 * discard dialog.
 */
package com.solveza.connect.documentation.summary

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.databinding.BindingAdapters
import com.solveza.connect.R
import com.solveza.connect.patients.PatientActivity
import app.anamnesis.viewmodel.AnamnesisSummaryViewModel
import app.session.base.IdleTimeoutActivity
import app.ui.binding.ToolbarHostBinding
import app.prefs.dialogs.DiscardDocumentationDialog

class DocumentationActivity : IdleTimeoutActivity(), DiscardDocumentationDialog.DiscardListener {

    lateinit var viewModel: AnamnesisSummaryViewModel
    /**
     * Assigned at the end of onCreate. It is used only from onOpenPatientEdit, which runs from a
     * saveEvent observer, and such observers deliver only after onCreate has returned.
     */
    private lateinit var patientActivityRL : ActivityResultLauncher<Intent>

    private fun onPatientActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.navigateEvent.value = true
        }
    }

    private fun onMessage(message: String?) {
        BindingAdapters.showToast(message, this)
    }

    /**
     * Calls the inherited logOut whatever value unauthorizedEvent carries.
     */
    private fun onFinishRequested(finish: Boolean?) {
        logOut()
    }

    /**
     * Runs when the discard dialog is confirmed. It reports RESULT_CANCELED with an Intent that
     * has no extras, then closes.
     */
    override fun onDiscardConfirmed() {
        val result = Intent()
        setResult(Activity.RESULT_CANCELED, result)
        finish()
    }

    private fun onOpenPatientEdit(openPatientEdit: Boolean?) {
        val intent = Intent(baseContext, PatientActivity::class.java)
        // The state is sent as an int ordinal under the enum's simple class name, so its meaning
        // holds only while the PatientActivityStates constants keep their order.
        val key = PatientActivity.PatientActivityStates::class.java.simpleName
        val value = PatientActivity.PatientActivityStates.EDIT_PATIENT_FROM_SUMMARY
        intent.putExtra(key, value.ordinal)
        patientActivityRL.launch(intent)
        overridePendingTransition(R.anim.my_fade_in, R.anim.my_fade_out)
    }

    private fun onTitleChanged(title: String?) {
        supportActionBar?.title = title
    }

    /**
     * super is not called, so Back only shows the discard dialog and does not close the activity
     * by itself.
     */
    override fun onBackPressed() {
        // confirmation dialog
        val dialog =
            DiscardDocumentationDialog()
        // The tag joins both class names.
        dialog.show(supportFragmentManager,
            DocumentationActivity::class.java.name + DiscardDocumentationDialog::class.java.name)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // init binding
        val binding: ToolbarHostBinding = DataBindingUtil.setContentView(this, R.layout.doc_activity_layout)

        // init view model
        viewModel = ViewModelProvider(this, dispatchers).get(AnamnesisSummaryViewModel::class.java)

        // set lifecycle owner to binding
        binding.lifecycleOwner = this

        // observers for view model
        viewModel.errorMessage.observe(this, this::onMessage)
        // Seeds the shared model's anamnesticInformation from localizer. The summary fragment
        // copies this value into its own model.
        viewModel.anamnesticInformation.postValue(localizer.anamnesticInformation)
        viewModel.unauthorizedEvent.observe(this, this::onFinishRequested)
        viewModel
                .saveEvent
                .observe(this, Observer(this::onOpenPatientEdit));

        // set title layout
        setSupportActionBar(binding.toolbarInclude.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setTitle("")
            setDisplayShowHomeEnabled(false)
            setDisplayShowTitleEnabled(false)
        }

        // set action bar text
        viewModel.title.observe(this, Observer(this::onTitleChanged))

        // handle activity result
        patientActivityRL = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), this::onPatientActivityResult)

    }
}
