/*
 * Gives Java callers kotlinx's search for an undispatched coroutine and returns what it finds in
 * the local UndispatchedCoroutine wrapper.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineContextKt;

public final class CoroutineContexts {
    /**
     * Finds the undispatched coroutine among the continuation's callers and hands it the thread
     * context to restore, or gives null when there is none.
     */
    public static UndispatchedCoroutine updateUndispatchedCompletion(Continuation<?> continuation, CoroutineContext context, Object oldValue) {
        kotlinx.coroutines.UndispatchedCoroutine<?> coroutine = CoroutineContextKt.updateUndispatchedCompletion(continuation, context, oldValue);
        // When no coroutine is found the answer stays null rather than becoming an empty wrapper.
        return coroutine == null ? null : new UndispatchedCoroutine(coroutine);
    }
}
