/*
 * Shows the documentation summary screen and submits it. The anamnesticInformation and note held
 * by the activity-scoped AnamnesisSummaryViewModel are copied into this fragment's own
 * SummaryViewModel and kept in step by observers. The submit button runs a chained save whose
 * subscription is tracked in the fragment model's disposables. A singleLiveEvent from that model
 * then closes the activity with RESULT_OK. The confirm footer works the other way, setting
 * saveEvent on the activity model, and a later navigateEvent from that model triggers
 * refreshSummary.
 */
package com.solveza.connect.documentation.summary

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.databinding.BindingAdapters
import com.solveza.connect.R
import com.solveza.connect.data.pojo.AnamnesticInformation_POJO
import app.anamnesis.viewmodel.AnamnesisSummaryViewModel
import app.anamnesis.viewmodel.SaveAnamnesisObserver
import app.anamnesis.viewmodel.SummaryViewModel
import app.network2.LoadState
import app.session.base.BaseSessionFragment
import app.ui.binding.ReportDetailBinding
import io.reactivex.Observable

class DocSummaryKT : BaseSessionFragment() {

    //region Variables
    private lateinit var viewModel: SummaryViewModel
    /**
     * Obtained from requireActivity(), so this is the same instance the hosting activity holds.
     * The activity reads its saveEvent and title and writes its navigateEvent.
     */
    private lateinit var activityViewModel: AnamnesisSummaryViewModel
    //endregion

    private fun onAnamnesticInformationChanged(anamnesticInformation: AnamnesticInformation_POJO?) {
        viewModel.summaryAnamnesticInfo.postValue(anamnesticInformation)
    }

    private fun onSummaryTextChanged(Summary: String?) {
        viewModel.addNote.postValue(Summary)
    }

    /**
     * Finishes with RESULT_OK whatever value the event carries, so the activity's caller always
     * sees the summary as submitted.
     */
    private fun onSaveFinished(saved: Boolean?) {
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }

    /**
     * Copies the activity model's isSaved flag into canSave on the fragment model.
     */
    private fun onButtonEnabledChanged(enabled: Boolean?) {
        viewModel.canSave.value = enabled
    }

    private fun onRefreshRequested(refresh: Boolean?) {
        viewModel.refreshSummary()
    }

    private fun showMessage(text: String?) {
        BindingAdapters.showToast(text, activity)
    }

    /**
     * Taps are ignored while a save is already LOADING, so a second chain is not started on top of
     * the first. If the connection check returns false, the no-internet text goes to errorMessage,
     * which showMessage turns into a toast, and nothing is sent.
     */
    private fun onSubmitClick(view: View) {
        // disable while loading
        if (viewModel.loadingState.value != LoadState.LOADING) {
            // check connection
            if (!checkInternetConnection.isRooted(requireContext())) {
                viewModel.errorMessage.value = requireContext()
                        .getString(R.string.toast_no_internet_connection)
                return
            }

            // save data to server
            val disposables = viewModel.disposables
            // Observable.just emits a single item, so each flatMap step runs once and receives
            // what the previous step emitted. onLoadingStarted gets the subscription's Disposable
            // before step 1 begins.
            val saveObservable =
                    Observable.just(Observable.empty<Any>())
                            // on load
                            .doOnSubscribe { SummaryViewModel.onLoadingStarted(viewModel, it) }
                            // step 1 : save anamnesis information
                            .flatMap { SummaryViewModel.saveAnamnesticInfo(viewModel, it) }
                            // step 2 : save auscultation
                            .flatMap { SummaryViewModel.saveAuscultation(viewModel, it) }
                            // step 3 : request for email (done)
                            .flatMap { SummaryViewModel.requestEmail(viewModel, it) }
            // subscribe
            val observer = SaveAnamnesisObserver(viewModel)
            saveObservable.subscribe(observer)
            // The observer is added to the model's disposables, so the running chain can be
            // disposed through that collection.
            disposables.add(observer)
        }
    }

    private fun onConfirmClick(view: View) {
        // The activity observes saveEvent and opens the patient edit screen when it changes.
        activityViewModel.saveEvent.value = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // init data binding
        val binding: ReportDetailBinding = DataBindingUtil.inflate(inflater, R.layout.doc_summary, container, false)

        // init view model
        viewModel = ViewModelProvider(this, dispatchers).get(SummaryViewModel::class.java)

        // get activity view model
        activityViewModel = ViewModelProvider(requireActivity(), dispatchers).get(AnamnesisSummaryViewModel::class.java)

        // set view model to binding objects
        binding.viewModel = viewModel
        // Uses the view's lifecycle, so binding updates stop when the view is destroyed even if
        // the fragment itself lives on.
        binding.lifecycleOwner = viewLifecycleOwner

        // post new data
        viewModel.summaryAnamnesticInfo.postValue(activityViewModel.anamnesticInformation.value)
        // Together with the line above, this seeds the fragment model with what the activity model
        // already holds. The observers below follow later changes.
        viewModel.addNote.postValue(activityViewModel.note.value)

        // observers for activity view model
        activityViewModel.anamnesticInformation.observe(viewLifecycleOwner, Observer(this@DocSummaryKT::onAnamnesticInformationChanged))
        activityViewModel.note.observe(viewLifecycleOwner, Observer(this@DocSummaryKT::onSummaryTextChanged))

        // observers for view model
        viewModel.singleLiveEvent.observe(viewLifecycleOwner, Observer(this@DocSummaryKT::onSaveFinished))
        // Set synchronously so that canSave holds isSaved at once. The observer added next only
        // receives values once the view lifecycle has started.
        viewModel.canSave.value = activityViewModel.isSaved.value
        activityViewModel.isSaved.observe(viewLifecycleOwner, Observer(this@DocSummaryKT::onButtonEnabledChanged))
        // The activity sets navigateEvent when the patient edit screen returns RESULT_OK, which
        // makes the summary reload.
        activityViewModel.navigateEvent.observe(viewLifecycleOwner, Observer(this@DocSummaryKT::onRefreshRequested))
        viewModel.errorMessage.observe(viewLifecycleOwner, Observer(this@DocSummaryKT::showMessage))

        // listeners for buttons
        binding.actionButton.setOnClickListener(this@DocSummaryKT::onSubmitClick)
        binding.footerLayout.setOnClickListener(this@DocSummaryKT::onConfirmClick)

        // set title
        val s = getString(R.string.doc_summary_header)
        // The activity observes title and shows it in its action bar.
        activityViewModel.setTitle(s)

        return binding.root
    }

}
