package device.audio;

/**
 * Represents the different filters that are available on the stethoscope.
 */
public enum ChestPieceMode {
    
    /**
     * Represents the "bell" mode option of the stethoscope.
     */
    Bell,

    /**
     * Represents the "diaphragm" mode option of the stethoscope.
     */
    Diaphragm,

    /**
     * Represents the "extended range" mode option of the stethoscope.
     */
    ExtendedRange
}
