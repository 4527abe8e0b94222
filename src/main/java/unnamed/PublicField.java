package unnamed;

public @interface PublicField {
}
