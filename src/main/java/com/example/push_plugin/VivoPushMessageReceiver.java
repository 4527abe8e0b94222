/*
 * Vivo push receiver. The notification-click callback e and the pass-through callback j each show
 * a long toast and write a debug log, and g logs each registration id under tag "pushdev".
 */
package com.example.push_plugin;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import unnamed.VivoMessage;
import unnamed.VivoPassThroughMessage;

public class VivoPushMessageReceiver extends OpenClientPushMessageReceiver {

    @Override
    public void e(Context context, VivoMessage vivoMessage) {
        super.e(context, vivoMessage);
        Toast.makeText(context, " 收到通知点击回调： " + vivoMessage.toString(), Toast.LENGTH_LONG).show();
        Log.d("c", " onTransmissionMessage= " + vivoMessage.toString());
    }

    @Override
    public void g(Context context, String str) {
        // No superclass call is made here, unlike e and j.
        Log.d("pushdev", " onReceiveRegId= " + str);
    }

    @Override
    public void j(Context context, VivoPassThroughMessage vivoPassThroughMessage) {
        super.j(context, vivoPassThroughMessage);
        // The pass-through toast and log show a(), while the click callback shows the whole
        // message's toString().
        Toast.makeText(context, " 收到透传通知： " + vivoPassThroughMessage.a(), Toast.LENGTH_LONG).show();
        Log.d("d", " onTransmissionMessage= " + vivoPassThroughMessage.a());
    }
}
