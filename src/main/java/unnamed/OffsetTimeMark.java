/*
 * Time mark that lies a fixed offset away from another mark. elapsedNow subtracts the offset from
 * the wrapped mark's elapsed time. plus builds a new mark with a larger offset and leaves this one
 * unchanged. minus and the passed-now checks are delegated to the TimePoint defaults, which work
 * from these two.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.time.ExperimentalTime;

import org.jetbrains.annotations.NotNull;

@ExperimentalTime
public final class OffsetTimeMark implements TimePoint {
    @NotNull
    public final TimePoint mark;
    public final long offset;

    public OffsetTimeMark(TimePoint mark, long offset) {
        this.mark = mark;
        this.offset = offset;
    }

    /**
     * The marker argument is ignored; it only gives this constructor a distinct signature.
     */
    public OffsetTimeMark(TimePoint mark, long offset, DefaultConstructorMarker marker) {
        this(mark, offset);
    }

    @Override
    @NotNull
    public TimePoint minus(long duration) {
        return TimePoint.Defaults.minus(this, duration);
    }

    @Override
    public boolean hasPassedNow() {
        return TimePoint.Defaults.hasPassedNow(this);
    }

    @Override
    public boolean hasNotPassedNow() {
        return TimePoint.Defaults.hasNotPassedNow(this);
    }

    @Override
    @NotNull
    public TimePoint plus(long duration) {
        // Offsets add up instead of nesting marks, so mark.plus(a).plus(b) wraps the original mark
        // with offset a+b, combined through DurationMath.plus.
        return new OffsetTimeMark(this.mark, DurationMath.plus(this.offset, duration), null);
    }

    @Override
    public long elapsedNow() {
        // Example: the wrapped mark has 10 s elapsed and the offset is 3 s, so this gives 7 s.
        return DurationMath.minus(this.mark.elapsedNow(), this.offset);
    }

    public final long getOffset() {
        return this.offset;
    }

    @NotNull
    public final TimePoint getMark() {
        return this.mark;
    }
}
