package unnamed;

/**
 * A point in time of a time source. Durations are in nanoseconds.
 */
public interface TimePoint {
    long elapsedNow();

    TimePoint plus(long duration);

    TimePoint minus(long duration);

    boolean hasPassedNow();

    boolean hasNotPassedNow();

    /** What every mark derives from plus and elapsedNow. */
    final class Defaults {
        public static TimePoint minus(TimePoint mark, long duration) {
            return mark.plus(-duration);
        }

        public static boolean hasPassedNow(TimePoint mark) {
            return mark.elapsedNow() >= 0;
        }

        public static boolean hasNotPassedNow(TimePoint mark) {
            return mark.elapsedNow() < 0;
        }
    }
}
