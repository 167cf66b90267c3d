/*
 * Forwards each emitted item to BaseObserver.onNext after a cast to String. addRequest accepts
 * only Observable<String>, so the cast holds for the items it delivers.
 */
package thwy.cust.android.ui.Base;

import io.reactivex.functions.Consumer;

import thwy.cust.android.service.response.BaseObserver;

final class ObserverNextConsumer implements Consumer {
    private final BaseObserver observer;

    private ObserverNextConsumer(BaseObserver observer) {
        this.observer = observer;
    }

    static Consumer create(BaseObserver observer) {
        return new ObserverNextConsumer(observer);
    }

    @Override
    public void accept(Object value) {
        observer.onNext((String) value);
    }
}
