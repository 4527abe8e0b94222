/*
 * Forwards initialisation, registration and alias binding to VivoPushClient, and logs each
 * callback's state under one tag.
 */
package unnamed;

import android.app.Application;
import android.util.Log;

public class VivoPushPlugin {

    public void initialize(Application application) {
        // vivo 推送
        VivoPushClient.initialize(application);
    }

    public void register(Application application, String appId, String appKey, String appSecret) {
        // vivo 推送注册
        VivoPushClient.turnOnPush(application, appId, appKey, appSecret, state -> {
            // State 0 means success; any other state is logged as a failure and the handler stops
            // there.
            if (state != 0) {
                Log.d("FlutterVivoPushPlugin", "打开推送失败，state=" + state);
                return;
            }
            Log.d("FlutterVivoPushPlugin", "----vivo 注册成功，state=" + state);
        });
    }

    public void setAlias(Application application, String alias) {
        // Every alias result is only logged, whatever its state.
        VivoPushClient.bindAlias(application, alias, state -> Log.d("FlutterVivoPushPlugin", "bindAlias，alias=" + alias + ",state=" + state));
    }
}
