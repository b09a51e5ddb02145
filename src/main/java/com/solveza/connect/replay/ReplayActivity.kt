/*
 * Replays a recorded signal by smooth-scrolling a horizontal waveform list, while playback state
 * and settings live in ReplayViewModel LiveData that this activity observes. The settings and
 * filter dialogs write new values into the view model and raise flagEvent, whose observer stops
 * playback, resubscribes analysis and rebuilds the layout manager. Scrolling reports the shown
 * position back as durationDeciSec and stops and rewinds at the end. Touching the list, a device
 * button release or a disconnect message also controls playback. Device events are subscribed in
 * onResume and cleared in onPause, and onDestroy disposes the subscriptions and releases the
 * sampler's output.
 */
package com.solveza.connect.replay

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.device.events.DeviceEvents
import app.network2.LoadState
import app.prefs.dialogs.DeleteRecordingDialog
import app.prefs.dialogs.FilterDialog
import app.prefs.dialogs.SettingsDialog
import app.session.base.IdleTimeoutActivity
import app.ui.binding.HomeBinding
import app.ui.waveform2.WaveformAdapter
import app.replay.ReplayObserver
import app.replay.ReplayViewModel
import app.replay.ResponseLogger
import com.solveza.connect.R
import com.solveza.connect.common.StethoAudioUpdate.StethoAudioUpdateListener
import com.solveza.connect.common.base.BaseApplication
import com.solveza.connect.common.view.ReplaySignalLayoutManager
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * Replay screen for a recorded signal, with settings, filter and
 * delete dialogs.
 */
class ReplayActivity() : IdleTimeoutActivity(),
    DeleteRecordingDialog.DeleteListener,  SettingsDialog.SettingsListener, FilterDialog.FilterListener{

    /**
     * Assigned in onCreate; every listener callback and observer reads it, so none of them may run
     * before onCreate.
     */
    lateinit var viewModel : ReplayViewModel
    /**
     * The filter dialog receives the ordinal of the current value, so reordering these constants
     * changes that number; raw is currently 3.
     */
    enum class Filter2 { bell,dia,wide, raw}

    lateinit var recyclerView: RecyclerView
    /**
     * Holds only the device-event subscription made in onResume; it is cleared on each pause and
     * disposed on destroy.
     */
    val disposables = CompositeDisposable()

    /**
     * Stores isLoop into isSpeedHalved and isFrequency into isLooping, then raises flagEvent so
     * the onCreate observer reapplies playback at the new speed.
     */
    override fun onSettingsSelected(isLoop: Boolean, isFrequency: Boolean) {
        viewModel.apply{
            isSpeedHalved.value = isLoop
            isLooping.value = isFrequency
            flagEvent.value = true
        }
    }

    /**
     * Raising flagEvent makes the onCreate observer stop playback and resubscribe analysis under
     * the new replayMode.
     */
    override fun onFilterSelected(selected: Filter2){
        viewModel.apply{
            replayMode.value = selected
            flagEvent.value = true
        }
    }
    override fun onDeleteConfirmed(){
        // When not logged in, the view model deletes the recording itself; otherwise the delete
        // goes to the repository with the device token.
        if(!viewModel.isLoggedIn()){
            viewModel.deleteRecording()
        }else {
            viewModel.apply {

                if (isPlaying.value==true) {
                    stopPlayback()
                }
                // Guards the index before it reads the recording list: with 3 recordings, an index
                // of 3 or more produces the invalid-recording message.
                if (patientSession.recordingCollection.recordings.size <= recordingIndex) {
                    errorMessage.value = getApplication<BaseApplication>().getString(R.string.invalid_recording)
               }else if (loadState.value != LoadState.LOADING) {
                    val deleteID = patientSession.recordingCollection.recordings[recordingIndex].recording.id
                    // Inside apply, this is the view model, so the request joins its disposables,
                    // not the activity's, and is unaffected when onPause clears the activity's
                    // composite.
                    this.disposables.add(
                         repository.deleteRecording(
                             devicePreferences.token,
                             deleteID
                         )
                            .map(ResponseLogger(this))
                            .doOnSubscribe { beginLoading(it) }

                            .subscribeWith(ReplayObserver(this))
                    )
                }
            }
        }
    }

    /**
     * Back is handed to the view model instead of finishing here.
     */
    override fun onBackPressed() {
        viewModel.cancelOrClose()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model is obtained before binding.apply so the binding can be handed it; setting
        // lifecycleOwner lets the layout's LiveData bindings update.
        val binding: HomeBinding = DataBindingUtil.setContentView(this, R.layout.activity_replay)
        viewModel = ViewModelProvider(this, viewModelFactory)[ReplayViewModel::class.java]

        binding.apply{
            viewModel = this@ReplayActivity.viewModel
            lifecycleOwner = this@ReplayActivity
            secondChip.setOnClickListener { v -> showSettingsDialog(v) }
            firstChip.setOnClickListener { v -> showFilterDialog(v) }
        }
        viewModel.apply{
            // Runs whenever a dialog raises flagEvent: playback halts, analysis restarts at the
            // chosen speed, and a new layout manager matching that speed replaces the old one.
            flagEvent.observe(this@ReplayActivity, Observer {
                viewModel.stopPlayback()
                val isHalfSpeed = viewModel.isSpeedHalved.value ?: false
                viewModel.subscribeAnalysis(isHalfSpeed, false)
                updateLayoutManager(isHalfSpeed)

            })
            // recyclerView must be assigned before updateLayoutManager, which reads it.
            recyclerView = binding.recyclerView
            recyclerView!!.setHasFixedSize(true)
            recyclerView!!.adapter = WaveformAdapter(this@ReplayActivity)
            // The initial layout uses the stored half-speed flag, or false if it is unset.
            val isLooping = viewModel.isSpeedHalved.value ?:false
            updateLayoutManager(isLooping)
            recyclerView!!.addOnScrollListener( object: RecyclerView.OnScrollListener(){
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (recyclerView.layoutManager is LinearLayoutManager) {
                        // With 45 as the last visible item, durationDeciSec becomes 16; with 10,
                        // it becomes 0.
                        val last =
                            (recyclerView.layoutManager as LinearLayoutManager?)!!.findLastVisibleItemPosition()
                        // Position shown is 29 items before the last visible one, never below 0
                        viewModel.durationDeciSec.value = if((last-29) < 0) 0 else last - 29

                        // Once the last item is fully visible during playback, stop and rewind
                        if ((recyclerView.layoutManager as LinearLayoutManager?)!!.findLastCompletelyVisibleItemPosition() == (recyclerView.layoutManager as LinearLayoutManager?)!!.itemCount - 1) {
                            // Only rewinds during playback; scrolling to the end by hand leaves
                            // the position where it is.
                            if (viewModel.isPlaying.value==true) {
                                viewModel.stopPlayback()

                                Timber.d(
                                    "Timber" + ReplayActivity::class.java.name
                                            + "findLastCompletelyVisibleItemPosition"
                                )
                                (recyclerView.layoutManager as LinearLayoutManager?)!!.scrollToPosition(0)

                            }
                        }
                    }
                }
            })
            // A touch on the list stops playback
            recyclerView!!.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
                // Returning false never consumes the touch, so the list still scrolls by hand
                // after playback has stopped.
                public override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    if (viewModel.isPlaying.value==true) {
                        viewModel.stopPlayback()
                    }
                    return false
                }


                public override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

                }


                public override fun onRequestDisallowInterceptTouchEvent(disallow: Boolean) {

                }
            })
            isPlaying.observe(this@ReplayActivity, Observer { isPlaying: Boolean ->
                if (isPlaying==true) {
                    // The layout manager's smooth scroll toward the end drives playback at the
                    // replay speed; the scroll listener then stops and rewinds once the last item
                    // is fully visible.
                    if (recyclerView!!.adapter != null) {
                        recyclerView!!
                            .smoothScrollToPosition(recyclerView!!.adapter!!.itemCount)
                    }
                } else {
                    // Stopping the smooth scroll is what halts the visual replay when isPlaying
                    // turns false.
                    recyclerView!!.stopScroll()
                }
            })
            // The position goes to the delete dialog one-based: index 0 becomes REC_I 1.
            positionEvent.observe(this@ReplayActivity, Observer { i: Int -> showRecordDialog(i + 1) })
            errorMessage.observe(this@ReplayActivity, Observer { message: String? -> showToast(message) })
            unauthorizedEvent.observe(this@ReplayActivity, Observer {
                logInAgain()
            })
            // A selected index ends the screen, with that value as the result code.
            selectedIndex.observe(this@ReplayActivity, Observer {
                finishWithResult(it)
            })
            StethoAudioUpdateListener(
                this@ReplayActivity,
                solveZaDevice
            )

            // Each change to isLooping and isSpeedHalved is written to sessionData, including the
            // current value LiveData delivers when observation starts.
            viewModel.isLooping.observe(this@ReplayActivity, Observer { isLooping: Boolean ->
                sessionData.setFirstLaunch(isLooping)
            })
            isSpeedHalved.observe(this@ReplayActivity, Observer { isSpeedHalved: Boolean ->
                sessionData.setDefaultSpeed05(isSpeedHalved)
            })
        }

    }

    //region Settings buttons
    fun showSettingsDialog(v: View){
        // The current values go to the dialog as FREQ (isLooping) and SPEED05 (isSpeedHalved);
        // both must be non-null at this point.
        val isHalfSpeed = viewModel.isSpeedHalved.value!!
        val isOn = viewModel.isLooping.value!!
        with(SettingsDialog()){
        this!!.arguments = Bundle().apply{
                putBoolean("FREQ", isOn)
                putBoolean("SPEED05", isHalfSpeed) }
            show(supportFragmentManager, ReplayActivity::class.java.name + SettingsDialog::class.java.name)
        }

    }

    fun showFilterDialog(v: View){
        with(FilterDialog()){
            this!!.arguments = Bundle().apply {
                // Falls back to raw when no mode has been chosen, so the dialog always receives an
                // ordinal.
                val currentSel = viewModel.replayMode.value ?: Filter2.raw
                putInt("FILTER", currentSel.ordinal)
            }
            show(supportFragmentManager, ReplayActivity::class.java.name + SettingsDialog::class.java.name)
        }
    }
    //endregion

    //region subcribed observers
    fun showRecordDialog(messageIdPlusOne: Int) {
        with(DeleteRecordingDialog()){
            this!!.arguments = Bundle().apply {
                putInt("REC_I", messageIdPlusOne) }
            show(supportFragmentManager, ReplayActivity::class.java.name + DeleteRecordingDialog::class.java.name)
        }
    }

    fun showToast(message: String?){
        Toast.makeText(baseContext, message, Toast.LENGTH_LONG).show()
    }

    /**
     * A null result code finishes the screen without setting a result.
     */
    fun finishWithResult(resultCode: Int?){
        if (resultCode!=null){
            setResult(resultCode, Intent())
        }
        finish()
    }

    fun handleDeviceEvent(value: Any) {
        // Only Message events act: a button release toggles playback and a disconnected message
        // ends the screen as cancelled; other texts and other event types are ignored.
        if (value is DeviceEvents.Message) {
            if (value.text != null && value
                    .text == "mButtonDown: false"
            ) {
                if (viewModel.isPlaying.value == true) {
                    viewModel.stopPlayback()
                } else if (viewModel.isPlaying.value == false) {
                    viewModel.startPlayback()
                }
            } else if (value.text != null && value.text == "disconnected") {
                setResult(RESULT_CANCELED, Intent())
                finish()
            }
        }
    }
    //endregion

    override fun onDestroy() {
        // Once disposed, the composite also disposes anything added to it later; the sampler's
        // output is released before the superclass teardown.
        disposables.dispose()
        solveZaDevice.sampler.releaseOutput()
        super.onDestroy()
    }

    override fun onPause() {
        // Playback stops before the device subscription is cleared, so no button event can restart
        // it while the screen is paused.
        viewModel.stopPlayback()
        disposables.clear()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Device events are read on an io thread and handled on the main thread, where the view
        // model's LiveData values are set.
        disposables.add(
            storage.subject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { handleDeviceEvent(it) }
        )
    }

    private fun updateLayoutManager(isSpeedHalved: Boolean) {
        // Each call replaces the previous layout manager with a new ReplaySignalLayoutManager
        // built with the given half-speed flag.
        recyclerView!!.layoutManager = ReplaySignalLayoutManager(this, LinearLayoutManager.HORIZONTAL, false, 10, 3.0,  isSpeedHalved)
    }

}
