package app.recording.viewmodel

import android.app.Application
import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.solveza.connect.common.base.BaseApplication
import com.solveza.connect.data.enums.recording.SoundFileType
import com.solveza.connect.data.enums.recording.StethoscopeType
import app.audio.capture.SignalSampler
import app.data.model.PatientSession
import app.data.waveform.WaveformBuffer
import app.data.waveform.WaveformData
import app.network.RootCheckStrategy
import app.network2.AuthenticatedApi
import app.prefs.SessionData
import app.prefs.SessionWindow
import app.prefs.UserState
import app.session.base.BaseViewModel
import app.startup.AppStartupHook
import app.stethoscope.signal.ClipDetector
import app.ui.event.SingleLiveEvent
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.joda.time.Days
import org.joda.time.LocalDate
import org.joda.time.Years
import timber.log.Timber
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.floor

class SignalViewModel(

    application: Application,
    private val userMode: UserState,
    private val device: SignalSampler,
    private val devicePreferences: SessionData,
    private val patientSession: PatientSession,
    private val stopRecReceiver: AppStartupHook,
    repository: AuthenticatedApi,
    private val updatedDate: SessionWindow,
    private val checkInternetConnection: RootCheckStrategy,


    ) : BaseViewModel(application) {

    val drawEvents: PublishSubject<WaveformData> = PublishSubject.create()

    /**
     * Indicates whether the audio output is muted.
     */
    val outputMuted = AtomicBoolean(false)

    /**
     * Indicates whether the audio output has started.
     */
    private val outputStarted = AtomicBoolean(false)

    /**
     * Provides a live data event that notifies observers when the recording is finished.
     */
    val recordingFinished = SingleLiveEvent<Boolean>()

    /**
     * Provides access to the live data indicating whether the audio recording is currently in
     * progress.
     */
    @JvmField val isRecording = MutableLiveData(false)

    /**
     * Indicates whether the audio capturing is currently in progress.
     */
    private val isCapturing = AtomicBoolean(false)

    /**
     * Provides access to the live data representing the quality of the recording, expressed as a
     * percentage value.
     */
    @JvmField val qualityPercent = MutableLiveData<Int>()

    /**
     * A live data representing the quality percentage of the audio recording in a formatted string
     * format. The [qualityPercentText] property provides a value mapped from the
     * [qualityPercent] live data object. The observers of this property will be notified when the
     * value of this live data is changed.
     */
    @JvmField val qualityPercentText: LiveData<String> =
        qualityPercent.map(::formatQualityPercent)

    /**
     * A mutable live data object representing the number of the audio recording. The
     * [patientNumber] property provides access to the mutable live data object and its value.
     * The observers of this live data will be notified when the value of this live data is changed.
     */
    val patientNumber = MutableLiveData<Int>()

    /**
     * A live data representing the formatted number of the audio recording. The
     * [patientNumberText] property provides a formatted string value which combined
     * `#` symbol as a prefix to the `patientNumber`. The formatted number is obtained by
     * mapping the `patientNumber` mutable live data object using the `::formatPatientNumber`
     * function. The observers of this live data will be notified when the value of the
     * [patientNumber] live data object is changed.
     */
    @JvmField val patientNumberText: LiveData<String> =
        patientNumber.map(::formatPatientNumber)

    /**
     * A mutable live data object representing the type of sound of the audio recording.
     * The [soundType] property provides access to the mutable live data object and its value.
     * The `observers` of this live data will be notified when the value of this live data is
     * changed. This property allows modifying the sound type value associated with the audio recording.
     * With this property, you can update the sound type either by setting a new value directly
     * or by using the `MutableLiveData.setValue` or `MutableLiveData.postValue` methods.
     */
    @JvmField val soundType = MutableLiveData<SoundFileType>()

    /**
     * Provides a single live data event that is emitted when the patient's age is not known at
     * the end of a recording.
     */
    val patientAgeUnknown = SingleLiveEvent<Int>()
    @JvmField val finishFragment = patientAgeUnknown

    /**
     * Provides access to the live data event representing whether a recording is excluded or not.
     * The [recordingExcluded] property returns a single live data event that contains
     * a boolean value indicating whether the recording is excluded or not.
     */
    val recordingExcluded = SingleLiveEvent<Boolean>()

    /**
     * Provides a mutable live data object representing the name of a patient. The [patientName]
     * property gives access to the mutable live data object and its value. The observers of this
     * live data will be notified when the value of this live data is changed. This property allows
     * modifying the patient's name. With this property, you can update the patient name either by
     * setting a new value directly or by using the [MutableLiveData.setValue] or
     * [MutableLiveData.postValue] methods.
     */
    @JvmField val patientName = MutableLiveData("")

    /**
     * Provides a mutable live data object representing the minimum value of a range. The
     * [minValue] property gives access to the mutable live data object and its value.
     * The observers of this live data will be notified when the value of this live data is
     * changed.
     */
    val minValue = MutableLiveData<Float>()
    @JvmField val statusAlpha = minValue

    /**
     * Represents a live data object holding the maximum value of a float-based range.
     *
     * The [maxValue] property provides access to the live data object and its value.
     * The observers of this property will be notified when the value is changed.
     */
    @JvmField val maxValue = MutableLiveData<Float>()

    /**
     * Provides a mutable live data object representing the result of a signal recording. The
     * [recordingResult] property gives access to the mutable live data object and its value.
     * The observers of this live data will be notified when the value of this live data is
     * changed. This property allows modifying the result of the signal recording. With this
     * property, you can update the result either by setting a new value directly or by using the
     * [MutableLiveData.setValue] or [MutableLiveData.postValue] methods.
     */
    val recordingResult = MutableLiveData<Pair<ClipDetector, ArrayList<WaveformBuffer>>?>()

    /**
     * Whether signal fetching may be started by [startSignalFetching].
     */
    var fetching = false

    /**
     * Size of the drawing window; half of it is used as the baseline offset.
     */
    var windowSize = 0

    /**
     * Represents a job to fetch signal data from the device.
     */
    private var fetchJob: Job? = null

    var sampleCount = 0

    /**
     * A reference to the signal being recording and interpreted by the viewmodel.
     */
    private var signalRecord: ClipDetector? = null

    /**
     * A buffer that stores the processed signal collected from the connected device.
     */
    private var soundBuffer = ArrayList<WaveformBuffer>()

    /**
     * This companion object contains static methods to perform specific operations that do not
     * require an instance of the class.
     */
    companion object {

        /**
         * Handles a change in recording state.
         *
         * @param mediator A MediatorLiveData object for managing the synchronization of multiple
         * LiveData objects.
         * @param viewModel The [SignalViewModel] instance associated with the recording.
         * @param recording A boolean indicating whether the recording is in progress.
         */
        private fun onRecordingToggled(
            mediator: MediatorLiveData<Boolean>,
            viewModel: SignalViewModel,
            recording: Boolean
        ) {
            // This runs for both true and false. Each toggle replaces signalRecord and soundBuffer
            // with new objects instead of clearing them. A recordingResult posted earlier still
            // holds the previous record and list, so that result is left unchanged.
            mediator.value = recording
            viewModel.createSignalRecord()
            viewModel.soundBuffer = arrayListOf()
            // Capturing follows the recording flag. The fetch loop only scores and stores chunks
            // while this is true.
            viewModel.isCapturing.set(recording)
        }

        /**
         * Formats a quality percentage value.
         *
         * @param percent The quality percentage as cast to an integer.
         * @return A formatted string representing the quality percentage (range 0-100).
         * If the input value is outside this range, an empty string is returned.
         */
        private fun formatQualityPercent(percent: Int?): String {
            // A null percent throws here. Values from 0 to 100 format with the US locale, for
            // example "42 %". Values outside that range show as an empty string.
            return if (percent!! in 0..100) String.format(Locale.US, "%d %%", percent) else ""
        }

        /**
         * Formats a patient number as a string.
         *
         * @param number A nullable `Int` representing the patient number to format.
         * @return A `String` representation of the patient number, prefixed with `#`.
         * A negative number gives `#0`.
         */
        private fun formatPatientNumber(number: Int?): String {
            // A null number throws here. Negative numbers display as "#0".
            return if (number!! >= 0) "#$number" else "#0"
        }
    }


    /**
     * Called when an instance of this class is created.
     */
    init {
        // The observer must exist before the state is initialised, so that the first isRecording
        // value already resets the record and buffer.
        creatRecordingObserver()
        initViewModelStateFromResource()
    }

    /**
     * Creating an observer on the [isRecording] value
     */
    private fun creatRecordingObserver() {
        val mediator = MediatorLiveData<Boolean>()
        mediator.addSource(isRecording) { recStatus ->
            onRecordingToggled(mediator, this, recStatus)
        }
        // MediatorLiveData only forwards changes from its sources while it has an active observer.
        // This empty forever-observer keeps the isRecording source live, so onRecordingToggled
        // runs on every change. Without it the record and buffer would never be reset.
        mediator.observeForever { }
    }

    /**
     * Initialize viewModel from resource
     */
    private fun initViewModelStateFromResource() {
        // The patient name is only filled in online. A blank full name falls back to the
        // unassigned-patient text.
        if (!userMode.isOffline()) {

            val unassignedPatient =
                getApplication<BaseApplication>().getString(com.solveza.connect.R.string.rec_Unassigned_patient)
            patientName.value =
                if (patientSession.fullName.isNotEmpty()) patientSession.fullName else unassignedPatient
        }

        minValue.value = 0.0f
        maxValue.value = 0.0f
        qualityPercent.value = 0
        createSignalRecord()
        recordingResult.value = null
        // The next recording number is one past the number of recordings already in the
        // collection. For example, 3 existing recordings give #4.
        patientNumber.value = patientSession.recordingCollection.recordingCount + 1
        // The saved nickname picks the initial sound type; anything unrecognised falls back to
        // heart sound. isRecording starts as false, so the selection always applies here.
        if (devicePreferences.getSoundMode() == SoundFileType.lungSound.name) selectLungSound()
        else if (devicePreferences.getSoundMode() == SoundFileType.bowelSound.name) selectBowelSound()
        else selectGarnoBex()
    }

    /**
     * Sets the sound type to `bowel sound` if the device is not currently recording.
     *
     * This function updates the live data object for the sound type and the current recording
     * collection to `bowelSound`, and saves the preference to the device.
     */
    fun selectBowelSound() {
        // The type cannot change during a recording. A null isRecording also blocks the change.
        if (isRecording.value == false) {
            // The LiveData is posted and applied later, while the collection's current type and
            // the preference are updated right away.
            soundType.postValue(SoundFileType.bowelSound)
            patientSession.recordingCollection.currentRecording.setSoundFileType(SoundFileType.bowelSound)
            devicePreferences.setSoundMode(SoundFileType.bowelSound.name)
        }
    }

    /**
     * Sets the sound type to `heart sound` if the device is not currently recording.
     *
     * This function updates the live data object for the sound type and the current recording
     * collection to `garnoBex`, and saves the preference to the device.
     */
    fun selectGarnoBex() {
        if (isRecording.value == false) {
            soundType.postValue(SoundFileType.garnoBex)
            patientSession.recordingCollection.currentRecording.setSoundFileType(SoundFileType.garnoBex)
            devicePreferences.setSoundMode(SoundFileType.garnoBex.name)
        }
    }

    /**
     * Selects the type of sound as `lung sound` and updates the associated values if not recording.
     */
    fun selectLungSound() {
        if (isRecording.value == false) {
            soundType.postValue(SoundFileType.lungSound)
            patientSession.recordingCollection.currentRecording.setSoundFileType(SoundFileType.lungSound)
            devicePreferences.setSoundMode(SoundFileType.lungSound.name)
        }
    }

    /**
     * Creates a new signal record using the current channel count and device status.
     */
    fun createSignalRecord() {
        signalRecord =
            ClipDetector(device.getChannelCount(getApplication()), device.getStatus())
    }

    /**
     * Starts the recording process.
     *
     * This function performs several checks before starting the recording. It checks if no call
     * is going on and if the internet connection is available for online
     * recording. If both conditions are met, it posts the recording status to `true` and clears
     * the recording result.
     *
     * Otherwise it shows a toast message and does not start the recording.
     *
     * This function shows a toast if the call is going on.
     * This function shows a toast if the internet connection is not available and it's online mode.
     *
     * @see [stopRecording]
     */
    fun startRecording() {
        // Recording is refused while the startup hook reports it is not ready. The internet check
        // is made only after this and only in online mode.
        val sessionBusy = !stopRecReceiver.isReady(getApplication())
        if (sessionBusy) {
            val message =
                getApplication<BaseApplication>().getString(com.solveza.connect.R.string.toast_end_the_call_to_start_recording)
            errorMessage.postValue(message)
        } else {
            val noInternetConnection = !userMode.isOffline() && !checkInternetConnection.isRooted(getApplication())
            if (noInternetConnection) {
                val message =
                    getApplication<BaseApplication>().getString(com.solveza.connect.R.string.toast_no_internet_connection)
                errorMessage.postValue(message)
            } else {
                // Setting isRecording to true resets the record and buffer through the mediator.
                // The previous result is then cleared.
                isRecording.postValue(true)
                recordingResult.postValue(null)
            }
        }
    }

    /// SIGNAL FETCHING & PROCESSING


    /**
     * Starts the process of fetching and processing signals from the connected device.
     *
     * This method starts a coroutine job that fetches signals from the connected
     * device and sends them to the signal viewer. It also rates the quality of
     * the captured signal and finishes the recording when it is complete.
     */
    fun startSignalFetching() {
        // The loop starts only when fetching is allowed and no fetch job is still active. This
        // keeps two loops from reading the same sampler at once.
        if (fetching && (fetchJob == null || !(fetchJob?.isActive)!!)) {
            // A non-positive windowSize starts nothing. The drawing baseline is windowSize / 2;
            // for example, 800 gives an offset of 400.
            if (windowSize > 0) {
                fetchJob = viewModelScope.launch(Dispatchers.Default) {
                    val channelCount = device.getChannelCount(getApplication())
                    val filters = device.createLowPassFilter(channelCount)
                    // cancel() only marks the job as cancelled. The while condition then fails on
                    // isActive, and the stopOutput/release calls after the loop still run.
                    if (!device.sampler.startCapture(getApplication())) {
                        cancel()
                    }
                    val attenuate =
                        devicePreferences.getCurrentUser().stethoscope != StethoscopeType.littmann
                    val offset = windowSize / 2
                    var previousValue = offset.toFloat()
                    var resolutionCount = 1
                    // The loop also ends as soon as the device reports that it is not connected.
                    while (isActive && device.isConnected() == true) {
                        val buffer = WaveformBuffer()
                        try {
                            buffer.rawSamples = device.sampler.readSamples()
                        } catch (even: Exception) {

                            Timber.d("$even")
                            // A read failure ends the loop. The break leaves immediately, and the
                            // sampler is still stopped and released below.
                            cancel()
                            break
                        }

                        if (attenuate) {
                            if (!outputMuted.get()) {
                                // Output is started once, on the first unmuted chunk that is
                                // played back. While outputMuted is set, chunks are not written to
                                // the output at all.
                                if (!outputStarted.get()) {
                                    outputStarted.set(true)
                                    device.sampler.onPause()
                                }
                                // A new array goes to the output, so writeOutput cannot change the
                                // rawSamples that are filtered and scored next.
                                val array = buffer.rawSamples.copyOf()
                                device.sampler.onSamples(array)
                            }
                        }

                        buffer.values = filters.filter(buffer.rawSamples)

                        val isGarnoBex = (soundType.value == SoundFileType.lungSound ||
                                soundType.value?.equals(SoundFileType.bowelSound) == true)

                        val garnoBexConnectedOnline = soundType.value == SoundFileType.garnoBex &&
                                device.getStatus() == 2 &&
                                !userMode.isOffline()

                        // This local copy is taken so the null check applies to one reference.
                        // onRecordingToggled can swap signalRecord from the main thread while the
                        // loop runs.
                        val thresholds = signalRecord

                        if (isCapturing.get() && thresholds != null) {
                            if (garnoBexConnectedOnline) {
                                // The chunk score is scaled by 100 and floored. For example, 0.987
                                // gives a count of 98. Any count of 100 or more forces the
                                // recording to stop.
                                buffer.count =
                                    floor(
                                        thresholds.processChunk(
                                            buffer.rawSamples,
                                            15.0
                                        ) * 100
                                    ).toInt()
                            } else {
                                buffer.count =
                                    floor(
                                        thresholds.accumulateChunk(
                                            buffer.rawSamples,
                                            15.0
                                        ) * 100
                                    ).toInt()
                            }
                            soundBuffer.add(buffer)

                            val forceStop = buffer.count >= 100
                            // This freezes the recording once the pending samples cover at least
                            // 40 at the record's sampleRate. For example, at 4000 per second that
                            // is 160000 samples. A null or empty pending list never freezes.
                            val freezeResult =
                                signalRecord!!.pendingSamples?.let { sample ->
                                    if (sample.isNotEmpty()) {
                                        (sample.size / signalRecord!!.sampleRate) >= 40
                                    } else {
                                        false
                                    }
                                } ?: run {
                                    false
                                }

                            if (forceStop || freezeResult) {
                                // paused is set only when the freeze fires without a forced stop.
                                // The paused flag later marks an online recording as excluded.
                                if (freezeResult && !forceStop) {
                                    signalRecord!!.playStatus = true
                                }
                                // The pair refers to the live soundBuffer list. The next toggle
                                // assigns a new list instead of clearing this one, so the posted
                                // result keeps its chunks.
                                val result = Pair(signalRecord!!, soundBuffer)
                                recordingResult.postValue(result)

                                try {
                                    val audioManager =
                                        getApplication<Application>().getSystemService(Context.AUDIO_SERVICE)
                                            as AudioManager
                                    audioManager.apply {
                                        // The beep plays through the call mode and the
                                        // speakerphone. The mode and speaker are restored right
                                        // after start() is called. Any failure here is ignored,
                                        // and finishing the recording goes on.
                                        mode = AudioManager.MODE_IN_CALL
                                        isSpeakerphoneOn = true
                                        MediaPlayer.create(
                                            getApplication(),
                                            com.solveza.connect.R.raw.beep
                                        ).start()
                                        mode = AudioManager.MODE_NORMAL
                                        isSpeakerphoneOn = false
                                    }
                                } catch (e: Exception) {
                                    // The end-of-recording beep is optional
                                }
                                isRecording.postValue(false)

                                // Capturing stops at once, on this thread. The isRecording change
                                // is posted and reaches the observer later, so further chunks
                                // would otherwise still be scored.
                                isCapturing.set(false)
                                if (!userMode.isOffline()) {
                                    // The age is computed from the date of birth only for an
                                    // existing patient whose birth date is not blank. Otherwise a
                                    // manually set age is used. If neither is available, observers
                                    // are asked for an age.
                                    val hasDateOfBirth = !patientSession.patientCreated &&
                                            patientSession.patient.patientPojo.person?.dateOfBirth?.isNotBlank() == true
                                    if (hasDateOfBirth) {
                                        val localDateOfBirth =
                                            LocalDate(patientSession.dateOfBirth)
                                        val endDate = updatedDate.getToday()
                                        val calculatedPatientAge =
                                            Years.yearsBetween(localDateOfBirth, endDate).years.toFloat()
                                        val calculatedDay =
                                            Days.daysBetween(localDateOfBirth, endDate).days
                                        patientSession.recordingCollection.currentRecording.recording.patientAge =
                                            if (calculatedPatientAge < 1 && calculatedDay > 0)
                                                calculatedPatientAge + calculatedDay / 365f
                                            else
                                                calculatedPatientAge
                                    } else {
                                        if (patientSession.patient.mIsPatientAgeSet)
                                            patientSession.recordingCollection.currentRecording.recording.patientAge =
                                                patientSession.patient.mPatientAge
                                        else
                                            patientAgeUnknown.postValue(0)

                                    }
                                }
                                // Exclusion by the live quality check applies only online and only
                                // to a paused record. Offline recordings always finish normally.
                                val excludedBySilence = !userMode.isOffline() && result.first.playStatus
                                if (excludedBySilence) {
                                    patientSession.recordingCollection.currentRecording.recording.excludedByLiveQualityCheck =
                                        true
                                    recordingExcluded.postValue(true)
                                } else {
                                    recordingFinished.postValue(true)
                                }
                                // This posts isRecording false a second time and also resets the
                                // quality to zero.
                                stopRecording()
                            }
                        } else {
                            // When not capturing, the record's timers are still updated for online
                            // heart sounds. This keeps the clip and noise levels drawn below
                            // current.
                            if (garnoBexConnectedOnline) {
                                signalRecord!!.updateTimers(buffer.rawSamples)
                            }
                        }
                        buffer.minValue = signalRecord!!.timerClip

                        buffer.maxValue = signalRecord!!.timerNoise

                        val drawEvent = WaveformData()
                        drawEvent.baseline = previousValue
                        drawEvent.resolution = buffer.count
                        drawEvent.alarmLevel = buffer.minValue
                        drawEvent.errorLevel = buffer.maxValue
                        // Together with the increment below, resolutionCount cycles through the
                        // values 1 to 10.
                        if (resolutionCount == 10) {
                            resolutionCount = 0
                        }

                        for (value in buffer.values) {
                            drawEvent.samples.add(device.attenuate(offset, value))
                        }

                        // The last drawn sample becomes the baseline of the next chunk, so
                        // consecutive chunks join up. This requires buffer.values to hold at least
                        // one value.
                        previousValue = drawEvent.samples[drawEvent.samples.size - 1]
                        resolutionCount++

                        drawEvents.onNext(drawEvent)
                    }
                    // Output and sampler are released on every exit from the loop: a disconnect, a
                    // cancel or a read failure.
                    device.sampler.onResume()
                    device.sampler.releaseOutput()
                }
            }
        }
    }


    /**
     * Stops the recording process.
     *
     * This method changes the status of the recording and resets the quality percentage to zero.
     *
     */
    fun stopRecording() {
        // Posting false also triggers onRecordingToggled, which replaces the record and buffer for
        // the next recording.
        isRecording.postValue(false)
        qualityPercent.postValue(0)
        Timber.d("Timber${SignalViewModel::class.java.simpleName}stopRecording")
    }
}
