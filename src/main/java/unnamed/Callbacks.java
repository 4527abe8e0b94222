/*
 * Holds the callback type that delivers one boolean result to a listener.
 */
package unnamed;

public final class Callbacks {
    public interface BooleanCallback {
        void onResult(boolean result);
    }
}
