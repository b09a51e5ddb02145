/*
 * Holds one recording's metadata object together with its in-memory audio and analysis arrays, and
 * turns location, posture and side enums into localized display labels. Most accessors read or
 * write fields on the single Recording_POJO created in init, so they all see the same object, and
 * reassigning recording changes what every one of them returns. The label methods take the enum as
 * a parameter instead of reading the stored value. Short methods such as bodyPart, position and
 * sideName only forward to the matching getters.
 */
package app.data.model

import android.content.Context
import com.solveza.connect.R
import com.solveza.connect.data.enums.recording.Location
import com.solveza.connect.data.enums.recording.Posture
import com.solveza.connect.data.enums.recording.RecordingSide
import com.solveza.connect.data.enums.recording.SoundFileType
import com.solveza.connect.data.enums.recording.StethoscopeType
import com.solveza.connect.data.pojo.Recording_POJO
import com.solveza.connect.data.pojo.Result_POJO

class RecordingDetails {
    var recording: Recording_POJO
    /**
     * Meant to be set through setSignal so that the stored sampling frequency stays paired with
     * the array; assigning it directly leaves dsSamplingFrequency unchanged.
     */
    var signal: ShortArray? = null
    var samples: ShortArray? = null
    var result: Result_POJO? = null
    var spectrogram: Array<DoubleArray>? = null
    var rejectedRegion: Array<DoubleArray>? = null
    /**
     * Starts as an empty list in init and is never null.
     */
    var amplitudes: ArrayList<Float>

    /**
     * Assigns the two properties declared without an initializer; Kotlin requires them to be set
     * before construction finishes.
     */
    init {
        recording = Recording_POJO()
        amplitudes = ArrayList()

        // Start with the all-zero (nil) UUID as the recording id
        recording.id = "00000000-0000-0000-0000-000000000000"
    }

    val location: Location
        get() = recording.location

    /**
     * A null free-text value on the recording is returned as an empty string.
     */
    val otherLocation: String
        get() = recording.otherLocation ?: ""

    /**
     * Maps lung, heart and bowel sites to their string resources. notSelected, and any value not
     * listed, yields an empty string. Location.other returns the generic label, not the
     * otherLocation text.
     */
    fun getLocationLabel(context: Context, location: Location): String = when (location) {
        Location.upperLeft -> context.getString(R.string.lung_sound_upper_left_tag)
        Location.middleLeft -> context.getString(R.string.lung_sound_middle_left_tag)
        Location.lowerLeft -> context.getString(R.string.lung_sound_lower_left_tag)
        Location.baseLeft -> context.getString(R.string.lung_sound_base_left_tag)
        Location.upperRight -> context.getString(R.string.lung_sound_upper_right_tag)
        Location.middleRight -> context.getString(R.string.lung_sound_middle_right_tag)
        Location.lowerRight -> context.getString(R.string.lung_sound_lower_right_tag)
        Location.baseRight -> context.getString(R.string.lung_sound_base_right_tag)
        Location.other -> context.getString(R.string.heart_sound_other)
        Location.aortic -> context.getString(R.string.heart_sound_aortic_contentDescription)
        Location.lmsb -> context.getString(R.string.heart_sound_lmsb_contentDescription)
        Location.mitral -> context.getString(R.string.heart_sound_mitral_contentDescription)
        Location.notSelected -> ""
        Location.pulmonic -> context.getString(R.string.heart_sound_pulmonic_contentDescription)
        Location.tricuspid -> context.getString(R.string.heart_sound_tricuspidal_contentDescription)
        Location.trachea -> context.getString(R.string.heart_sound_trachea_contentDescription)
        Location.rightUpperQuadrant -> context.getString(R.string.bowel_ruq)
        Location.leftUpperQuadrant -> context.getString(R.string.bowel_luq)
        Location.rightLowerQuadrant -> context.getString(R.string.bowel_rlq)
        Location.leftLowerQuadrant -> context.getString(R.string.bowel_llq)
        else -> ""
    }

    val posture: Posture
        get() = recording.posture

    val otherPosture: String
        get() = recording.otherPosture ?: ""

    /**
     * Location.other and Posture.other behave alike here: other gives the generic label rather
     * than otherPosture, and unlisted postures give an empty string.
     */
    fun getPostureLabel(context: Context, posture: Posture): String = when (posture) {
        Posture.sitting -> context.getString(R.string.auscultation_pos_sitting)
        Posture.standing -> context.getString(R.string.auscultation_pos_standing)
        Posture.supine -> context.getString(R.string.auscultation_pos_supine)
        Posture.squatting -> context.getString(R.string.auscultation_pos_squatting)
        Posture.leftLateralRecumbent -> context.getString(R.string.auscultation_pos_leftLateralRecumbent)
        Posture.tripod -> context.getString(R.string.auscultation_pos_tripod)
        Posture.other -> context.getString(R.string.auscultation_pos_other)
        else -> ""
    }

    /**
     * side may be null; null and any value besides back or front both give an empty string.
     */
    fun getSideLabel(context: Context, side: RecordingSide?): String = when (side) {
        RecordingSide.back -> context.getString(R.string.lung_sound_back)
        RecordingSide.front -> context.getString(R.string.lung_sound_front)
        else -> ""
    }

    /**
     * Returns the same instance held in recording, so changes made through it show up in every
     * accessor.
     */
    val recordingPOJO: Recording_POJO
        get() = recording
    fun bodyPart(): Location = location
    fun otherBodyPart(): String = otherLocation
    fun bodyPartName(context: Context, location: Location): String = getLocationLabel(context, location)
    fun position(): Posture = posture
    fun otherPosition(): String = otherPosture
    fun positionName(context: Context, posture: Posture): String = getPostureLabel(context, posture)
    fun sideName(context: Context, side: RecordingSide?): String = getSideLabel(context, side)
    fun soundFileType(): SoundFileType = getSoundFileType()

    fun getSoundFileType(): SoundFileType {
        return recording.soundContent
    }

    fun setSoundFileType(type: SoundFileType) {
        recording.soundContent = type
    }

    fun getStethoscopeType(): StethoscopeType {
        return recording.stethoscopeType
    }

    /**
     * Stores the array reference and writes the rate onto the recording, so setSignal(arr, 4000)
     * leaves signal == arr and recording.dsSamplingFrequency == 4000.
     */
    fun setSignal(s: ShortArray, samplingFrequency: Int) {
        signal = s
        recording.dsSamplingFrequency = samplingFrequency
    }
}
