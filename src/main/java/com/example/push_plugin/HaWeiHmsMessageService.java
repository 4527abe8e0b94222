/*
 * Huawei HMS push service whose callbacks run the superclass handling first. onNewToken stores
 * each non-empty token in the "FlutterSharedPreferences" file under "flutter.hmsToken". Error
 * callbacks cast the exception to BaseException and put its error code and message into small
 * maps, nested with the message id where one is given.
 */
package com.example.push_plugin;

import android.text.TextUtils;

import com.huawei.hms.push.BaseException;
import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

import java.util.HashMap;

public class HaWeiHmsMessageService extends HmsMessageService {
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        if (!TextUtils.isEmpty(token)) {
            saveToken(token);
        }
    }

    @Override
    public void onMessageDelivered(String str, Exception exc) {
        super.onMessageDelivered(str, exc);
        // The cast throws ClassCastException if an exception other than a BaseException is passed.
        BaseException baseException = (BaseException) exc;
        // Capacity 2 with load factor 1.0 lets both entries fit without a resize.
        HashMap hashMap = new HashMap(2, 1.0f);
        hashMap.put("code", Integer.valueOf(baseException.getErrorCode()));
        hashMap.put("message", baseException.getMessage());
        HashMap hashMap2 = new HashMap(2, 1.0f);
        hashMap2.put("id", str);
        hashMap2.put("err", hashMap);
    }

    @Override
    public void onMessageSent(String str) {
        super.onMessageSent(str);
    }

    @Override
    public void onSendError(String str, Exception exc) {
        super.onSendError(str, exc);
        BaseException baseException = (BaseException) exc;
        HashMap hashMap = new HashMap(2, 1.0f);
        hashMap.put("code", Integer.valueOf(baseException.getErrorCode()));
        hashMap.put("message", baseException.getMessage());
        HashMap hashMap2 = new HashMap(2, 1.0f);
        hashMap2.put("id", str);
        hashMap2.put("err", hashMap);
    }

    @Override
    public void onTokenError(Exception exc) {
        super.onTokenError(exc);
        // Unlike the send and delivery callbacks, there is no message id here, so only the error
        // map is built.
        BaseException baseException = (BaseException) exc;
        HashMap hashMap = new HashMap(2, 1.0f);
        hashMap.put("code", Integer.valueOf(baseException.getErrorCode()));
        hashMap.put("message", baseException.getMessage());
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
    }

    /**
     * apply() commits to memory at once and writes to disk in the background.
     */
    private void saveToken(String token) {
        // Kept where Dart's shared preferences read it.
        getSharedPreferences("FlutterSharedPreferences", MODE_PRIVATE).edit().putString("flutter.hmsToken", token).apply();
    }
}
