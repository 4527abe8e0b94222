package unnamed;

import kotlinx.coroutines.CoroutinesInternalError;

public abstract class DispatchedTask<T> extends SchedulerTask {

    @PublicField
    public int resumeMode;

    public DispatchedTask(int resumeMode) {
        this.resumeMode = resumeMode;
    }

    public void onCancelled(@Nullable Object state, @NotNull Throwable cause) {
    }

    @NotNull
    public abstract CoroutineContinuation<T> getDelegate();

    @Nullable
    public Throwable getExceptionalResult(@Nullable Object state) {
        FailedState failedState = state instanceof FailedState ? (FailedState) state : null;
        if (failedState != null) {
            return failedState.cause;
        }
        return null;
    }

    public <T> T getSuccessfulResult(@Nullable Object state) {
        return (T) state;
    }

    public final void handleFatalException(@Nullable Throwable exception, @Nullable Throwable finallyException) {
        if (exception == null && finallyException == null) {
            return;
        }
        if (exception != null && finallyException != null) {
            ExceptionUtils.addSuppressed(exception, finallyException);
        }
        if (exception == null) {
            exception = finallyException;
        }
        NullChecks.checkNotNull(exception);
        ExceptionHandling.handleException(getDelegate().getContext(), new CoroutinesInternalError("Fatal exception in coroutines machinery for " + this + ". Please read KDoc to 'handleFatalException' method and report this incident to maintainers", exception));
    }

    @Nullable
    public abstract Object takeState();

    @Override
    public final void run() {
        UndispatchedCompletion undispatchedCompletion;
        if (DebugFlags.assertionsEnabled()) {
            if (!(this.resumeMode != -1)) {
                throw new AssertionError();
            }
        }
        TaskContext taskContext = this.taskContext;
        try {
            DispatchedWrapper wrapper = (DispatchedWrapper) getDelegate();
            CoroutineContinuation continuation = wrapper.continuation;
            Object contextState = wrapper.contextState;
            ExecutionContext context = continuation.getContext();
            Object oldValue = ThreadContexts.updateThreadContext(context, contextState);
            if (oldValue != ThreadContexts.NO_ELEMENTS) {
                undispatchedCompletion = CoroutineContexts.setupUndispatched(continuation, context, oldValue);
            } else {
                undispatchedCompletion = null;
            }
            try {
                ExecutionContext currentContext = continuation.getContext();
                Object state = takeState();
                Throwable exception = getExceptionalResult(state);
                JobHandle job = (exception != null || !ResumeModes.isCancellableMode(this.resumeMode)) ? null : currentContext.get(JobHandle.KEY);
                Outcome.Factory factory = Outcome.FACTORY;
                if (job != null && !job.isActive()) {
                    Throwable cancellationException = job.getCancellationException();
                    onCancelled(state, cancellationException);
                    if (DebugFlags.stackTraceRecoveryEnabled() && (continuation instanceof StackFrame)) {
                        cancellationException = StackTraceRecovery.recoverFromStackFrame(cancellationException, (StackFrame) continuation);
                    }
                    continuation.resumeWith(Outcome.of(OutcomeFailures.createFailure(cancellationException)));
                } else if (exception != null) {
                    continuation.resumeWith(Outcome.of(OutcomeFailures.createFailure(exception)));
                } else {
                    continuation.resumeWith(Outcome.of(getSuccessfulResult(state)));
                }
                UnitValue unit = UnitValue.INSTANCE;
            } finally {
                if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                    ThreadContexts.restoreThreadContext(context, oldValue);
                }
            }
        } catch (Throwable fatal) {
            Object result;
            try {
                Outcome.Factory factory = Outcome.FACTORY;
                taskContext.afterTask();
                result = Outcome.of(UnitValue.INSTANCE);
            } catch (Throwable afterTaskException) {
                Outcome.Factory factory = Outcome.FACTORY;
                result = Outcome.of(OutcomeFailures.createFailure(afterTaskException));
            }
            handleFatalException(fatal, Outcome.exceptionOrNull(result));
            return;
        }
        Object result;
        try {
            Outcome.Factory factory = Outcome.FACTORY;
            taskContext.afterTask();
            result = Outcome.of(UnitValue.INSTANCE);
        } catch (Throwable afterTaskException) {
            Outcome.Factory factory = Outcome.FACTORY;
            result = Outcome.of(OutcomeFailures.createFailure(afterTaskException));
        }
        handleFatalException(null, Outcome.exceptionOrNull(result));
    }
}
