package thwy.cust.android.ui.Base;

import thwy.cust.android.service.response.BaseObserver;

/**
 * Forwards stream errors to BaseObserver.onError. The value is cast to Throwable before the call.
 */
final class ObserverErrorConsumer implements ha.g_2 {
    private final BaseObserver observer;

    private ObserverErrorConsumer(BaseObserver observer) {
        this.observer = observer;
    }

    static ha.g_2 create(BaseObserver observer) {
        return new ObserverErrorConsumer(observer);
    }

    @Override
    public void a(Object error) {
        observer.onError((Throwable) error);
    }
}
