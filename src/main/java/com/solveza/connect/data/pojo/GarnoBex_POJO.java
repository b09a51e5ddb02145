package com.solveza.connect.data.pojo;

import androidx.annotation.Keep;

import com.solveza.connect.data.enums.heartsounds.SelectedGarnoBex;
import com.solveza.connect.data.enums.heartsounds.SplitS2;

import java.util.ArrayList;
import java.util.List;

/**
 * Documented heart sounds.
 */
@Keep
public class GarnoBex_POJO {
    public List<SelectedGarnoBex> selected = new ArrayList<>();
    /**
     * A single choice with notSelected by default; the selected list holds the multiple choices.
     */
    public SplitS2 splitS2 = SplitS2.notSelected;
    public String note;
}
