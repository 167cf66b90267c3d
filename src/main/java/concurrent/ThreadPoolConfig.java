package concurrent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's shared thread pools: one for blocking I/O work and one, sized to the CPU count, for
 * computation.
 */
public final class ThreadPoolConfig {

    private static final ThreadPoolConfig INSTANCE = new ThreadPoolConfig();

    private final ExecutorService ioExecutor;
    private final ExecutorService computeExecutor;

    private ThreadPoolConfig() {
        ioExecutor = Executors.newCachedThreadPool(factory("io"));
        computeExecutor = Executors.newFixedThreadPool(
                Math.max(2, Runtime.getRuntime().availableProcessors()), factory("compute"));
    }

    public static ThreadPoolConfig getInstance() {
        return INSTANCE;
    }

    /** The I/O pool, for work that does not say otherwise. */
    public static ExecutorService getExecutor() {
        return INSTANCE.ioExecutor;
    }

    public ExecutorService getIoExecutor() {
        return ioExecutor;
    }

    public ExecutorService getComputeExecutor() {
        return computeExecutor;
    }

    private static ThreadFactory factory(final String name) {
        final AtomicInteger count = new AtomicInteger();
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "pool-" + name + "-" + count.incrementAndGet());
                t.setDaemon(true);
                return t;
            }
        };
    }
}
