// Stand-in for Xiaomi's PushMessageReceiver (the SDK is not served): the SDK calls these
// callbacks; its own delivery of broadcasts is not rebuilt.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.MiPushCommandMessage;
import unnamed.MiPushMessage;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    /** A command's result. */
    public void a(Context context, MiPushCommandMessage message) {
    }

    /** A notification was clicked. */
    public void b(Context context, MiPushMessage message) {
    }

    /** A notification arrived. */
    public void c(Context context, MiPushMessage message) {
    }

    /** The result of registering. */
    public void f(Context context, MiPushCommandMessage message) {
    }
}
