// Stand-in for Heytap's (Oppo's) push client (the SDK is not served): it keeps what the app hands
// it and answers register as the vendor's server would.
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.UUID;

public final class OppoPushClient {
    public static Context context;
    public static boolean debug;
    public static boolean permissionRequested;
    public static String registerId;

    public static void init(Context context, boolean debug) {
        OppoPushClient.context = context;
        OppoPushClient.debug = debug;
    }

    public static void requestNotificationPermission() {
        permissionRequested = true;
    }

    public static void setAppNotificationSwitch(NotificationSwitchCallback callback) {
        callback.onSetAppNotificationSwitch(0);
    }

    public static void register(Context context, String appKey, String appSecret, PushCallback callback) {
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)) {
            callback.onRegister(-2, "appKey and appSecret are required");
            return;
        }
        registerId = UUID.randomUUID().toString();
        callback.onRegister(0, registerId);
    }

    public static void unRegister() {
        registerId = null;
    }
}
