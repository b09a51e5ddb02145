/*
 * Backs the replay screen for the selected recording of the patient session. On creation it copies
 * that recording's metadata into LiveData and starts an analysis. subscribeAnalysis runs on an io
 * thread: it can apply the selected IIR filter set and, at half speed, zero-interleave and
 * convolve the samples. It then loads the samples into the sampler and builds a SignalResult of
 * padded waveform frames and spectrogram blocks through buildAnalysis. The result goes to
 * analysisResult, and playback may start on the main thread one second later. startPlayback and
 * stopPlayback share the sampler, isPlaying and isProcessing, and deleteRecording removes the
 * selected entry and posts -1 to selectedIndex.
 */
package app.replay

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.databinding.BindingAdapters
import com.solveza.connect.R
import com.solveza.connect.common.base.BaseApplication
import com.solveza.connect.data.enums.recording.SoundFileType
import com.solveza.connect.data.pojo.Result_POJO
import com.solveza.connect.replay.ReplayActivity
import app.audio.capture.SignalSampler
import app.stethoscope.signal.LowPassFilter
import app.stethoscope.signal.SignalResult
import app.filter.IirFilterBank
import app.prefs.SessionData
import app.prefs.UserState
import app.data.model.PatientSession
import app.network.RootCheckStrategy
import app.network2.AuthenticatedApi
import app.network2.LoadState
import app.session.base.BaseViewModel
import app.ui.event.SingleLiveEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import retrofit2.Response
import timber.log.Timber
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.ceil

class ReplayViewModel(
        application: Application,
        private val userMode: UserState,
        val patientSession: PatientSession,
        private val solveZaDevice: SignalSampler,
        val repository: AuthenticatedApi,
        val devicePreferences: SessionData,
        private val checkInternetConnection: RootCheckStrategy
) : BaseViewModel(application) {


    // region | COMPANION OBJECT

    companion object {

        /**
         * Formats tenths of a second with one decimal in the US locale, so 11 gives "1.1 sec";
         * null gives an empty string.
         */
        fun formatDuration(duration: Int?): String {
            return duration?.let {
                String.format(Locale.US, "%.1f sec", duration.toFloat() / 10)
            } ?: ""
        }
    }

    // endregion

    // region | PRIVATE PROPERTIES

    var recordingIndex: Int = 0
    /**
     * Number of 16-bit samples in the selected recording, 0 when it has none; set once in init.
     */
    private var sampleCount: Int = 0
    /**
     * Samples per second of the selected recording. startPlayback uses it to turn tenths of a
     * second into a sample offset, and it must be non-zero for the division in init.
     */
    private var samplingFrequency: Int = 0
    private var durationSec: Int = 0
    /**
     * Byte size of the raw samples at two bytes per short; only written to the playback debug log.
     */
    private var totalBytes: Int = 0

    /**
     * Unfiltered samples of the selected recording, the starting point of every filter path. If
     * this is null, the !! reads in subscribeAnalysis throw into its error handler.
     */
    private var originalSamples: ShortArray? = null
    /**
     * Zero-interleaved, convolved copy written only on the half-speed path and handed to the
     * sampler for playback.
     */
    private var filteredSamples: ShortArray? = null

    // endregion

    // region | PUBLIC PROPERTIES

    // **** MUTABLE DATA ****

    // ** GENERAL

    val flagEvent = SingleLiveEvent<Boolean>()
    /**
     * Posts -1 after a delete or when the user closes while nothing is loading, and 0 when init
     * finds no valid selection.
     */
    val selectedIndex = SingleLiveEvent<Int>()
    /**
     * While LOADING, cancelOrClose does not close the screen; ReplayObserver sets ERROR on any
     * failed delete.
     */
    val loadState = MutableLiveData<LoadState>()
    val positionEvent = SingleLiveEvent<Int>()
    /**
     * Plot data from the latest buildAnalysis run, posted from the io thread.
     */
    val analysisResult = MutableLiveData<SignalResult>()

    // ** INFO

    /**
     * The current playback position in 0.1 seconds (i.e. 11 = 1.1 seconds)
     */
    val durationDeciSec = MutableLiveData<Int>()

    /**
     * The primary title of this recording
     */
    val recordingTitle = MutableLiveData<String>()

    /**
     * Patient Name
     */
    val patientName = MutableLiveData<String>()


    // ** FILTERS

    /**
     * Actively selected filter
     */
    val replayMode = MutableLiveData(ReplayActivity.Filter2.raw)

    /**
     * String representation of the time offset in time from the beginning of recording (X.Y s)
     */
    val timeLabel: LiveData<String> = durationDeciSec.map {
        formatDuration(it)
    }

    // ** FLAGS

    val isPlaying = MutableLiveData(false)
    val isSpeedHalved = MutableLiveData(false)
    val isLooping = MutableLiveData(false)
    /**
     * True while subscribeAnalysis is working; startPlayback only starts playback when this reads
     * false.
     */
    val isProcessing = MutableLiveData(false)
    val recordingResult = MutableLiveData<Result_POJO>()
    val soundFileType = MutableLiveData(SoundFileType.notSelected)

    // The names the replay screen's binding reads
    val recordingName: LiveData<String> get() = recordingTitle
    val resultDisplay: LiveData<Result_POJO> get() = recordingResult
    val fileType: LiveData<SoundFileType> get() = soundFileType
    val resultSignal: LiveData<SignalResult> get() = analysisResult
    val onballSpecMode: LiveData<Boolean> get() = isLooping
    val resultText: LiveData<String> get() = timeLabel
    val isFiltered: LiveData<Boolean> get() = isProcessing
    val resultInformativeText: LiveData<String> get() = patientName

    // endregion

    init {

        val collection = patientSession.recordingCollection

        // State is taken from the recording only when selectedIndex points inside a non-empty
        // list; otherwise the screen is sent away with selectedIndex 0.
        if (collection.recordings.isNotEmpty() && collection.recordings.size > collection.selectedIndex) {
            // Looping and half speed start from stored device preferences, and the half-speed
            // value also shapes the first analysis run.
            isLooping.value = devicePreferences.isFirstLaunch()
            isSpeedHalved.value = devicePreferences.isDarkMode()
            replayMode.value = ReplayActivity.Filter2.raw
            durationDeciSec.value = 0
            isPlaying.value = false
            recordingIndex = collection.selectedIndex
            soundFileType.value = collection.recordings[recordingIndex].getSoundFileType()
            recordingResult.value = collection.recordings[recordingIndex].result

            recordingTitle.value = collection.describeRecording(getApplication<BaseApplication>().baseContext, recordingIndex)

            // Offline users get no patient name; a blank name falls back to the unassigned label.
            if (!userMode.isOffline()) {
                var patientName = patientSession.fullName
                if (patientName.isEmpty()) {
                    patientName = getApplication<BaseApplication>().getString(R.string.rec_Unassigned_patient)
                }
                this.patientName.value = patientName
            }

            sampleCount = collection.recordings[recordingIndex].samples?.size ?: 0
            samplingFrequency = collection.recordings[recordingIndex].recording.samplingFrequency
            // Integer division drops the fraction, e.g. 44100 samples at 4000 Hz give 11 seconds;
            // a zero frequency throws ArithmeticException here.
            durationSec = sampleCount / samplingFrequency
            totalBytes = sampleCount * 2
            originalSamples = collection.recordings[recordingIndex].samples

            // Begin analysis
            subscribeAnalysis(isSpeedHalved.value!!, true)
        } else {
            selectedIndex.postValue(0)
        }
    }

    override fun onCleared() {
        // Stops playback, then disposes pending analysis so no later posts or delayed playback
        // start run after the view model is gone.
        stopPlayback()
        disposables.clear()
    }

    fun isLoggedIn() = userMode.isLoggedIn()

    fun cancelOrClose() {
        // While a request is in flight the screen stays open and only a wait message is shown.
        if (loadState.value == LoadState.LOADING) {
            errorMessage.postValue(getApplication<BaseApplication>().getString(R.string.connecting_please_wait))
        } else {
            selectedIndex.postValue(-1)
        }
    }

    // region | ANALYSIS

    private fun buildAnalysis(samples: ShortArray, samplingFrequency: Int, s1Zones: FloatArray, s2Zones: FloatArray): SignalResult {
        // Low-pass filter (garbage high frequency filtering)
        val cutoffFrequency = Math.floor(samplingFrequency / 200.0).toInt()
        // The cutoff is the sampling frequency over 200, floored, e.g. 4000 Hz gives 20; the other
        // arguments are fixed values passed straight to LowPassFilter.
        val filterSettings = LowPassFilter.createLowPass(cutoffFrequency, 3.0f, samplingFrequency, 100f, 200f, 10f)
        val lowPassFilteredSignal = filterSettings.filter(samples)

        val mFrames = ArrayList<Float>()
        // Both extremes start at 0, so maxValue is never negative and minValue never positive,
        // even for a signal of one sign.
        var maxValue = 0f
        var minValue = 0f
        for (value in lowPassFilteredSignal) {
            if (value > maxValue) maxValue = value
            if (value < minValue) minValue = value
        }
        var maxAmplitude = maxValue
        if (abs(minValue) > maxAmplitude) maxAmplitude = abs(minValue)
        val old_min_value = -21299.2f
        val old_max_value = 21298.549f

        // Reduce all samples to range of old_min, old_max and store the result in mFrames
        val reductionFactor = if (maxAmplitude == 0f) 1f else abs(old_min_value) / maxAmplitude
        // reductionFactor maps the larger peak magnitude to 21299.2, e.g. a peak of 10000 gives a
        // factor of 2.12992; a silent signal keeps factor 1 to avoid dividing by zero.
        for (value in lowPassFilteredSignal) {
            // We scale the values by factor
            val scaledValue = value * reductionFactor
            // We clamped values in interval [old_min_value, old_max_value]
            val reducedValue = when {
                value > maxValue -> old_max_value
                value < minValue -> old_min_value
                else -> scaledValue
            }
            mFrames.add(reducedValue)
        }
        // Duration comes from the unfiltered sample count, so frameCountPerDeciSecond is the
        // filtered length spread over tenths of a second, floored. When the filter keeps the
        // length, 4000 Hz gives 400 values per frame.
        val storedDurationSeconds = (samples.size).toFloat() / samplingFrequency
        val storedDurationDeciSeconds = 10 * storedDurationSeconds
        val frameCountPerDeciSecond = Math.floor((mFrames.size / storedDurationDeciSeconds).toDouble()).toInt()
        // The spectrogram is computed from the samples passed in, not from the low-pass output.
        val sampleSchemaResult = BindingAdapters.toSignal(samples, samplingFrequency, 2)
        val spec = BindingAdapters.toMatrix(sampleSchemaResult.samples, sampleSchemaResult.count)
        var matrix = Array(0) { DoubleArray(0) }
        // Only the first four fifths of the spectrogram rows are kept, e.g. 100 rows become 80,
        // each with all columns. An empty spectrogram leaves matrix empty, and the matrix[0] reads
        // below then throw into the subscription's error handler.
        if (spec.isNotEmpty() && spec[0].isNotEmpty()) {
            val recordingIndex = (spec.size * 4 / 5.0).toInt()
            matrix = Array(recordingIndex) { DoubleArray(spec[0].size) }
            for (i in matrix.indices) {
                for (j in matrix[0].indices) {
                    matrix[i][j] = spec[i][j]
                }
            }
        }

        // rawFrames holds one array per tenth of a second of waveform, framed by 1.5 seconds of
        // zeros on both sides. deciSecIndex counts every entry so the total can be matched with
        // the frame groups later.
        val rawFrames = ArrayList<FloatArray>()
        val zero = FloatArray(frameCountPerDeciSecond)
        zero.fill(0f)
        var deciSecIndex = 0
        // This gives 15 tenths of padding; the same zero array is added each time, so those
        // entries share one instance.
        val ringBufferDeciSec = (10 * 1.5f).toInt()
        while (deciSecIndex < ringBufferDeciSec) {
            deciSecIndex++
            rawFrames.add(zero)
        }

        // now feed in one deciSecond at a time
        var oneSecondOfReadings = FloatArray(frameCountPerDeciSecond)
        oneSecondOfReadings.fill(0f)
        var readingIndex = 0
        // Each completed frame starts a fresh array. A partial last frame keeps zeros after its
        // data, e.g. 1010 values at 400 per frame give two full frames and one holding 210 values.
        for (i in mFrames.indices) {
            oneSecondOfReadings[readingIndex] = mFrames[i]
            readingIndex++
            // end of the deciSec time slot - assemble "frame" and transfer to matrix
            if (readingIndex == frameCountPerDeciSecond) {
                rawFrames.add(oneSecondOfReadings)
                readingIndex = 0
                deciSecIndex++
                oneSecondOfReadings = FloatArray(frameCountPerDeciSecond)
                oneSecondOfReadings.fill(0f)
            }
        }
        if (readingIndex != 0) {
            // the for loop has ended, but the frame still has values.
            rawFrames.add(oneSecondOfReadings)
            deciSecIndex++
        }

        // Trailing silence for padding
        val silence = FloatArray(frameCountPerDeciSecond)
        silence.fill(0f)
        // One silence array is shared by all trailing entries and by any extra padding added at
        // the end.
        for (i in 0 until ringBufferDeciSec) {
            rawFrames.add(silence)
            deciSecIndex++
        }

        // frameGroups holds blocks of spectrogram values of numRows by 10, and ends with as many
        // entries as rawFrames.
        val frameGroups = ArrayList<Array<FloatArray>>()

        // frame groups

        /********  NOTE                                                                      **********
         This is how the matrix looks like at this point
         the contents of the matrix is the fft of the contents of the samples
                  timeIndex->tx
         n 0    [x][x][x][x][x][x]
         n 1    [x][x][x][x][x][x]
         n 2    [x][x][x][x][x][x]
         n 3    [x][x][x][x][x][x]
         n 4    [x][x][x][x][x][x]
         n 5    [x][x][x][x][x][x]
        */
        // Zones to leave out of the max search (none are set)
        val zones = Array(0) { DoubleArray(0) }
        // searchRows is matrix.size divided by (count / 2 / 500), e.g. 80 rows and a count of 4000
        // give 20. The max search reads only rows 0 to searchRows - 1.
        val searchRows = (matrix.size / (sampleSchemaResult.count / 2.0 / 500.0)).toInt()
        var maxValues = Double.MIN_VALUE

        // Calculate max
        for (timeIndex in matrix[0].indices) {
            // 1. Check if timeIndex is within the current bound

            // Remember that zone times are in units of seconds and the spec has been computed with the version of signal
            // where there is no ring buffer included.
            var avoidIndex = false
            for (zone in zones) {
                // Zone times in seconds map to columns of 0.01 s, shifted back by 3, e.g. a zone
                // from 1.0 to 2.0 skips columns 97 to 197; with zones empty, no column is skipped.
                val lowerBound = (zone[0] / 0.01).toInt() - Math.floor(3.2).toInt()
                val upperBound = (zone[1] / 0.01).toInt() - Math.floor(3.2).toInt()
                if (timeIndex >= lowerBound && timeIndex <= upperBound) {
                    avoidIndex = true
                }
            }

            // This index is good
            if (!avoidIndex) {
                for (freqIndex in 0 until searchRows) {
                    if (matrix[searchRows - 1 - freqIndex][timeIndex] > maxValues) {
                        maxValues = matrix[searchRows - 1 - freqIndex][timeIndex]
                    }
                }
            }
        }

        // Leading blank frame groups
        val rnw = maxValues - 40
        // rnw, the peak minus 40, fills every padding cell of the spectrogram blocks, e.g. a peak
        // of 60 gives 20.
        val numRows = matrix.size
        val numColumns = matrix[0].size
        var frameGroupIndex = 0
        for (i in 0 until ringBufferDeciSec) {
            // The 15 leading blocks are filled entirely with rnw, one for each leading zero frame
            // in rawFrames.
            val powerFrameGroup = Array(numRows) { FloatArray(10) }
            for (singleGroup in powerFrameGroup) {
                singleGroup.fill(rnw.toFloat())
            }
            frameGroups.add(powerFrameGroup)
            frameGroupIndex++
        }

        // In this section we account for the pre-ring buffer by prepending it into the matrix
        // Extend the right side of the spec by ringBuffer length
        val irb = Math.round(3.2).toInt() // Ring buffer in spec units
        val shiftedColumns = numColumns + irb
        // extendedSpec is numColumns + 6 wide: 3 columns of rnw, then the matrix, then 3 more of
        // rnw. For example, 100 matrix columns give 106, with matrix column 0 at index 3.
        val extendedSpec = Array(numRows) { DoubleArray(shiftedColumns + irb) }
        for (i in 0 until shiftedColumns + irb) {
            for (j in 0 until numRows) {

                // For the elements in the correct bounds, just copy as usual
                if (i in irb until shiftedColumns) {
                    extendedSpec[j][i] = matrix[j][i - irb]
                } else {

                    // For the new elements at the edges of the matrix, assign them the min value
                    extendedSpec[j][i] = rnw.toFloat().toDouble()
                }
            }
        }

        // Get the number of units for the main spec portion
        val numMatrix = ceil((lowPassFilteredSignal.size.toFloat() / frameCountPerDeciSecond).toDouble())

        val fftFullWindowSize = 10 // spec columns per frame group
        // There is one 10-column block per waveform frame, with numMatrix the filtered length over
        // frameCountPerDeciSecond rounded up. For example, 44100 values at 400 give 111 blocks
        // spanning 1110 columns.
        val matrixEnd = (numMatrix * fftFullWindowSize).toInt()
        var matrixIndex = 0
        while (matrixIndex < matrixEnd) {
            val powerFrameGroup = Array(numRows) { FloatArray(fftFullWindowSize) }
            for (fftIndex in 0 until fftFullWindowSize) {
                for (r in 0 until numRows) {
                    // Only extendedSpec indices below numColumns are read, so the blocks begin
                    // with the 3 leading rnw columns and stop before the last 3 matrix columns;
                    // every later cell takes rnw.
                    if (matrixIndex + fftIndex < numColumns) {
                        powerFrameGroup[r][fftIndex] = extendedSpec[r][matrixIndex + fftIndex].toFloat()
                    } else {

                        // Asssign a new empty window
                        powerFrameGroup[r][fftIndex] = rnw.toFloat()
                    }
                }
            }
            frameGroups.add(powerFrameGroup)
            frameGroupIndex++
            matrixIndex += fftFullWindowSize
        }

        // add more blank frames till end of ring buffer
        for (i in 0 until ringBufferDeciSec) {
            val powerFrameGroup = Array(numRows) { FloatArray(fftFullWindowSize) }
            for (singleGroup in powerFrameGroup) {
                singleGroup.fill(rnw.toFloat())
            }
            // Trailing blocks are added only while there are fewer blocks than rawFrames entries,
            // so this loop never overshoots the waveform count.
            if (frameGroupIndex < deciSecIndex) {
                frameGroups.add(powerFrameGroup)
                frameGroupIndex++
            }
        }
        // Keep the frame groups and raw frames the same length
        while (frameGroupIndex < deciSecIndex) {
            val powerFrameGroup = Array(numRows) { FloatArray(fftFullWindowSize) }
            for (singleGroup in powerFrameGroup) {
                singleGroup.fill(rnw.toFloat())
            }
            frameGroups.add(powerFrameGroup)
            frameGroupIndex++
        }
        // If the spectrogram side ended longer, rawFrames is padded with the shared silence frame,
        // so both lists leave with equal size.
        while (deciSecIndex < frameGroupIndex) {
            rawFrames.add(silence)
            deciSecIndex++
        }

        // matrix is the trimmed spectrogram without padding. The peak and rnw are stored next to
        // the blocks, and s1Zones and s2Zones are passed through unchanged.
        val signalResult = SignalResult()
        signalResult.oneFrames = rawFrames
        signalResult.chains = frameGroups
        signalResult.idxs0 = matrix
        signalResult.timeStart = maxValues
        signalResult.timeEnd = rnw
        signalResult.i1s = s1Zones
        signalResult.i2s = s2Zones

        return signalResult
    }

    /**
     * Rebuilds samples and analysis for the current replayMode and the given speed flag, and
     * starts playback afterwards when playOnFinish is true. Any error only logs and clears
     * isProcessing.
     */
    fun subscribeAnalysis(halfSpeed: Boolean, playOnFinish: Boolean) {
        if (patientSession.recordingCollection.recordings.size <= recordingIndex) return
        val recordingIndex = patientSession.recordingCollection.selectedIndex

        // Observable.just emits one item, so the processing runs once on an io thread; the
        // subscription is kept in disposables so onCleared can cancel it.
        disposables.add(
                Observable
                        .just(Observable.empty<Any>())
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe {
                            isProcessing.postValue(true)
                        }
                        .map {
                            // Playback is stopped before the sampler's samples are replaced.
                            stopPlayback()

                            val samplesToAnalyze: ShortArray
                            // bell, dia and wide each call IirFilterBank.filterSignal with their
                            // own five numerator and denominator sections, then normalize and
                            // removeMean, then convert through PCM bytes back to shorts. Any other
                            // mode uses the original samples as they are.
                            if (replayMode.value == ReplayActivity.Filter2.bell) {
                                // Reconstruct the bell signal from the raw recording

                                // 1. Convert data to double
                                val signal = BindingAdapters.toDoubleArray(originalSamples!!)

                                // 2. Filter signal
                                val denominator = arrayListOf(
                                        IirFilterBank.section1Denominator,
                                        IirFilterBank.section2Denominator,
                                        IirFilterBank.section3Denominator,
                                        IirFilterBank.section4Denominator,
                                        IirFilterBank.section5Denominator)

                                val numerator = arrayListOf(
                                        IirFilterBank.section1Numerator,
                                        IirFilterBank.section2Numerator,
                                        IirFilterBank.section3Numerator,
                                        IirFilterBank.section4Numerator,
                                        IirFilterBank.section5Numerator)

                                val bell = IirFilterBank.filterSignal(signal, denominator, numerator)

                                // 3. Normalize the signal
                                BindingAdapters.normalize(bell)
                                BindingAdapters.removeMean(bell)

                                // 4. Convert bell to short
                                samplesToAnalyze = BindingAdapters.toShortArray(BindingAdapters.toPcmBytes(bell), 0)
                            } else if (replayMode.value == ReplayActivity.Filter2.dia) {
                                // 1. Convert data to double
                                val signal = BindingAdapters.toDoubleArray(originalSamples!!)

                                // 2. Filter signal
                                val denominator = arrayListOf(
                                        IirFilterBank.section6Denominator,
                                        IirFilterBank.section7Denominator,
                                        IirFilterBank.section8Denominator,
                                        IirFilterBank.section9Denominator,
                                        IirFilterBank.section10Denominator)

                                val numerator = arrayListOf(
                                        IirFilterBank.section6Numerator,
                                        IirFilterBank.section7Numerator,
                                        IirFilterBank.section8Numerator,
                                        IirFilterBank.section9Numerator,
                                        IirFilterBank.section10Numerator)

                                val dia = IirFilterBank.filterSignal(signal, denominator, numerator)

                                // 3. Normalize the signal
                                BindingAdapters.normalize(dia)
                                BindingAdapters.removeMean(dia)

                                // 4. Convert to short and send it to the analysis;
                                samplesToAnalyze = BindingAdapters.toShortArray(BindingAdapters.toPcmBytes(dia), 0)
                            } else if (replayMode.value == ReplayActivity.Filter2.wide) {
                                // Wide filter

                                // 1. Convert data to double
                                val signal = BindingAdapters.toDoubleArray(originalSamples!!)

                                // 2. Filter signal
                                val denominator = arrayListOf(
                                        IirFilterBank.section11Denominator,
                                        IirFilterBank.section12Denominator,
                                        IirFilterBank.section13Denominator,
                                        IirFilterBank.section14Denominator,
                                        IirFilterBank.section15Denominator)

                                val numerator = arrayListOf(
                                        IirFilterBank.section11Numerator,
                                        IirFilterBank.section12Numerator,
                                        IirFilterBank.section13Numerator,
                                        IirFilterBank.section14Numerator,
                                        IirFilterBank.section15Numerator)

                                val wide = IirFilterBank.filterSignal(signal, denominator, numerator)

                                // 3. Normalize the signal
                                BindingAdapters.normalize(wide)
                                BindingAdapters.removeMean(wide)

                                // 4. Convert to short and send it to the analysis;
                                samplesToAnalyze = BindingAdapters.toShortArray(BindingAdapters.toPcmBytes(wide), 0)
                            } else {
                                samplesToAnalyze = originalSamples!!
                            }

                            // Send only relevant information to the analysis
                            val collection = patientSession.recordingCollection
                            // Missing result data gives empty s1 and s2 arrays, which
                            // buildAnalysis only stores in the result.
                            val s1 = collection.recordings[recordingIndex].result?.s1Start ?: FloatArray(0)
                            val s2 = collection.recordings[recordingIndex].result?.s2Start ?: FloatArray(0)

                            // Half speed inserts a zero after every sample, e.g. [a, b] becomes
                            // [a, 0, b, 0], then convolves the doubled signal with the fixed
                            // kernel. The sampler plays that signal while buildAnalysis still gets
                            // the undoubled samples.
                            if (halfSpeed) {
                                // Filter 200 hz cutoff
                                val hamming200 = floatArrayOf(
                                        -1.4317942E-18f, -0.0021029175f, 3.7085998E-18f, 0.0050179334f, -6.988291E-18f, -0.009789669f, 1.1212902E-17f,
                                        0.017113118f, -1.6182027E-17f, -0.027979946f, 2.1562264E-17f, 0.04404624f, -2.6919356E-17f, -0.06868036f,
                                        3.17692E-17f, 0.11057657f, -3.5640413E-17f, -0.2018604f, 3.8138595E-17f, 0.6334007f, 1.0005175f, 0.6334007f, 3.8138595E-17f,
                                        -0.2018604f, -3.5640413E-17f, 0.11057657f, 3.17692E-17f, -0.06868036f, -2.6919356E-17f,
                                        0.04404624f, 2.1562264E-17f, -0.027979946f, -1.6182027E-17f, 0.017113118f, 1.1212902E-17f,
                                        -0.009789669f, -6.988291E-18f, 0.0050179334f, 3.7085998E-18f, -0.0021029175f, -1.4317942E-18f
                                )

                                val WINDOW_SIZE = hamming200.size
                                val window = FloatArray(WINDOW_SIZE)
                                val doubledSamplesToAnalyze = ShortArray(2 * samplesToAnalyze.size)
                                for (signalIndex in samplesToAnalyze.indices) {
                                    val value = samplesToAnalyze[signalIndex]
                                    doubledSamplesToAnalyze[2 * signalIndex] = value
                                    doubledSamplesToAnalyze[2 * signalIndex + 1] = 0
                                }

                                // Convolution of signal and filter
                                val result = FloatArray(doubledSamplesToAnalyze.size)
                                // window is a ring of the last WINDOW_SIZE inputs, and pos is
                                // where the newest input goes. The inner loop pairs kernel tap j
                                // with the input j steps back, wrapping from 0 to the end. Slots
                                // not yet filled are still 0.
                                var pos = 0
                                for (i in doubledSamplesToAnalyze.indices) {
                                    window[pos] = doubledSamplesToAnalyze[i].toFloat()

                                    // CONVOLUTION
                                    var padFilter = pos
                                    var total = 0f
                                    for (j in 0 until WINDOW_SIZE) {
                                        total += hamming200[j] * window[padFilter]

                                        // Outer Border
                                        padFilter--

                                        // Wrap
                                        if (padFilter < 0) padFilter = WINDOW_SIZE - 1
                                    }
                                    result[i] = total
                                    pos++
                                    if (pos >= WINDOW_SIZE) pos = 0
                                }

                                // Conver the result to short format (little-endian PCM bytes)
                                val bytes = ByteArray(result.size * 2)
                                // Each value becomes two bytes, low byte first; toShortArray
                                // rebuilds shorts from them starting at offset 0.
                                for (i in result.indices) {
                                    val sh = BindingAdapters.floatToShort(result[i])
                                    bytes[2 * i] = (sh.toInt() and 0xff).toByte()
                                    bytes[2 * i + 1] = (sh.toInt() shr 8 and 0xff).toByte()
                                }

                                // Store the filtered result
                                filteredSamples = BindingAdapters.toShortArray(bytes, 0)

                                // Normalize samples
                                solveZaDevice.sampler.setSamples(filteredSamples!!)

                                buildAnalysis(samplesToAnalyze, samplingFrequency, s1, s2)
                            } else {
                                solveZaDevice.sampler.setSamples(samplesToAnalyze)

                                buildAnalysis(samplesToAnalyze, samplingFrequency, s1, s2)
                            }

                        }
                        .map { result: SignalResult ->
                            // Publish the plot data
                            analysisResult.postValue(result)
                            // isProcessing is posted false before the delay, so startPlayback can
                            // read it as false when the delayed step runs.
                            isProcessing.postValue(false)
                        }
                        // Wait one second before the playback step
                        .delay(1000L, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .map {
                            // startPlayback toggles, so this starts playback only if isPlaying
                            // reads false and isProcessing reads false at that moment.
                            if (playOnFinish) startPlayback()
                        }
                        .subscribe({}, { throwable ->
                            Timber.e(throwable)
                            isProcessing.postValue(false)
                        })
        )
    }

    // endregion

    // region | ACTIONS - initiated by the user

    fun deleteRecording() {
        // Removes the selected recording when the index is in range. If that was the last entry,
        // the selection moves back one, e.g. removing index 2 of 3 leaves index 1. An emptied list
        // keeps its old index.
        val collection = patientSession.recordingCollection

        if (collection.selectedIndex >= 0 && collection.selectedIndex < collection.recordings.size) {
            collection.recordings.removeAt(collection.selectedIndex)
        }

        if (collection.selectedIndex == collection.recordings.size) {
            if (collection.recordings.size > 0) {
                collection.selectedIndex = collection.recordings.size - 1
            }
        }

        selectedIndex.postValue(-1)
    }

    /**
     * Returns the response unchanged and logs any non-200 code, 404 included, as a
     * DELETE_RECORDING error.
     */
    fun validateDeleteResponse(response: Response<*>): Response<*> {
        if (response.code() != 200) {
            logErrorToAnalytics(HttpException(response), "DELETE_RECORDING")
        }
        return response
    }

    fun beginLoading(disposable: Disposable) {
        // LOADING keeps cancelOrClose from closing until ReplayObserver posts ERROR or
        // deleteRecording posts -1.
        loadState.postValue(LoadState.LOADING)
        checkInternetConnection(checkInternetConnection)
    }

    fun stopPlayback() {
        // Uses postValue so it can be called from the io thread inside subscribeAnalysis.
        isPlaying.postValue(false)
        solveZaDevice.sampler.stopPlayback()
        solveZaDevice.sampler.releaseOutput()
    }

    fun startPlayback() {
        // Acts as a toggle: a call while playing stops playback instead.
        if (isPlaying.value == true) {
            stopPlayback()
        } else if (isProcessing.value == false && patientSession.recordingCollection.recordings.size > recordingIndex) {
            val startIndex = durationDeciSec.value ?: 0
            // Tenths of a second become a sample offset, e.g. position 11 at 4000 Hz gives 400 *
            // 11 = 4400. At half speed the offset is 8800, because the sampler then holds the
            // zero-interleaved signal of twice the length.
            val head: Int = (samplingFrequency / 10) * startIndex
            if (isSpeedHalved.value == true) {
                // To achieve 0.5x audio speed, we can pass double the number of samples.
                solveZaDevice.sampler.playAudio(samplingFrequency, head * 2)
            } else {
                solveZaDevice.sampler.playAudio(samplingFrequency, head)
            }
            isPlaying.postValue(true)
            Timber.d("playAudio bufferSizeInBytes: %s + head: %s ", totalBytes, head)
        }
    }

    // endregion
}
