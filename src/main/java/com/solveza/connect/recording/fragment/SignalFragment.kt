/*
 * Runs a live recording screen: waveform pieces from SignalViewModel are added to a horizontally
 * scrolling RecyclerView, and results, errors and notes go to the activity-scoped
 * AuscultationSessionViewModel. onCreateView sets up the LiveData observers and click listeners.
 * onViewCreated attaches the adapter and posts setupSignalLayout, which sizes the waves from the
 * measured view and fills the list with flat waves before fetching starts. onResume subscribes to
 * device and draw events and starts fetching; onPause stops recording, releases appConfig and
 * clears those subscriptions, so each resume holds one set of them.
 */
package com.solveza.connect.recording.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RecordingBinding
import app.data.waveform.WaveformBuffer
import app.data.waveform.WaveformData
import app.stethoscope.signal.ClipDetector
import app.device.events.DeviceEvents
import app.recording.upload.AuscultationSessionViewModel
import app.recording.model.SlotIndex
import app.recording.viewmodel.SignalViewModel
import app.session.base.BaseSessionActivity
import app.session.base.BaseSessionFragment
import app.ui.waveform.WaveformAdapter
import com.solveza.connect.R
import com.solveza.connect.common.view.SignalLayoutManager
import com.solveza.connect.data.enums.recording.StethoscopeType
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.slider.Slider
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import timber.log.Timber
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SignalFragment: BaseSessionFragment() {
	lateinit var viewModel: SignalViewModel
	lateinit var activityViewModel: AuscultationSessionViewModel
	lateinit var binding: RecordingBinding
	lateinit var signalAdapter: WaveformAdapter
	/**
	 * Holds only the Rx subscriptions made in onResume; clearing it in onPause keeps a second
	 * resume from doubling the event handlers.
	 */
	private val disposables = CompositeDisposable()

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		binding = DataBindingUtil.inflate(inflater, R.layout.rec_fragment_signal, container, false)
		viewModel = ViewModelProvider(this, viewModelFactory)[SignalViewModel::class.java]
		activityViewModel =
				ViewModelProvider(requireActivity(), viewModelFactory)[AuscultationSessionViewModel::class.java]
		binding.viewModel = viewModel
		binding.lifecycleOwner = this.viewLifecycleOwner
		val navController = Navigation.findNavController(requireActivity(), R.id.rec_nav_fragment)
		// isRecording has two observers: this one drives the blinking action bar, and the one
		// below passes the same flag to the adapter.
		viewModel.isRecording.observe(viewLifecycleOwner) { setBlinkVisible(it) }
		binding.chipGroup.setOnCheckedChangeListener { group, _ ->
			updateChipClickable(group)
		}
		binding.chipSecond.setOnClickListener { onPlayClicked(it) }
		binding.chipThird.setOnClickListener { onPauseClicked(it) }
		binding.chipFirst.setOnClickListener { onStopClicked(it) }
		viewModel.recordingExcluded.observe(viewLifecycleOwner) { navigateToKeepRec(navController, it) }
		viewModel.isRecording.observe(viewLifecycleOwner) { setAdapterFlag(it) }
		viewModel.recordingFinished.observe(viewLifecycleOwner) { navigateToLocation(navController, it) }
		viewModel.recordingResult.observe(viewLifecycleOwner) { postLocation(it) }
		binding.imageBadge.setOnClickListener { showZoomSettings(it) }
		binding.imageView.setOnClickListener { toggleVolume(it) }
		viewModel.patientAgeUnknown.observe(viewLifecycleOwner) { applyDisplayMode(it) }
		viewModel.errorMessage.observe(viewLifecycleOwner) { showStatusMessage(it) }
		viewModel.unauthorizedEvent.observe(viewLifecycleOwner) { onRecordingStateChanged(it) }
		// Paired with appConfig.initialize in onResume and appConfig.release in onPause.
		appConfig.registerListener(storage)
		signalAdapter = WaveformAdapter(context)
		geteMurmurDevice().connectionState.observe(viewLifecycleOwner) { onConnectionChanged(it) }
		// A littmann stethoscope hides the volume button, makes it unclickable and keeps output
		// muted. Any other type restores the mute state from sessionData.isBiometricEnabled().
		if (sessionData.getCurrentUser().stethoscope == StethoscopeType.littmann) {
			binding.imageView.visibility = View.INVISIBLE
			binding.imageView.isClickable = false
			viewModel.outputMuted.set(true)
		} else {
			setVolumeMuted(sessionData.isBiometricEnabled())
		}
		return binding.root
	}

	/**
	 * Update volume indicator state.
	 * @param mute Turn off the volume indicator.
	 */
	private fun setVolumeMuted(mute:Boolean){
		if (mute) {
			viewModel.outputMuted.set(true)
			binding.imageView.setImageDrawable(ContextCompat.getDrawable(requireContext(),
					R.drawable.ic_volume_off))
		} else {
			viewModel.outputMuted.set(false)
			binding.imageView.setImageDrawable(ContextCompat.getDrawable(requireContext(),
					R.drawable.ic_volume_up))
		}
		// The mute flag is also written through sessionData.setDarkMode, so the stored value
		// follows each toggle.
		sessionData.setDarkMode(mute)
	}

	/**
	 * Makes every chip clickable, then disables the checked one so it can't be selected again. If
	 * no chip is checked, findViewById returns null and no chip changes.
	 */
	private fun updateChipClickable(group: ChipGroup){
		val selectedId = group.checkedChipId
		val selectedChild = group.findViewById<Chip>(selectedId)
		selectedChild?.let {
			for (index in 0 until group.childCount) {
				group.getChildAt(index).isClickable = true
			}
			it.isClickable = false
		}
	}

	private fun setBlinkVisible(blink: Boolean) {
		if (blink) {
			binding.layoutActions.visibility = View.VISIBLE
			binding.buttonClose.animation = AnimationUtils.loadAnimation(activity, R.anim.recording_blink)
		} else {
			binding.layoutActions.visibility = View.GONE
			binding.buttonClose.clearAnimation()
		}
	}

	override fun onPause() {
		// Recording is stopped before the subscriptions are cleared, so no device event can
		// restart it during the pause.
		viewModel.stopRecording()
		appConfig.release(context)
		disposables.clear()
		super.onPause()
	}

	override fun onResume() {
		super.onResume()
		// Device events are subscribed on the io scheduler and handled on the main thread, because
		// the handler touches LiveData values and UI strings.
		disposables.add(storage.subject.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(
						{ handleBluetoothEvent(it) }
				))
		disposables.add(
				viewModel.drawEvents.observeOn(AndroidSchedulers.mainThread())
						.subscribe(
								{ onSoundDrawn(it) }
						)
		)
		appConfig.initialize(context)
		viewModel.startSignalFetching()
	}

	private fun handleBluetoothEvent(event: Any) {
			when (event) {
				is DeviceEvents.Message -> {
					val text = event.text
					// Only this exact text toggles recording: it stops if isRecording is true and
					// starts otherwise, including when the value is still null.
					if (text != null && text == "mButtonDown: false") {
						if (viewModel.isRecording.value == true) {
							viewModel.stopRecording()
						} else {
							viewModel.startRecording()
						}
					} else {
						val message = event.text
						if (message != null && message == "disconnected") {
							activityViewModel.errorMessage.postValue(
									getString(R.string.toast_bt_connection_lost))
							// After the connection-lost message, the activity is moved to index 0.
							activityViewModel.selectIndex(0)
						}
					}
				}
				is SlotIndex -> if (event.index == 1 && viewModel.isRecording.value == true) {
					viewModel.stopRecording()
					activityViewModel.errorMessage.postValue(
							getString(R.string.toast_end_the_call_to_start_recording))
				}
				else -> {}
			}
	}

	private fun onSoundDrawn(data: WaveformData?) {
		data?.let {
			signalAdapter.waveforms.add(it)
			// New waveforms always go at the end; the list scrolls to the last item so the newest
			// piece stays in view.
			signalAdapter.notifyItemInserted(signalAdapter.itemCount - 1)
			binding.signalView.smoothScrollToPosition(signalAdapter.itemCount - 1)
			// sampleCount goes 0, 1, 2, 3 and is reset at 3, so minValue and maxValue are posted
			// on every fourth waveform, from that waveform's errorLevel and alarmLevel.
			if (viewModel.sampleCount < 3) {
				viewModel.sampleCount++
			} else {
				viewModel.minValue.postValue(it.errorLevel)
				viewModel.maxValue.postValue(it.alarmLevel)
				viewModel.sampleCount = 0
			}
			if (viewModel.isRecording.value == true) {
				// While recording, qualityPercent only rises: a waveform with resolution 40
				// replaces 30 but not 55. A null qualityPercent is never set here.
				if (viewModel.qualityPercent.value != null && viewModel.qualityPercent.value!! < it.resolution) {
					viewModel.qualityPercent.postValue(it.resolution)
					Timber.d("Timber" + SignalViewModel::class.java.simpleName
							+ "onDrawn recPercentage" + it.resolution)
				}
			}
		}
	}

	private fun showZoomSettings(view: View) {
		val dialog = BottomSheetDialog(requireContext())
		dialog.setContentView(R.layout.dialog_zoom_settings)
		val sessionSettings = sessionData
		// The slider is preset only for a stored volume from 0 to 100 that is a multiple of 10,
		// such as 30 but not 35; otherwise it keeps its layout default.
		if (sessionSettings.getVolume() >= 0 && sessionSettings.getVolume() <= 100 && sessionSettings.getVolume() % 10 == 0f) {
			(dialog.findViewById<View>(R.id.zoom_sl) as Slider).value = sessionSettings.getVolume()
		}
		val slider = dialog.findViewById<View>(R.id.zoom_sl) as Slider
		slider.addOnChangeListener { changedSlider, value, _ ->
			onZoomChanged(changedSlider, value)
		}
		dialog.show()
	}

	private fun onZoomChanged(slider: Slider, value: Float) {
		// Each slider movement sends the value straight to the device as gain; nothing is saved to
		// sessionData here.
		geteMurmurDevice().setGain(value)
	}

	private fun toggleVolume(view: View) {
		setVolumeMuted(!viewModel.outputMuted.get())
	}

	private fun onConnectionChanged(connected: Boolean) {
		if (!connected) {
			activityViewModel.notes.postValue(getString(R.string.stethoscope_disconnected))
		}
	}

	private fun applyDisplayMode(displayMode: Int?) {
		displayMode?.let {
			activityViewModel.selectIndex(it) }
	}

	private fun showStatusMessage(status: String?) {
		activityViewModel.errorMessage.postValue(status)
	}

	override fun onViewCreated(
			view: View, savedInstanceState: Bundle?
	) {
		super.onViewCreated(view, savedInstanceState)
		binding.signalView.setHasFixedSize(true)
		binding.signalView.adapter = signalAdapter
		// Posting to the decor view delays setup until after layout, so signalView has its
		// measured width and height.
		activity?.window?.decorView?.post { setupSignalLayout() }
	}

	private fun setupSignalLayout() {
		// The wave width is an integer division: a 1080 px wide view with 40 waves gives 27 px per
		// wave, leaving 0 px unused.
		val waves = Math.floor(WAVES_PER_SCREEN).toInt()
		val w = binding.signalView.width
		val h = binding.signalView.height
		// The view height is handed to the view model as windowSize, and to the adapter as the
		// wave height.
		viewModel.windowSize = h
		val waveWidth = w / waves
		binding.signalView.layoutManager =
				SignalLayoutManager(context, RecyclerView.HORIZONTAL,
						false, waveWidth
				)
		signalAdapter.waveHeight = h
		signalAdapter.waveWidth = waveWidth
		lifecycleScope.launch {
			// The placeholder list is built off the main thread. Every one of the 41 entries is
			// the same object, with 10 samples all at half the height.
			withContext(Dispatchers.Default) {
				val half = h / 2f
				val defaultSamples = ArrayList<Float>()
				repeat(10) { defaultSamples.add(half) }
				val defaultWave = WaveformData()
				defaultWave.samples = defaultSamples
				defaultWave.baseline = half
				defaultWave.alarmLevel = 0f
				// fill the screen with flat baseline waves
				repeat(41) { signalAdapter.waveforms.add(defaultWave) }
			}
			// fetching is set and the adapter refreshed back on the main thread, only after the
			// placeholders exist; then fetching starts, as onResume also does.
			viewModel.fetching = true
			signalAdapter.notifyDataSetChanged()
			viewModel.startSignalFetching()
		}
	}

	private fun onPlayClicked(view: View?) {
		viewModel.selectGarnoBex()
	}

	private fun onPauseClicked(view: View?) {
		viewModel.selectLungSound()
	}

	private fun onStopClicked(view: View?) {
		viewModel.selectBowelSound()
	}

	private fun setAdapterFlag(animated: Boolean?) {
		animated?.let { signalAdapter.animated = it }
	}

	/**
	 * Navigates to the location screen and then calls submit on the activity view model, whatever
	 * the value of complete.
	 */
	private fun navigateToLocation(navController: NavController, complete: Boolean) {
			navController.navigate(R.id.action_signalFragment_to_RecLocationFragment_dest, 
					null, 
					null
			)
			activityViewModel.submit()
	}

	private fun postLocation(recLocation: Pair<ClipDetector, ArrayList<WaveformBuffer>>?) {
		 // Sets the value directly rather than posting it, so observers of results see it at once
		 // on the main thread.
		 activityViewModel.results.value = recLocation
	}

	private fun onRecordingStateChanged(res: Boolean) {
		// The re-login request only reaches a BaseSessionActivity host; with any other host, or
		// none, the event is dropped.
		if (activity != null && activity is BaseSessionActivity) {
			(activity as BaseSessionActivity).logInAgain()
		}
	}

	private fun navigateToKeepRec(
			navController: NavController,
			it: Boolean
	) {
			navController.navigate(R.id.action_signalFragment_dest_to_keepRecFragment_dest, 
					null, 
					null)
	}

	/**
	 * Clearing here keeps the container usable for the next view, after onPause has already
	 * cleared its subscriptions.
	 */
	override fun onDestroyView() {
		// Clearing again here also covers subscriptions made after the last onPause, before the
		// view goes away.
		disposables.clear()
		super.onDestroyView()
	}


	companion object {
		private const val WAVES_PER_SCREEN = 40.0
	}
}
