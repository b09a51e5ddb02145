package app.core;

/**
 * Holds the subject that events are posted to.
 */
public class EventHub {

    /**
     * One subject per hub; receivers post events to it through f.
     */
    public f.a.v.b_2<Object> subject = new f.a.v.b_2<>();
}
