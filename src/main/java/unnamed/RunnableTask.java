/*
 * Wraps a plain Runnable as a TaskRunner task whose execute runs it on the calling thread.
 */
package unnamed;

public final class RunnableTask extends TaskRunner.Task {

    public final Runnable runnable;

    public RunnableTask(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override // unnamed.TaskRunner.Task
    public void execute() {
        this.runnable.run();
    }
}
