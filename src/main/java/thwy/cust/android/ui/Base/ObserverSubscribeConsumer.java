/*
 * Serves as the onSubscribe argument in BaseActivity.addRequest, so the BaseObserver receives the
 * request's Disposable before any item and can dispose that single request.
 */
package thwy.cust.android.ui.Base;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

import thwy.cust.android.service.response.BaseObserver;

/**
 * Forwards the subscription handle to BaseObserver.onSubscribe. The handle is cast to Disposable
 * first.
 */
final class ObserverSubscribeConsumer implements Consumer {
    private final BaseObserver observer;

    private ObserverSubscribeConsumer(BaseObserver observer) {
        this.observer = observer;
    }

    static Consumer create(BaseObserver observer) {
        return new ObserverSubscribeConsumer(observer);
    }

    @Override
    public void accept(Object disposable) {
        // RxJava calls this once per subscription.
        observer.onSubscribe((Disposable) disposable);
    }
}
