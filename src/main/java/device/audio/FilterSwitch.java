package device.audio;

/**
 * <p>
 *  Setting of the output switch filter.
 * </p>
 */
public enum FilterSwitch {
    None,

    BeforeFilter,

    AfterFilter,

    RawOutput
}
