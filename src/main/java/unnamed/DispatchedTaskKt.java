/*
 * Routes a finished dispatched task's outcome back to its waiting continuation in one of three
 * ways: through the continuation's dispatcher, on the current thread's unconfined event loop, or
 * by resuming it in place. dispatchResume picks the path. resumeWithResult turns the task's stored
 * state into a success or failure Result. The mode constants feed isCancellableMode and
 * isReusableMode, which dispatchResume checks against the task's own resumeMode.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.InlineMarker;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.InternalCoroutinesApi;

import org.jetbrains.annotations.NotNull;

public final class DispatchedTaskKt {
    public static final int MODE_ATOMIC = 0;
    public static final int MODE_CANCELLABLE = 1;
    public static final int MODE_CANCELLABLE_REUSABLE = 2;
    public static final int MODE_UNDISPATCHED = 4;
    public static final int MODE_UNKNOWN = -1;

    public static final <T> void dispatchResume(@NotNull DispatchedTask<? super T> dispatchedTask, int mode) {
        boolean undispatched = true;
        if (DebugSettings.assertionsEnabled() && mode == MODE_UNKNOWN) {
            throw new AssertionError();
        }
        Continuation<? super T> delegate = dispatchedTask.getDelegate();
        // Undispatched mode resumes directly in the caller's frame.
        if (mode != MODE_UNDISPATCHED) {
            undispatched = false;
        }
        // The dispatcher path is taken only when both modes agree on cancellability. Mode 1
        // against resumeMode 2 both count as cancellable and match. Mode 0 against resumeMode 1 do
        // not match, so that task resumes below with undispatched false.
        if (!undispatched && (delegate instanceof DispatchedContinuation) && isCancellableMode(mode) == isCancellableMode(dispatchedTask.resumeMode)) {
            CoroutineDispatcher dispatcher = ((DispatchedContinuation) delegate).dispatcher;
            CoroutineContext context = delegate.getContext();
            // When no dispatch is needed, the task runs on this thread through the unconfined
            // event loop instead of being queued on the dispatcher.
            if (dispatcher.isDispatchNeeded(context)) {
                dispatcher.dispatch(context, dispatchedTask);
                return;
            } else {
                runUnconfinedEventLoop(dispatchedTask);
                return;
            }
        }
        resumeWithResult(dispatchedTask, delegate, undispatched);
    }

    public static final <T> void resumeWithResult(@NotNull DispatchedTask<? super T> dispatchedTask, @NotNull Continuation<? super T> continuation, boolean undispatched) {
        Object outcome;
        // The state is taken once here. An exceptional state becomes a failure Result; otherwise
        // the successful value is read from the same state.
        Object state = dispatchedTask.takeState();
        Throwable exception = dispatchedTask.getExceptionalResult(state);
        if (exception != null) {
            outcome = ResultKt.createFailure(exception);
        } else {
            outcome = dispatchedTask.getSuccessfulResult(state);
        }
        Object result = Result.constructorImpl(outcome);
        // This path requires a DispatchedContinuation, since the cast fails for any other type.
        // Its inner continuation is resumed under the thread context built from countOrElement.
        if (undispatched) {
            DispatchedContinuation dispatchedContinuation = (DispatchedContinuation) continuation;
            Continuation<T> innerContinuation = dispatchedContinuation.continuation;
            Object countOrElement = dispatchedContinuation.countOrElement;
            CoroutineContext context = innerContinuation.getContext();
            Object oldValue = ThreadContext.updateThreadContext(context, countOrElement);
            UndispatchedCoroutine undispatchedCompletion = oldValue != ThreadContext.NO_THREAD_ELEMENTS ? CoroutineContexts.updateUndispatchedCompletion(innerContinuation, context, oldValue) : null;
            try {
                dispatchedContinuation.continuation.resumeWith(result);
                return;
            } finally {
                // The old thread context is restored unless an undispatched completion exists and
                // its clearThreadContext returns false.
                if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                    ThreadContext.restoreThreadContext(context, oldValue);
                }
            }
        }
        continuation.resumeWith(result);
    }

    public static final <T> void runUnconfinedEventLoop(DispatchedTask<T> dispatchedTask) {
        ThreadLocalEventLoop threadLocalEventLoop = ThreadLocalEventLoop.INSTANCE;
        EventLoop eventLoop = threadLocalEventLoop.getEventLoop();
        // If an unconfined loop is already running on this thread, the task is queued into that
        // loop instead of being resumed here.
        if (eventLoop.isUnconfinedLoopActive()) {
            eventLoop.dispatchUnconfined(dispatchedTask);
        } else {
            // The use count is raised before resuming and lowered on each exit path. These are
            // normal completion, a handled fatal exception, or just before rethrowing when
            // handling itself throws.
            eventLoop.incrementUseCount(true);
            try {
                resumeWithResult(dispatchedTask, dispatchedTask.getDelegate(), true);
                while (eventLoop.processUnconfinedEvent()) {
                }
            } catch (Throwable th) {
                try {
                    dispatchedTask.handleFatalException(th, null);
                } catch (Throwable th2) {
                    eventLoop.decrementUseCount(true);
                    throw th2;
                }
            }
            eventLoop.decrementUseCount(true);
        }
    }

    public static final void resumeWithException(@NotNull Continuation<?> continuation, @NotNull Throwable th) {
        // When stack-trace recovery is on and the continuation exposes a stack frame, the
        // recovered exception replaces the original before delivery.
        if (DebugSettings.recoverStackTraces() && (continuation instanceof CoroutineStackFrame)) {
            th = StackTraceRecovery.recoverFromStackFrame(th, (CoroutineStackFrame) continuation);
        }
        continuation.resumeWith(Result.constructorImpl(ResultKt.createFailure(th)));
    }

    /**
     * Same loop bracketing and drain as runUnconfinedEventLoop, but it runs the given block
     * instead of resuming a task.
     */
    public static final void runUnconfinedEventLoopBlock(@NotNull DispatchedTask<?> dispatchedTask, @NotNull EventLoop eventLoop, @NotNull Function0<Unit> function0) {
        eventLoop.incrementUseCount(true);
        try {
            function0.invoke();
            while (eventLoop.processUnconfinedEvent()) {
            }
        } catch (Throwable th) {
            try {
                dispatchedTask.handleFatalException(th, null);
            } catch (Throwable th2) {
                InlineMarker.finallyStart(1);
                eventLoop.decrementUseCount(true);
                InlineMarker.finallyEnd(1);
                throw th2;
            }
            InlineMarker.finallyStart(1);
            eventLoop.decrementUseCount(true);
            InlineMarker.finallyEnd(1);
            return;
        }
        InlineMarker.finallyStart(1);
        eventLoop.decrementUseCount(true);
        InlineMarker.finallyEnd(1);
    }

    @InternalCoroutinesApi
    public static void internalMarker() {
    }

    /**
     * Modes 1 and 2 count as cancellable; 0, 4 and -1 do not.
     */
    public static final boolean isCancellableMode(int mode) {
        return mode == MODE_CANCELLABLE || mode == MODE_CANCELLABLE_REUSABLE;
    }

    /**
     * Only mode 2 is reusable, so a reusable mode is always cancellable too.
     */
    public static final boolean isReusableMode(int mode) {
        return mode == MODE_CANCELLABLE_REUSABLE;
    }
}
