/*
 * Each check compares Build.MANUFACTURER with one or more names, ignoring case, and answers true
 * on the first match.
 */
package unnamed;

import android.os.Build;

/**
 * Tells the phone's vendor from its manufacturer.
 */
public final class RomUtils {
    private static boolean madeBy(String... vendors) {
        for (String vendor : vendors) {
            // Calling equalsIgnoreCase on the listed name means a null manufacturer simply never
            // matches instead of throwing.
            if (vendor.equalsIgnoreCase(Build.MANUFACTURER)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isXiaomi() {
        return madeBy("Xiaomi");
    }

    public static boolean is360() {
        return madeBy("360", "QIKU");
    }

    public static boolean isOppo() {
        return madeBy("OPPO");
    }

    public static boolean isVivo() {
        return madeBy("vivo");
    }

    public static boolean isHuawei() {
        return madeBy("HUAWEI");
    }
}
