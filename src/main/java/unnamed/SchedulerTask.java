/*
 * Every task starts with the shared NON_BLOCKING context unless a caller replaces it.
 */
package unnamed;

/**
 * A task that a dispatcher runs, with the context that is told when it is done.
 */
public abstract class SchedulerTask implements Runnable {
    public TaskContext taskContext = TaskContext.NON_BLOCKING;
}
