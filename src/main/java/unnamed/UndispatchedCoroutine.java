/*
 * Wraps the kotlinx undispatched coroutine so Java code can ask it to take over restoring the
 * thread context.
 */
package unnamed;

/**
 * The undispatched coroutine among a continuation's callers: it restores the thread context
 * itself once it completes.
 */
public final class UndispatchedCoroutine {
    private final kotlinx.coroutines.UndispatchedCoroutine<?> coroutine;

    /**
     * Package-private, so instances are built inside this package, as CoroutineContexts does after
     * its null check.
     */
    UndispatchedCoroutine(kotlinx.coroutines.UndispatchedCoroutine<?> coroutine) {
        this.coroutine = coroutine;
    }

    /** Answers whether the caller still has to restore the thread context. */
    public boolean clearThreadContext() {
        return coroutine.clearThreadContext();
    }
}
