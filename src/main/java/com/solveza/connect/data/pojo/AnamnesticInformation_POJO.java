package com.solveza.connect.data.pojo;

import androidx.annotation.Keep;

import com.solveza.connect.data.enums.anamnesis.GeneralHistory;
import com.solveza.connect.data.enums.anamnesis.History;
import com.solveza.connect.data.enums.anamnesis.Operation;

import java.util.ArrayList;
import java.util.List;

/**
 * A patient's anamnesis; id is the patient id.
 */
@Keep
public class AnamnesticInformation_POJO {
    public String id;
    /**
     * Lists start empty, never null on a new object, so callers can add without a check.
     */
    public List<History> history = new ArrayList<>();
    public String historyNote;
    public List<Operation> operations = new ArrayList<>();
    public String operationsNote;
    public List<GeneralHistory> data = new ArrayList<>();
    public String anamnesisNote;

    /**
     * The field is public as well; this setter only assigns it.
     */
    public void setOperationsNote(String operationsNote) {
        this.operationsNote = operationsNote;
    }
}
