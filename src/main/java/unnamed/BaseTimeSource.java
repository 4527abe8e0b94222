/*
 * An empty abstract class, so subclasses inherit nothing from it but the type.
 */
package unnamed;

public abstract class BaseTimeSource {
}
