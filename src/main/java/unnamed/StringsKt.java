package unnamed;

public final class StringsKt {
    /** startsWith with Kotlin's default arguments: bit 2 of mask leaves ignoreCase at false. */
    public static boolean v2(String text, String prefix, boolean ignoreCase, int mask, Object marker) {
        return kotlin.text.StringsKt.startsWith(text, prefix, (mask & 2) == 0 && ignoreCase);
    }
}
