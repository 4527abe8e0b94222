/*
 * Abstract handler node that is also a function from an optional Throwable cause to Unit.
 */
package unnamed;

import kotlin.Unit;

import org.jetbrains.annotations.Nullable;

public abstract class CancelHandler extends HandlerNode implements UnaryFunction<Throwable, Unit> {

    public abstract void invoke(@Nullable Throwable cause);
}
