package app.event;

import gt.y_2;

import hw.e_2;
import hw.i_2;

/**
 * getInstance gives one shared bus; the one-argument constructor lets a caller supply its own.
 */
public class EventBus {

    private final i_2<Event> bus;

    public EventBus(i_2<Event> bus) {
        this.bus = bus;
    }

    public EventBus() {
        this(e_2.O());
    }

    public <E extends Event> void post(E event) {
        bus.onNext(event);
    }

    public y_2<Event> observable() {
        return bus;
    }

    public <E extends Event> y_2<E> observableOf(Class<E> eventTypeClass) {
        return bus.b(eventTypeClass);
    }

    /**
     * Volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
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
