/*
 * Relays posted events to subscribers through one RxJava subject, either injected or, for the
 * lazily built process-wide instance, a PublishSubject. With a PublishSubject a subscriber sees
 * only events posted after it subscribes.
 */
package app.event;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class EventBus {

    private final Subject<Event> bus;

    public EventBus(Subject<Event> bus) {
        this.bus = bus;
    }

    public EventBus() {
        this(PublishSubject.<Event>create());
    }

    public <E extends Event> void post(E event) {
        bus.onNext(event);
    }

    public Observable<Event> observable() {
        return bus;
    }

    public <E extends Event> Observable<E> observableOf(Class<E> eventTypeClass) {
        // ofType keeps events that are instances of the class, so subclasses pass too, and casts
        // them.
        return bus.ofType(eventTypeClass);
    }

    private volatile static EventBus instance;

    public static EventBus getInstance() {
        if (instance == null) {
            synchronized (EventBus.class) {
                if (instance == null) {
                    instance = new EventBus();
                }
            }
        }
        return instance;
    }

}
