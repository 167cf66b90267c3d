package thwy.cust.android.ui.Base;

import thwy.cust.android.service.response.BaseObserver;

/**
 * Forwards stream completion to BaseObserver.onComplete, with no value attached.
 */
final class ObserverCompleteAction implements ha.a_2 {
    private final BaseObserver observer;

    private ObserverCompleteAction(BaseObserver observer) {
        this.observer = observer;
    }

    static ha.a_2 create(BaseObserver observer) {
        return new ObserverCompleteAction(observer);
    }

    @Override
    public void a() {
        observer.onComplete();
    }
}
