package com.solveza.connect.data.pojo;

import androidx.annotation.Keep;

import com.solveza.connect.data.enums.findings.InnocentMurmurType;

import java.util.ArrayList;
import java.util.List;

/**
 * Documented innocent murmur types.
 */
@Keep
public class InnocentMurmur_POJO {
    /**
     * Starts empty; an empty list means no type documented.
     */
    public List<InnocentMurmurType> details = new ArrayList<>();
    public String note;
}
