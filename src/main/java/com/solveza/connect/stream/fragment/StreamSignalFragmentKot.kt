/*
 * Displays a scrolling waveform of streamed audio and links a fragment-scoped RecordingViewModel
 * with the activity-scoped StreamViewModel. onCreateView wires LiveData both ways. Recording and
 * connection states from the activity model drive which layouts show and whether the save button
 * blinks, while a finished recording's samples are handed back to the activity model for upload.
 * onViewCreated waits for layout, then sizes the list and seeds it with flat placeholder waveforms
 * before marking the view model ready. Each onResume subscribes to device events, raw audio pairs
 * and rendered waveforms, and onStop clears those subscriptions. Incoming audio first fixes the
 * sample rate and builds a pipe that recordLoop reads, and later sample chunks are written into
 * that pipe.
 */
package com.solveza.connect.stream.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.solveza.connect.R
import com.solveza.connect.common.view.SignalLayoutManager
import com.solveza.connect.stream.StreamActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.slider.Slider
import app.data.waveform.WaveformData
import app.device.events.DeviceEvents
import app.prefs.dialogs.EndStreamDialog
import app.recording.model.SlotIndex
import app.session.base.BaseSessionActivity
import app.session.base.BaseSessionFragment
import app.stream.rtc.StreamViewModel
import app.stream.rtc.recording.RecordingViewModel
import app.stethoscope.signal.ClipDetector
import app.ui.binding.SignalRecordingBinding
import app.ui.waveform.WaveformAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.PipedInputStream
import java.io.PipedOutputStream
import kotlin.math.floor

class StreamSignalFragmentKot : BaseSessionFragment() {
    /**
     * Holds only the subscriptions made in onResume; onStop and onDestroyView clear it, and
     * onResume fills it again.
     */
    val disposables = CompositeDisposable()
    lateinit var activityViewModel: StreamViewModel
    lateinit var viewModel: RecordingViewModel
    lateinit var binding: SignalRecordingBinding
    /**
     * Assigned at the end of onCreateView and used by the recState observer and onViewCreated; it
     * owns the list that both the placeholders and the live waveforms are appended to.
     */
    lateinit var signalAdapter: WaveformAdapter
    
    override fun onCreateView(inflater: LayoutInflater, vg: ViewGroup?, b: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.stream_signal_fragment, vg, false)
        // Scoped to this fragment, while the StreamViewModel on the next line is taken from the
        // activity's store and so is shared at activity scope.
        viewModel = ViewModelProvider(this, viewModelFactory)[RecordingViewModel::class.java]
        activityViewModel = ViewModelProvider(requireActivity(), viewModelFactory)[StreamViewModel::class.java]
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        
        viewModel.errorMessage.observe(viewLifecycleOwner) { activityViewModel.errorMessage.value = it }
        viewModel.unauthorizedEvent.observe(viewLifecycleOwner) { 
            (activity as? BaseSessionActivity)?.logInAgain()
        }
        
        appConfig.registerListener(storage)
        
        activityViewModel.connectionState.observe(viewLifecycleOwner) { viewModel.connectionEvent.value = it }
        // Every StartRec and Recording state plus UploadingData counts as active: the adapter
        // animates, the buttons show and the save button blinks. Any other state turns all three
        // off.
        activityViewModel.recState.observe(viewLifecycleOwner) { state ->
            viewModel.recordingState.set(state)
            when (state) {
                StreamViewModel.RecState.StartRecHeart, StreamViewModel.RecState.StartRecLung,
                StreamViewModel.RecState.StartRecBowel, StreamViewModel.RecState.RecordingHeart,
                StreamViewModel.RecState.RecordingLung, StreamViewModel.RecState.RecordingBowel, StreamViewModel.RecState.UploadingData -> {
                    signalAdapter.animated = true
                    binding.buttonLayout.visibility = View.VISIBLE
                    binding.saveButton.animation = AnimationUtils.loadAnimation(activity, R.anim.recording_blink)
                }
                else -> {
                    signalAdapter.animated = false
                    binding.buttonLayout.visibility = View.GONE
                    binding.saveButton.clearAnimation()
                }
            }
        }
        // Idle shows the signal, Connecting shows the controls instead, and every other state
        // hides both.
        viewModel.connectionEvent.observe(viewLifecycleOwner) { state ->
            when (state) {
                StreamViewModel.ConnectionState.Idle -> {
                    binding.signalContainer.visibility = View.VISIBLE
                    binding.controlLayout.visibility = View.GONE
                }
                StreamViewModel.ConnectionState.Connecting -> {
                    binding.signalContainer.visibility = View.GONE
                    binding.controlLayout.visibility = View.VISIBLE
                }
                else -> {
                    binding.signalContainer.visibility = View.GONE
                    binding.controlLayout.visibility = View.GONE
                }
            }
        }
        // Acts only once a clip detector exists, which is created in onResume when the first audio
        // pair supplies a sample rate.
        viewModel.recordingReadyEvent.observe(viewLifecycleOwner) {
            viewModel.clipDetector?.let {
                activityViewModel.sampleCount = viewModel.sampleRate
                // copyOf gives the activity model its own array, so later changes to
                // pendingSamples do not alter the buffer being uploaded.
                val array = it.pendingSamples.copyOf()
                activityViewModel.audioBuffer = array
                activityViewModel.recordingActive = it.playStatus
                // The buffer, rate and play status are assigned before recState changes to
                // UploadingData, so they are already set when that state is delivered.
                activityViewModel.recState.value = StreamViewModel.RecState.UploadingData
                activityViewModel.flagEvent.value = true
            }
        }
        viewModel.progressEvent.observe(viewLifecycleOwner) { default ->
            activityViewModel.recCountEvent.value = default
        }
        
        binding.cancelButton.setOnClickListener { activityViewModel.connectedEvent.value = true }
        binding.startButton.setOnClickListener { 
            activityViewModel.statusMessage.value = ""
        }
        binding.stopButton.setOnClickListener {
             val modal = EndStreamDialog()
             modal.show(childFragmentManager, StreamActivity::class.java.name + EndStreamDialog::class.java.name)
        }
        
        val code = loginState.sessionId
        // Splits the session id after its third character for display, e.g. "482913" becomes "482
        // 913"; ids of three characters or fewer are shown unchanged.
        binding.timeView.text = if (code.length > 3) "${code.substring(0, 3)} ${code.substring(3, code.length)}" else code
        
        binding.iconView.setOnClickListener {
            val bottomSheetDialog = BottomSheetDialog(requireContext())
            bottomSheetDialog.setContentView(R.layout.dialog_zoom_settings)
            val currentZoom = sessionData.currentZoom()
            val slider = bottomSheetDialog.findViewById<Slider>(R.id.zoom_sl)!!
            // The stored zoom is applied only when it is a multiple of 10 from 0 to 100. For
            // example, 30 is set, but 35 or 110 leave the slider unchanged.
            if (currentZoom >= 0 && currentZoom <= 100 && currentZoom % 10 == 0f) {
                slider.value = currentZoom
            }
            // Each slider change is sent straight to the device as gain; the stored zoom is not
            // written here.
            slider.addOnChangeListener { _, value, _ ->
                solveZaDevice.setGain(value)
            }
            bottomSheetDialog.show()
        }
        
        viewModel.waveformEvent.subscribe()
        signalAdapter = WaveformAdapter(context)
        return binding.root
    }

    override fun onDestroyView() {
        // Clearing here keeps the composite usable if the view is recreated; onStop also clears it
        // so onResume can add again.
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * Releases appConfig and drops the subscriptions that onResume added; onResume initializes
     * appConfig and subscribes again.
     */
    override fun onStop() {
        appConfig.release(context)
        disposables.clear()
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        // Observed on the main thread because the handler sets LiveData values directly. Only a
        // "disconnected" message acts, reporting the lost connection as both error and status;
        // every other event is ignored.
        disposables.add(storage.subject
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { event ->
               when (event) {
                   is DeviceEvents.Message -> 
                        when (event.text) {
                            "mButtonDown: false" -> { }
                            "disconnected" -> {
                                activityViewModel.errorMessage.value = getString(R.string.toast_bt_connection_lost)
                                activityViewModel.statusMessage.value = getString(R.string.toast_bt_connection_lost)
                            }
                        }
                   is SlotIndex -> { }
                   else -> {}
               }
            }
        )
        
        // Audio pairs are handled on the computation scheduler, so a pipe write that blocks does
        // not stall the main thread.
        disposables.add(activityViewModel.audioSubject
            .observeOn(Schedulers.computation())
            .subscribe { 
                // A sample rate of 0 means the pipeline is not built yet. The first pair with a
                // positive first value supplies the rate, and that pair's samples are not written
                // to the pipe.
                if (viewModel.sampleRate == 0) {
                    it?.let { pair ->
                        if ((pair.first != null) && (pair.first!! > 0)) {
                            viewModel.sampleRate = pair.first!!
                            viewModel.run {
                                clipDetector = ClipDetector(viewModel.sampleRate, device.status)
                                // The pipe buffer holds ten times the sample rate in bytes, e.g.
                                // 40000 bytes at a rate of 4000. A write blocks while the buffer
                                // is full, until the reader drains it.
                                pipedInput = PipedInputStream(viewModel.sampleRate * 10)
                                try {
                                    pipedOutput = PipedOutputStream(pipedInput)
                                } catch (e: Exception) {
                                    Timber.e("StreamSignalFragment initSetting${e.message}")
                                }
                                // Launched in viewModelScope, so recordLoop keeps running past
                                // this fragment's view and stops only when the view model is
                                // cleared.
                                viewModel.viewModelScope.launch {
                                    recordLoop()
                                }
                            }
                        }
                    }
                } else {
                    it?.let { pair ->
                        val samples = pair.second
                        if (samples != null) {
                            try {
                                // Write errors, such as a pipe whose reading side has ended, are
                                // only logged, so the subscription keeps receiving later chunks
                                // instead of terminating.
                                viewModel.pipedOutput?.write(samples)
                            } catch (e: Exception) {
                                Timber.e("StreamSignalFragment addAudioSample${e.message}")
                            }
                        }
                    }
                }
            }
        )
        
        // Each rendered waveform is appended at the end and the list scrolls to it, so the newest
        // waveform stays in view.
        disposables.add(viewModel.waveformEvent
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                it?.let { wf ->
                    signalAdapter.waveforms.add(wf)
                    signalAdapter.notifyItemInserted(signalAdapter.itemCount - 1)
                    binding.signalView.smoothScrollToPosition(signalAdapter.itemCount - 1)
                }
            }
        )
        
        appConfig.initialize(context)
        viewModel.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.signalView.setHasFixedSize(true)
        binding.signalView.adapter = signalAdapter
        // Posting to the decor view defers sizing until after layout, when the list's width and
        // height have been measured.
        activity?.window?.decorView?.post {
            // The width is divided by 40 with integer division, e.g. a 1080-pixel list gives 27
            // visible waveforms. That count goes to both the layout manager and the adapter's
            // waveWidth.
            val samplesPerWaveform = floor(40.0).toInt()
            val viewWidth = binding.signalView.width
            val viewHeight = binding.signalView.height
            viewModel.viewHeight = viewHeight
            val visibleWaveformsCount = viewWidth / samplesPerWaveform
            binding.signalView.layoutManager = SignalLayoutManager(context, LinearLayoutManager.HORIZONTAL, false, visibleWaveformsCount)
            signalAdapter.waveHeight = viewHeight
            signalAdapter.waveWidth = visibleWaveformsCount
            
            lifecycleScope.launch {
                 // The placeholders are built on the Default dispatcher. The code after
                 // withContext runs back on the main thread, where notifyDataSetChanged is called.
                 withContext(Dispatchers.Default) {
                     // Pre-fill the adapter with flat placeholder waveforms at mid-height
                     val baseline = viewHeight / 2f
                     val list = ArrayList<Float>()
                     for (i in 0 until 10) list.add(baseline)
                     
                     val wf = WaveformData()
                     wf.samples = list
                     wf.baseline = baseline
                     wf.alarmLevel = 0f
                     // The same WaveformData instance is appended 41 times, each a flat line of 10
                     // samples at half the view height, e.g. 200 for a 400-pixel list.
                     for (i in 1..41) {
                         signalAdapter.waveforms.add(wf)
                     }
                 }
                 // isReady becomes true only once the placeholders are in the list, and refresh
                 // runs again after that change.
                 viewModel.isReady = true
                 signalAdapter.notifyDataSetChanged()
                 viewModel.refresh()
            }
        }
    }
}
