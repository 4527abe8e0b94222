package unnamed;

import kotlin.Unit;

public abstract class CancelHandler extends HandlerNode implements UnaryFunction<Throwable, Unit> {

    public abstract void invoke(@Nullable Throwable cause);
}
