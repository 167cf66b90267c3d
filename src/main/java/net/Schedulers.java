package net;

import gt.af_2;

import concurrent.ThreadPoolConfig;

public final class Schedulers
{
    /**
     * Eager singleton: both schedulers are built once, at class load, from the ThreadPoolConfig
     * instance's executors.
     */
    private static final Schedulers INSTANCE = new Schedulers();

    private final af_2 computeScheduler;
    private final af_2 ioScheduler;

    private Schedulers()
    {
        ThreadPoolConfig config = ThreadPoolConfig.getInstance();
        this.ioScheduler = hv.a_2.a(config.getIoExecutor());
        this.computeScheduler = hv.a_2.a(config.getComputeExecutor());
    }

    public static af_2 getIoScheduler()
    {
        return INSTANCE.ioScheduler;
    }

    public static af_2 getComputeScheduler()
    {
        return INSTANCE.computeScheduler;
    }
}
