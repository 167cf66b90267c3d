package thwy.cust.android.ui.Base;

import thwy.cust.android.service.response.BaseObserver;

/**
 * Forwards each next value to BaseObserver.onNext. The value is cast to String, so the stream must
 * emit strings.
 */
final class ObserverNextConsumer implements ha.g_2 {
    private final BaseObserver observer;

    private ObserverNextConsumer(BaseObserver observer) {
        this.observer = observer;
    }

    static ha.g_2 create(BaseObserver observer) {
        return new ObserverNextConsumer(observer);
    }

    @Override
    public void a(Object value) {
        observer.onNext((String) value);
    }
}
