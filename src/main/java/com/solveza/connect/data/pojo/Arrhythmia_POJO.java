package com.solveza.connect.data.pojo;

import androidx.annotation.Keep;

import com.solveza.connect.data.enums.arrhythmia.Arrhythmia;
import com.solveza.connect.data.enums.arrhythmia.HeartBlock;
import com.solveza.connect.data.enums.arrhythmia.SupraventricularArrhythmia;
import com.solveza.connect.data.enums.arrhythmia.VentricularArrhythmia;

import java.util.ArrayList;
import java.util.List;

/**
 * Documented arrhythmias: categories in other, subtypes in their own lists.
 */
@Keep
public class Arrhythmia_POJO {
    /**
     * Categories go here and subtypes in their own lists; the form restores both separately.
     */
    public List<Arrhythmia> other = new ArrayList<>();
    public List<VentricularArrhythmia> ventricularArrhythmia = new ArrayList<>();
    public List<SupraventricularArrhythmia> supraventricularArrhythmia = new ArrayList<>();
    /**
     * heartBlock is a single choice, not a list; notSelected when no degree is chosen.
     */
    public HeartBlock heartBlock = HeartBlock.notSelected;
    public String note;
}
