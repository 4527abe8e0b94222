package unnamed;

/**
 * A function of one argument. Java can't override Kotlin's generic invoke with one that returns
 * void, so each implementer declares its own invoke (as CancelHandler does).
 */
public interface UnaryFunction<P, R> {
}
