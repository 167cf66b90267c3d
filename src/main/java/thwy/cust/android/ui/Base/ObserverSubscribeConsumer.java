package thwy.cust.android.ui.Base;

import thwy.cust.android.service.response.BaseObserver;

/**
 * Forwards the subscription handle to BaseObserver.onSubscribe. The handle is cast to gy.c_2
 * first.
 */
final class ObserverSubscribeConsumer implements ha.g_2 {
    private final BaseObserver observer;

    private ObserverSubscribeConsumer(BaseObserver observer) {
        this.observer = observer;
    }

    static ha.g_2 create(BaseObserver observer) {
        return new ObserverSubscribeConsumer(observer);
    }

    @Override
    public void a(Object disposable) {
        observer.onSubscribe((gy.c_2) disposable);
    }
}
