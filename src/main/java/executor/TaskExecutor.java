package executor;

import concurrent.ThreadPoolConfig;

/**
 * Runs background tasks on the app's shared I/O pool.
 */
public final class TaskExecutor {

    private static final TaskExecutor INSTANCE = new TaskExecutor();

    private TaskExecutor() {
    }

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        ThreadPoolConfig.getExecutor().execute(task);
    }

    /**
     * As execute(Runnable); the task's callback is passed along by the lock SDK but not used here.
     */
    public void execute(Runnable task, Object callback) {
        execute(task);
    }
}
