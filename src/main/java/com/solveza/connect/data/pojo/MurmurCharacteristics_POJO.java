package com.solveza.connect.data.pojo;

import androidx.annotation.Keep;

import com.solveza.connect.data.enums.findings.Pitch;
import com.solveza.connect.data.enums.findings.Shape;
import com.solveza.connect.data.enums.findings.TonalQuality;

/**
 * Documented murmur characteristics.
 */
@Keep
public class MurmurCharacteristics_POJO {
    /**
     * Created eagerly, so never null on a new object, unlike the detail parts of
     * Documentation_POJO.
     */
    public TimingGrade_POJO timingGrade = new TimingGrade_POJO();
    public Pitch pitch = Pitch.notSelected;
    public Shape shape = Shape.notSelected;
    public TonalQuality tonalQuality = TonalQuality.notSelected;
    public String note;
}
