/*
 * Implementers supply plus and elapsedNow, and minus and the two passed checks default to Defaults
 * helpers built on those two.
 */
package unnamed;

/**
 * A point in time of a time source. Durations are in nanoseconds.
 */
public interface TimePoint {
    long elapsedNow();

    TimePoint plus(long duration);

    default TimePoint minus(long duration) {
        return Defaults.minus(this, duration);
    }

    default boolean hasPassedNow() {
        return Defaults.hasPassedNow(this);
    }

    default boolean hasNotPassedNow() {
        return Defaults.hasNotPassedNow(this);
    }

    /** What every mark derives from plus and elapsedNow. */
    final class Defaults {
        public static TimePoint minus(TimePoint mark, long duration) {
            // Subtracting adds the negated duration, so minus(3) is plus(-3).
            return mark.plus(-duration);
        }

        public static boolean hasPassedNow(TimePoint mark) {
            // elapsedNow is negative while the mark lies ahead: a mark 5 ns ahead gives -5, so it
            // has not passed, and at exactly 0 it has.
            return mark.elapsedNow() >= 0;
        }

        public static boolean hasNotPassedNow(TimePoint mark) {
            return mark.elapsedNow() < 0;
        }
    }
}
