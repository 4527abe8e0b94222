/*
 * Reports OPPO data messages like OppoPush, but on the compatible callback service. It also logs
 * each message through PushLogger first.
 */
package com.example.push_plugin;

import android.content.Context;

import com.heytap.msp.push.service.CompatibleDataMessageCallbackService;

import unnamed.DataMessage;
import unnamed.PushConfigHolder;
import unnamed.PushLogger;
import unnamed.PushReporter;

public class OppoService extends CompatibleDataMessageCallbackService {

    @Override
    public void a(Context context, DataMessage message) {
        // The superclass gets the application context, while the report still gets the context as
        // passed.
        super.a(context.getApplicationContext(), message);
        PushLogger.log("processMessage  message" + message.toString());
        PushReporter.report(context, message.w(), message.e(), message.q(), PushConfigHolder.getInstance().getConfig());
    }
}
