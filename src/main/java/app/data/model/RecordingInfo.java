/*
 * Holds a recording's stethoscope choice: label, stethoscope type, serial code, an integer type
 * and upload and sync flags. The getters let stethoscope screens read the same fields under other
 * names, clone copies all six fields, and equals compares only four of them.
 */
package app.data.model;

import com.solveza.connect.data.enums.recording.StethoscopeType;

public class RecordingInfo
{
    public String label = "";
    public StethoscopeType stethoscope = StethoscopeType.none;
    public String code = "";
    public int type;
    public boolean uploaded = false;
    public boolean synced = false;

    // The names the stethoscope screens read the type and serial number under
    public StethoscopeType getStethoscopeType()
    {
        return stethoscope;
    }

    public String getSerialNumber()
    {
        return code;
    }

    public void setSerialNumber(String serialNumber)
    {
        code = serialNumber;
    }

    /**
     * Each call returns a new default instance with empty strings and StethoscopeType.none, so
     * callers may change it freely.
     */
    public static RecordingInfo getNone()
    {
        return new RecordingInfo();
    }

    @Override
    public RecordingInfo clone()
    {
        RecordingInfo info = new RecordingInfo();
        info.label = label;
        info.stethoscope = stethoscope;
        info.code = code;
        info.type = type;
        info.uploaded = uploaded;
        info.synced = synced;
        return info;
    }

    @Override
    public boolean equals(Object obj)
    {
        // Two infos with the same label, stethoscope, code and type are equal even when uploaded
        // or synced differ.
        return  obj instanceof RecordingInfo &&
                label.equals(((RecordingInfo)obj).label) &&
                stethoscope == ((RecordingInfo)obj).stethoscope &&
                code.equals(((RecordingInfo)obj).code) &&
                type == ((RecordingInfo)obj).type;
    }
}
