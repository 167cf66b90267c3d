/*
 * Adapts a BaseObserver to the RxJava completion Action passed to subscribe in
 * BaseActivity.addRequest; run() forwards to observer.onComplete().
 */
package thwy.cust.android.ui.Base;

import io.reactivex.functions.Action;

import thwy.cust.android.service.response.BaseObserver;

final class ObserverCompleteAction implements Action {
    private final BaseObserver observer;

    private ObserverCompleteAction(BaseObserver observer) {
        this.observer = observer;
    }

    static Action create(BaseObserver observer) {
        return new ObserverCompleteAction(observer);
    }

    @Override
    public void run() {
        observer.onComplete();
    }
}
