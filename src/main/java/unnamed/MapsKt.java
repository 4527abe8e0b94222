package unnamed;

import java.util.Map;

public final class MapsKt {
    /** mapOf(pairs): the pairs in their order. */
    @SafeVarargs
    public static <K, V> Map<K, V> W(Pair<K, V>... pairs) {
        kotlin.Pair<K, V>[] kotlinPairs = new kotlin.Pair[pairs.length];
        for (int i = 0; i < pairs.length; i++) {
            kotlinPairs[i] = kotlin.TuplesKt.to(pairs[i].first, pairs[i].second);
        }
        return kotlin.collections.MapsKt.mapOf(kotlinPairs);
    }
}
