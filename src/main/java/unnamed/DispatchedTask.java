/*
 * Resumes a continuation on a dispatcher thread as a schedulable task. run unwraps the delegate
 * DispatchedContinuation, installs its thread-context elements, reads the stored state through
 * takeState, and resumes the inner continuation with a cancellation, an exception or a value.
 * Subclasses supply getDelegate and takeState. taskContext.afterTask runs exactly once on either
 * path, and any throwable escaping the resume or afterTask is sent to handleFatalException.
 */
package unnamed;

import kotlin.ExceptionsKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;
import kotlin.jvm.JvmField;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutinesInternalError;
import kotlinx.coroutines.Job;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class DispatchedTask<T> extends SchedulerTask {

    /**
     * Must not be MODE_UNKNOWN when debug assertions are on; passed to isCancellableMode to decide
     * whether an inactive Job turns the resume into a cancellation.
     */
    @JvmField
    public int resumeMode;

    public DispatchedTask(int resumeMode) {
        this.resumeMode = resumeMode;
    }

    /**
     * Called with the taken state just before a cancelled resume; it does nothing here.
     */
    public void onCancelled(@Nullable Object state, @NotNull Throwable cause) {
    }

    @NotNull
    public abstract Continuation<T> getDelegate();

    @Nullable
    public Throwable getExceptionalResult(@Nullable Object state) {
        // Only a FailedState counts as exceptional; any other value, including null, yields null
        // and is treated as a success.
        FailedState failedState = state instanceof FailedState ? (FailedState) state : null;
        if (failedState != null) {
            return failedState.cause;
        }
        return null;
    }

    public <T> T getSuccessfulResult(@Nullable Object state) {
        // Unchecked cast: the caller chooses T, so a state of the wrong type fails later where the
        // value is used, not here.
        return (T) state;
    }

    public final void handleFatalException(@Nullable Throwable exception, @Nullable Throwable finallyException) {
        if (exception == null && finallyException == null) {
            return;
        }
        // When both exist, the afterTask failure is attached as suppressed to the primary
        // exception so neither is lost.
        if (exception != null && finallyException != null) {
            ExceptionsKt.addSuppressed(exception, finallyException);
        }
        if (exception == null) {
            exception = finallyException;
        }
        Intrinsics.checkNotNull(exception);
        // Both failures are wrapped in one CoroutinesInternalError and reported through the
        // delegate continuation's context.
        ExceptionHandling.handleException(getDelegate().getContext(), new CoroutinesInternalError("Fatal exception in coroutines machinery for " + this + ". Please read KDoc to 'handleFatalException' method and report this incident to maintainers", exception));
    }

    @Nullable
    public abstract Object takeState();

    @Override
    public final void run() {
        UndispatchedCoroutine undispatchedCompletion;
        if (DebugSettings.assertionsEnabled()) {
            if (!(this.resumeMode != DispatchedTaskKt.MODE_UNKNOWN)) {
                throw new AssertionError();
            }
        }
        // Read before the try so afterTask can still run if getDelegate or the cast below throws.
        TaskContext taskContext = this.taskContext;
        try {
            // A delegate that is not a DispatchedContinuation throws ClassCastException, which the
            // outer catch treats as fatal.
            DispatchedContinuation wrapper = (DispatchedContinuation) getDelegate();
            Continuation continuation = wrapper.continuation;
            Object contextState = wrapper.countOrElement;
            CoroutineContext context = continuation.getContext();
            Object oldValue = ThreadContext.updateThreadContext(context, contextState);
            // updateUndispatchedCompletion is consulted only when thread elements were actually
            // installed; a null result means the context is always restored.
            if (oldValue != ThreadContext.NO_THREAD_ELEMENTS) {
                undispatchedCompletion = CoroutineContexts.updateUndispatchedCompletion(continuation, context, oldValue);
            } else {
                undispatchedCompletion = null;
            }
            try {
                CoroutineContext currentContext = continuation.getContext();
                Object state = takeState();
                Throwable exception = getExceptionalResult(state);
                // Cancellation is checked only for a successful state in a cancellable mode; an
                // exceptional state always resumes with its own exception.
                Job job = (exception != null || !DispatchedTaskKt.isCancellableMode(this.resumeMode)) ? null : currentContext.get(Job.Key);
                // Example: a Job with isActive false resumes with its cancellation exception even
                // though the state held a value.
                if (job != null && !job.isActive()) {
                    Throwable cancellationException = job.getCancellationException();
                    onCancelled(state, cancellationException);
                    if (DebugSettings.recoverStackTraces() && (continuation instanceof CoroutineStackFrame)) {
                        cancellationException = StackTraceRecovery.recoverFromStackFrame(cancellationException, (CoroutineStackFrame) continuation);
                    }
                    continuation.resumeWith(Result.constructorImpl(ResultKt.createFailure(cancellationException)));
                } else if (exception != null) {
                    continuation.resumeWith(Result.constructorImpl(ResultKt.createFailure(exception)));
                } else {
                    continuation.resumeWith(Result.constructorImpl(getSuccessfulResult(state)));
                }
            } finally {
                // Runs even if resumeWith throws; it restores oldValue unless the undispatched
                // completion reports, by returning false, that it keeps the context.
                if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                    ThreadContext.restoreThreadContext(context, oldValue);
                }
            }
        } catch (Throwable fatal) {
            Object result;
            // afterTask failures are captured as a Result, not thrown, so both the original error
            // and this one reach handleFatalException.
            try {
                taskContext.afterTask();
                result = Result.constructorImpl(Unit.INSTANCE);
            } catch (Throwable afterTaskException) {
                result = Result.constructorImpl(ResultKt.createFailure(afterTaskException));
            }
            handleFatalException(fatal, Result.exceptionOrNull(result));
            // Returns so that afterTask is not called a second time by the normal path below.
            return;
        }
        Object result;
        try {
            taskContext.afterTask();
            result = Result.constructorImpl(Unit.INSTANCE);
        } catch (Throwable afterTaskException) {
            result = Result.constructorImpl(ResultKt.createFailure(afterTaskException));
        }
        // On the normal path both arguments are null when afterTask succeeds, so
        // handleFatalException returns without reporting.
        handleFatalException(null, Result.exceptionOrNull(result));
    }
}
