package unnamed;

public @interface NonNull {
}
