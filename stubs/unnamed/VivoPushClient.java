// Stand-in for vivo's push client (the SDK is not served): it keeps what the app hands it and
// answers state 0 once initialized, else 1.
package unnamed;

import android.content.Context;

public final class VivoPushClient {
    public static Context context;
    public static String appId;
    public static String appKey;
    public static String appSecret;
    public static String alias;

    public interface StateListener {
        void onStateChanged(int state);
    }

    public static void initialize(Context context) {
        VivoPushClient.context = context;
    }

    public static void turnOnPush(Context context, String appId, String appKey, String appSecret, StateListener listener) {
        VivoPushClient.appId = appId;
        VivoPushClient.appKey = appKey;
        VivoPushClient.appSecret = appSecret;
        listener.onStateChanged(VivoPushClient.context == null ? 1 : 0);
    }

    public static void bindAlias(Context context, String alias, StateListener listener) {
        VivoPushClient.alias = alias;
        listener.onStateChanged(VivoPushClient.context == null ? 1 : 0);
    }
}
