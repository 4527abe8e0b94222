/*
 * Abstract subclass of BaseTimeSource that adds no members of its own.
 */
package unnamed;

public abstract class AbstractTimeSource extends BaseTimeSource {
}
