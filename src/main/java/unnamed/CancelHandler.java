package unnamed;

public abstract class CancelHandler extends HandlerNode implements UnaryFunction<Throwable, UnitValue> {

    public abstract void invoke(@Nullable Throwable cause);
}
