package unnamed;

/**
 * Kotlin's class metadata, as compiled classes carry it.
 */
public @interface Metadata {
    int k();

    int[] mv();

    String[] d1();

    String[] d2();

    int xi();
}
