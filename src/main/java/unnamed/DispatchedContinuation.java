/*
 * Resumes a wrapped continuation through its dispatcher by acting as the dispatched task itself.
 * resumeWith stores the outcome and passes this object to dispatchResume in atomic mode, and
 * takeState later hands that outcome back.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * A continuation that is resumed through its dispatcher: it keeps the result as its state and is
 * itself the task that hands the result on, with the thread context elements of its context
 * counted once.
 */
public final class DispatchedContinuation<T> extends DispatchedTask<T> implements Continuation<T> {
    public final CoroutineDispatcher dispatcher;
    public final Continuation<T> continuation;
    public final Object countOrElement;
    private Object state;

    public DispatchedContinuation(CoroutineDispatcher dispatcher, Continuation<T> continuation) {
        super(DispatchedTaskKt.MODE_UNKNOWN);
        this.dispatcher = dispatcher;
        this.continuation = continuation;
        // Computed once here from the wrapped context, so every resume reuses the same count or
        // element instead of scanning the context again.
        this.countOrElement = ThreadContext.threadContextElements(continuation.getContext());
    }

    @Override
    public CoroutineContext getContext() {
        return continuation.getContext();
    }

    @Override
    public Continuation<T> getDelegate() {
        return this;
    }

    @Override
    public Object takeState() {
        // Clearing the field makes this a one-time handoff, so a second take returns null.
        Object taken = state;
        state = null;
        return taken;
    }

    @Override
    public void resumeWith(Object result) {
        Throwable failure = Result.exceptionOrNull(result);
        // A failed Result becomes a FailedState that holds its exception, while a success is
        // stored as the bare value; for example, resumeWith(5) stores 5.
        state = failure == null ? result : new FailedState(failure);
        resumeMode = DispatchedTaskKt.MODE_ATOMIC;
        DispatchedTaskKt.dispatchResume(this, DispatchedTaskKt.MODE_ATOMIC);
    }
}
