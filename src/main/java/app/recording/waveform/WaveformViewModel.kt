/*
 * Presents the session's recordings one at a time. currentRecordIndex is the single driver for the
 * rest. Its mapped LiveData stores the selection, picks the result and sound type, and renders a
 * waveform bitmap off the main thread into waveformBitmap. The patient name and description are
 * also mapped from the index. At construction the model reads the patient flag, then either flags
 * an empty list or selects the last recording.
 */
package app.recording.waveform

import android.app.Application
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.data.model.PatientSession
import app.databinding.BindingAdapters
import app.prefs.UserState
import app.session.base.BaseViewModel
import app.ui.event.SingleLiveEvent
import androidx.core.content.ContextCompat
import com.solveza.connect.R
import com.solveza.connect.common.base.BaseApplication
import com.solveza.connect.data.enums.recording.SoundFileType
import com.solveza.connect.data.pojo.Result_POJO
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class WaveformViewModel(
    application: Application,
    val userMode: UserState,
    val patientSession: PatientSession

) : BaseViewModel(application) {

    val isPlaying = SingleLiveEvent<Boolean>()
    val isRecording = SingleLiveEvent<Boolean>()
    val isEmptyList = SingleLiveEvent<Boolean>()
    val isLoading = SingleLiveEvent<Boolean>()
    val isEditing = SingleLiveEvent<Boolean>()

    val recordResult = MutableLiveData<Result_POJO?>()

    val soundType = MutableLiveData<SoundFileType>()

    val recordCount = MutableLiveData(0)
    val currentRecordIndex = MutableLiveData(0)

    /**
     * These steps run only while currentRecordPosition has an observer, since LiveData map
     * computes lazily. An index outside the list clears the result, marks the sound type
     * notSelected and renders an empty waveform.
     */
    val currentRecordPosition: LiveData<Int> = currentRecordIndex.map {
        val recordList = patientSession.recordingCollection
        recordList.selectedIndex = it
        val arrayOfRecords = recordList.recordings
        if (it >= 0 && it < arrayOfRecords.size)
            recordResult.value = arrayOfRecords[it].result
        else
            recordResult.value = null

        if (it >= 0 && it < arrayOfRecords.size)
            soundType.value = arrayOfRecords[it].soundFileType()
        else
            soundType.value = SoundFileType.notSelected

        // The single emitted value only triggers the work, and the lambda draws from the captured
        // index. The subscription joins disposables, so it ends when the model is cleared.
        disposables.add(Observable.just(Observable.empty<Any>())
                .subscribeOn(Schedulers.io())
                .map { _ ->
                    // Parse record data in background thread
                    val displayWidth = Resources.getSystem().displayMetrics.widthPixels
                    // The bitmap spans the full screen width and half the screen height.
                    val displayHeight = Resources.getSystem().displayMetrics.heightPixels / 2
                    val recordings = patientSession.recordingCollection.recordings
                    val lListSamples: ArrayList<Float> = if (it >= 0 && it < recordings.size) {
                        recordings[it].amplitudes
                    } else {
                        arrayListOf()
                    }
                    val ctx = application
                    // If the full-size bitmap cannot be allocated, the 1x1 placeholder is returned
                    // and posted instead.
                    var bmpWaveform = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
                    try {
                        bmpWaveform = Bitmap.createBitmap(displayWidth, displayHeight, Bitmap.Config.ARGB_8888)
                    } catch (ex: Throwable) {
                        return@map bmpWaveform
                    }
                    try {
                        val canvas = Canvas(bmpWaveform)
                        canvas.drawColor(ContextCompat.getColor(ctx, R.color.transparent))
                        val paint = Paint()
                        paint.color = ContextCompat.getColor(ctx, R.color.dismissed)
                        paint.strokeWidth = 5f
                        paint.style = Paint.Style.STROKE

                        val path = Path()
                        // The waveform starts at the left edge, half-way down the bitmap.
                        path.moveTo(0f, displayHeight / 2.toFloat())

                        val pathDecisecond = Path()
                        val paintDecisecond = Paint()
                        paintDecisecond.color = ContextCompat.getColor(ctx, R.color.time_scale_deci)
                        paintDecisecond.strokeWidth = 0f
                        paintDecisecond.style = Paint.Style.STROKE

                        val pathSecond = Path()
                        val paintSecond = Paint()
                        paintSecond.color = ContextCompat.getColor(ctx, R.color.time_scale_seconds)
                        paintSecond.strokeWidth = 2f
                        paintSecond.style = Paint.Style.STROKE

                        var currentX = 0f
                        val iterationCount = lListSamples.size
                        // Each sample advances x by a quarter of width/100. For a width of 1080
                        // that is 10.8/4 = 2.7 px, so about 400 samples fill the bitmap and the
                        // rest are skipped.
                        val pixelPerSample: Float = 1f / 100 * displayWidth
                        val halfOfPixelPerSample = pixelPerSample / 4
                        for (i in 0 until iterationCount) {
                            if (currentX >= displayWidth) {
                                break
                            }
                            val sample = lListSamples[i]
                            val sampleY = BindingAdapters.sampleToY(sample, displayHeight)
                            path.lineTo(currentX, sampleY)
                            currentX += halfOfPixelPerSample
                            // Indices that are multiples of 100 get a full-height second mark.
                            // Other multiples of 20 get a thinner decisecond mark. At 2.7 px per
                            // sample, these land every 270 px and every 54 px. Each mark is drawn
                            // after x advances, so index 0 marks x = 2.7.
                            if (i % 100 == 0) {
                                pathSecond.moveTo(currentX, 1 * displayHeight.toFloat())
                                pathSecond.lineTo(currentX, 0 * displayHeight.toFloat())
                            } else if (i % (100 * 0.2f) == 0f) {
                                paintDecisecond.strokeWidth = 0f
                                pathDecisecond.moveTo(currentX, 1 * displayHeight.toFloat())
                                pathDecisecond.lineTo(currentX, 0 * displayHeight.toFloat())

                            }
                        }
                        // The marks are drawn first so the waveform lies on top of them. If
                        // drawing throws, the partly drawn bitmap is still returned.
                        canvas.drawPath(pathSecond, paintSecond)
                        canvas.drawPath(pathDecisecond, paintDecisecond)
                        canvas.drawPath(path, paint)
                    } catch (e: Exception) {
                    }
                    return@map bmpWaveform
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { bmpWaveform ->
                    waveformBitmap.postValue(bmpWaveform) }
        )
        it
    }

    val waveformBitmap = MutableLiveData<Bitmap>()

    val hasPatient = MutableLiveData(false)

    /**
     * Offline users get an empty name. Otherwise a blank full name becomes the unassigned-patient
     * string.
     */
    val patientName: LiveData<String> = currentRecordIndex.map {
        if(!userMode.isOffline()) {
            var text = patientSession.fullName
            if (text.isEmpty()) {
                text = (application as BaseApplication).getString(R.string.rec_Unassigned_patient)
            }
            return@map text
        }
        return@map ""
    }

    val recordDescription: LiveData<String> = currentRecordIndex.map {
        patientSession.recordingCollection.describeRecording((application as BaseApplication).baseContext, it)
    }

    init {
        // The patient flag is read once here and is not refreshed by index changes.
        hasPatient.value = patientSession.patientCreated
        loadRecordCount()
    }

    fun loadRecordCount() {
        // Emptiness is judged by the recordings list, but the count and the last index come from
        // recordingCount. For 3 recordings the index posted is 2. Because postValue is used, that
        // index arrives on the main thread later, while recordCount is set at once.
        if (patientSession.recordingCollection.recordings.size == 0) {
            isEmptyList.postValue(true)
        } else {
            recordCount.value = patientSession.recordingCollection.recordingCount
            currentRecordIndex.postValue(patientSession.recordingCollection.recordingCount - 1)
        }
    }
}
