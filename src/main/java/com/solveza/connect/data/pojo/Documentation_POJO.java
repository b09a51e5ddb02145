package com.solveza.connect.data.pojo;

import androidx.annotation.Keep;

import com.solveza.connect.data.enums.findings.RecordingFindingBowel;
import com.solveza.connect.data.enums.findings.RecordingFindingHeart;
import com.solveza.connect.data.enums.findings.RecordingFindingLung;

/**
 * The clinician's findings on one recording; the detail parts stay null until documented.
 */
@Keep
public class Documentation_POJO {
    /**
     * The finding enums start at noSelection, never null on a new object.
     */
    public RecordingFindingHeart recordingFindingHeart = RecordingFindingHeart.noSelection;
    public RecordingFindingLung recordingFindingLung = RecordingFindingLung.noSelection;
    public RecordingFindingBowel recordingFindingBowel = RecordingFindingBowel.noSelection;
    public String otherFinding;
    /**
     * These parts have no default, so readers must handle null; the arrhythmia form skips
     * restoring when its part is null.
     */
    public MurmurCharacteristics_POJO murmurCharacteristic;
    public Pathology_POJO pathology;
    public InnocentMurmur_POJO innocentMurmur;
    public GarnoBex_POJO garnoBex;
    public Arrhythmia_POJO arrhythmia;
}
