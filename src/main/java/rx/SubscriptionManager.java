package rx;

import gt.af_2;
import gt.y_2;

import gy.b_2;
import gy.c_2;

import ha.g_2;

import net.Schedulers;

import app.event.EventBus;
import app.event.Event;

import thwy.cust.android.tsl.bean.TslResponse;

/**
 * Keeps two groups of subscriptions: primary for the load methods, secondary for event-bus
 * listeners. Each group is created on its first add.
 */
public class SubscriptionManager
{
    private b_2 primarySubscriptions;
    private b_2 secondarySubscriptions;

    private void addPrimary(c_2 disposable)
    {
        if (primarySubscriptions == null) primarySubscriptions = new b_2();
        primarySubscriptions.a(disposable);
    }

    private void removePrimary(c_2 disposable)
    {
        if (primarySubscriptions != null) primarySubscriptions.b(disposable);
    }

    public void unsubscribeAll()
    {
        clearPrimary();
        clearSecondary();
    }

    /**
     * A later addPrimary starts a fresh group.
     */
    public void clearPrimary()
    {
        if(primarySubscriptions != null)
        {
            primarySubscriptions = null;
        }
    }

    /**
     * Uses the compute scheduler, not IO, and records the subscription in the primary group.
     */
    public <T> c_2 loadBean( y_2<TslResponse<T>> observable, g_2<? super T> onSuccess, g_2<Throwable> onError)
    {
        c_2 subscription = observable
                .c(Schedulers.getComputeScheduler())
                .a(gw.a_2.a())
                .b(onSuccess, onError);
        addPrimary(subscription);
        return subscription;
    }

    /**
     * Uses the IO scheduler from Schedulers. The subscription is tracked in the primary group and
     * also returned.
     */
    public <T> c_2 load(  y_2<T> observable, g_2<? super T> onSuccess, g_2<Throwable> onError)
    {
        c_2 subscription = observable
                .c(Schedulers.getIoScheduler())
                .a(gw.a_2.a())
                .b(onSuccess, onError);
        addPrimary(subscription);
        return subscription;
    }

    public <T> c_2 loadOnCompute( y_2<T> observable, g_2<? super T> onSuccess, g_2<Throwable> onError)
    {
        c_2 subscription = observable
                .c(Schedulers.getComputeScheduler())
                .a(gw.a_2.a())
                .b(onSuccess, onError);
        addPrimary(subscription);
        return subscription;
    }

    private void addSecondary(c_2 disposable)
    {
        if (secondarySubscriptions == null) secondarySubscriptions = new b_2();
        secondarySubscriptions.a(disposable);
    }

    private void removeSecondary(c_2 disposable)
    {
        if (secondarySubscriptions != null) secondarySubscriptions.b(disposable);
    }

    public void clearSecondary()
    {
        if(secondarySubscriptions != null)
        {
            secondarySubscriptions = null;
        }
    }

    /**
     * Event listeners go in the secondary group, so clearPrimary leaves them in place. The caller
     * supplies the scheduler passed to the stream.
     */
    public <E extends Event> c_2 subscribeEvents(Class<E> eventType , g_2<? super E> onEvent, af_2 observeOnScheduler)
    {
        EventBus eventBus = EventBus.getInstance();
        c_2 subscription = eventBus.observableOf(eventType)
                .a(observeOnScheduler)
                .j(onEvent);
        addSecondary(subscription);
        return subscription;
    }

    /**
     * Only searches the secondary group, so it applies to handles from subscribeEvents, not from
     * the load methods.
     */
    public void unsubscribe(c_2 disposable)
    {
        removeSecondary(disposable);
    }
}
