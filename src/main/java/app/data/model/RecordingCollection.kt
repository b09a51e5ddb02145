/*
 * Keeps the list of finished recordings, a working RecordingDetails being filled in, a selected
 * index and a session id. describeRecording turns one stored recording into a short HTML subtitle.
 * It looks up the posture and location labels and swaps in the free-text "other" values when a
 * label equals the localized "other" string. It then formats the subtitle by sound file type.
 * resetCurrent replaces only the working record.
 */
package app.data.model

import android.content.Context
import com.solveza.connect.R
import com.solveza.connect.data.enums.recording.SoundFileType
import java.util.Locale

class RecordingCollection {

    var recordings: ArrayList<RecordingDetails> = ArrayList<RecordingDetails>() // list of recordings
    var currentRecording: RecordingDetails =
        RecordingDetails() // Temporary wrapper recording object that holds the results + things such as posture, location, etc

    var selectedIndex = 0
    var sessionId: String = "00000000-0000-0000-0000-000000000000"

    val recordingCount: Int
        get() = recordings.size

    fun describeRecording(context: Context, index: Int): String {
        // An out-of-range index returns "" instead of throwing.
        if(index<0 || index>=recordings.size)
        {
            return ""
        }
        val rec = recordings[index]
        val sft = rec.getSoundFileType()

        val postureLabel = rec.getPostureLabel(context,rec.recording.posture)
        // Both sides are lowercased with Locale.US, so the "other" match ignores case; the
        // replacement free text keeps its own case.
        var posture: String =  postureLabel.lowercase(Locale.US)
        if (posture.isNotEmpty() && rec.otherPosture.isNotEmpty() && posture == context.getString(
                R.string.auscultation_pos_other
            )
                .lowercase(Locale.US)
        ) {
            posture = rec.otherPosture
        }

        val locationLabel = rec.getLocationLabel(context,rec.recording.location)
        var location: String =  locationLabel.lowercase(Locale.US)
        if (location.isNotEmpty() && rec.otherLocation.isNotEmpty() && location == context.getString(
                R.string.heart_sound_other)
                .lowercase(Locale.US)
        ) {
            location = rec.otherLocation
        }

        var sub_title = ""

        if (sft === SoundFileType.garnoBex)
        {
            var hr: String = ""
            if(rec.result!=null) {
                val result = rec.result
                val hearTrate = result!!.heartRate
                // The heart rate is truncated, so 72.9 becomes "72 bpm", while 0 or below becomes
                // "n/a"; with no result, hr stays "" and no HR line is added.
                hr = hearTrate.toInt().let {
                    when {
                        it > 0 -> "$it bpm"
                        else -> {
                            "n/a"
                        }
                    }
                }
            }
            sub_title =  location + " | " + posture
            if(hr.isNotEmpty())
            {
                 // Example: location "apex", posture "sitting" and rate 72 give "<b>HR: 72
                 // bpm</b><br>apex | sitting".
                 sub_title = ("<b>HR: " + hr + "</b>") + "<br>" + sub_title
            }
        }
        else if (sft === SoundFileType.lungSound)
        {
            // The side label is lowercased with Locale.ROOT, giving for example "sitting<br>left |
            // apex".
            val sideLabel = rec.getSideLabel(context,rec.recording.recordingSide).lowercase(Locale.ROOT)
            sub_title = posture + "<br>" + (sideLabel  + " | " + location)
        }
        else if (sft === SoundFileType.bowelSound)
        {
            sub_title = posture + "<br>" + location
        }
        else{
            // Any other type yields only a line break padded with spaces.
            sub_title =  " <br> "
        }
        return sub_title!!
    }

    /**
     * Reset / Clear the recording temporary wrapper object that holds the results + things such as posture, location, etc
     */
    fun resetCurrent() {
        // The stored recordings list is left untouched.
        currentRecording = RecordingDetails()
    }
}
