/*
 * Gives Java callers one static entry into kotlinx's coroutine exception handling, passing the
 * context and exception through unchanged.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

public final class ExceptionHandling {
    /** Hands the exception to the context's CoroutineExceptionHandler, else to the thread's. */
    public static void handleException(CoroutineContext context, Throwable exception) {
        CoroutineExceptionHandlerKt.handleCoroutineException(context, exception);
    }
}
