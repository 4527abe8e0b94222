/*
 * Connects a Flutter app to the OPPO push client on Android. register initialises the client, asks
 * for notification permission and logs the code from the notification-switch callback.
 * registerPushCallbacks registers with the app key and secret. It logs the status callbacks and
 * sends the registration outcome to the Flutter side on the given MethodChannel as a map with msg,
 * code and data entries. A failed registration is also followed by unRegister.
 */
package unnamed;

import android.app.Application;
import android.util.Log;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public class OppoPushPlugin {

    public void register(String appKey, String appSecret, Application application) {
        // oppo 推送
        OppoPushClient.init(application, true);
        OppoPushClient.requestNotificationPermission();
        // The switch result is only logged; the callback's code is not checked or passed on.
        OppoPushClient.setAppNotificationSwitch(new NotificationSwitchCallback() {
            @Override
            public void onSetAppNotificationSwitch(int code) {
                Log.d("FlutterOppoPushPlugin", "----oppo 注册成功，onSetAppNotificationSwitch=" + code);
            }
        });
    }

    public void registerPushCallbacks(String appKey, String appSecret, Application application, MethodChannel methodChannel) {
        // oppo 推送注册
        OppoPushClient.register(application, appKey, appSecret, new PushCallback() {
            @Override
            public void onSetPushTime(int code, String result) {
                Log.d("FlutterOppoPushPlugin", "SetPushTime，code=" + code + ",result:" + result);
            }

            @Override
            public void onGetNotificationStatus(int code, int status) {
                // A status counts as normal only when both code and status are zero; anything else
                // is logged as an error and the method returns early.
                if (code != 0 || status != 0) {
                    Log.d("FlutterOppoPushPlugin", "通知状态错误，code=" + code + ",status=" + status);
                    return;
                }
                Log.d("FlutterOppoPushPlugin", "通知状态正常，code=" + code + ",status=" + status);
            }

            @Override
            public void onGetPushStatus(int code, int status) {
                if (code != 0 || status != 0) {
                    Log.d("FlutterOppoPushPlugin", "Push状态错误，code=" + code + ",status=" + status);
                    return;
                }
                Log.d("FlutterOppoPushPlugin", "Push状态正常，code=" + code + ",status=" + status);
            }

            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onUnRegister(int code) {
            }

            @Override
            public void onRegister(int code, String registerId) {
                // Raw Map, with all values stored as strings so the Flutter side receives the same
                // key types on success and failure.
                Map hashMap = new HashMap<>();
                // Code 0 means success: data carries the register id and code is the string "0".
                if (code == 0) {
                    hashMap.put("msg", "success");
                    hashMap.put("code", "0");
                    hashMap.put("data", registerId);
                    Log.d("FlutterOppoPushPlugin", "----oppo 注册成功，registerId=" + registerId);
                } else {
                    // On failure the registerId argument is passed as msg, data is empty, and the
                    // code string is "1".
                    hashMap.put("msg", registerId);
                    hashMap.put("code", "1");
                    hashMap.put("data", "");
                    // Unregisters after a failed registration; the failure map is still sent to
                    // Flutter afterwards.
                    OppoPushClient.unRegister();
                }

                // 把registerId传递给flutter端
                methodChannel.invokeMethod("getOppoRegisterId", hashMap);

            }
        });
    }
}
