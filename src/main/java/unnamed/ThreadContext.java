/*
 * Callers get the elements once with threadContextElements. They then pass them to
 * updateThreadContext before running and give its returned old state to restoreThreadContext
 * afterwards, in that order.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.internal.ThreadContextKt;

/**
 * Installs and restores the thread context elements of a coroutine context, through kotlinx.
 */
public final class ThreadContext {
    public static final Object NO_THREAD_ELEMENTS = ThreadContextKt.NO_THREAD_ELEMENTS;

    /**
     * Computed once per context and then reused, as DispatchedContinuation keeps it in
     * countOrElement.
     */
    public static Object threadContextElements(CoroutineContext context) {
        return ThreadContextKt.threadContextElements(context);
    }

    public static Object updateThreadContext(CoroutineContext context, Object countOrElement) {
        return ThreadContextKt.updateThreadContext(context, countOrElement);
    }

    public static void restoreThreadContext(CoroutineContext context, Object oldState) {
        ThreadContextKt.restoreThreadContext(context, oldState);
    }
}
