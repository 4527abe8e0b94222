/*
 * Lets Java code handle Kotlin Result values as plain objects.
 */
package unnamed;

/**
 * Kotlin's Result as Java sees it: a success is the value itself, a failure what
 * kotlin.ResultKt.createFailure made.
 */
public final class Result {
    public static Object constructorImpl(Object value) {
        return value;
    }

    public static Throwable exceptionOrNull(Object result) {
        // Only a Failure carries an exception; any other object counts as a success and gives
        // null.
        return result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null;
    }
}
