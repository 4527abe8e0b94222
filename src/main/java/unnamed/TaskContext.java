/*
 * Implementers react in afterTask once their task is done, and the afterTask of NON_BLOCKING does
 * nothing.
 */
package unnamed;

public interface TaskContext {
    /** The context of tasks that need no notice once they are done. */
    TaskContext NON_BLOCKING = () -> {
    };

    void afterTask();
}
