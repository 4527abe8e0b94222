/*
 * Xiaomi push receiver that keeps the latest registration id, alias, topic, user account,
 * accept-time window and message id in public fields. Both command callbacks read the command name
 * and up to two arguments, but record a value only when f() returns 0. Both message callbacks
 * store the message id and one routing field.
 */
package com.example.push_plugin;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

import unnamed.MiPushCommandMessage;
import unnamed.MiPushMessage;

public class PushXiaoMiMessageReceiver extends PushMessageReceiver {

    public String regId;
    public long resultCode = -1;
    public String topic;
    public String alias;
    public String userAccount;
    public String acceptStartTime;
    public String acceptEndTime;
    public String appId;
    public String appKey;
    public String messageId;

    @Override
    public void a(Context context, MiPushCommandMessage message) {
        String command = message.c();
        List<String> arguments = message.d();
        // A null or empty argument list leaves cmdArg1 null, and a list of one element leaves
        // cmdArg2 null, so the fields can be set to null.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1)
                ? arguments.get(1) : null);
        if ("register".equals(command)) {
            if (message.f() == 0) {
                regId = cmdArg1;
            }
        } else if ("set-alias".equals(command)) {
            if (message.f() == 0) {
                alias = cmdArg1;
            }
        } else if ("unset-alias".equals(command)) {
            if (message.f() == 0) {
                alias = cmdArg1;
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.f() == 0) {
                topic = cmdArg1;
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.f() == 0) {
                topic = cmdArg1;
            }
        } else if ("accept-time".equals(command)) {
            if (message.f() == 0) {
                acceptStartTime = cmdArg1;
                acceptEndTime = cmdArg2;
            }
        }

    }

    @Override
    public void b(Context context, MiPushMessage message) {
        messageId = message.d();
        // Only the first non-empty value among n(), b() and o() is stored. For example, n() empty
        // and b() "vip" sets alias to "vip" and leaves userAccount unchanged.
        if (!TextUtils.isEmpty(message.n())) {
            topic = message.n();
        } else if (!TextUtils.isEmpty(message.b())) {
            alias = message.b();
        } else if (!TextUtils.isEmpty(message.o())) {
            userAccount = message.o();
        }
    }

    /**
     * Same field updates as b, so either callback leaves the fields in the same state.
     */
    @Override
    public void c(Context context, MiPushMessage message) {
        messageId = message.d();
        if (!TextUtils.isEmpty(message.n())) {
            topic = message.n();
        } else if (!TextUtils.isEmpty(message.b())) {
            alias = message.b();
        } else if (!TextUtils.isEmpty(message.o())) {
            userAccount = message.o();
        }

    }

    /**
     * Handles only the register command; any other command is ignored.
     */
    @Override
    public void f(Context context, MiPushCommandMessage message) {
        String command = message.c();
        List<String> arguments = message.d();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);

        if ("register".equals(command)) {
            if (message.f() == 0) {
                regId = cmdArg1;
            }
        }
    }
}
