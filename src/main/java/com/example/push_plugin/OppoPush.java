/*
 * Receives OPPO data messages through the HeyTap callback service, then passes three message
 * fields and the shared PushConfigHolder config to PushReporter.
 */
package com.example.push_plugin;

import android.content.Context;

import com.heytap.msp.push.service.DataMessageCallbackService;

import unnamed.DataMessage;
import unnamed.PushConfigHolder;
import unnamed.PushReporter;

public class OppoPush extends DataMessageCallbackService {

    @Override
    public void a(Context context, DataMessage dataMessage) {
        super.a(context, dataMessage);
        PushReporter.report(context, dataMessage.w(), dataMessage.e(), dataMessage.q(), PushConfigHolder.getInstance().getConfig());
    }
}
