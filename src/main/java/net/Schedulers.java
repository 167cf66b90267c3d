/*
 * Eager singleton that wraps the shared ThreadPoolConfig IO and compute executors as RxJava
 * schedulers once, at class load. Every getter call returns those same two Scheduler instances, so
 * work submitted through them shares the app's thread pools.
 */
package net;

import io.reactivex.Scheduler;

import concurrent.ThreadPoolConfig;

public final class Schedulers
{
    private static final Schedulers INSTANCE = new Schedulers();

    private final Scheduler computeScheduler;
    private final Scheduler ioScheduler;

    private Schedulers()
    {
        ThreadPoolConfig config = ThreadPoolConfig.getInstance();
        this.ioScheduler = io.reactivex.schedulers.Schedulers.from(config.getIoExecutor());
        this.computeScheduler = io.reactivex.schedulers.Schedulers.from(config.getComputeExecutor());
    }

    public static Scheduler getIoScheduler()
    {
        return INSTANCE.ioScheduler;
    }

    public static Scheduler getComputeScheduler()
    {
        return INSTANCE.computeScheduler;
    }
}
