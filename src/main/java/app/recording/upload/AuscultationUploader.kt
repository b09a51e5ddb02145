/*
 * Turns a captured stethoscope signal into the current recording of the patient session and,
 * unless the user is offline, uploads it. uploadRecording runs processSignal and then handleUpload
 * on the repository's subscribe scheduler. Online, the stored signal is packed into a 16-bit mono
 * WAV and posted as a blob, then the recording is registered with the server, and the returned ids
 * are written back into the session. Every step reads and writes
 * patientSession.recordingCollection.currentRecording, so processSignal has to fill it before any
 * upload step runs. Each network failure is logged to analytics under a step tag and still ends
 * the stream with an error.
 */
package app.recording.upload

import android.app.Application
import app.audio.capture.SignalSampler
import app.stethoscope.signal.ClipDetector
import app.data.model.PatientSession
import app.data.waveform.WaveformBuffer
import app.data.waveform.WavWriter
import app.network2.AuthenticatedApi
import app.prefs.SessionData
import app.prefs.SessionWindow
import app.prefs.UserState
import app.session.base.BaseViewModel
import app.util.computeSpectrogram
import app.util.createFileName
import app.util.downsample
import app.util.downsampleAudio
import com.solveza.connect.data.enums.recording.SoundFileType
import com.solveza.connect.data.pojo.Recording_POJO
import com.solveza.connect.data.server.ServerResult
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.Observable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import retrofit2.HttpException
import retrofit2.Response
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Locale

/**
 * Abstract ViewModel that holds the session, preferences, API and sampler that the upload chain
 * shares.
 */
abstract class AuscultationUploader(application: Application, val userMode: UserState, val repository: AuthenticatedApi,
                                    val patientSession: PatientSession, val devicePreferences: SessionData, updatedDate: SessionWindow,
                                    val solveZaDevice: SignalSampler): BaseViewModel(application) {

    fun uploadRecording(pair: Pair<ClipDetector, ArrayList<WaveformBuffer>>): Observable<Boolean> {
        // The seed value only starts the chain and is ignored, so the whole stream emits exactly
        // one Boolean or one error.
        return Observable.just(Observable.empty<Any>())
                .subscribeOn(repository.subscribeScheduler)
                .map {
                    // processSignal returns Unit, so handleUpload receives Unit, and any exception
                    // thrown here becomes an onError.
                    processSignal(pair, it)
                }
                .flatMap { handleUpload(it) }
    }
    private fun handleUpload(it:Unit): Observable<Boolean> {
        // Offline mode emits true without any network call, so the processed recording stays only
        // in the session.
        val g = (if (userMode.isOffline()) {
            Observable.just(true)
        } else {
            // Each flatMap starts only after the previous step emits, and an error at any step
            // stops the later steps.
            Observable.just(Observable.empty<Any>())
                    .flatMap { uploadWaveFile(it) }
                    .flatMap { addRecordingStep(it) }
                    .flatMap { storeServerResult(it) }
        })
                return g
    }
    private fun processSignal(result: Pair<ClipDetector, ArrayList<WaveformBuffer>>, it: Any) {

        val clipper = result.first
        val waveformBuffers = result.second
        // If there are no pending samples or the sample rate is not positive, this only logs to
        // Crashlytics and returns normally, so the stream still goes on to handleUpload.
        val beginningOfSignal = clipper.pendingSamples
        if (beginningOfSignal != null && beginningOfSignal.isNotEmpty() && clipper.sampleRate > 0) {
            try {
                val currentData = patientSession.recordingCollection.currentRecording
                val sampleRate = clipper.sampleRate
                currentData.samples = beginningOfSignal
                val currentRecordingPOJO = currentData.recording
                currentRecordingPOJO.samplingFrequency = sampleRate
                // The length is in seconds, for example 40000 samples at 4000 Hz gives 10.0.
                currentRecordingPOJO.recordingLength = if (sampleRate != 0) beginningOfSignal.size.toFloat() / sampleRate else 0.toFloat()

                // The timestamp uses the default time zone and US month abbreviations in the form
                // month, day, year, 24-hour time.
                val myFormat = DateTimeFormat.forPattern("MMM, dd, yyyy, HH:mm:ss").withLocale(Locale.US)
                val fmt = myFormat.print(DateTime(DateTimeZone.getDefault()))

                val data = patientSession.recordingCollection.currentRecording
                data.recording.createdLocalTime = fmt
                // The signal stored depends on the sound type: garnoBex gets downsampled samples
                // with their count, while lung and bowel sounds keep the raw samples with the
                // sample rate, and any other type leaves the signal unset.
                if(patientSession.recordingCollection.currentRecording.getSoundFileType() == SoundFileType.garnoBex) {
                    val shortSignal = downsample(clipper.pendingSamples, clipper.sampleRate, clipper.finalBufferSize)
                    val currentRecording = patientSession.recordingCollection.currentRecording
                    currentRecording.setSignal(shortSignal.samples, shortSignal.count)

                }else if(patientSession.recordingCollection.currentRecording.getSoundFileType() == SoundFileType.lungSound){
                    val recordingCollection = patientSession.recordingCollection
                    val currentRecording = recordingCollection.currentRecording
                   currentRecording.setSignal(clipper.pendingSamples, clipper.sampleRate)
                }else if(patientSession.recordingCollection.currentRecording.getSoundFileType() == SoundFileType.bowelSound){
                    val recordingCollection = patientSession.recordingCollection
                    val currentRecording = recordingCollection.currentRecording
                    currentRecording.setSignal(clipper.pendingSamples, clipper.sampleRate)
                }
                else {
                    FirebaseCrashlytics.getInstance().recordException(Exception("getSoundContent empty"))
                }
                // The spectrogram is always built from downsampleAudio output, whatever the sound
                // type.
                val audioDownSample = downsampleAudio(clipper.pendingSamples, clipper.sampleRate, clipper.finalBufferSize)
                val recordingCollection = patientSession.recordingCollection
                val currentRecording = recordingCollection.currentRecording
                val spectrogramPlanes = computeSpectrogram(audioDownSample.samples, audioDownSample.count)
                currentRecording.spectrogram = spectrogramPlanes

                val rejectedRegions = clipper.getSegments()
                patientSession.recordingCollection.currentRecording.rejectedRegion = rejectedRegions

                val stethoscopeTypeValue = devicePreferences.currentUser.stethoscope
                val currentRecordingPOJO1: Recording_POJO = patientSession.recordingCollection.currentRecording.recording
                currentRecordingPOJO1.stethoscopeType = stethoscopeTypeValue

                val currentData1 = patientSession.recordingCollection.currentRecording
                // The amplitudes come from the waveform buffers, not from pendingSamples.
                currentData1.amplitudes = solveZaDevice.normalizeSamples(waveformBuffers)

            } catch (e: Exception) {
                // Any failure above is replaced by this generic message without the original
                // exception, and it ends the stream with an error.
                throw Exception("SINGAL_PROCESS_ERROR")
            }

        }else{
            FirebaseCrashlytics.getInstance().recordException(Exception("signalRecordActivity null"))
        }
    }

    private fun uploadWaveFile(it: Any): Observable<Boolean> {
        val token = devicePreferences.token
        val data = patientSession.recordingCollection.currentRecording
        val filename = createFileName(data)


        // Two bytes per 16-bit sample, so 8000 samples give 16000 data bytes, and a null signal
        // throws here.
        val AudioSize = data.signal!!.size * 2
        // The header rate is dsSamplingFrequency, so it has to match the rate of the stored signal
        // for playback speed to be right.
        val SAMPLE_RATE = data.recording.dsSamplingFrequency
        val NUM_CHANNELS = 1
        val SAMPLE_SIZE = 2
        val BITS_PER_SAMPLE: Short = 16

        val waveBytes = ByteArray(AudioSize)
        val wavefile = ByteBuffer.wrap(waveBytes)
        wavefile.order(ByteOrder.LITTLE_ENDIAN)
        val shortSignal = data.signal
        // asShortBuffer takes the byte order in effect when it is called, so the little-endian
        // order set above must come first.
        wavefile.asShortBuffer().put(shortSignal)

        val out = ByteArrayOutputStream()
        try {
            // 44-byte RIFF/WAVE header for 16-bit mono PCM
            WavWriter.writeAscii(out, "RIFF")
            // The RIFF size counts the data plus the 36 header bytes after this field, for example
            // 16000 + 36 = 16036.
            WavWriter.writeInt(out, AudioSize + 36)
            WavWriter.writeAscii(out, "WAVE")

            WavWriter.writeAscii(out, "fmt ")
            // The fmt chunk is 16 bytes long for PCM.
            WavWriter.writeInt(out, 16)


            // Audio format 1 means PCM, written as a little-endian 16-bit value.
            out.write(1)
            out.write(0)


            // The channel count is 1, written low byte first.
            out.write(NUM_CHANNELS)
            out.write(0)

            WavWriter.writeInt(out, SAMPLE_RATE)

            // The byte rate is rate × channels × bits / 8, for example 4000 × 1 × 16 / 8 = 8000.
            WavWriter.writeInt(out, SAMPLE_RATE * NUM_CHANNELS * BITS_PER_SAMPLE / 8)

            // The block align is 2 bytes per mono 16-bit frame.
            out.write(SAMPLE_SIZE.toInt() and 0xff)
            out.write(SAMPLE_SIZE.toInt() shr 8 and 0xff)


            out.write(BITS_PER_SAMPLE.toInt() and 0xff)
            out.write(BITS_PER_SAMPLE.toInt() shr 8 and 0xff)


            WavWriter.writeAscii(out, "data")
            // The data chunk size equals AudioSize, followed by exactly that many sample bytes.
            WavWriter.writeInt(out, AudioSize)


            out.write(waveBytes)
            out.close()

        } catch (e: IOException) {
            e.printStackTrace()
            throw Exception("ERROR_CREATING_WAVE_FILE")
        }

        val mData = out.toByteArray()
        val contentType = "audio/wav".toMediaTypeOrNull()

        val body = mData.toRequestBody(contentType, 0, mData.size)

        // The blob goes to the same container name that addAuscultation later stores on the
        // recording.
        return repository.api.uploadBlob("bearer $token", "audio/wav", "emurmurblobcontainer", filename, body)
                .observeOn(repository.observeScheduler)
                .map { checkWaveUploadResponse(it) }
                .doOnError { onWaveUploadError(it) }
    }

    private fun checkWaveUploadResponse(result: Response<*>): Boolean {
        val code = result.raw().code
        // 201 and 409 both count as success, so a blob name that already exists does not fail the
        // chain, and any other code raises HttpException.
        if (code == 201 || code == 409)
            return true
        throw HttpException(result)
    }
    private fun onWaveUploadError(e:Throwable) {
        logErrorToAnalytics(e, "POST_WAVEFILE")
    }
    /**
     * The upload result is ignored, and the step only runs after the upload has emitted.
     */
    private fun addRecordingStep(it: Boolean): Observable<ServerResult> {
        return Observable.just(Observable.empty<Any>())
                .flatMap { addAuscultation(it) }
    }
    private fun addAuscultation(it:Any): Observable<ServerResult> {
        val recordingPOJO = patientSession.recordingCollection.currentRecording.recording
        recordingPOJO.blobContainerName = "emurmurblobcontainer"
        val patientId = patientSession.patientId
        val sessionId = patientSession.recordingCollection.sessionId

        // When both ids equal the all-zero UUID string, or only the session id does,
        // createAuscultation is called; otherwise the recording is added to the existing session
        // id.
        if (patientId == "00000000-0000-0000-0000-000000000000" && sessionId == "00000000-0000-0000-0000-000000000000") {
            return repository.createAuscultation(devicePreferences.token, recordingPOJO, patientId)
                    .doOnError { onCreateAuscultationError(it) }
        } else if(sessionId == "00000000-0000-0000-0000-000000000000") {
            return repository.createAuscultation(devicePreferences.token, recordingPOJO, patientSession.patientId)
                    .doOnError { onAddRecordingAuscultationError(it) }
        }else {
            val token = devicePreferences.token
            // Only this branch sets its own subscribe and observe schedulers.
            return repository.api.addRecordingAuscultation(
                   "bearer $token", recordingPOJO, sessionId)
                    .subscribeOn(repository.subscribeScheduler)
                    .observeOn(repository.observeScheduler)
                    .doOnError { onAddRecordingError(it) }
        }
    }

    private fun onCreateAuscultationError(e:Throwable) {
        logErrorToAnalytics(e, "ADD_AUSCULTATION")
    }
    /**
     * This uses the same tag as onCreateAuscultationError, so analytics cannot tell the first two
     * branches of addAuscultation apart.
     */
    private fun onAddRecordingAuscultationError(e:Throwable) {
        logErrorToAnalytics(e, "ADD_AUSCULTATION")
    }
    private fun onAddRecordingError(e:Throwable) {
        logErrorToAnalytics(e, "ADD_RECORDING")
    }

    private fun storeServerResult(result: ServerResult): Observable<Boolean> {
        // Replacing sessionId with the returned auscultation id means the next addAuscultation
        // call compares against this id.
        with(patientSession.recordingCollection) {
            sessionId = result.auscultationId
            with(currentRecording) {
                recording.id = result.recordingId
                // Inside with, the parameter result hides the recording's member, so the right
                // side reads the server's result, and this.result is needed to assign the
                // recording's field.
                this.result = result.result
            }
        }
        return Observable.just(true)
    }

    /**
     * Sends an already created recording back to the server; it is separate from the upload chain
     * and left for subclasses to call.
     */
    protected fun updateRecording(recPOJO:Recording_POJO, it:Any): Observable<Boolean> {
        val token = devicePreferences.token
        return repository.api.updateRecordingApi("bearer $token", recPOJO)
                .subscribeOn(repository.subscribeScheduler)
                .observeOn(repository.observeScheduler)
                .map { checkRecordingUpdateResponse(it) }
                .doOnError { onUpdateRecordingError(it) }
    }

    private fun checkRecordingUpdateResponse(result: Response<*>): Boolean {
        val code = result.raw().code
        // Only 200 counts as success here, and any other code raises HttpException, which
        // onUpdateRecordingError logs.
        if (code == 200)
            return true
        throw HttpException(result)
    }
    private fun onUpdateRecordingError(e:Throwable) {
        logErrorToAnalytics(e, "PUT_RECORDING")
    }

}
