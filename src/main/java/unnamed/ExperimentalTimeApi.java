package unnamed;

public @interface ExperimentalTimeApi {
}
