/*
 * Adapts a BaseObserver to the error Consumer taken by subscribe in BaseActivity.addRequest. The
 * raw argument is cast to Throwable, which is what RxJava passes to error consumers.
 */
package thwy.cust.android.ui.Base;

import io.reactivex.functions.Consumer;

import thwy.cust.android.service.response.BaseObserver;

final class ObserverErrorConsumer implements Consumer {
    private final BaseObserver observer;

    private ObserverErrorConsumer(BaseObserver observer) {
        this.observer = observer;
    }

    static Consumer create(BaseObserver observer) {
        return new ObserverErrorConsumer(observer);
    }

    @Override
    public void accept(Object error) {
        observer.onError((Throwable) error);
    }
}
