package unnamed;

import java.util.List;

public final class ArraysKt {
    public static List<Integer> gz(int[] values) {
        return kotlin.collections.ArraysKt.toList(values);
    }
}
