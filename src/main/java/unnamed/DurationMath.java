/*
 * Adds and subtracts long durations with plain arithmetic, so results wrap on overflow.
 */
package unnamed;

public final class DurationMath {
    public static long plus(long duration, long other) {
        return duration + other;
    }

    public static long minus(long duration, long other) {
        return duration - other;
    }
}
