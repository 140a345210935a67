/*
 * Runs tasks on a fixed pool of one thread per available processor and keeps a live count of the
 * tasks executing at any moment.
 */
package consent.client;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Customized ThreadPoolExecutor that is used to dispatch Runnables.
 */
public class TaskExecutor extends ThreadPoolExecutor {

    /**
     * Incremented in beforeExecute and decremented in afterExecute, so it counts tasks currently
     * running, not tasks waiting in the queue.
     */
    public AtomicInteger activeTasks = new AtomicInteger(0);
    public static int cpuCount = Runtime.getRuntime().availableProcessors();

    public TaskExecutor() {
        // Core and maximum sizes are equal and the queue is unbounded, so the pool never grows
        // past cpuCount threads; extra tasks wait in the queue.
        super(cpuCount, cpuCount, 0, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
    }

    @Override
    public void afterExecute(Runnable r, Throwable throwable) {
        super.afterExecute(r, throwable);

        activeTasks.getAndDecrement();

    }

    @Override
    public void beforeExecute(Thread t, Runnable r) {
        super.beforeExecute(t, r);

        activeTasks.getAndIncrement();
    }

    @Override
    public void terminated() {
        super.terminated();
    }

}
