package com.solveza.connect.data.pojo;

import androidx.annotation.Keep;

import com.solveza.connect.data.enums.findings.Insufficiency;
import com.solveza.connect.data.enums.findings.Pda;
import com.solveza.connect.data.enums.findings.Regurgitation;
import com.solveza.connect.data.enums.findings.SeptalDefect;
import com.solveza.connect.data.enums.findings.Stenosis;

import java.util.ArrayList;
import java.util.List;

/**
 * Documented pathologic murmur causes.
 */
@Keep
public class Pathology_POJO {
    /**
     * The four multiple-choice lists start empty, never null on a new object.
     */
    public List<Stenosis> stenosis = new ArrayList<>();
    public List<Insufficiency> insufficiency = new ArrayList<>();
    public List<Regurgitation> regurgitation = new ArrayList<>();
    public List<SeptalDefect> septalDefect = new ArrayList<>();
    /**
     * pda is a single choice with notSelected as its default.
     */
    public Pda pda = Pda.notSelected;
    public String note;
}
