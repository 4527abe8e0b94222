package unnamed;

/**
 * Marks the synthetic constructors that Kotlin adds; never made.
 */
public final class ConstructorMarker {
    private ConstructorMarker() {
    }
}
