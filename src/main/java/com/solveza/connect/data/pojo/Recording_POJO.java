package com.solveza.connect.data.pojo;

import androidx.annotation.Keep;

import com.solveza.connect.data.enums.recording.Location;
import com.solveza.connect.data.enums.recording.Posture;
import com.solveza.connect.data.enums.recording.RecordingSide;
import com.solveza.connect.data.enums.recording.SoundFileType;
import com.solveza.connect.data.enums.recording.StethoscopeType;

/**
 * One recording's metadata. samplingFrequency is the capture rate, dsSamplingFrequency the rate of
 * the uploaded WAV, recordingLength seconds, createdLocalTime "MMM, dd, yyyy, HH:mm:ss".
 */
@Keep
public class Recording_POJO {
    public String id;
    public SoundFileType soundContent = SoundFileType.notSelected;
    public Location location = Location.notSelected;
    public String otherLocation;
    public Posture posture = Posture.notSelected;
    public String otherPosture;
    public RecordingSide recordingSide = RecordingSide.notSelected;
    /**
     * Downsampling reduces by an integer factor, so a 44100 Hz capture becomes 4009 Hz rather than
     * 4000; the two rates can differ.
     */
    public int samplingFrequency;
    public int dsSamplingFrequency;
    public float recordingLength;
    public String createdLocalTime;
    /**
     * Defaults to none, matching the no-stethoscope default description.
     */
    public StethoscopeType stethoscopeType = StethoscopeType.none;
    public String blobContainerName;
    public float patientAge;
    public boolean excludedByLiveQualityCheck;
    /**
     * Created eagerly, so documentation is never null on a new object, while its own detail parts
     * are.
     */
    public Documentation_POJO documentation = new Documentation_POJO();
}
