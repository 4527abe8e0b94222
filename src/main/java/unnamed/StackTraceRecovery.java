/*
 * Adds coroutine frames to exceptions for Java callers through kotlinx's stack trace recovery.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;
import kotlinx.coroutines.internal.StackTraceRecoveryKt;

public final class StackTraceRecovery {
    /** Gives a copy of the exception whose stack trace runs through the coroutine's frames. */
    public static Throwable recoverFromStackFrame(Throwable exception, CoroutineStackFrame frame) {
        // A frame that is not also a Continuation cannot be passed to kotlinx, so the exception
        // comes back unchanged.
        return frame instanceof Continuation ? StackTraceRecoveryKt.recoverStackTrace(exception, (Continuation<?>) frame) : exception;
    }
}
