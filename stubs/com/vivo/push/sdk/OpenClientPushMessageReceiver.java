// Stand-in for vivo's push receiver (the SDK is not served): the SDK calls these callbacks; its
// own delivery of broadcasts is not rebuilt.
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.VivoMessage;
import unnamed.VivoPassThroughMessage;

public class OpenClientPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    /** A notification was clicked. */
    public void e(Context context, VivoMessage message) {
    }

    /** The register id. */
    public void g(Context context, String regId) {
    }

    /** A pass-through message arrived. */
    public void j(Context context, VivoPassThroughMessage message) {
    }
}
