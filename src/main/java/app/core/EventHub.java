package app.core;

import io.reactivex.subjects.PublishSubject;

/**
 * Holds the subject that events are posted to.
 */
public class EventHub {

    /**
     * One subject per hub; receivers post events to it through onNext.
     */
    public PublishSubject<Object> subject = PublishSubject.create();

    // The name the screens subscribe to the same stream under
    public final PublishSubject<Object> events = subject;
}
