/*
 * Wraps a Runnable as a FutureTask that a priority queue can order: compareTo sorts by a numeric
 * priority, then by an enqueue time that must be set through setEnqueueTime before queuing. When
 * run, a task whose ui flag is false lowers its thread to background priority. In debug builds a
 * ui task running over five seconds is logged together with the stack captured when it was
 * created.
 */
package concurrent;

import android.os.SystemClock;
import android.util.Log;

import java.util.concurrent.FutureTask;

import config.AppEnv;

import util.StackTraceUtil;

public class PriorityTask extends FutureTask<Void> implements Comparable
{
    private static final String TAG = "TslThreadPoolTask";

    // 线程任务执行优先级
    public static final int PRIORITY_HIGH     = 4;
    public static final int PRIORITY_NORMAL   = 5;
    public static final int PRIORITY_LOW      = 6;


    /**
     * Run time in milliseconds beyond which a ui task is reported in debug builds.
     */
    private static final long HEAVY_TASK_THRESHOLD_MS = 5000;

    private int      priority   = PRIORITY_NORMAL;
    private boolean  ui;
    /**
     * Stays 0 if setEnqueueTime is never called, so such tasks tie on time with each other.
     */
    private long enqueueTime;
    private String creatorStack;

    @Override
    public int compareTo(Object o)
    {
        // Throws ClassCastException if the other object is not a PriorityTask.
        return compareByPriority((PriorityTask)o);
    }

    public PriorityTask(Runnable r, boolean ui)
    {
        super(r, null);
        this.ui = ui;
        captureCreatorStack();
    }

    public PriorityTask(Runnable r, boolean ui, int priority)
    {
        super(r, null);
        this.priority = priority;
        this.ui       = ui;
        captureCreatorStack();
    }

    private void captureCreatorStack()
    {
        if(AppEnv.isDebug() && ui)
        {
            // 仅仅UI线程上才打印创建栈
            creatorStack = StackTraceUtil.getStackTrace();
        }
    }

    int getPriority()
    {
        return priority;
    }

    void setEnqueueTime(long time)
    {
        enqueueTime = time;
    }

    @Override
    public void run()
    {
        // 非UI线程设置线程优先级
        if(!ui) android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        long begin = SystemClock.elapsedRealtime();
        super.run();
        long cost = SystemClock.elapsedRealtime() - begin;
        if(AppEnv.isDebug() && ui && cost > HEAVY_TASK_THRESHOLD_MS)
        {
            // UI线程上 耗时Task
            Log.e(TAG, "heavy UI task found: " + cost);
            Log.w(TAG, creatorStack);
        }
    }


    /**
     * 按优先级进行比较任务，相同优先级的任务按入队时间先后比较
     *
     * @param another 用于比较的Task
     * @return  -1 表示排在another之前，1 表示排在another之后，0 表示优先级和入队时间均相同
     */
    public int compareByPriority(PriorityTask another)
    {
        // Smaller numbers sort first: HIGH (4) against NORMAL (5) gives -1, so the HIGH task is
        // taken earlier; equal priorities fall back to the earlier enqueue time.
        if(this.priority < another.priority) return -1;
        else if(this.priority > another.priority) return 1;
        else if(this.enqueueTime < another.enqueueTime) return -1;
        else if(this.enqueueTime > another.enqueueTime) return 1;
        else return 0;
    }
}
