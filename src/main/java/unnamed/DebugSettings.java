/*
 * Passes the two kotlinx.coroutines debug flags straight through to Java code as plain static
 * calls.
 */
package unnamed;

import kotlinx.coroutines.DebugKt;

/**
 * The debug switches of kotlinx.coroutines (system property kotlinx.coroutines.debug).
 */
public final class DebugSettings {
    public static boolean assertionsEnabled() {
        return DebugKt.getASSERTIONS_ENABLED();
    }

    public static boolean recoverStackTraces() {
        return DebugKt.getRECOVER_STACK_TRACES();
    }
}
