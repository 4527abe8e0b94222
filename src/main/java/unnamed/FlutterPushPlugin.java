/*
 * Exposes push registration to Flutter over the "push_plugin" method channel, choosing a vendor
 * push service from the device ROM. onAttachedToEngine stores the application in a static field
 * and installs this object as the channel handler, so vendor calls rely on attachment having
 * happened first. onMethodCall switches on the method name. For register and setAliName it checks
 * the ROM in a fixed order (Xiaomi, 360, Oppo, Vivo, Huawei), and the first match wins, with the
 * string "su" as the fallback reply.
 */
package unnamed;

import android.app.Application;
import android.os.Build;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class FlutterPushPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {
    public static Application application;
    public MethodChannel channel;

    /**
     * Uses the same first-match order as onMethodCall and returns "su" when no check matches.
     */
    private String detectVendor() {
        if (RomUtils.isXiaomi()) {
            return "xiaomi";
        }
        if (RomUtils.is360()) {
            return "360";
        }
        if (RomUtils.isOppo()) {
            return "oppo";
        }
        if (RomUtils.isVivo()) {
            return "vivo";
        }
        if (RomUtils.isHuawei()) {
            return "huawei";
        }
        return "su";
    }

    @Override // io.flutter.embedding.engine.plugins.FlutterPlugin
    public void onAttachedToEngine(@NonNull FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
        // This field is static, so all plugin instances and every vendor call below share the last
        // attached application.
        application = (Application) flutterPluginBinding.getApplicationContext();
        MethodChannel methodChannel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "push_plugin");
        this.channel = methodChannel;
        methodChannel.setMethodCallHandler(this);
    }

    @Override // io.flutter.embedding.engine.plugins.FlutterPlugin
    public void onDetachedFromEngine(@NonNull FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
        this.channel.setMethodCallHandler(null);
    }

    @Override // io.flutter.plugin.common.MethodChannel.MethodCallHandler
    public void onMethodCall(@NonNull MethodCall methodCall, @NonNull MethodChannel.Result result) {
        if (methodCall.method.equals("getPlatformVersion")) {
            result.success("Android " + Build.VERSION.RELEASE);
        } else if (methodCall.method.equals("register")) {
            // Each vendor gets a different subset of these arguments: Xiaomi takes appId and
            // appKey, Oppo takes appKey and appSecret, and Vivo takes all three.
            String str = (String) methodCall.argument("appId");
            String str2 = (String) methodCall.argument("appKey");
            String str3 = (String) methodCall.argument("appSecret");
            if (RomUtils.isXiaomi()) {
                // Only an Error thrown during Xiaomi registration is reported, as channel error
                // code "1".
                try {
                    XiaomiPush.register(application, str, str2);
                    result.success(0);
                } catch (Error unused) {
                    result.error("1", "fatl", "");
                }
            } else if (RomUtils.is360()) {
                // Replies differ by vendor: 360 and the fallback send a string, while the
                // registering vendors send 0.
                result.success("360");
            } else if (RomUtils.isOppo()) {
                OppoPushPlugin oppoPushPlugin = new OppoPushPlugin();
                oppoPushPlugin.register(str2, str3, application);
                // Oppo registration runs first, then its callbacks are registered with the same
                // keys and handed this plugin's channel.
                oppoPushPlugin.registerPushCallbacks(str2, str3, application, this.channel);
                result.success(0);
            } else if (RomUtils.isVivo()) {
                VivoPushPlugin vivoPushPlugin = new VivoPushPlugin();
                // Vivo is initialized with the application before it registers.
                vivoPushPlugin.initialize(application);
                vivoPushPlugin.register(application, str, str2, str3);
                result.success(0);
            } else if (RomUtils.isHuawei()) {
                result.notImplemented();
            } else {
                result.success("su");
            }
        } else if (methodCall.method.equals("setAliName")) {
            String str4 = (String) methodCall.argument("appKey");
            String str5 = (String) methodCall.argument("name");
            if (RomUtils.isXiaomi()) {
                // Xiaomi alias setting passes the name, the app key and a fixed "cc" argument.
                XiaomiPush.setAlias(application, str5, str4, "cc");
                result.success(0);
            } else if (RomUtils.is360()) {
                result.success("360");
            } else if (RomUtils.isOppo()) {
                result.notImplemented();
            } else {
                if (RomUtils.isVivo()) {
                    new VivoPushPlugin().setAlias(application, str5);
                    result.success(0);
                } else if (RomUtils.isHuawei()) {
                    result.notImplemented();
                } else {
                    result.success("su");
                }
            }
        } else if (methodCall.method.equals("getDevice")) {
            result.success(detectVendor());
        }
    }
}
