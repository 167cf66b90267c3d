/*
 * Tracks RxJava subscriptions in two groups so a caller can dispose them together. The load
 * methods run an Observable on a pooled scheduler, deliver results on the Android main thread and
 * file the Disposable in the primary group. subscribeEvents files EventBus subscriptions in the
 * secondary group. Each group is created lazily on first add and dropped after clearing, so
 * clearing one group leaves the other running.
 */
package rx;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import net.Schedulers;

import app.event.EventBus;
import app.event.Event;

import thwy.cust.android.tsl.bean.TslResponse;

public class SubscriptionManager
{
    private CompositeDisposable primarySubscriptions;
    private CompositeDisposable secondarySubscriptions;

    private void addPrimary(Disposable disposable)
    {
        if (primarySubscriptions == null) primarySubscriptions = new CompositeDisposable();
        primarySubscriptions.add(disposable);
    }

    private void removePrimary(Disposable disposable)
    {
        if (primarySubscriptions != null) primarySubscriptions.remove(disposable);
    }

    public void unsubscribeAll()
    {
        clearPrimary();
        clearSecondary();
    }

    public void clearPrimary()
    {
        if(primarySubscriptions != null)
        {
            primarySubscriptions.dispose();
            // A disposed CompositeDisposable disposes anything added later, so nulling it lets the
            // next add start a fresh group.
            primarySubscriptions = null;
        }
    }

    public <T> Disposable loadBean( Observable<TslResponse<T>> observable, Consumer<? super T> onSuccess, Consumer<Throwable> onError)
    {
        // The map runs after observeOn, so getData executes on the main thread; a null from
        // getData makes RxJava 2 call onError instead of onSuccess.
        Disposable subscription = observable
                .subscribeOn(Schedulers.getComputeScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .map(TslResponse::getData)
                .subscribe(onSuccess, onError);
        addPrimary(subscription);
        return subscription;
    }

    /**
     * Same as loadOnCompute except the upstream subscribes on the IO scheduler.
     */
    public <T> Disposable load(  Observable<T> observable, Consumer<? super T> onSuccess, Consumer<Throwable> onError)
    {
        Disposable subscription = observable
                .subscribeOn(Schedulers.getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSuccess, onError);
        addPrimary(subscription);
        return subscription;
    }

    public <T> Disposable loadOnCompute( Observable<T> observable, Consumer<? super T> onSuccess, Consumer<Throwable> onError)
    {
        Disposable subscription = observable
                .subscribeOn(Schedulers.getComputeScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSuccess, onError);
        addPrimary(subscription);
        return subscription;
    }

    private void addSecondary(Disposable disposable)
    {
        if (secondarySubscriptions == null) secondarySubscriptions = new CompositeDisposable();
        secondarySubscriptions.add(disposable);
    }

    private void removeSecondary(Disposable disposable)
    {
        if (secondarySubscriptions != null) secondarySubscriptions.remove(disposable);
    }

    public void clearSecondary()
    {
        if(secondarySubscriptions != null)
        {
            secondarySubscriptions.dispose();
            secondarySubscriptions = null;
        }
    }

    public <E extends Event> Disposable subscribeEvents(Class<E> eventType , Consumer<? super E> onEvent, Scheduler observeOnScheduler)
    {
        EventBus eventBus = EventBus.getInstance();
        // Unlike the load methods, no subscribeOn is applied; only delivery is moved to the
        // caller's scheduler.
        Disposable subscription = eventBus.observableOf(eventType)
                .observeOn(observeOnScheduler)
                .subscribe(onEvent);
        addSecondary(subscription);
        return subscription;
    }

    public void unsubscribe(Disposable disposable)
    {
        // CompositeDisposable.remove also disposes the item, but only when it belongs to the
        // secondary group; a Disposable from a load method is left running.
        removeSecondary(disposable);
    }
}
