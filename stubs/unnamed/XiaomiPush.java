// Stand-in for Xiaomi's MiPush client (the SDK is not served): it keeps what the app hands it.
package unnamed;

import android.content.Context;

public final class XiaomiPush {
    public static Context context;
    public static String appId;
    public static String appKey;
    public static String alias;
    public static String category;

    public static void register(Context context, String appId, String appKey) {
        XiaomiPush.context = context;
        XiaomiPush.appId = appId;
        XiaomiPush.appKey = appKey;
    }

    public static void setAlias(Context context, String alias, String appKey, String category) {
        XiaomiPush.context = context;
        XiaomiPush.alias = alias;
        XiaomiPush.appKey = appKey;
        XiaomiPush.category = category;
    }
}
