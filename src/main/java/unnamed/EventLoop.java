/*
 * Queued tasks run in first-in, first-out order, one per processUnconfinedEvent call, on the
 * calling thread. The use count is kept apart from the queue and only reports whether the loop is
 * active.
 */
package unnamed;

import java.util.ArrayDeque;

/**
 * A thread's queue of unconfined tasks, with its use count: unconfined uses count in the high
 * half, so the loop is active while one of them runs.
 */
public class EventLoop {
    private final ArrayDeque<DispatchedTask<?>> unconfinedQueue = new ArrayDeque<>();
    private long useCount;

    private static long delta(boolean unconfined) {
        // Unconfined uses add 2^32 and others add 1, so up to 2^32 - 1 ordinary uses never reach
        // the unconfined half.
        return unconfined ? 1L << 32 : 1L;
    }

    public void incrementUseCount(boolean unconfined) {
        useCount += delta(unconfined);
    }

    public void decrementUseCount(boolean unconfined) {
        useCount -= delta(unconfined);
    }

    public boolean isUnconfinedLoopActive() {
        // For example, three ordinary uses give 3, which is below 2^32, so the answer is false;
        // one unconfined use gives 4294967296, so it is true.
        return useCount >= delta(true);
    }

    public void dispatchUnconfined(DispatchedTask<?> task) {
        unconfinedQueue.addLast(task);
    }

    /** Runs the next queued task; false when there was none. */
    public boolean processUnconfinedEvent() {
        DispatchedTask<?> task = unconfinedQueue.pollFirst();
        if (task == null) {
            return false;
        }
        task.run();
        return true;
    }
}
