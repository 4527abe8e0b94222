/*
 * Nests the abstract Task type, whose subclasses supply their work in execute.
 */
package unnamed;

public final class TaskRunner {
    public abstract static class Task {
        public abstract void execute();
    }
}
